// Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE: posts a SOAP envelope over HTTP
// (java.net, so the JVM's proxy settings apply) and reads the reply into the envelope's bodyIn.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

	protected String url;

	protected int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		if (soapAction == null) {
			soapAction = "\"\"";
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// No Accept-Encoding header is sent and a gzip reply is not unpacked here, whereas
			// ksoap2-android asks for gzip and unpacks such a reply before parsing it.
			conn.setRequestProperty("User-Agent", "ksoap2-stand-in");
			if (envelope.version == SoapEnvelope.VER12) {
				conn.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
			} else {
				conn.setRequestProperty("SOAPAction", soapAction);
				conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			}
			OutputStream out = conn.getOutputStream();
			envelope.write(out);
			out.close();
			int status = conn.getResponseCode();
			// A fault comes back with status 500 and still carries an envelope.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null || (status >= 300 && status != 500)) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				envelope.parse(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
