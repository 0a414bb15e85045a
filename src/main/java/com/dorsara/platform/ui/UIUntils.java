/*
 * Shared helpers for the UI widgets: attribute text formatting and the reflective dispatch behind
 * every onclick attribute.
 */
package com.dorsara.platform.ui;

import android.view.View;

import java.lang.reflect.Method;

/**
 * 控件公共方法
 */
public class UIUntils {

	/**
	 * Text of an attribute or a view: null gives "", anything else its toString().
	 */
	public static String getFormatUIText(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * Calls the handler named by an onclick attribute, the way UIButton does: a public method
	 * onclick(Integer) on the delegate object, or on the view's Context when no delegate is set,
	 * receiving param. A null or blank name does nothing; a failing lookup or call is printed.
	 */
	public static void execOnclick(View view, Object detegeObject, String onclick, Integer param) {
		if (onclick == null || onclick.equalsIgnoreCase("")) {
			return;
		}
		try {
			// The delegate takes priority over the Context, so clicks can be routed to an object
			// other than the activity.
			Object target = detegeObject != null ? detegeObject : view.getContext();
			// getMethod finds only public methods with exactly an Integer parameter; a handler
			// declared with int is not matched, and the exception is printed.
			Method cMethod = target.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
			cMethod.invoke(target, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
