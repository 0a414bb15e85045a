/*
 * Drawable that draws a wrapped drawable in place of its own bitmap. It sizes both itself and the
 * wrapped one from the wrapped drawable's intrinsic size, starting 5 pixels from the left.
 */
package com.dorsara.platform.tools;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class JEREHCommBoundBitmapDrawable extends BitmapDrawable {
	private Drawable drawable;

	public JEREHCommBoundBitmapDrawable(Drawable defaultDraw) {
		if (defaultDraw != null)
			setDrawable(defaultDraw);

	}

	protected void setDrawable(final Drawable ndrawable) {
		this.drawable = ndrawable;

		// The right edge is the intrinsic width, so the drawn width is 5 pixels narrower than
		// intrinsic.
		this.drawable.setBounds(5, 0, this.drawable.getIntrinsicWidth(),
				this.drawable.getIntrinsicHeight());

		setBounds(5, 0, this.drawable.getIntrinsicWidth(),
				this.drawable.getIntrinsicHeight());

	}

	@Override
	public void draw(Canvas canvas) {
		// Needs a non-null drawable from the constructor or setDrawable, since nothing is stored
		// otherwise.
		this.drawable.draw(canvas);
	}
}
