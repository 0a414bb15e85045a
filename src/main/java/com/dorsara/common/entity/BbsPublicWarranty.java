/*
 * Links a user id to a public account id, with a last-change Timestamp, as a small serializable
 * record. Its int ids read 0 and its date reads null until set.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicWarranty implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int userId;
	public int publicAccountId;
	/**
	 * The getter hands out the stored Timestamp itself, not a copy.
	 */
	public Timestamp lastModifyDate;

	public BbsPublicWarranty() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
