/*
 * Carries one diary post between layers as a serializable value bean: text content, moderation
 * flags, engagement counters, posting device and location, and creator and modifier audit data.
 * Each method only reads or writes one field, so the class keeps no invariants of its own and
 * stores nulls, negatives and zero exactly as given. Most fields are public and also have
 * accessors, so a write through either path is seen by the other. The distance and totalCount
 * fields are private and can be reached only through their accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Default Java serialization writes these fields under the fixed serialVersionUID below. A field
 * that is renamed comes back as its default value when an older stream is read. A field whose
 * primitive type changes, such as int to long, makes reading older streams fail with
 * InvalidClassException.
 */
@SuppressWarnings("serial")
public class BbsMemberDiary implements Serializable{
	/**
	 * The creator's name and face are held apart from createUserId, and nothing here keeps the
	 * three consistent; whoever fills the bean must set them together.
	 */
	public String createUserName;
	public String createUserFace;
	public int id;
	public String title;
	public String img;
	public String summary;
	public String content;
	public Timestamp pubDate;
	/**
	 * These three flags start as false on a new instance. Each has two setters, for example
	 * setShow and setIsShow both write isShow, but only one getter named getIsX. A JavaBeans
	 * introspector therefore reports a write-only property such as show beside a read-write
	 * isShow.
	 */
	public boolean isShow;
	public boolean isSubmittedTiebi;
	public boolean isTiebiPass;
	public String tiebiFeedback;
	/**
	 * viewCount and favoriteCount are int, while the reply, share, like and hate counters are
	 * long. Copying one of the long counters into an int needs a cast that wraps values above
	 * 2147483647.
	 */
	public int viewCount;
	public long replyCount;
	public long shareCount;
	public long likeCount;
	public long hateCount;
	public int favoriteCount;
	public int deviceId;
	public String deviceNo;
	/**
	 * The float type keeps about seven significant digits. A longitude between 64 and 128 degrees
	 * is stored in steps of 2^-17, roughly 0.0000076 degree, so extra decimals passed in are
	 * rounded away.
	 */
	public float longitude;
	public float latitude;
	public String address;
	public String addIp;
	public int createUserId;
	public Timestamp createDate;
	public int lastModifyUserId;
	public Timestamp lastModifyDate;
	public String uuid;
	/**
	 * distance and totalCount are private, so code that reads the public fields directly does not
	 * see them.
	 */
	private double distance;
	private int totalCount;
	private static final long serialVersionUID = 1L;
	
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
	 * Writes the same field as setIsShow; there is no matching getShow, and reads go through
	 * getIsShow.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setSubmittedTiebi(boolean isSubmittedTiebi) {
		this.isSubmittedTiebi = isSubmittedTiebi;
	}

	public void setTiebiPass(boolean isTiebiPass) {
		this.isTiebiPass = isTiebiPass;
	}

	public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

    public void setImg(String img){
        this.img = img;
    }

    public String getImg(){
        return img;
    }
	
	public void setSummary(String summary){
        this.summary = summary;
    }

    public String getSummary(){
        return summary;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent(){
        return content;
    }

    public void setPubDate(Timestamp pubDate){
        this.pubDate = pubDate;
    }

    /**
     * Returns the stored Timestamp object itself, so calling setTime on the result also changes
     * this bean.
     */
    public Timestamp getPubDate(){
        return pubDate;
    }

    public void setIsShow(boolean isShow){
        this.isShow = isShow;
    }

    public boolean getIsShow(){
        return isShow;
    }

    public void setIsSubmittedTiebi(boolean isSubmittedTiebi){
        this.isSubmittedTiebi = isSubmittedTiebi;
    }

    public boolean getIsSubmittedTiebi(){
        return isSubmittedTiebi;
    }

    public void setIsTiebiPass(boolean isTiebiPass){
        this.isTiebiPass = isTiebiPass;
    }

    public boolean getIsTiebiPass(){
        return isTiebiPass;
    }

    public void setTiebiFeedback(String tiebiFeedback){
        this.tiebiFeedback = tiebiFeedback;
    }

    public String getTiebiFeedback(){
        return tiebiFeedback;
    }

    public void setViewCount(int viewCount){
        this.viewCount = viewCount;
    }

    public int getViewCount(){
        return viewCount;
    }

    public void setReplyCount(long replyCount){
        this.replyCount = replyCount;
    }

    public long getReplyCount(){
        return replyCount;
    }

    public void setShareCount(long shareCount){
        this.shareCount = shareCount;
    }

    public long getShareCount(){
        return shareCount;
    }

    public void setLikeCount(long likeCount){
        this.likeCount = likeCount;
    }

    public long getLikeCount(){
        return likeCount;
    }

    public void setHateCount(long hateCount){
        this.hateCount = hateCount;
    }

    public long getHateCount(){
        return hateCount;
    }

    public void setFavoriteCount(int favoriteCount){
        this.favoriteCount = favoriteCount;
    }

    public int getFavoriteCount(){
        return favoriteCount;
    }

    public void setDeviceId(int deviceId){
        this.deviceId = deviceId;
    }

    public int getDeviceId(){
        return deviceId;
    }

    public void setDeviceNo(String deviceNo){
        this.deviceNo = deviceNo;
    }

    public String getDeviceNo(){
        return deviceNo;
    }

    public void setLongitude(float longitude){
        this.longitude = longitude;
    }

    public float getLongitude(){
        return longitude;
    }

    public void setLatitude(float latitude){
        this.latitude = latitude;
    }

    public float getLatitude(){
        return latitude;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public String getAddress(){
        return address;
    }

    public void setAddIp(String addIp){
        this.addIp = addIp;
    }

    public String getAddIp(){
        return addIp;
    }

    public void setCreateUserId(int createUserId){
        this.createUserId = createUserId;
    }

    public int getCreateUserId(){
        return createUserId;
    }

    public void setCreateDate(Timestamp createDate){
        this.createDate = createDate;
    }

    public Timestamp getCreateDate(){
        return createDate;
    }

    public void setLastModifyUserId(int lastModifyUserId){
        this.lastModifyUserId = lastModifyUserId;
    }

    public int getLastModifyUserId(){
        return lastModifyUserId;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes the caller makes to that object
     * show through getLastModifyDate.
     */
    public void setLastModifyDate(Timestamp lastModifyDate){
        this.lastModifyDate = lastModifyDate;
    }

    public Timestamp getLastModifyDate(){
        return lastModifyDate;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    public String getUuid(){
        return uuid;
    }
}
