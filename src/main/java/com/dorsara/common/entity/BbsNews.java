/*
 * Holds a short news entry: a numeric id plus small image, title and address strings. Each is
 * public and reachable through a getter and setter that do no checks, and the strings stay null
 * until set.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsNews implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String smallImg;
	public String title;
	public String address;

	public BbsNews() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSmallImg() {
		return smallImg;
	}

	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
