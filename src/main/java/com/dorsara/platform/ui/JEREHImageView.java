package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Gallery picture / page dot: a UIImageView that also takes its background as a resource id.
 */
public class JEREHImageView extends UIImageView {

	public JEREHImageView(Context context) {
		super(context);
	}

	public JEREHImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets a drawable resource as the background.
	 */
	public void setBackgroundDrawable(int resId) {
		this.setBackgroundResource(resId);
	}
}
