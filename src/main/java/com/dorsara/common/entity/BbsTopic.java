/*
 * Serializable record of a topic entry with a title, a creation time, two image strings and a
 * second-level name, each public and also behind a getter and setter that pass it unchanged.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsTopic implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String img;
	public String title;
	/**
	 * The setter keeps the Timestamp it receives rather than a copy, so later changes to that
	 * object show here.
	 */
	public Timestamp createDate;
	public String imgSmall;
	public String secondFourmName;

	public BbsTopic() {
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

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public String getSecondFourmName() {
		return secondFourmName;
	}

	public void setSecondFourmName(String secondFourmName) {
		this.secondFourmName = secondFourmName;
	}
}
