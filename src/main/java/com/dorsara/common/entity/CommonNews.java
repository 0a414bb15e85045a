/*
 * Serializable value with a title, a catalog number and a second id, built either empty or in one
 * constructor call and then read through getters.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * One tab of the news screen: the catalog it lists, the second-level board id and the tab title.
 */
public class CommonNews implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String catalogNo;
	public int secondId;

	public CommonNews() {
	}

	/**
	 * The arguments come as catalogNo, secondId, title, which is not the field order, so new
	 * CommonNews("a", 3, "b") gives the title b.
	 */
	public CommonNews(String catalogNo, int secondId, String title) {
		this.catalogNo = catalogNo;
		this.secondId = secondId;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCatalogNo() {
		return catalogNo;
	}

	public void setCatalogNo(String catalogNo) {
		this.catalogNo = catalogNo;
	}

	public int getSecondId() {
		return secondId;
	}

	public void setSecondId(int secondId) {
		this.secondId = secondId;
	}
}
