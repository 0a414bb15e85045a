package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 公共ImageButton控件
 * Its JEREHUI onclick + param call the handler like UIButton (see UIOnclick).
 */
public class UIImageButton extends ImageButton {

	protected UIOnclick click = new UIOnclick();

	public UIImageButton(Context context) {
		super(context);
	}

	public UIImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		click = new UIOnclick(context, attrs);
		click.attach(this);
	}

	public void setOnclick(String onclick) {
		click.onclick = onclick;
		click.attach(this);
	}

	public Integer getParam() {
		return click.param;
	}

	public void setParam(Integer param) {
		click.param = param;
	}

	public void setDetegeObject(Object detegeObject) {
		click.detegeObject = detegeObject;
	}
}
