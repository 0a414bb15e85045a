/*
 * Holds one news record as a serializable bean whose state is entirely its fields. Nothing is
 * computed or checked, so each getter returns exactly what the last setter or direct field write
 * stored. Most fields are public, so callers can bypass the accessors, and both routes touch the
 * same storage. Each boolean flag has two setters that write the same field, while totalCount and
 * distance are private and reachable only through their accessors. Unset references read as null,
 * numbers as 0 and flags as false.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicNews implements Serializable{
	/**
	 * With the UID pinned at 1, a stream written before a field was added still deserializes and
	 * the new field gets its default; removing a field or changing its type can make reading an
	 * old stream fail.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The id is a long, while the product entity uses an int id, so copying an id from here into a
	 * product needs a narrowing cast.
	 */
	public long id;
	public String title;
	public String summary;
	public String content;
	public String smallImg;
	public String fromSite;
	public String oldLink;
	
	/**
	 * These three fields are independent: setting the pass flag changes neither the submitted flag
	 * nor the feedback text.
	 */
	public boolean isSubmittedTiebi;
	public boolean isTiebiPass;
	public String tiebiFeedback; 
	
	public boolean isAudit;
	public boolean isTop;
	public boolean isPublish;
	public Timestamp publishDate;
	
	/**
	 * Kept apart from createUserId and lastModifyUserId; setting one of them never fills the
	 * others.
	 */
	public int publishUserId; // 信息发布者id
	public String publishUserName; // 信息发布者名称
	public String publishUserFace; // 发布者头像
	/**
	 * Coordinates are floats, while distance below is a double.
	 */
	public float longitude;
	public float latitude;
	public String address;

	/**
	 * The counters are longs that start at 0 and are never incremented here; callers set the
	 * totals.
	 */
	public long viewCount;
	public long replyCount;
	public long shareCount;
	public long likeCount;
	public long hateCount;
	public String addIp;
	public int createUserId;
	public Timestamp createDate;
	public Timestamp lastModifyDate;
	public int lastModifyUserId;
	public String uuid;
	
	/**
	 * Private, unlike most fields, so only getTotalCount and setTotalCount can reach it.
	 */
	private int totalCount;
	/**
	 * Holds whatever setDistance last stored; it is not recalculated when longitude or latitude
	 * change.
	 */
	private double distance;
	
	public String getPublishUserName() {
		return publishUserName;
	}
	public void setPublishUserName(String publishUserName) {
		this.publishUserName = publishUserName;
	}
	public String getPublishUserFace() {
		return publishUserFace;
	}
	public void setPublishUserFace(String publishUserFace) {
		this.publishUserFace = publishUserFace;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	public double getDistance() {
		return distance;
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	/**
	 * Writes the same field as setIsSubmittedTiebi. Under JavaBeans naming, this setter adds a
	 * write-only property, submittedTiebi, beside the readable isSubmittedTiebi property; the
	 * audit, top and publish setters below follow the same pattern.
	 */
	public void setSubmittedTiebi(boolean isSubmittedTiebi) {
		this.isSubmittedTiebi = isSubmittedTiebi;
	}
	
	public void setTiebiPass(boolean isTiebiPass) {
		this.isTiebiPass = isTiebiPass;
	}
	
	public void setAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public void setPublish(boolean isPublish) {
		this.isPublish = isPublish;
	}

	public void setId(long id) {
		this.id = id;
	}



	public long getId() {
		return this.id;
	}



	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return this.summary;
	}



	public void setContent(String content) {
		this.content = content;
	}



	public String getContent() {
		return this.content;
	}

	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}

	public String getSmallImg() {
		return this.smallImg;
	}
	
	public void setFromSite(String fromSite) {
		this.fromSite = fromSite;
	}
	
	public String getFromSite() {
		return this.fromSite;
	}
	
	public void setOldLink(String oldLink) {
		this.oldLink = oldLink;
	}
	
	public String getOldLink() {
		return this.oldLink;
	}
	
	public void setIsSubmittedTiebi(boolean isSubmittedTiebi) {
		this.isSubmittedTiebi = isSubmittedTiebi;
	}
	
	/**
	 * The getIs prefix makes bean introspection name the property isSubmittedTiebi, matching
	 * setIsSubmittedTiebi; the other flag getters follow the same pattern.
	 */
	public boolean getIsSubmittedTiebi() {
		return this.isSubmittedTiebi;
	}
	
	public void setIsTiebiPass(boolean isTiebiPass) {
		this.isTiebiPass = isTiebiPass;
	}
	
	public boolean getIsTiebiPass() {
		return this.isTiebiPass;
	}
	
	public void setTiebiFeedback(String tiebiFeedback) {
		this.tiebiFeedback = tiebiFeedback;
	}
	
	public String getTiebiFeedback() {
		return this.tiebiFeedback;
	}

	public void setIsAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}

	public boolean getIsAudit() {
		return this.isAudit;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean getIsTop() {
		return this.isTop;
	}

	public void setIsPublish(boolean isPublish) {
		this.isPublish = isPublish;
	}

	public boolean getIsPublish() {
		return this.isPublish;
	}

	/**
	 * Not tied to isPublish: setting the flag leaves this date unchanged, and it is null by
	 * default.
	 */
	public void setPublishDate(Timestamp publishDate) {
		this.publishDate = publishDate;
	}

	public Timestamp getPublishDate() {
		return this.publishDate;
	}

	public void setPublishUserId(int publishUserId) {
		this.publishUserId = publishUserId;
	}

	public int getPublishUserId() {
		return this.publishUserId;
	}
	


	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLongitude() {
		return this.longitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLatitude() {
		return this.latitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setViewCount(long viewCount) {
		this.viewCount = viewCount;
	}

	public long getViewCount() {
		return this.viewCount;
	}

	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	public long getReplyCount() {
		return this.replyCount;
	}

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public long getShareCount() {
		return this.shareCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public long getLikeCount() {
		return this.likeCount;
	}

	public void setHateCount(long hateCount) {
		this.hateCount = hateCount;
	}

	public long getHateCount() {
		return this.hateCount;
	}

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	public String getAddIp() {
		return this.addIp;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getCreateUserId() {
		return this.createUserId;
	}
	
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getCreateDate() {
		return this.createDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public int getLastModifyUserId() {
		return this.lastModifyUserId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}
	
}
