/*
 * Reads a whole file into memory and returns it as a single Base64 line. A file too large to hold
 * in memory yields "", just as a missing file or a read error does.
 */
package com.dorsara.platform.file;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileTools {

	/**
	 * 读取文件内容并转为Base64文本（不换行），用于把图片、语音文件放在XML字段中提交。
	 * 路径为空、文件不存在或读取失败时返回""
	 * 
	 * @param path
	 * @return
	 */
	public static String getStrFromFile(String path) {
		if (path == null || path.equalsIgnoreCase("")) {
			return "";
		}
		File file = new File(path);
		if (!file.isFile()) {
			return "";
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int count = 0;
				// read returns -1 at end of file, which ends the loop.
				while ((count = in.read(buffer)) > 0) {
					bos.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
			return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} catch (OutOfMemoryError e) {
			return "";
		}
	}
}
