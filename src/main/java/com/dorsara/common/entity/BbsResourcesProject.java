/*
 * Plain serializable record of a project entry: name, image, remark, summary, manager and manager
 * phone, reply count, creation and last-change timestamps, and a location given both as its own
 * coordinates and as an area with coordinates and names. It also carries a device, a list of
 * BbsPublicResource items, a favorite flag, a distance and a total count. It has no logic; each
 * field has a getter and setter that pass the value through unchanged, and all fields except
 * distance and totalCount are also public.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class BbsResourcesProject implements Serializable {

	/**
	 * Kept at 1, so serialized copies written before a field was added still load, with the new
	 * field at its default.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp createDate;
	/**
	 * This count is a long, unlike the int counts elsewhere in this record, so values above
	 * 2,147,483,647 still fit.
	 */
	public long replyCount;
	public String projectName;
	public String img;
	public String remark;
	public String summary;
	public String projectManager;
	public String projectManagerTel;
	public String areaAddress;
	public String uuid;
	public double longitude;
	public double latitude;
	public int areaId;
	public double areaLatitude;
	public double areaLongitude;
	/**
	 * The setter keeps the caller's list, not a copy. Serializing this record also serializes
	 * every element, so each BbsPublicResource must itself be serializable or writing fails.
	 */
	public ArrayList<BbsPublicResource> resourceList;
	public int publicAccountId;
	public String address;
	public String areaFullName;
	public int deviceId;
	public String deviceNo;
	public int createUserId;
	/**
	 * Both timestamps are stored by reference, so changing a passed Timestamp later changes this
	 * record too.
	 */
	public Timestamp lastModifyDate;
	/**
	 * Because the accessors are isFavorite() and setFavorite, the bean property is favorite while
	 * the field is isFavorite, so property-based and field-based mapping use different names.
	 */
	public boolean isFavorite;
	/**
	 * Private, so only setDistance fills it; it stays 0.0 until set, which reads the same as a
	 * distance of zero.
	 */
	private double distance;
	/**
	 * Private like distance and reachable only through its accessors.
	 */
	private int totalCount;

	public BbsResourcesProject() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public long getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getProjectManager() {
		return projectManager;
	}

	public void setProjectManager(String projectManager) {
		this.projectManager = projectManager;
	}

	public String getProjectManagerTel() {
		return projectManagerTel;
	}

	public void setProjectManagerTel(String projectManagerTel) {
		this.projectManagerTel = projectManagerTel;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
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

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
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

	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAreaFullName() {
		return areaFullName;
	}

	public void setAreaFullName(String areaFullName) {
		this.areaFullName = areaFullName;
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

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
