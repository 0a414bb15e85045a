package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.regex.Pattern;

/**
 * 公共EditText控件, carrying the form checks read from the JEREHUI attributes:
 * notEnpty + enptyMsg (a required field) and textType + errorMsg (the format of a filled field).
 * textType values: "int" / "number" (whole number), "double" / "float" (decimal number), both
 * also kept inside setMinValue/setMaxValue when those are set; "mobile" (mobile phone),
 * "tel" (fixed line), "phone" (mobile or fixed line), "email", "postcode" (6 digits),
 * "idcard" (15 or 18 characters). An empty or other textType accepts any text.
 */
public class UIEditText extends EditText {

	/** 字段名称 */
	protected String name;

	/** 文本格式类型 */
	protected String textType;

	/** 为空提示 */
	protected String enptyMsg;

	/** 格式错误提示 */
	protected String errorMsg;

	/** 是否必填 */
	protected boolean notEnpty;

	protected String onclick;

	protected Integer param;

	protected Object detegeObject;

	/** 数值上限 (only used when hasMaxValue) */
	protected double maxValue;

	/** 数值下限 (only used when hasMinValue) */
	protected double minValue;

	protected boolean hasMaxValue;

	protected boolean hasMinValue;

	public UIEditText(Context context) {
		super(context);
		this.name = "";
		this.textType = "";
		this.enptyMsg = "";
		this.errorMsg = "";
		this.onclick = "";
	}

	public UIEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.fenlarix.liugong.main.R.styleable.JEREHUI);
		this.onclick = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_onclick));
		this.param = JEREHCommNumTools.getFormatInt(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_param));
		this.name = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_name));
		this.notEnpty = typedArray.getBoolean(com.fenlarix.liugong.main.R.styleable.JEREHUI_notEnpty, false);
		this.textType = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_textType));
		this.enptyMsg = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_enptyMsg));
		this.errorMsg = UIUntils.getFormatUIText(typedArray.getString(com.fenlarix.liugong.main.R.styleable.JEREHUI_errorMsg));
		typedArray.recycle();
		this.initOnclickListener();
	}

	/**
	 * Only set when a handler is named; subclasses that set their own click listener replace it.
	 */
	protected void initOnclickListener() {
		if (this.onclick != null && !this.onclick.equalsIgnoreCase("")) {
			this.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UIUntils.execOnclick(UIEditText.this, UIEditText.this.detegeObject,
							UIEditText.this.onclick, UIEditText.this.param);
				}
			});
		}
	}

	/**
	 * The text with surrounding blanks removed, "" when empty.
	 */
	public String getValue() {
		return UIUntils.getFormatUIText(this.getText()).trim();
	}

	/**
	 * Required check: false only when notEnpty is set and the value is empty.
	 */
	public boolean checkNotEnpty() {
		return !(this.notEnpty && this.getValue().equalsIgnoreCase(""));
	}

	/**
	 * Format check of a filled value by textType (an empty value passes; checkNotEnpty covers
	 * it).
	 */
	public boolean checkTextType() {
		String value = this.getValue();
		if (value.equalsIgnoreCase("")) {
			return true;
		}
		String type = UIUntils.getFormatUIText(this.textType).trim();
		if (type.equalsIgnoreCase("int") || type.equalsIgnoreCase("number")) {
			if (!Pattern.matches("^[-+]?\\d+$", value)) {
				return false;
			}
			return this.checkRange(Double.parseDouble(value));
		} else if (type.equalsIgnoreCase("double") || type.equalsIgnoreCase("float")) {
			if (!Pattern.matches("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$", value)) {
				return false;
			}
			return this.checkRange(Double.parseDouble(value));
		} else if (type.equalsIgnoreCase("mobile")) {
			return JEREHCommonStrTools.checkPhoneOrMobie(value, 1);
		} else if (type.equalsIgnoreCase("tel")) {
			return JEREHCommonStrTools.checkPhoneOrMobie(value, 2);
		} else if (type.equalsIgnoreCase("phone")) {
			return JEREHCommonStrTools.checkPhoneOrMobie(value, 1)
					|| JEREHCommonStrTools.checkPhoneOrMobie(value, 2);
		} else if (type.equalsIgnoreCase("email")) {
			return JEREHCommonStrTools.checkEmail(value);
		} else if (type.equalsIgnoreCase("postcode")) {
			return JEREHCommonStrTools.checkSpreadCode(value, 6);
		} else if (type.equalsIgnoreCase("idcard")) {
			return Pattern.matches("^(\\d{15}|\\d{17}[\\dxX])$", value);
		}
		return true;
	}

	private boolean checkRange(double number) {
		if (this.hasMaxValue && number > this.maxValue) {
			return false;
		}
		if (this.hasMinValue && number < this.minValue) {
			return false;
		}
		return true;
	}

	/**
	 * Both checks pass.
	 */
	public boolean isChecked() {
		return this.checkNotEnpty() && this.checkTextType();
	}

	/**
	 * The message of the first failing check: enptyMsg for an empty required field, errorMsg for
	 * a bad format; "" when the value passes.
	 */
	public String getCheckMsg() {
		if (!this.checkNotEnpty()) {
			return UIUntils.getFormatUIText(this.enptyMsg);
		}
		if (!this.checkTextType()) {
			return UIUntils.getFormatUIText(this.errorMsg);
		}
		return "";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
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

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
		this.hasMaxValue = true;
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
		this.hasMinValue = true;
	}
}
