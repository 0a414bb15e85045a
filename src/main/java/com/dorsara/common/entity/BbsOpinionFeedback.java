/*
 * Holds one feedback submission as a serializable set of contact details, a free-text message and
 * ids. Every field is public and also has a plain getter and setter, so code may read or write
 * either way, and both reach the same storage.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsOpinionFeedback implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String username;
	public String phone;
	public String email;
	public String qq;
	public String textMessage;
	/**
	 * Primitive ints start at 0, so an unset createUserId or platformId cannot be told apart from
	 * an id of 0.
	 */
	public int createUserId;
	public String uuid;
	public int platformId;

	public BbsOpinionFeedback() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getTextMessage() {
		return textMessage;
	}

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}
}
