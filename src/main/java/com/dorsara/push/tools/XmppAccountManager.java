/*
 * Keeps a device's push-account settings in the private "client_preferences" store: the
 * constructor opens that store and the telephony service, and the other methods read or write
 * fixed keys there. initXmppAccount and reInitXmppAccount both copy key, version, host, port and
 * credentials from an XmppAccount. The first switches all four notification flags on, while the
 * second copies those flags from the account and clears the registered flag that isRegistered
 * reads. xmppConfigInit records the telephony device id and, when that id is blank or all zeros,
 * stores one generated EMU id that later calls reuse. The no-argument constructor leaves every
 * field null, so the setters must supply them before any other method runs.
 */
package com.dorsara.push.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Random;

public class XmppAccountManager {
	private Context context;
	private SharedPreferences sharedPrefs;
	private TelephonyManager telephonyManager;

	public XmppAccountManager(Context context) {
		this.context = context;
		// MODE_PRIVATE limits the store to this app, and every key used in this class lives in
		// this one preferences file.
		sharedPrefs = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public boolean isRegistered(){
		// Defaults to false when the flag was never written, so a fresh install counts as
		// unregistered.
		return sharedPrefs.getBoolean("XMPP_USERNAME_ISREGISTER", false);
	}
	
	public void xmppConfigInit(){
		SharedPreferences.Editor editor = sharedPrefs.edit();
		String deviceId = telephonyManager.getDeviceId();
		editor.putString("DEVICE_ID", deviceId);
		editor.commit();

		// matches needs the whole string to be zeros, so "000000000000000" takes this branch and
		// "0012" does not.
		if (deviceId == null || deviceId.trim().length() == 0
				|| deviceId.matches("0+")) {
			// Reusing the stored value keeps the generated id the same across calls; only the
			// first fallback creates one.
			if (sharedPrefs.contains("EMULATOR_DEVICE_ID")) {
				deviceId = sharedPrefs.getString("EMULATOR_DEVICE_ID",
						"");
			} else {
				StringBuilder deviceIdBuilder = new StringBuilder("EMU");
				// The generator is seeded from the clock; a nextLong of -42 would give "EMU-42",
				// so a minus sign can appear in the id.
				deviceIdBuilder.append(((new Random(System.currentTimeMillis()))
						.nextLong()));
				deviceId = deviceIdBuilder.toString();
				editor.putString("EMULATOR_DEVICE_ID", deviceId);
				editor.commit();
				deviceIdBuilder.setLength(0);
			}
		}
	}
	
	
	public void initXmppAccount(){
		XmppAccount account = new XmppAccount(context, sharedPrefs);
		
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putString("API_KEY", account.getApiKey());
	    editor.putString("VERSION", account.getVersion());
	    editor.putString("XMPP_HOST", account.getXmppHost());
	    editor.putInt("XMPP_PORT", account.getXmppPort());
	    editor.putString("XMPP_USERNAME", account.getUsername());
	    editor.putString("XMPP_PASSWORD", account.getPassword());
	    editor.putBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
	    editor.putBoolean("SETTINGS_TOAST_ENABLED", true);
	    editor.putBoolean("SETTINGS_SOUND_ENABLED", true);
	    editor.putBoolean("SETTINGS_VIBRATE_ENABLED", true);
	    editor.commit();
	}
	
	public void reInitXmppAccount(XmppAccount account){
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    // Clearing the flag makes isRegistered report false until registration is written again.
	    editor.putBoolean("XMPP_USERNAME_ISREGISTER", false);
	    editor.putString("API_KEY", account.getApiKey());
	    editor.putString("VERSION", account.getVersion());
	    editor.putString("XMPP_HOST", account.getXmppHost());
	    editor.putInt("XMPP_PORT", account.getXmppPort());
	    editor.putString("XMPP_USERNAME", account.getUsername());
	    editor.putString("XMPP_PASSWORD", account.getPassword());
	    editor.putBoolean("SETTINGS_NOTIFICATION_ENABLED", account.isNotificationEnabled());
	    editor.putBoolean("SETTINGS_TOAST_ENABLED", account.isNotificationToastEnabled());
	    editor.putBoolean("SETTINGS_SOUND_ENABLED", account.isNotificationSoundEnabled());
	    editor.putBoolean("SETTINGS_VIBRATE_ENABLED", account.isNotificationVibrateEnabled());
	    editor.commit();
	}
	
	/**
	 * Writes any string under any caller-chosen key and overwrites an existing value for that key.
	 */
	public void xmppInfoBing(String key,String value){
		SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putString(key,value);
	    editor.commit();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	public void setTelephonyManager(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPrefs;
	}

	public TelephonyManager getTelephonyManager() {
		return telephonyManager;
	}

	public XmppAccountManager() {
		super();
	}
	
}
