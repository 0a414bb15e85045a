/*
 * Plain serializable record that combines a parent entry (name, id, type), a follow-up contact, an
 * area with its own coordinates, a device with its coordinates, a status, a buy time and an accept
 * flag, plus a total count. It has no logic: every field has a getter and setter that read or
 * write it unchanged, and all fields but totalCount are also public. The area coordinates and the
 * device coordinates are separate fields, and nothing here keeps them in step or fills one from
 * the other.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsResourcesMessage implements Serializable {

	/**
	 * Kept at 1, so a stream written before a field was added still loads, with that field left at
	 * 0, null or false.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public String parentName;
	/**
	 * The setter keeps the Timestamp reference it is given, so changing that object afterwards
	 * also changes this record's date.
	 */
	public Timestamp createDate;
	/**
	 * A plain int with no range check; any value the caller sets is kept, and it is 0 until set.
	 */
	public int status;
	public String followMemberPhone;
	public String followMemberName;
	public String linkName;
	public String address;
	public String telNo;
	public int parentId;
	public int parentType;
	public int areaId;
	public String areaAddress;
	public int buyTime;
	public double areaLatitude;
	public double areaLongitude;
	public int typeId;
	public int deviceId;
	public String deviceNo;
	public double longitude;
	public double latitude;
	public String uuid;
	public int createUserId;
	public int publicAccountId;
	/**
	 * The field has an is prefix, so its bean property, from isAccept() and setAccept, is accept
	 * while the field itself is isAccept; tools that map by property and tools that map by field
	 * see different names.
	 */
	public boolean isAccept;
	/**
	 * Private unlike the rest, so only setTotalCount can change it; it is 0 until then.
	 */
	private int totalCount;

	public BbsResourcesMessage() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFollowMemberPhone() {
		return followMemberPhone;
	}

	public void setFollowMemberPhone(String followMemberPhone) {
		this.followMemberPhone = followMemberPhone;
	}

	public String getFollowMemberName() {
		return followMemberName;
	}

	public void setFollowMemberName(String followMemberName) {
		this.followMemberName = followMemberName;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getParentType() {
		return parentType;
	}

	public void setParentType(int parentType) {
		this.parentType = parentType;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}

	public int getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(int buyTime) {
		this.buyTime = buyTime;
	}

	public double getAreaLatitude() {
		return areaLatitude;
	}

	public void setAreaLatitude(double areaLatitude) {
		this.areaLatitude = areaLatitude;
	}

	public double getAreaLongitude() {
		return areaLongitude;
	}

	public void setAreaLongitude(double areaLongitude) {
		this.areaLongitude = areaLongitude;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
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

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public boolean isAccept() {
		return isAccept;
	}

	public void setAccept(boolean isAccept) {
		this.isAccept = isAccept;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
