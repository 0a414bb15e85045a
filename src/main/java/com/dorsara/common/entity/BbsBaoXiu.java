/*
 * Holds one record of contact, address and title text, optional voice data and its length, a
 * resource list, device and location values, and status flags. Every field is public with plain
 * accessors. The class does no validation or conversion, so callers assemble and read it directly.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class BbsBaoXiu implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String modelName;
	public Timestamp createDate;
	/**
	 * status is an int with no named values defined here; its meaning comes only from the code
	 * that sets it.
	 */
	public int status;
	public String engineerMemberPhone;
	public String engineerMemberName;
	public String linkMan;
	public String address;
	public String linkPhone;
	public String uuid;
	/**
	 * contentVoice and contentVoiceFileForIOS are two separate Strings; nothing keeps them in
	 * step, so each must be set on its own.
	 */
	public String contentVoice;
	public String contentVoiceFileForIOS;
	/**
	 * contentTimeLength is an int, and this class states no unit for it.
	 */
	public int contentTimeLength;
	/**
	 * resourceList keeps the very ArrayList passed to setResourceList, so later changes made
	 * through the caller's reference show up here. It stays null until it is set.
	 */
	public ArrayList<BbsPublicResource> resourceList;
	public String content;
	/**
	 * deviceId (an int) and deviceNo (a String) are independent; setting one does not fill the
	 * other.
	 */
	public int deviceId;
	public String deviceNo;
	/**
	 * latitude and longitude are doubles that default to 0.0, so an unset position reads as 0,0
	 * rather than as missing.
	 */
	public double latitude;
	public double longitude;
	/**
	 * createUserId, publicAccountId and areaId are plain int ids; an unset one holds 0.
	 */
	public int createUserId;
	public int publicAccountId;
	public String title;
	public int areaId;
	public String contentMobile;
	/**
	 * The boolean isAccept is exposed as isAccept() and setAccept(), so java.beans introspection
	 * names the property accept, not isAccept.
	 */
	public boolean isAccept;

	public BbsBaoXiu() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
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

	public String getEngineerMemberPhone() {
		return engineerMemberPhone;
	}

	public void setEngineerMemberPhone(String engineerMemberPhone) {
		this.engineerMemberPhone = engineerMemberPhone;
	}

	public String getEngineerMemberName() {
		return engineerMemberName;
	}

	public void setEngineerMemberName(String engineerMemberName) {
		this.engineerMemberName = engineerMemberName;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getContentVoice() {
		return contentVoice;
	}

	public void setContentVoice(String contentVoice) {
		this.contentVoice = contentVoice;
	}

	public String getContentVoiceFileForIOS() {
		return contentVoiceFileForIOS;
	}

	public void setContentVoiceFileForIOS(String contentVoiceFileForIOS) {
		this.contentVoiceFileForIOS = contentVoiceFileForIOS;
	}

	public int getContentTimeLength() {
		return contentTimeLength;
	}

	public void setContentTimeLength(int contentTimeLength) {
		this.contentTimeLength = contentTimeLength;
	}

	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getContentMobile() {
		return contentMobile;
	}

	public void setContentMobile(String contentMobile) {
		this.contentMobile = contentMobile;
	}

	public boolean isAccept() {
		return isAccept;
	}

	public void setAccept(boolean isAccept) {
		this.isAccept = isAccept;
	}
}
