/*
 * Holds one member post with its author's name, face and id, text content, attached resources, and
 * the operation logs listed with it. It also holds like and reply counts, a like flag, device and
 * location data, a uuid and a public account id. Getters and setters store and return fields
 * directly, so the two lists and the Timestamp are shared with callers rather than copied.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class BbsMemberZatan implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp createDate;
	public String createUserName;
	public String createUserFace;
	public boolean isLike;
	/**
	 * likeCount and replyCount are long, while id and the other ids are int. They are only stored,
	 * never recomputed from the lists here, so replyCount need not equal the size of oplogsList.
	 */
	public long likeCount;
	public String content;
	public ArrayList<BbsPublicResource> resourceList;
	/**
	 * Each element is a full BbsMemberOpLogs, so serializing this post also serializes every log
	 * in the list; null until set.
	 */
	public ArrayList<BbsMemberOpLogs> oplogsList;
	public int createUserId;
	public String address;
	/**
	 * Declared latitude first. Unlike in BbsMemberCarStickers these are double, keeping about
	 * fifteen significant digits.
	 */
	public double latitude;
	public double longitude;
	public long replyCount;
	public int deviceId;
	public String deviceNo;
	public String uuid;
	public int publicAccountId;
	/**
	 * Private and not transient: reached only through its accessors, but still written when
	 * serialized.
	 */
	private int totalCount;

	public BbsMemberZatan() {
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

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserFace() {
		return createUserFace;
	}

	public void setCreateUserFace(String createUserFace) {
		this.createUserFace = createUserFace;
	}

	/**
	 * Bean tools see this as the property like, read through isLike().
	 */
	public boolean isLike() {
		return isLike;
	}

	public void setLike(boolean isLike) {
		this.isLike = isLike;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	public ArrayList<BbsMemberOpLogs> getOplogsList() {
		return oplogsList;
	}

	public void setOplogsList(ArrayList<BbsMemberOpLogs> oplogsList) {
		this.oplogsList = oplogsList;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public long getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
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

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
