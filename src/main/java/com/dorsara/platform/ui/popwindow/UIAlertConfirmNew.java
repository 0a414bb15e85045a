/*
 * Swaps only the layout, to ui_simple_confirm_pop_new; createView's optional lookups skip the
 * title and the third button when the layout lacks them.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;

import com.fenlarix.liugong.main.R;

/**
 * UIAlertConfirm in the newer look: the message alone over a confirm and a cancel button, no title
 * and no third button. The buttons call the delegate's methods named for them, with Integer 0.
 */
public class UIAlertConfirmNew extends UIAlertConfirm {

	public UIAlertConfirmNew(Context ctx, Object detegeObj, String message,
			String confirmMethodName, String cancelMethodName) {
		super(ctx, detegeObj, message, confirmMethodName, cancelMethodName);
		// Set after super but before any showDialog, because createView inflates the layout once
		// and caches it.
		this.layout = R.layout.ui_simple_confirm_pop_new;
	}
}
