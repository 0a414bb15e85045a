/*
 * Fetches a URL with HttpURLConnection and returns the response body as one string. It also
 * supplies a fixed base address.
 */
package com.dorsara.platform.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

	/**
	 * Static and shared by all calls; each download overwrites it.
	 */
	private static URL url = null;

	/**
	 * 根据URL下载文件，前提是这个文件当中的内容是文本，函数的返回值就是文件当中的内容
	 * 
	 * @param urlStr
	 * @return
	 */
	public static String download(String urlStr) {

		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn
					.getInputStream()));
			while ((line = buffer.readLine()) != null) {
				// readLine strips line terminators and none are added back, so a body of "a\nb"
				// comes back as "ab".
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If the connection failed before the reader was made, buffer is null and the
				// resulting exception is caught here; whatever text was read, possibly empty, is
				// still returned.
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String st = sb.toString();
		sb.setLength(0);
		return st;
	}

	public static String httpUrl() {
		return "http://products.example/m/";
	}
}
