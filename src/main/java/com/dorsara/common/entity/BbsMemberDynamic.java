/*
 * Holds one feed entry that pairs an action with the item acted on, as a serializable value bean.
 * Fields prefixed op describe the acting member, the action's own file, content, device, time and
 * location. Fields prefixed resource describe the target item, its owner and its counters. Every
 * method only reads or writes a single field, so values are stored unchecked, including null and
 * negative numbers. Member names and faces on both sides are private, while ids, counters and most
 * other data are public as well as having accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Default serialization uses the fixed serialVersionUID below. Changing a field's primitive type,
 * such as int to long, makes streams written before the change fail to read with
 * InvalidClassException.
 */
@SuppressWarnings("serial")
public class BbsMemberDynamic implements Serializable{
	/**
	 * The entry id and both member ids are long, whereas BbsMemberDiary uses int ids. Moving an id
	 * from here into that class needs a narrowing cast.
	 */
	public long id;
	public String resourceInfoCatalogNo;
	public String opCatalogoNo;
	public long opMemberId;
	/**
	 * The names and faces of both members are private and have no public field twin, so they can
	 * be filled and read only through their accessors.
	 */
	private String opMemberName;
	private String opMemberFace;
	public long resourceMemberId;
	private String resourceMemberName;
	private String resourceMemberFace;
	public long resourceInfoId;
	public Timestamp resourceCreateDate;
	public String resourceTitle;
	public String resourceSumarry;
	public String resourceFileAddress;
	public int resourceTypeId;
	public String opResourceFileAddress;
	public int opResourceTypeId;
	public String opContent;
	public int opDeviceId;
	/**
	 * All resource counters here are int, but BbsMemberDiary keeps reply, share and like counts as
	 * long. Narrowing one of those values wraps around: for example, 3000000000L cast to int gives
	 * -1294967296.
	 */
	public int resourceViewCount;
	public int resourceReplyCount;
	public int resourceShareCount;
	public int resourceLikeCount;
	public int resourceJoinCount;
	public int resourceBidCount;
	public Timestamp opCreateDate;
	/**
	 * As floats, these coordinates keep about seven significant digits. At magnitudes between 64
	 * and 128, values are stored in steps of 2^-17 degree.
	 */
	public float opLongitude;
	public float opLatitude;
	public String opAddress;
	public int resourceFavoriteCount;
	/**
	 * totalCount and distance are private, so they can be reached only through getTotalCount,
	 * setTotalCount, getDistance and setDistance.
	 */
	private int totalCount;
	private double distance;
	/**
	 * The three time lengths and the voice address are plain ints and a String, and no unit or
	 * format is checked by this class.
	 */
	public int resourceTimeLength;
	public String resourceContentVoiceAddress;
	public int resourceContentVoiceTimeLength;
	public int opResourceTimeLength;
	private static final long serialVersionUID = 1L;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public String getResourceInfoCatalogNo() {
		return resourceInfoCatalogNo;
	}
	public void setResourceInfoCatalogNo(String resourceInfoCatalogNo) {
		this.resourceInfoCatalogNo = resourceInfoCatalogNo;
	}
	public String getOpCatalogoNo() {
		return opCatalogoNo;
	}
	public void setOpCatalogoNo(String opCatalogoNo) {
		this.opCatalogoNo = opCatalogoNo;
	}
	public long getOpMemberId() {
		return opMemberId;
	}
	public void setOpMemberId(long opMemberId) {
		this.opMemberId = opMemberId;
	}
	public String getOpMemberName() {
		return opMemberName;
	}
	public void setOpMemberName(String opMemberName) {
		this.opMemberName = opMemberName;
	}
	public String getOpMemberFace() {
		return opMemberFace;
	}
	public void setOpMemberFace(String opMemberFace) {
		this.opMemberFace = opMemberFace;
	}
	public long getResourceMemberId() {
		return resourceMemberId;
	}
	public void setResourceMemberId(long resourceMemberId) {
		this.resourceMemberId = resourceMemberId;
	}
	public String getResourceMemberName() {
		return resourceMemberName;
	}
	public void setResourceMemberName(String resourceMemberName) {
		this.resourceMemberName = resourceMemberName;
	}
	public long getResourceInfoId() {
		return resourceInfoId;
	}
	public void setResourceInfoId(long resourceInfoId) {
		this.resourceInfoId = resourceInfoId;
	}
	/**
	 * Hands back the stored Timestamp object itself, so mutating the result also changes this
	 * entry.
	 */
	public Timestamp getResourceCreateDate() {
		return resourceCreateDate;
	}
	/**
	 * Stores the caller's reference, so later changes the caller makes to that Timestamp are
	 * visible here.
	 */
	public void setResourceCreateDate(Timestamp resourceCreateDate) {
		this.resourceCreateDate = resourceCreateDate;
	}
	public String getResourceTitle() {
		return resourceTitle;
	}
	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}
	/**
	 * The getter and setter spell the property as resourceSumarry, so bean-based mapping must use
	 * that exact name.
	 */
	public String getResourceSumarry() {
		return resourceSumarry;
	}
	public void setResourceSumarry(String resourceSumarry) {
		this.resourceSumarry = resourceSumarry;
	}
	public String getResourceFileAddress() {
		return resourceFileAddress;
	}
	public void setResourceFileAddress(String resourceFileAddress) {
		this.resourceFileAddress = resourceFileAddress;
	}
	public int getResourceTypeId() {
		return resourceTypeId;
	}
	public void setResourceTypeId(int resourceTypeId) {
		this.resourceTypeId = resourceTypeId;
	}
	public String getOpResourceFileAddress() {
		return opResourceFileAddress;
	}
	public void setOpResourceFileAddress(String opResourceFileAddress) {
		this.opResourceFileAddress = opResourceFileAddress;
	}
	public int getOpResourceTypeId() {
		return opResourceTypeId;
	}
	public void setOpResourceTypeId(int opResourceTypeId) {
		this.opResourceTypeId = opResourceTypeId;
	}
	public String getOpContent() {
		return opContent;
	}
	public void setOpContent(String opContent) {
		this.opContent = opContent;
	}
	public int getOpDeviceId() {
		return opDeviceId;
	}
	public void setOpDeviceId(int opDeviceId) {
		this.opDeviceId = opDeviceId;
	}
	public int getResourceViewCount() {
		return resourceViewCount;
	}
	public void setResourceViewCount(int resourceViewCount) {
		this.resourceViewCount = resourceViewCount;
	}
	public int getResourceReplyCount() {
		return resourceReplyCount;
	}
	public void setResourceReplyCount(int resourceReplyCount) {
		this.resourceReplyCount = resourceReplyCount;
	}
	public int getResourceShareCount() {
		return resourceShareCount;
	}
	public void setResourceShareCount(int resourceShareCount) {
		this.resourceShareCount = resourceShareCount;
	}
	public int getResourceLikeCount() {
		return resourceLikeCount;
	}
	public void setResourceLikeCount(int resourceLikeCount) {
		this.resourceLikeCount = resourceLikeCount;
	}
	public int getResourceJoinCount() {
		return resourceJoinCount;
	}
	public void setResourceJoinCount(int resourceJoinCount) {
		this.resourceJoinCount = resourceJoinCount;
	}
	public int getResourceBidCount() {
		return resourceBidCount;
	}
	public void setResourceBidCount(int resourceBidCount) {
		this.resourceBidCount = resourceBidCount;
	}
	
	public Timestamp getOpCreateDate() {
		return opCreateDate;
	}
	public void setOpCreateDate(Timestamp opCreateDate) {
		this.opCreateDate = opCreateDate;
	}
	public float getOpLongitude() {
		return opLongitude;
	}
	public void setOpLongitude(float opLongitude) {
		this.opLongitude = opLongitude;
	}
	public float getOpLatitude() {
		return opLatitude;
	}
	public void setOpLatitude(float opLatitude) {
		this.opLatitude = opLatitude;
	}
	public String getOpAddress() {
		return opAddress;
	}
	public void setOpAddress(String opAddress) {
		this.opAddress = opAddress;
	}
	/**
	 * Whatever value the last setTotalCount call stored is returned; a new instance starts at 0.
	 */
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
	
	public int getResourceTimeLength() {
		return resourceTimeLength;
	}
	public void setResourceTimeLength(int resourceTimeLength) {
		this.resourceTimeLength = resourceTimeLength;
	}
	public String getResourceContentVoiceAddress() {
		return resourceContentVoiceAddress;
	}
	public void setResourceContentVoiceAddress(String resourceContentVoiceAddress) {
		this.resourceContentVoiceAddress = resourceContentVoiceAddress;
	}
	public int getResourceContentVoiceTimeLength() {
		return resourceContentVoiceTimeLength;
	}
	public void setResourceContentVoiceTimeLength(int resourceContentVoiceTimeLength) {
		this.resourceContentVoiceTimeLength = resourceContentVoiceTimeLength;
	}
	public int getOpResourceTimeLength() {
		return opResourceTimeLength;
	}
	public void setOpResourceTimeLength(int opResourceTimeLength) {
		this.opResourceTimeLength = opResourceTimeLength;
	}
	public int getResourceFavoriteCount() {
		return resourceFavoriteCount;
	}
	public void setResourceFavoriteCount(int resourceFavoriteCount) {
		this.resourceFavoriteCount = resourceFavoriteCount;
	}
	public String getResourceMemberFace() {
		return resourceMemberFace;
	}
	public void setResourceMemberFace(String resourceMemberFace) {
		this.resourceMemberFace = resourceMemberFace;
	}
	/**
	 * Because this method is static, bean introspection ignores it and it is not a property. It
	 * returns the same constant, 1L, that serialization uses.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
