/*
 * Stores one code entry as a serializable bean with public fields and plain accessors. Its fields
 * are an int id, codeName text, codeId, a String typeNo, showOrder and codeParentId.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsCommBaseCodeDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String codeName;
	public int codeId;
	public String typeNo;
	/**
	 * showOrder is only stored: sorting by it is left to callers, and entries that share a value
	 * get no tie-break here.
	 */
	public int showOrder;
	/**
	 * codeParentId is a bare int; this class holds no reference to any other entry.
	 */
	public int codeParentId;

	public BbsCommBaseCodeDetail() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public int getCodeId() {
		return codeId;
	}

	public void setCodeId(int codeId) {
		this.codeId = codeId;
	}

	public String getTypeNo() {
		return typeNo;
	}

	public void setTypeNo(String typeNo) {
		this.typeNo = typeNo;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public int getCodeParentId() {
		return codeParentId;
	}

	public void setCodeParentId(int codeParentId) {
		this.codeParentId = codeParentId;
	}
}
