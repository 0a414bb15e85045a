/*
 * Fills a form from an object. It walks the view tree depth first, each parent before its
 * children, and sets each recognised control from the same-named field read by reflection.
 * execSetter accepts either a single control or a whole layout. Nothing is written back to the
 * object.
 */
package com.dorsara.platform.activity.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAccessorySpinner;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIFormSpinner;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 将对象的值设置到表单中
 * 
 * The reverse of GetterFormUtils: each named control under the form shows the value of the form
 * object's field with that name. UIAreaGroup selects the area id and shows its textName field;
 * the spinners select the key; UIEditText (and UICalender) show the text, dates as yyyy-MM-dd.
 * Controls without a name, and names with no field, are left as they are.
 */
public class SetterFormUtils {

	private Object formObject;

	private Activity activity;

	public SetterFormUtils(Object formObject, Activity activity) {
		this.formObject = formObject;
		this.activity = activity;
	}

	public void execSetter(View theForm) {
		if (theForm instanceof ViewGroup) {
			// The walk starts with the form at depth 1.
			recursionView((ViewGroup) theForm, 1);
		} else {
			setterValue(theForm);
		}
	}

	/**
	 * Fills the controls under parent; level is the depth of parent in the form (1 for the form
	 * itself).
	 */
	public void recursionView(ViewGroup parent, int level) {
		// A plain layout matches none of the control branches, so this call only acts when the
		// group itself is a form control.
		setterValue(parent);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof ViewGroup) {
				recursionView((ViewGroup) child, level + 1);
			} else {
				setterValue(child);
			}
		}
	}

	private void setterValue(View view) {
		if (view instanceof UIAreaGroup) {
			UIAreaGroup area = (UIAreaGroup) view;
			if (hasField(area.getName())) {
				int areaId = JEREHCommNumTools.getFormatInt(getFieldValue(area.getName()));
				// Only a positive id changes the selection, so a field holding 0 keeps the group's
				// current area.
				if (areaId > 0) {
					area.setAreaId(areaId);
				}
			}
			if (hasField(area.getTextName())) {
				// The text is set after the id, so the shown text comes from the textName field.
				area.setText(getFieldText(area.getTextName()));
			}
		} else if (view instanceof UIEditText) {
			UIEditText edit = (UIEditText) view;
			if (hasField(edit.getName())) {
				edit.setText(getFieldText(edit.getName()));
			}
		} else if (view instanceof UIFormSpinner) {
			UIFormSpinner spinner = (UIFormSpinner) view;
			if (hasField(spinner.getName())) {
				spinner.setSpinnerKey(getFieldText(spinner.getName()));
			}
		} else if (view instanceof UIAccessorySpinner) {
			UIAccessorySpinner spinner = (UIAccessorySpinner) view;
			if (hasField(spinner.getName())) {
				spinner.setSpinnerKey(getFieldText(spinner.getName()));
			}
		}
	}

	private boolean hasField(String fieldName) {
		// An unnamed control is treated as having no field and is left as it is.
		if (fieldName == null || fieldName.equalsIgnoreCase("")) {
			return false;
		}
		try {
			// Only fields declared on the object's own class count; inherited fields are not
			// found.
			formObject.getClass().getDeclaredField(fieldName);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	private Object getFieldValue(String fieldName) {
		try {
			Field field = formObject.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(formObject);
		} catch (Exception e) {
			e.printStackTrace();
			// Returning null here makes getFieldText give "", so a failed read clears the control.
			return null;
		}
	}

	/**
	 * The field as text: null gives "", a date gives yyyy-MM-dd.
	 */
	private String getFieldText(String fieldName) {
		Object value = getFieldValue(fieldName);
		if (value instanceof Date) {
			// This also covers Timestamp values, which are Dates. Only the date part is shown and
			// the time is dropped.
			return JEREHCommonDateTools.getFormatDate("yyyy-MM-dd", (Date) value);
		}
		return JEREHCommonStrTools.getFormatStr(value);
	}
}
