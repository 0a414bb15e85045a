/*
 * Carries the display data of one product detail entry, keyed by an int id: an image reference, a
 * title, a summary, and the product and model names.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsPublicProductDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * img holds only a String reference; no image data is loaded or checked in this class.
	 */
	public String img;
	public String title;
	public String summary;
	public String productName;
	public String modelName;

	public BbsPublicProductDetail() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
