/*
 * A plain holder for one dialog row's icon id and label, with two flags set after construction; it
 * has no behaviour of its own.
 */
package com.dorsara.platform.ui.popwindow;

/**
 * One row of UIAlert: an icon and a label. Hidden rows keep their place in the list; a row whose
 * parentIsShow is true leaves the dialog open after its tap.
 */
public class UIAlertPropery {

	/**
	 * The row icon, as an int id.
	 */
	private int face;

	private String label;

	/**
	 * Rows start visible until setShow(false).
	 */
	private boolean isShow = true;

	private boolean parentIsShow;

	public UIAlertPropery(int face, String label) {
		this.face = face;
		this.label = label;
	}

	public int getFace() {
		return face;
	}

	public String getLabel() {
		return label;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean isParentIsShow() {
		return parentIsShow;
	}

	public void setParentIsShow(boolean parentIsShow) {
		this.parentIsShow = parentIsShow;
	}
}
