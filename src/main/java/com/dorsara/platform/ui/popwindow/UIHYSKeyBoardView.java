/*
 * A numeric keypad view whose digit and symbol keys edit a text field and whose confirm key
 * reports the text to a caller. The constructor stores the caller object and the starting text,
 * then init inflates the layout, binds each key to a listener from getOnClickListener carrying a
 * fixed code, and fills the field. Every press goes to keyDown, which appends, deletes or
 * confirms. confirm calls onKeyBoardConfirmCallBack(String) on the caller by reflection, so that
 * object must declare that public method.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIUntils;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

public class UIHYSKeyBoardView {
	public Context context;

	private String value;

	public View view;

	public int animation;

	public int type;

	private UIEditText valueText;

	/**
	 * Receives the confirmed text; only its public onKeyBoardConfirmCallBack(String) method is
	 * used.
	 */
	private Object invokeObject;

	public static class Type {
		public static final int PHONE_NO_BRACKETS = 1;

		public static final int PHONE_NO_CHAT = 2;

		public static final int PHONE = 3;

		public static final int ID_CARD = 3;

		public static final int NUMBER = 4;
	}

	public UIHYSKeyBoardView(Context context, Object invokeObject, int type, String value) {
		this.type = type;
		this.context = context;
		this.value = value;
		this.invokeObject = invokeObject;
		this.init();
	}

	public void init() {
		try {
			// Guarded so that repeated init calls keep the first inflated view and its listeners
			// instead of binding them again.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.ui_hys_keyboard, null);

				RelativeLayout popWindow = (RelativeLayout) view.findViewById(R.id.popWindow);

				// Alpha runs from 0 to 255, so 20 leaves the popup background almost fully
				// see-through.
				popWindow.getBackground().setAlpha(20);

				view.findViewById(R.kid.btn0).setOnClickListener(this.getOnClickListener(0));
				view.findViewById(R.kid.btn1).setOnClickListener(this.getOnClickListener(1));
				view.findViewById(R.kid.btn2).setOnClickListener(this.getOnClickListener(2));
				view.findViewById(R.kid.btn3).setOnClickListener(this.getOnClickListener(3));
				view.findViewById(R.kid.btn4).setOnClickListener(this.getOnClickListener(4));
				view.findViewById(R.kid.btn5).setOnClickListener(this.getOnClickListener(5));
				view.findViewById(R.kid.btn6).setOnClickListener(this.getOnClickListener(6));
				view.findViewById(R.kid.btn7).setOnClickListener(this.getOnClickListener(7));
				view.findViewById(R.kid.btn8).setOnClickListener(this.getOnClickListener(8));
				view.findViewById(R.kid.btn9).setOnClickListener(this.getOnClickListener(9));

				// Codes from 11 upward name the non-digit keys; keyDown treats any code below 10
				// as a digit, so these must stay at 11 or above.
				view.findViewById(R.kid.btnback).setOnClickListener(this.getOnClickListener(11));
				view.findViewById(R.kid.btnkl).setOnClickListener(this.getOnClickListener(12));
				view.findViewById(R.kid.btnkr).setOnClickListener(this.getOnClickListener(13));
				view.findViewById(R.kid.btnd).setOnClickListener(this.getOnClickListener(14));
				view.findViewById(R.kid.btnj).setOnClickListener(this.getOnClickListener(15));
				view.findViewById(R.kid.btnx).setOnClickListener(this.getOnClickListener(16));

				view.findViewById(R.kid.btnadd).setOnClickListener(this.getOnClickListener(17));
				view.findViewById(R.kid.btnconfirm).setOnClickListener(this.getOnClickListener(18));

				valueText = (UIEditText) view.findViewById(R.keyboard.value);

				// The starting text is parsed as HTML before formatting, so markup in value is
				// rendered rather than shown literally.
				valueText.setText(UIUntils.getFormatUIText(Html.fromHtml(this.value)));

			}
		} catch (Exception ex) {

		}
	}

	public View.OnClickListener getOnClickListener(final Integer tg) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				keyDown(tg);
			}
		};
	}

	public void keyDown(Integer tg) {
		// A digit appends its own value, e.g. text "138" and key 5 give "1385".
		if (tg < 10) {
			valueText.setText(valueText.getValue() + "" + tg);
		} else {
			switch (tg) {
			case 11:
				// Backspace on an empty field does nothing; on "1385" it leaves "138".
				if (valueText.getValue().length() > 0) {
					valueText.setText(valueText.getValue().substring(0, valueText.getValue().length() - 1));
				}
				break;
			case 12:
				valueText.setText(valueText.getValue() + "(");
				break;
			case 13:
				valueText.setText(valueText.getValue() + ")");
				break;
			case 14:
				valueText.setText(valueText.getValue() + ".");
				break;
			case 15:
				valueText.setText(valueText.getValue() + "-");
				break;
			case 16:
				valueText.setText(valueText.getValue() + "x");
				break;
			case 17:
				valueText.setText(valueText.getValue() + "+");
				break;
			case 18:
				this.confirm();
				break;
			}
			// Runs only for non-digit codes, including after confirm, and places the cursor at the
			// end of the text.
			valueText.setSelection(valueText.getText().length());
		}

	}

	public void confirm() {
		try {
			// Hands the entered text back to the caller through its onKeyBoardConfirmCallBack(String) method
			Method cMethod = this.invokeObject.getClass().getMethod("onKeyBoardConfirmCallBack", Class.forName("java.lang.String"));
			cMethod.invoke(this.invokeObject, valueText.getValue());
		} catch (Exception ex) {
			// A failed lookup or call, such as the method not being public, is only printed and is
			// not passed back to the key press.
			ex.printStackTrace();
		}
	}
}
