/*
 * Reuses UIAlertConfirm with the ui_simple_popwindow_two layout; the four-argument constructor
 * keeps the default confirm and cancel handler names.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.Activity;

import com.fenlarix.liugong.main.R;

/**
 * Download/install prompt: a title, the message (the new version's notes) and a confirm and a
 * cancel button. Confirm calls the delegate's onSimpleConfirmPopMenuCancelListener(Integer), which
 * starts the download; cancel calls onSimpleCancelPopMenuCancelListener(Integer) when it has one.
 */
public class UIAlertDownLoad extends UIAlertConfirm {

	public UIAlertDownLoad(Activity act, Object detegeObj, String title,
			String message) {
		super(act, detegeObj, title, message);
		// Must precede the first showDialog, because the parent inflates the layout once.
		this.layout = R.layout.ui_simple_popwindow_two;
	}

	/**
	 * Forwards to setConfirmBtnText unchanged.
	 */
	public void setConfrimBtnText(String confrimBtnText) {
		setConfirmBtnText(confrimBtnText);
	}
}
