/*
 * Glue between the app and the push client: constructing it copies an account into
 * "client_preferences", and startService and stopService only send intents. Construct it before
 * startService so the service's first poll reads the new values. NotificationService reads the
 * store again at every poll, so a new ServiceManager with another account moves the client to that
 * server from its next poll.
 */
package com.dorsara.push.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorsara.push.tools.XmppAccount;

/**
 * Starts and stops the push client (NotificationService). The constructor writes the account's
 * server and login (API_KEY, VERSION, XMPP_HOST, XMPP_PORT, XMPP_USERNAME, XMPP_PASSWORD) into
 * "client_preferences", where the service reads them. Without an account, the one already in
 * the store (with the R.raw.androidpn defaults) is used.
 */
public final class ServiceManager {

	private static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);

	private Context context;

	private SharedPreferences sharedPrefs;

	private XmppAccount account;

	public ServiceManager(Context context) {
		this(context, null);
	}

	public ServiceManager(Context context, XmppAccount account) {
		this.context = context;
		this.sharedPrefs = context.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		// Without an account, XmppAccount is built from this same store, so the writes below keep
		// its values and add the R.raw.androidpn defaults where the store had none.
		this.account = account != null ? account : new XmppAccount(context,
				sharedPrefs);

		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("API_KEY", this.account.getApiKey());
		editor.putString("VERSION", this.account.getVersion());
		editor.putString("XMPP_HOST", this.account.getXmppHost());
		editor.putInt("XMPP_PORT", this.account.getXmppPort());
		editor.putString("XMPP_USERNAME", this.account.getUsername());
		editor.putString("XMPP_PASSWORD", this.account.getPassword());
		// commit writes synchronously, so the values are stored before startService can run.
		editor.commit();
	}

	/**
	 * The small icon of the notifications that Notifier shows (NOTIFICATION_ICON).
	 */
	public void setNotificationIcon(int iconId) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt("NOTIFICATION_ICON", iconId);
		editor.commit();
	}

	public void startService() {
		Log.d(LOGTAG, "startService() " + account.getUsername() + "@"
				+ account.getXmppHost() + ":" + account.getXmppPort());
		// Further calls reach onStartCommand, which keeps an already running poll thread.
		context.startService(new Intent(context, NotificationService.class));
	}

	public void stopService() {
		context.stopService(new Intent(context, NotificationService.class));
	}
}
