/*
 * Static helpers that ask Android system services whether a network is usable, whether Wi-Fi is
 * on, and what the device id is. The id is resolved once per process into
 * Constans.Device.DEVICE_NO and reused after that. When the telephony id is missing, blank or all
 * zeros, a generated id is kept in shared preferences under a separate key, so it stays the same
 * across launches.
 */
package com.dorsara.platform.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.dorsara.platform.constans.Constans;

import java.util.Random;

public class SystemInfoUtils {

	/**
	 * Same value as SystemContans.SHARED_PREFERENCE_NAME; the device ids are written to the file
	 * named here.
	 */
	public static final String SHARED_PREFERENCE_NAME = "client_preferences";
	
	public static boolean checkNetWork(Context context) {
		boolean checkStatus  = false;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		// The result is true only when an active network exists and the background data setting is
		// on; with no active network it stays false.
		if (info != null) {
			/*
			 * 如果网络连接备可用
			 */
			checkStatus = conn.getBackgroundDataSetting();
		}
		return checkStatus;
	}

	public static boolean checkWIFIStatues(Context context) {
		boolean checkStatus = false;
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		/*
		 * 判断Wifi当前状态
		 */
		switch (wifiManager.getWifiState()) {
		/*
		 * 如果WiFi已经打开
		 */
		case 3:
			// Case 3 is WifiManager.WIFI_STATE_ENABLED; enabling, disabling and unknown states all
			// leave the result false.
			checkStatus = true;
			break;

		}
		return checkStatus;
	}

	public static String getDeviceID(Context context) {
		// Only the first call in a process reaches telephony and preferences; every later call
		// returns the cached value.
		if (Constans.Device.DEVICE_NO == null) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			SharedPreferences sharedPrefs = context.getSharedPreferences(
					SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
			String result = tm.getDeviceId();
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// The raw telephony value is saved before the fallback check, even when it is null or
			// all zeros.
			editor.putString(SystemContans.DEVICE_ID, result);
			editor.commit();

			// 如果无法获取到设备id或者是全0 就强制分配一个id
			if (result == null
					|| result.trim().length() == 0
					|| result.matches("0+")) {
				// Reusing a saved generated id keeps the same value across restarts instead of
				// making a new one.
				if (sharedPrefs
						.contains(SystemContans.EMULATOR_DEVICE_ID)) {
					result = sharedPrefs.getString(
							SystemContans.EMULATOR_DEVICE_ID, "");
				} else {
					// With no usable id and none saved, builds "EMU" followed by a random long
					// seeded from the clock, then persists it.
					final StringBuffer s = new StringBuffer();
					final Random random = new Random(System.currentTimeMillis());
					s.append("EMU").append(random.nextLong());
					result = s.toString();
					s.setLength(0);
					editor.putString(SystemContans.EMULATOR_DEVICE_ID,
							result);
					editor.commit();
				}
			}
			Constans.Device.DEVICE_NO = result;
		}

		return Constans.Device.DEVICE_NO;
	}
}
