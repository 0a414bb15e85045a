/*
 * Builds legacy Notification objects whose settings come from the "client_preferences"
 * SharedPreferences, then hands each one with a target Intent to NotifyLisenter. The four public
 * methods share the same setup. Nothing is shown unless SETTINGS_NOTIFICATION_ENABLED is true.
 * Lights are always on, and sound and vibration are added when their preferences allow (both
 * default true). Every notification auto-cancels and uses the message as ticker text. They differ
 * only in the activity the Intent opens and in whether the title reaches NotifyLisenter: notify
 * calls update without it, while the other three call updateADS with it.
 */
package com.dorsara.push.client;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.home.page.ads.activity.AdsListActivity;
import com.dorsara.home.page.chat.ChatMainActivity;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.home.page.chat.col.BbsChatInfo;
import com.dorsara.platform.push.NotifyLisenter;

import java.util.Random;

public class Notifier {

	private final static String LOGTAG = LogUtil.makeLogTag(Notifier.class);

	
	private final static Random random = new Random(System.currentTimeMillis());

	private Context context;
	/**
	 * Opened once in the constructor in private mode; every preference read below goes through it.
	 */
	private SharedPreferences sharedPrefs;

	public Notifier(Context context) {
		this.context = context;
		this.sharedPrefs = context.getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * messageTag picks the target. With 1 no Intent is built and nothing is posted. With 2
	 * ChatMainActivity opens with pageTag 1. Any other value, such as the 3 NotificationReceiver
	 * sends, opens ChatRoomActivity with a BbsChatInfo extra.
	 */
	public void notify(String notificationId, String apiKey, String title,
			String message, String uri, int messageTag) {
		// This preference defaults to false, so notifications stay off until something writes it
		// as true.
		if (isNotificationEnabled()) {
			Notification notification = new Notification();

			notification.icon = getNotificationIcon();
			// A plain assignment resets defaults to lights only, and the sound and vibrate bits
			// are then OR-ed in. With both enabled the value is LIGHTS|SOUND|VIBRATE.
			notification.defaults = Notification.DEFAULT_LIGHTS;

			if (isNotificationSoundEnabled()) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			if (isNotificationVibrateEnabled()) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}

			// The notification is dismissed when the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			// Any exception while building the Intent or posting is swallowed, so the notification
			// simply does not appear.
			try {
				Intent intent = null;

				// Leaving intent null makes the guard below skip posting.
				if (messageTag == 1) {
				}
				else if (messageTag == 2) {
					intent = new Intent(context, ChatMainActivity.class);
					intent.putExtra("pageTag", 1);
				}
				else {
					intent = new Intent(context, ChatRoomActivity.class);
					BbsChatInfo bbsChatInfoDTO = new BbsChatInfo();
					// The chat room is keyed by the current user's id, matching the chat id
					// NotificationReceiver stamps on stored messages.
					bbsChatInfoDTO.setChatId(String.valueOf(UserContants.getUserInfo(context).getId()));
					bbsChatInfoDTO.setSendUserName("示例消息助手");
					bbsChatInfoDTO.setSendUserId(21L);
					intent.putExtra("chat", bbsChatInfoDTO);
				}
				if (intent != null){
					NotifyLisenter.update(context, notification, intent);
				}

			} catch (Exception e) {

			}

		} else {
			Log.w(LOGTAG, "Notificaitons disabled.");

		}
	}
	
	/**
	 * Always targets AdsListActivity and passes the title through to updateADS.
	 */
	public void notifyADS(String notificationId, String apiKey, String title,
			String message, String uri) {
		if (isNotificationEnabled()) {
			Notification notification = new Notification();

			notification.icon = getNotificationIcon();
			notification.defaults = Notification.DEFAULT_LIGHTS;

			if (isNotificationSoundEnabled()) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			if (isNotificationVibrateEnabled()) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			try {
				Intent intent = null;

				intent = new Intent(context, AdsListActivity.class);
				
				if (intent != null)
					NotifyLisenter.updateADS(context, notification,title,intent);

			} catch (Exception e) {

			}

		} else {
			Log.w(LOGTAG, "Notificaitons disabled.");

		}
	}
	
	/**
	 * Every messageTag, including the default, yields the same AdsListActivity Intent, so the tag
	 * does not change the result.
	 */
	public void notifyDD(String notificationId, String apiKey, String title,
			String message, String uri,int messageTag) {
		if (isNotificationEnabled()) {
			Notification notification = new Notification();

			notification.icon = getNotificationIcon();
			notification.defaults = Notification.DEFAULT_LIGHTS;

			if (isNotificationSoundEnabled()) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			if (isNotificationVibrateEnabled()) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			try {
				Intent intent = null;

				switch(messageTag){
				case 0x00000001: intent = new Intent(context, AdsListActivity.class);
								break;
				case 0x00000002: intent = new Intent(context, AdsListActivity.class);
								break;
				case 0x00000003: intent = new Intent(context, AdsListActivity.class);
								break;
				default: intent = new Intent(context, AdsListActivity.class);
								break;
				}
				
				if (intent != null)
					NotifyLisenter.updateADS(context, notification,title,intent);

			} catch (Exception e) {

			}

		} else {
			Log.w(LOGTAG, "Notificaitons disabled.");

		}
	}
	
	/**
	 * Behaves the same as notifyADS: same setup, AdsListActivity as target, and the title passed
	 * to updateADS.
	 */
	public void notifyNews(String notificationId, String apiKey, String title,
			String message, String uri) {
		if (isNotificationEnabled()) {
			Notification notification = new Notification();

			notification.icon = getNotificationIcon();
			notification.defaults = Notification.DEFAULT_LIGHTS;

			if (isNotificationSoundEnabled()) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			if (isNotificationVibrateEnabled()) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			try {
				Intent intent = null;
				
				intent = new Intent(context, AdsListActivity.class);
				
				if (intent != null){
					NotifyLisenter.updateADS(context, notification,title,intent);
				}

			} catch (Exception e) {

			}

		} else {
			Log.w(LOGTAG, "Notificaitons disabled.");

		}
	}

	/**
	 * Returns 0 when the preference was never written.
	 */
	private int getNotificationIcon() {
		return sharedPrefs.getInt("NOTIFICATION_ICON", 0);
	}

	private boolean isNotificationEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED",
				false);
	}

	private boolean isNotificationSoundEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_SOUND_ENABLED", true);
	}

	private boolean isNotificationVibrateEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_VIBRATE_ENABLED", true);
	}

	private boolean isNotificationToastEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_TOAST_ENABLED", false);
	}

}
