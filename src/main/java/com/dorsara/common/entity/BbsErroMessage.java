/*
 * Records one message tied to a device, by both its numeric id and its number string, together
 * with who created and last changed it and when. Fields are public with getters and setters that
 * store values unchecked. Ints start at 0 and references at null.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsErroMessage implements Serializable {

	/**
	 * Fixed at 1 so Java serialization does not derive the id from the class shape. Adding a field
	 * keeps older serialized forms readable, while changing a field's type does not.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public String message;
	public int publicCountId;
	public Timestamp createDate;
	public Timestamp lastModifyDate;
	public int lastModifyUserId;
	public int createUserId;
	public int deviceId;
	public String deviceNo;

	public BbsErroMessage() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getPublicCountId() {
		return publicCountId;
	}

	public void setPublicCountId(int publicCountId) {
		this.publicCountId = publicCountId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
}
