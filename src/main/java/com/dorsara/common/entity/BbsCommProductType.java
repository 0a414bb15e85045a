/*
 * Describes one product-type entry as a serializable bean, with showOrder, an isOpen flag, and an
 * int parentId that is its only link to other entries. Nothing is derived or checked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsCommProductType implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int showOrder;
	/**
	 * isOpen is exposed as isOpen() and setOpen(), so java.beans introspection names the property
	 * open.
	 */
	public boolean isOpen;
	/**
	 * secondTypeName and secondTypeId are stored independently and can disagree.
	 */
	public String secondTypeName;
	public int secondTypeId;
	public int parentId;

	public BbsCommProductType() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public String getSecondTypeName() {
		return secondTypeName;
	}

	public void setSecondTypeName(String secondTypeName) {
		this.secondTypeName = secondTypeName;
	}

	public int getSecondTypeId() {
		return secondTypeId;
	}

	public void setSecondTypeId(int secondTypeId) {
		this.secondTypeId = secondTypeId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
