/*
 * Stores one member's image record: two image strings, one of them for iOS, a uuid, the member and
 * device ids, the device number and a located address. All fields are public, with setters that
 * store values unchecked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsMemberCarStickers implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * equipmentImgFileForIOS and equipmentImg are set independently; setting one leaves the other
	 * unchanged.
	 */
	public String equipmentImgFileForIOS;
	public String equipmentImg;
	public String uuid;
	public int memberId;
	public int deviceId;
	public String deviceNo;
	/**
	 * Longitude and latitude are float, with about seven significant digits. For example,
	 * 116.397128 kept as a float reads back close to 116.39713, an error under a metre, whereas
	 * BbsGPSLocation keeps them as double.
	 */
	public float longitude;
	public float latitude;
	public String address;

	public BbsMemberCarStickers() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEquipmentImgFileForIOS() {
		return equipmentImgFileForIOS;
	}

	public void setEquipmentImgFileForIOS(String equipmentImgFileForIOS) {
		this.equipmentImgFileForIOS = equipmentImgFileForIOS;
	}

	public String getEquipmentImg() {
		return equipmentImg;
	}

	public void setEquipmentImg(String equipmentImg) {
		this.equipmentImg = equipmentImg;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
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

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
