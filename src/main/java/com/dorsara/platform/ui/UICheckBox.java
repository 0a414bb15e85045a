package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.dorsara.platform.tools.JEREHCommNumTools;

/**
 * 公共CheckBox控件
 * Reads onclick and param from the JEREHUI attributes; a click calls the public
 * onclick(Integer) method of the delegate object (or of the Context) with param, like UIButton.
 */
public class UICheckBox extends CheckBox {

	protected String onclick;

	protected Integer param;

	protected Object detegeObject;

	public UICheckBox(Context context) {
		super(context);
	}

	public UICheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.fenlarix.liugong.main.R.styleable.JEREHUI);
		this.onclick = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_onclick));
		this.param = JEREHCommNumTools.getFormatInt(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_param));
		typedArray.recycle();
		this.initOnclickListener();
	}

	/**
	 * The click listener is only set when a handler is named, so a view without onclick stays
	 * unclickable and leaves its touches to its parent (for example a list row).
	 */
	protected void initOnclickListener() {
		if (this.onclick != null && !this.onclick.equalsIgnoreCase("")) {
			this.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UIUntils.execOnclick(UICheckBox.this, UICheckBox.this.detegeObject,
							UICheckBox.this.onclick, UICheckBox.this.param);
				}
			});
		}
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
		this.initOnclickListener();
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}
}
