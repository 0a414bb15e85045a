/*
 * A ksoap2 HTTP transport created with a WebService address and a timeout in milliseconds, both
 * passed straight to HttpTransportSE.
 */
package com.dorsara.platform.net;

import org.ksoap2.transport.HttpTransportSE;

/**
 *
 * 描述：带超时设置的WebService传输
 */
public class JEREHHttpTransportSE extends HttpTransportSE {

	/**
	 * @param url
	 *            WebService地址
	 * @param timeout
	 *            超时（毫秒）
	 */
	public JEREHHttpTransportSE(String url, int timeout) {
		super(url, timeout);
	}
}
