/*
 * Copies a form's values into an object. It walks the view tree depth first, each parent before
 * its children, and writes each recognised control's value into the same-named field by
 * reflection. execGetter resets the check state, runs the walk, then reports the first failed
 * check. The check state lives in instance fields and is reset at the start of every execGetter
 * call, so one instance can be reused for later reads.
 */
package com.dorsara.platform.activity.utils;

import android.view.View;
import android.view.ViewGroup;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAccessorySpinner;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIFormSpinner;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 从表单中读取值到对象
 * 
 * Walks the form's views and copies each named control's value into the field of the form object
 * with that name (the JEREHUI name attribute); a textName attribute names a second field that
 * receives the shown text. UIEditText (and UICalender) give their text, UIAreaGroup its most
 * specific area id, the spinners their selected key. Controls without a name, and names with no
 * field, are skipped.
 */
public class GetterFormUtils {

	/**
	 * Receives the values. Only fields declared on its own class are found; inherited fields are
	 * not.
	 */
	private Object formObject;

	/**
	 * Used only to show the check message as a toast.
	 */
	private JEREHBaseActivity activity;

	/**
	 * Whether a check failed, and the message of the first failure.
	 */
	private boolean checkFailed;

	private String checkMsg;

	public GetterFormUtils(Object formObject, JEREHBaseActivity activity) {
		this.formObject = formObject;
		this.activity = activity;
	}

	/**
	 * Reads the whole form. With isChecked, each control's own checks (required, format) are also
	 * run, and the first failing control's message is shown as a toast.
	 * 
	 * @return 1 when every check passed (always 1 without isChecked), 0 otherwise. The fields are
	 *         filled either way.
	 */
	public int execGetter(View theForm, boolean isChecked) {
		// Reset here so that a failure from an earlier call never leaks into this result.
		checkFailed = false;
		checkMsg = "";
		recursionView(theForm, isChecked);
		if (checkFailed) {
			// A failed check with an empty message still returns 0, but no toast is shown.
			if (!checkMsg.equalsIgnoreCase("")) {
				activity.commonToast(checkMsg);
			}
			return 0;
		}
		return 1;
	}

	private void recursionView(View view, boolean isChecked) {
		if (view == null) {
			return;
		}
		getterValue(view, isChecked);
		// Composite controls such as UIAreaGroup are EditTexts, not ViewGroups, so their inner
		// spinners are never read on their own.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursionView(group.getChildAt(i), isChecked);
			}
		}
	}

	private void getterValue(View view, boolean isChecked) {
		// Tested before UIEditText, so an area group always takes this branch. Its name field gets
		// the county id and its textName field gets the shown text.
		if (view instanceof UIAreaGroup) {
			UIAreaGroup area = (UIAreaGroup) view;
			setFieldValue(area.getName(), area.getCountyId());
			setFieldValue(area.getTextName(), area.getValue());
			if (isChecked && !area.isChecked()) {
				addCheckMsg(area.getCheckMsg());
			}
		} else if (view instanceof UIEditText) {
			UIEditText edit = (UIEditText) view;
			setFieldValue(edit.getName(), edit.getValue());
			if (isChecked && !edit.isChecked()) {
				addCheckMsg(edit.getCheckMsg());
			}
		} else if (view instanceof UIFormSpinner) {
			UIFormSpinner spinner = (UIFormSpinner) view;
			setFieldValue(spinner.getName(), spinner.getSpinnerKey());
			setFieldValue(spinner.getTextName(), spinner.getSpinnerKeyValue());
			if (isChecked && !spinner.isChecked()) {
				addCheckMsg(spinner.getEnptyMsg());
			}
		} else if (view instanceof UIAccessorySpinner) {
			UIAccessorySpinner spinner = (UIAccessorySpinner) view;
			setFieldValue(spinner.getName(), spinner.getSpinnerKey());
			setFieldValue(spinner.getTextName(), spinner.getSpinnerKeyValue());
			// This spinner has no isChecked of its own, so the required check is done here. It
			// fails only when the spinner is marked required and its key formats to "".
			if (isChecked && spinner.isNotEnpty()
					&& JEREHCommonStrTools.getFormatStr(spinner.getSpinnerKey()).equalsIgnoreCase("")) {
				addCheckMsg(spinner.getEnptyMsg());
			}
		}
	}

	private void addCheckMsg(String msg) {
		// Only the first failure is reported.
		if (!checkFailed) {
			checkFailed = true;
			checkMsg = JEREHCommonStrTools.getFormatStr(msg);
		}
	}

	/**
	 * Sets the field declared on the form object's class, converting the value to the field's
	 * type like the XML and DB readers do.
	 */
	private void setFieldValue(String fieldName, Object value) {
		// Controls with no name attribute are ignored, and so is an unset textName.
		if (fieldName == null || fieldName.equalsIgnoreCase("")) {
			return;
		}
		try {
			Field field = formObject.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			Class<?> type = field.getType();
			String str = JEREHCommonStrTools.getFormatStr(value);
			// Types are compared exactly, so a field of any other type (such as short or a custom
			// class) is left untouched.
			if (type == String.class) {
				field.set(formObject, str);
			} else if (type == int.class || type == Integer.class) {
				field.set(formObject, JEREHCommNumTools.getFormatInt(value));
			} else if (type == long.class || type == Long.class) {
				field.set(formObject, JEREHCommNumTools.getFormatLong(value));
			} else if (type == double.class || type == Double.class) {
				field.set(formObject, JEREHCommNumTools.getFormatDouble(value));
			} else if (type == float.class || type == Float.class) {
				field.set(formObject, JEREHCommNumTools.getFormatFloat(value));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(formObject, JEREHCommonStrTools.getFormatBoolean(value));
			} else if (type == Timestamp.class || type == Date.class) {
				// Both Timestamp and Date fields receive a Timestamp. This works because Timestamp
				// is a subclass of Date.
				field.set(formObject, JEREHCommonDateTools.getTimestamp(str));
			} else if (type == Object.class) {
				field.set(formObject, value);
			}
		} catch (NoSuchFieldException e) {
		} catch (Exception e) {
			// Any other failure is logged and leaves that field unchanged. The walk then continues
			// with the next control.
			e.printStackTrace();
		}
	}
}
