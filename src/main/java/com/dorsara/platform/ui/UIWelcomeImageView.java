/*
 * A UIImageView subclass with no behaviour of its own: both constructors pass straight through, so
 * all image loading comes from UIImageView.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Welcome picture: the layout's own picture stays until the remote one (setImageUrl) is loaded.
 */
public class UIWelcomeImageView extends UIImageView {

	public UIWelcomeImageView(Context context) {
		super(context);
	}

	public UIWelcomeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
