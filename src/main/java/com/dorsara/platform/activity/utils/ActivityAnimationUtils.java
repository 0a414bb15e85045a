/*
 * Starts other screens with optional extras and a chosen enter/exit animation, and shows centred
 * short toasts. Every public commonTransition overload builds an explicit Intent, fills its
 * extras, and passes it to the private startActivity. That method starts the screen, finishes the
 * caller when asked, and only then applies the animation. Overloads without isFinish keep the
 * calling screen on the back stack.
 */
package com.dorsara.platform.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;

/**
 * 界面跳转及动画
 * 
 * Every commonTransition starts the activity cls from activity, optionally finishes activity, and
 * plays the transition named by animation: 4 fades (the welcome screen into the home screen), 5
 * slides the new screen in from the right (the reverse of the slide_right pair that jumpToActivity
 * plays on the way back); any other code keeps the system default.
 */
public class ActivityAnimationUtils {

	public static void commonTransition(Activity activity, Class<?> cls,
			int animation) {
		commonTransition(activity, cls, animation, false);
	}

	public static void commonTransition(Activity activity, Class<?> cls,
			int animation, boolean isFinish) {
		Intent intent = new Intent(activity, cls);
		startActivity(activity, intent, animation, isFinish);
	}

	/**
	 * obj is put under key; the receiver reads it with getSerializableExtra(key).
	 */
	public static void commonTransition(Activity activity, Class<?> cls,
			int animation, Serializable obj, String key, boolean isFinish) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, obj);
		startActivity(activity, intent, animation, isFinish);
	}

	public static void commonTransition(Activity activity, Class<?> cls,
			int animation, int value, String key, boolean isFinish) {
		Intent intent = new Intent(activity, cls);
		// The receiver reads this with getIntExtra(key, defaultValue), not with
		// getSerializableExtra.
		intent.putExtra(key, value);
		startActivity(activity, intent, animation, isFinish);
	}

	/**
	 * obj is put under key and flag under "flag".
	 */
	public static void commonTransition(Activity activity, Class<?> cls,
			int animation, Serializable obj, Serializable flag, String key,
			boolean isFinish) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, obj);
		intent.putExtra("flag", flag);
		startActivity(activity, intent, animation, isFinish);
	}

	/**
	 * Each property's value is put as a String under its key (null becomes ""), so receivers may
	 * read it with getStringExtra as well as getSerializableExtra.
	 */
	public static void commonTransition(Activity activity, Class<?> cls,
			int animation, boolean isFinish, HysProperty... properties) {
		Intent intent = new Intent(activity, cls);
		putProperties(intent, properties);
		startActivity(activity, intent, animation, isFinish);
	}

	public static void commonTransition(Activity activity, Class<?> cls,
			int animation, HysProperty... properties) {
		commonTransition(activity, cls, animation, false, properties);
	}

	private static void putProperties(Intent intent, HysProperty[] properties) {
		// A null array and null entries are skipped. When two properties share a key, the later
		// one overwrites the earlier one in the Intent.
		for (int i = 0; properties != null && i < properties.length; i++) {
			if (properties[i] != null) {
				intent.putExtra(properties[i].getKey(),
						JEREHCommonStrTools.getFormatStr(properties[i].getValue()));
			}
		}
	}

	private static void startActivity(Activity activity, Intent intent,
			int animation, boolean isFinish) {
		// overridePendingTransition only affects the transition it immediately follows. It must
		// therefore run after startActivity and finish, never before them.
		activity.startActivity(intent);
		if (isFinish) {
			activity.finish();
		}
		// Any code other than 4 or 5 leaves the system's default animation in place.
		overridePendingTransition(activity, animation);
	}

	/**
	 * 界面切换动画
	 */
	private static void overridePendingTransition(Activity activity, int animation) {
		switch (animation) {
		case 4:
			activity.overridePendingTransition(R.anim.ani_in, R.anim.ani_out);
			break;
		case 5:
			activity.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;
		}
	}

	/**
	 * 封装的toast通用方法
	 */
	public static void commomToast(Context ctx, String text) {
		Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
		// The offsets of 30 move the toast 30 pixels right and 30 pixels down from the exact
		// centre.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
				30, 30);
		toast.show();
	}
}
