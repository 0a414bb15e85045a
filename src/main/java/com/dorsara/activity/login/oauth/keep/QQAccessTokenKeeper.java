/*
 * Persists a QQOAuth2AccessToken into the qq_token preference file under three string keys and
 * wipes that file again. The expiry saved is whatever getExpiresIn holds, which is the absolute
 * millisecond deadline, not a lifetime.
 */
package com.dorsara.activity.login.oauth.keep;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsara.activity.login.entity.QQOAuth2AccessToken;

/**
 * @类功能说明 QQ授权帮助类
 */
public class QQAccessTokenKeeper {
	public static final String PREFERENCES_NAME = "qq_token";
	public static final String PREFERENCES_EXPIRESIN = "expiresIn";
	public static final String PREFERENCES_TOKEN = "token";
	public static final String PREFERENCES_OPENID = "openId";

	/**
	 * 保存授权信息
	 * 
	 * @param context
	 * @param token
	 */
	public static void keepAccessToken(Context context, QQOAuth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREFERENCES_TOKEN, token.getToken());
		editor.putString(PREFERENCES_EXPIRESIN, token.getExpiresIn());
		editor.putString(PREFERENCES_OPENID, token.getOpenId());
        // commit writes synchronously and returns only once the file is stored.
        editor.commit();
	}

	
	/**
	 * 清除授权信息
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(PREFERENCES_TOKEN);
		editor.remove(PREFERENCES_EXPIRESIN);
		editor.remove(PREFERENCES_OPENID);
		// clear drops every entry in the file, so keys other than these three go too; within one
		// commit the editor applies clear before the removals.
		editor.clear();
		editor.commit();
	}
}
