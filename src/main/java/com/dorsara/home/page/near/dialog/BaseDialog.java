/*
 * Base dialog that stretches its window to the full display size, dims what lies behind it, uses a
 * transparent window background and closes when touched outside. The constructor calls
 * initWindowAlpha, which subclasses override. That override runs during the base constructor,
 * before the subclass's own field assignments, so it can rely only on ctx.
 */
package com.dorsara.home.page.near.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dorsara.activity.user.col.UserContants;

public class BaseDialog extends Dialog implements DialogInterface {
	/**
	 * Must be an Activity, because initWindowAlpha casts it to reach the window manager.
	 */
	public Context ctx;
	protected BaseDialog(Context context, int theme) {
		super(context, theme);
		this.ctx = context;
		this.alpha = 0.1F;
		this.setCanceledOnTouchOutside(true);
		// Overrides of this method are already active here, so they see subclass fields still at
		// their default values.
		initWindowAlpha();
	}

	public float alpha;
	public Window window;

	@SuppressLint("NewApi") 
	protected void initWindowAlpha() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The display size is in pixels, so the window covers the whole screen, not just the
		// content area.
		lp.width = ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth();
		lp.height = ((Activity)ctx).getWindowManager().getDefaultDisplay().getHeight();
		lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
		// Keeps the keyboard hidden when the dialog opens, and resizes the window if the keyboard
		// appears later.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getWindow().setAttributes(lp);
		
		
		// A color of 0 is fully transparent, so only the inflated layout is visible over the dim.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			
			break;

		default:
			break;
		}
		// Every touch still goes through Dialog's default handling, which includes closing on
		// outside touches.
		return super.onTouchEvent(event);
	}
	/**
	 * Returns 0 when no view has focus, because the resulting exception is swallowed.
	 */
	private int getCurrentHeight(){
		try {
			return this.getCurrentFocus().getHeight();
		} catch (Exception e) {
		}
		return 0;
		
	}
}
