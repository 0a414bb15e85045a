package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves one picture per fling, so that it pages like a banner; onAutoFling lets a
 * timer page it with a made-up fling.
 */
@SuppressWarnings("deprecation")
public class JEREHGallery extends Gallery {

	public JEREHGallery(Context context) {
		super(context);
	}

	public JEREHGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JEREHGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A leftward fling (negative velocityX) shows the next picture, a rightward one the previous.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int keyCode = velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		this.onKeyDown(keyCode, null);
		return true;
	}

	/**
	 * Same as a user's fling.
	 */
	public boolean onAutoFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return this.onFling(e1, e2, velocityX, velocityY);
	}
}
