/*
 * File helpers. They delete a file by path, save a bitmap as a PNG in an image directory chosen by
 * whether external storage is mounted, and turn byte counts into a whole download percentage.
 */
package com.dorsara.platform.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dorsara.platform.constans.Constans;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件工具类
 */
public class JEREHCommFileTools {

	/**
	 * 删除文件，文件不存在或路径为空时不做处理
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		if (path == null || path.equalsIgnoreCase("")) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 把图片以PNG格式保存为新文件，返回文件的完整路径。
	 * 有SD卡时存到SD卡的tbbbs/image目录，否则存到应用的filedr/image目录（与拍照的临时文件同一位置）；
	 * 文件名为空时用新的UUID命名。
	 * 
	 * @param bitmap
	 * @param fileName
	 * @return
	 */
	public static String createNewImageFile(Bitmap bitmap, String fileName) {
		String rootpath = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootpath = Constans.FileLocation.ESD + "/tbbbs/image";
		} else {
			rootpath = "/data/data/com.fenlarix.liugong.main/filedr/image";
		}
		File root = new File(rootpath);
		// mkdirs also creates missing parent directories. Its result is not checked, so a failure
		// only shows when the file cannot be opened.
		if (!root.exists()) {
			root.mkdirs();
		}
		// A null or empty name gets a dash-free random UUID plus ".png", so each such call writes
		// a new file.
		if (fileName == null || fileName.equalsIgnoreCase("")) {
			fileName = JEREHCommonStrTools.createUUID(true) + ".png";
		}
		File file = new File(root, fileName);
		// Write errors are printed and swallowed. The path is returned either way, so the result
		// alone does not show whether the image was saved.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	/**
	 * 下载进度（百分比，0-100）：已下载大小/总大小，总大小未知（<=0）时为0
	 * 
	 * @param downloadedSize
	 * @param fileSize
	 * @return
	 */
	public static int getFileProcess(long downloadedSize, long fileSize) {
		if (fileSize <= 0) {
			return 0;
		}
		// Multiplies before dividing so whole percentages are not lost: 512 of 2048 gives 51200 /
		// 2048 = 25.
		return (int) (downloadedSize * 100 / fileSize);
	}
}
