/*
 * One static helper gives every push client class a log tag with a common prefix and a length that
 * Log accepts.
 */
package com.dorsara.push.client;

/**
 * Log tags of the push client.
 */
public class LogUtil {

	/**
	 * "Push_" + the class's simple name, cut to the 23 characters android.util.Log accepts.
	 */
	public static String makeLogTag(Class<?> cls) {
		String tag = "Push_" + cls.getSimpleName();
		return tag.length() > 23 ? tag.substring(0, 23) : tag;
	}
}
