/*
 * Posts one key/value pair as a URL-encoded UTF-8 form to the single service address and returns
 * the response body as text. The body is built in memory first and sent with a fixed length. The
 * status is checked before anything is read, and a gzip-encoded reply is unwrapped before its
 * bytes are collected and decoded as UTF-8. The connection is disconnected whether the call
 * returns or throws.
 */
package com.dorsara.platform.net;

import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.system.SystemContans;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

/**
 *
 * 描述：HTTP接口代理类。接口地址只在SERVICE_URL一处设置。
 */
public class JEREHHttpServiceHepler {

	/**
	 * 服务接口地址
	 */
	public static String SERVICE_URL = "http://localhost:8080/bbs/service";

	/**
	 * 以表单（application/x-www-form-urlencoded，UTF-8）提交一个参数到接口，
	 * 声明接受gzip压缩；返回的Content-Encoding为gzip时先解压，按UTF-8返回应答内容。
	 * 连接失败或HTTP状态不是200时抛出异常。
	 */
	public String httpPostResultGZIP(HysProperty property) throws IOException {
		// Only the value is URL-encoded, and a null value becomes an empty string, so the body is
		// "key=". The key is used raw, so it must already be form-safe.
		String body = property.getKey() + "="
				+ URLEncoder.encode(JEREHCommonStrTools.getFormatStr(property.getValue()), "UTF-8");
		byte[] data = body.getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(SERVICE_URL)
				.openConnection();
		try {
			conn.setConnectTimeout(SystemContans.TIME_OUT);
			conn.setReadTimeout(SystemContans.TIME_OUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			conn.setRequestProperty("Accept-Encoding", "gzip");
			// The body length is known, so fixed-length streaming sends it without buffering;
			// exactly data.length bytes must then be written.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
				out.flush();
			} finally {
				out.close();
			}

			// getResponseCode completes the request. Any status other than 200, including
			// redirects and 204, is raised as an IOException and the body is not read.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP status " + status + " from "
						+ SERVICE_URL);
			}
			InputStream in = conn.getInputStream();
			// The body is decompressed only when the server marks it as gzip; plain bodies are
			// read directly.
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count = 0;
				// read returns -1 at the end of the stream. With a 4096-byte buffer it does not
				// return 0, so the loop stops only at the end.
				while ((count = in.read(buffer)) > 0) {
					bos.write(buffer, 0, count);
				}
				return new String(bos.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// Runs even when writing, the status check or reading throws, so the connection is
			// always released.
			conn.disconnect();
		}
	}
}
