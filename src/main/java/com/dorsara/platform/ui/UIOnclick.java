/*
 * Reads a handler name and an integer parameter from a view's XML attributes and, on click, passes
 * both to UIUntils.execOnclick, which looks the handler up by reflection on the delegate or the
 * Context. Each UI* widget holds one instance and calls attach once the name is known.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorsara.platform.tools.JEREHCommNumTools;

/**
 * The JEREHUI onclick + param of a widget: a click calls the public onclick(Integer) method of
 * the delegate object (or of the Context) with param, like UIButton. Shared by the UI* widgets.
 */
public class UIOnclick implements OnClickListener {

	/**
	 * Starts empty, so a widget built without attributes stays unclickable until a name is
	 * supplied.
	 */
	protected String onclick = "";

	protected Integer param;

	/**
	 * When this is null at click time, the view's Context receives the call instead.
	 */
	protected Object detegeObject;

	public UIOnclick() {
	}

	public UIOnclick(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.fenlarix.liugong.main.R.styleable.JEREHUI);
		this.onclick = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_onclick));
		// The raw attribute string is converted by getFormatInt, and the result is what the
		// handler receives on every click.
		this.param = JEREHCommNumTools.getFormatInt(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_param));
		// Both reads must happen before the TypedArray is recycled.
		typedArray.recycle();
	}

	/**
	 * The click listener is only set when a handler is named, so a view without onclick stays
	 * unclickable and leaves its touches to its parent (for example a list row).
	 */
	public void attach(View view) {
		if (this.onclick != null && !this.onclick.equalsIgnoreCase("")) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		UIUntils.execOnclick(v, detegeObject, onclick, param);
	}
}
