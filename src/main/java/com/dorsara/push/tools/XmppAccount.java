/*
 * Builds a snapshot of the push account in one constructor pass from the raw properties and the
 * given store. Nothing reads the store again, so an existing object does not see later changes to
 * it.
 */
package com.dorsara.push.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.Properties;

/**
 * The push account and its settings. The values start from the given "client_preferences" store:
 * host and port are taken from XMPP_HOST / XMPP_PORT when those are set, else from
 * R.raw.androidpn (xmppHost / xmppPort); apiKey and version always come from R.raw.androidpn;
 * username, password and the notification switches come from the store (blank / the Notifier
 * defaults when absent). The setters change this object only; XmppAccountManager writes it back.
 */
public class XmppAccount {

	private String apiKey;
	private String version;
	private String xmppHost;
	private int xmppPort;
	private String username;
	private String password;
	private boolean notificationEnabled;
	private boolean notificationToastEnabled;
	private boolean notificationSoundEnabled;
	private boolean notificationVibrateEnabled;
	private boolean register;

	public XmppAccount(Context context, SharedPreferences sharedPrefs) {
		Properties props = PropertiesTools.loadProperties(context);
		apiKey = props.getProperty("apiKey", "");
		version = props.getProperty("version", "");

		xmppHost = sharedPrefs.getString("XMPP_HOST", "");
		// A blank or whitespace-only host counts as unset.
		if (xmppHost.trim().equalsIgnoreCase("")) {
			xmppHost = props.getProperty("xmppHost", "localhost");
		}
		xmppPort = sharedPrefs.getInt("XMPP_PORT", 0);
		// 0 or a negative port counts as unset. The property is trimmed before parsing, so "8080 "
		// gives 8080, while a non-numeric value makes parseInt throw NumberFormatException out of
		// this constructor.
		if (xmppPort <= 0) {
			xmppPort = Integer.parseInt(props.getProperty("xmppPort", "8080").trim());
		}

		username = JEREHCommonStrTools.getFormatStr(sharedPrefs.getString("XMPP_USERNAME", ""));
		password = JEREHCommonStrTools.getFormatStr(sharedPrefs.getString("XMPP_PASSWORD", ""));
		// When the keys are absent, notification and toast default to false, and sound and vibrate
		// to true.
		notificationEnabled = sharedPrefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", false);
		notificationToastEnabled = sharedPrefs.getBoolean("SETTINGS_TOAST_ENABLED", false);
		notificationSoundEnabled = sharedPrefs.getBoolean("SETTINGS_SOUND_ENABLED", true);
		notificationVibrateEnabled = sharedPrefs.getBoolean("SETTINGS_VIBRATE_ENABLED", true);
		// Mirrors the flag that NotificationService sets true after the first accepted login.
		register = sharedPrefs.getBoolean("XMPP_USERNAME_ISREGISTER", false);
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getVersion() {
		return version;
	}

	public String getXmppHost() {
		return xmppHost;
	}

	public int getXmppPort() {
		return xmppPort;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isNotificationEnabled() {
		return notificationEnabled;
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		this.notificationEnabled = notificationEnabled;
	}

	public boolean isNotificationToastEnabled() {
		return notificationToastEnabled;
	}

	public void setNotificationToastEnabled(boolean notificationToastEnabled) {
		this.notificationToastEnabled = notificationToastEnabled;
	}

	public boolean isNotificationSoundEnabled() {
		return notificationSoundEnabled;
	}

	public void setNotificationSoundEnabled(boolean notificationSoundEnabled) {
		this.notificationSoundEnabled = notificationSoundEnabled;
	}

	public boolean isNotificationVibrateEnabled() {
		return notificationVibrateEnabled;
	}

	public void setNotificationVibrateEnabled(boolean notificationVibrateEnabled) {
		this.notificationVibrateEnabled = notificationVibrateEnabled;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}
}
