/*
 * Reports how many bytes this app has received and sent, counted by its uid, to the log and in a
 * long toast. Each count is turned into B, KB or MB text by formatBytes.
 */
package com.dorsara.platform.net;

import android.app.Activity;
import android.net.TrafficStats;
import android.util.Log;
import android.widget.Toast;

/**
 *
 * 描述：网络测试工具：显示本应用的流量统计
 */
public class JEREHHttpTestHelpler {

	private static final String TAG = "JEREHHttpTestHelpler";

	/**
	 * 读取本应用（按uid）自启动以来接收、发送的字节数，记入日志并以Toast显示。
	 * 设备不支持统计时，TrafficStats返回UNSUPPORTED（-1）。
	 */
	public static void getAppTrafficList(Activity activity) {
		int uid = activity.getApplicationInfo().uid;
		long rx = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		String text;
		// If either count is unsupported, the message shows no numbers at all, so a -1 never
		// reaches the sum.
		if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
			text = "本设备不支持流量统计";
		} else {
			text = "接收：" + formatBytes(rx) + "，发送：" + formatBytes(tx)
					+ "，合计：" + formatBytes(rx + tx);
		}
		Log.i(TAG, activity.getPackageName() + " " + text);
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Picks the unit by size: 512 gives "512B", 1536 gives "1.5KB" and 3145728 gives "3.00MB". The
	 * decimal separator follows the default locale.
	 */
	private static String formatBytes(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024 * 1024) {
			return String.format("%.1fKB", bytes / 1024.0);
		}
		return String.format("%.2fMB", bytes / (1024.0 * 1024.0));
	}
}
