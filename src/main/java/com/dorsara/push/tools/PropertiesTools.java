/*
 * Reads one raw resource per call into Properties; callers supply their own default for every
 * missing key.
 */
package com.dorsara.push.tools;

import android.content.Context;

import com.fenlarix.liugong.main.R;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the push client defaults from res/raw/androidpn.properties (apiKey, version, xmppHost,
 * xmppPort, autoRegister).
 */
public class PropertiesTools {

	/**
	 * Returns the properties of R.raw.androidpn; an empty set when the file cannot be read.
	 */
	public static Properties loadProperties(Context context) {
		Properties props = new Properties();
		try {
			InputStream in = context.getResources().openRawResource(R.raw.androidpn);
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure is only printed; keys read before it stay in props.
			e.printStackTrace();
		}
		return props;
	}
}
