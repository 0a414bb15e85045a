/*
 * Plain serializable record of a device entry: device id and number, address, a longitude and
 * latitude pair, a uuid, a creator id, a list of BbsPublicResource items and a total count. Each
 * field has a getter and setter that pass the value through unchanged. All fields except
 * totalCount are also public, so code may read or write them directly, while totalCount goes only
 * through its accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BbsResourcesMachine implements Serializable {

	/**
	 * Kept at 1, so serialized copies still load after fields are added, and those fields come
	 * back as 0 or null.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public int deviceId;
	public String deviceNo;
	public String address;
	public double longitude;
	public double latitude;
	public String uuid;
	public int createUserId;
	/**
	 * The setter stores the given list itself, not a copy, so later changes to that list show
	 * here; it is null until set.
	 */
	public ArrayList<BbsPublicResource> resourceList;
	private int totalCount;

	public BbsResourcesMachine() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
