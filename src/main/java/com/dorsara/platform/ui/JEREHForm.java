/*
 * A LinearLayout whose default direction is vertical, so form controls stack top to bottom.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Form container: a vertical layout whose child controls (UIEditText, UISpinner, ...) the form
 * utilities walk.
 */
public class JEREHForm extends LinearLayout {

	public JEREHForm(Context context) {
		super(context);
		// Forms created in code are always vertical.
		this.setOrientation(VERTICAL);
	}

	public JEREHForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Vertical unless the layout names an orientation.
		if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
			this.setOrientation(VERTICAL);
		}
	}
}
