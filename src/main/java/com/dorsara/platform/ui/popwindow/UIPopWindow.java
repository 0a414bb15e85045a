/*
 * Wraps a PopupWindow that fills its parent over a tinted black background and appears at the
 * bottom centre with its animation style. init creates the window once and then shows it; show and
 * dismiss reuse that window and need init to have run first.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenlarix.liugong.main.R;

public class UIPopWindow {
	public PopupWindow window;

	public View view;

	public int animation;

	/**
	 * Background alpha from 0 to 255; -1 selects the default of 70, and the value is read only
	 * when init creates the window.
	 */
	public int alpha = -1;

	public void init(Context context, View contentView) {
		try {
			// The window keeps the content it was created with; a new contentView here only
			// changes the anchor that show uses.
			this.view = contentView;
			if (window == null) {
				window = new PopupWindow(contentView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
				window.getBackground().setAlpha(alpha > -1 ? alpha : 70);
			}
			window.setAnimationStyle(R.style.JEREHPopWindow);
			window.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception ex) {

		}
	}

	public boolean isShow() {
		return window != null ? window.isShowing() : false;
	}

	public void dismiss() {
		window.dismiss();
	}

	public void show() {
		window.setAnimationStyle(R.style.JEREHPopWindow);
		window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
