/*
 * Caches network files on local storage by file name. isFileExistMen checks for a non-empty cached
 * copy and put writes the stream to disk. Both record the file's full path, which callers read
 * back through getAbsoluteFileName after either call.
 */
package com.dorsara.platform.file;

import android.os.Environment;

import com.dorsara.platform.constans.Constans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 网络文件（如语音）的本地缓存：按URL最后一段的文件名存放在缓存目录中。
 * 有SD卡时为SD卡的tbbbs/chat目录，否则为应用的filedr/chat目录。
 * isFileExistMen和put都会记下该文件的完整路径，由getAbsoluteFileName取得。
 */
public class FileUtils {

	private String absoluteFileName;

	/**
	 * URL对应的文件是否已缓存
	 * 
	 * @param url
	 * @return
	 */
	public boolean isFileExistMen(String url) {
		File file = getCacheFile(url);
		// Recorded even when the file is missing, so a caller can download the file into this
		// path.
		absoluteFileName = file.getAbsolutePath();
		return file.isFile() && file.length() > 0;
	}

	/**
	 * 把输入流的内容存为URL对应的缓存文件，并关闭输入流；输入流为null或写入失败时返回null
	 * 
	 * @param url
	 * @param in
	 * @return
	 */
	public File put(String url, InputStream in) {
		if (in == null) {
			return null;
		}
		File file = getCacheFile(url);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count = 0;
				while ((count = in.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
			} finally {
				fos.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The partly written file is deleted, so isFileExistMen will not treat it as cached.
			file.delete();
			return null;
		}
		absoluteFileName = file.getAbsolutePath();
		return file;
	}

	public String getAbsoluteFileName() {
		return absoluteFileName;
	}

	private File getCacheFile(String url) {
		// Only the part after the last '/' is used. For example, "a/b/voice.amr" becomes
		// "voice.amr", so two URLs ending in the same name share one cache file.
		String keyName = url == null ? "" : url.substring(url.lastIndexOf("/") + 1);
		return new File(getCacheDir(), keyName);
	}

	private String getCacheDir() {
		String rootpath = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootpath = Constans.FileLocation.ESD + "/tbbbs/chat";
		} else {
			rootpath = "/data/data/com.fenlarix.liugong.main/filedr/chat";
		}
		File file = new File(rootpath);
		if (!file.exists()) {
			// Missing directories are created on every lookup.
			file.mkdirs();
		}
		return rootpath;
	}
}
