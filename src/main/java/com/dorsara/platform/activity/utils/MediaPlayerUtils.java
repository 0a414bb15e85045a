/*
 * Plays the platform key-click sound effect through AudioManager for button presses. Any failure
 * to get the service is swallowed, so a click sound never throws into the caller.
 */
package com.dorsara.platform.activity.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 按钮声音
 */
public class MediaPlayerUtils {

	/**
	 * Plays the system key-click sound, at the user's click volume. Nothing plays when the user has
	 * turned touch sounds off.
	 */
	public static void btnPlayer(Context ctx) {
		try {
			AudioManager audioManager = (AudioManager) ctx
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
		} catch (Exception e) {
		}
	}
}
