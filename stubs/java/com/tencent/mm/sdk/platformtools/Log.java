// Stand-in for the WeChat SDK's log helper com.tencent.mm.sdk.platformtools.Log: writes to Android's log.
package com.tencent.mm.sdk.platformtools;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
