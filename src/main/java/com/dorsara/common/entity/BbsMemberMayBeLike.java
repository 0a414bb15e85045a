/*
 * Holds a flat set of stored values about a resource and the operation entry built on it: ids,
 * catalog numbers, texts, images, creation times, counters for views, replies, shares, likes,
 * joins and bids, coordinates, a distance and a total count. Nothing here computes, validates or
 * links values, so whoever fills an instance decides what they mean. Each public field also has a
 * getter and a setter that only read or assign it. totalCount and distance are private and can be
 * reached only through their accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Defines no equals or hashCode, so two instances holding identical values are still distinct as
 * set members or map keys; they compare by identity.
 */
public class BbsMemberMayBeLike implements Serializable {
	/**
	 * Pinned at 1, so Java serialization still reads older streams after compatible changes such
	 * as added fields. Changing a field's type still breaks reading those streams.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A fresh instance reads 0 until setTotalCount is called. Nothing here ties this number to how
	 * many instances a caller actually holds.
	 */
	private int totalCount;
	/**
	 * Only set from outside; the class never computes it from opLatitude and opLongitude. It stays
	 * 0.0 until setDistance runs, so a real distance of 0.0 looks the same as an unset one.
	 */
	private double distance;
	/**
	 * 运营添加ID
	 */
	
	public long id;
	
	/**
	 * 信息目录编号（英文）
	 */
	public String resourceInfoCatalogNo;

	/**
	 * 运营目录编号（英文）
	 */
	public String opCatalogoNo;

	/**
	 * 运营成员ID
	 */
	public long opMemberId;

	/**
	 * 资源信息成员ID
	 */
	public long resourceMemberId;

	/**
	 * 资源信息ID
	 */
	public long resourceInfoId;

	/**
	 * 资源创建时间
	 */
	public Timestamp resourceCreateDate;

	/**
	 * 资源名称
	 */
	public String resourceTitle;

	/**
	 * 资源简述
	 */
	public String resourceSumarry;

	/**
	 * 资源图片
	 */
	public String resourceImg;

	/**
	 * 运营图片
	 */
	public String opImg;

	/**
	 * 运营位置
	 */
	public String opResourceAddress;
	/**
	 * 运营资源类别
	 */
	public int opResourceTypeId;
	/**
	 * 运营资源类别
	 */
	public String opResourceTypeName;
	/**
	 * 运营内容
	 */
	public String opContent;

	/**
	 * 运营所使用的设备
	 */
	public int opDeviceId;

	/**
	 * 查看次数
	 */
	public int resourceViewCount;

	/**
	 * 评论次数
	 */
	public int resourceReplyCount;

	/**
	 * 分享次数
	 */
	public int resourceShareCount;

	/**
	 * 点赞次数
	 */
	public int resourceLikeCount;

	/**
	 * 参与次数
	 */
	public int resourceJoinCount;

	/**
	 * 竞价投标次数
	 */
	public int resourceBidCount;

	/**
	 * 资源成员名称
	 */
	public String resourceMemberName;
	
	/**
	 * 运营创建时间
	 */
	public Timestamp opCreateDate;
	/**
	 * 运营经度
	 */
	public float opLongitude;
	/**
	 * 运营纬度
	 */
	public float opLatitude;
	
	/**
	 * 运营地址
	 */
	public String opAddress;
	/**
	 * 资源名称
	 */
	public String resourceInfoName;
	/**
	 * 运营成员名称
	 */
	public String opMemberName;
	/**
	 * 运营成员头像
	 */
	public String opMemberFace;
	
	/**
	 * Since the fields are public as well, a direct field write and a setter call have the same
	 * effect, and neither path checks the value.
	 */
	public String getResourceMemberName() {
		return resourceMemberName;
	}

	public void setResourceMemberName(String resourceMemberName) {
		this.resourceMemberName = resourceMemberName;
	}

	public String getResourceInfoName() {
		return resourceInfoName;
	}

	public void setResourceInfoName(String resourceInfoName) {
		this.resourceInfoName = resourceInfoName;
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

	public String getOpResourceTypeName() {
		return opResourceTypeName;
	}

	public void setOpResourceTypeName(String opResourceTypeName) {
		this.opResourceTypeName = opResourceTypeName;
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

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setResourceInfoCatalogNo(String resourceInfoCatalogNo) {
		this.resourceInfoCatalogNo = resourceInfoCatalogNo;
	}

	public String getResourceInfoCatalogNo() {
		return resourceInfoCatalogNo;
	}

	/**
	 * The property keeps the exact spelling opCatalogoNo, so bean-based mappers must use that
	 * name, and renaming this accessor pair changes the property name they see.
	 */
	public void setOpCatalogoNo(String opCatalogoNo) {
		this.opCatalogoNo = opCatalogoNo;
	}

	public String getOpCatalogoNo() {
		return opCatalogoNo;
	}

	public void setOpMemberId(long opMemberId) {
		this.opMemberId = opMemberId;
	}

	public long getOpMemberId() {
		return opMemberId;
	}

	public void setResourceMemberId(long resourceMemberId) {
		this.resourceMemberId = resourceMemberId;
	}

	public long getResourceMemberId() {
		return resourceMemberId;
	}

	public void setResourceInfoId(long resourceInfoId) {
		this.resourceInfoId = resourceInfoId;
	}

	public long getResourceInfoId() {
		return resourceInfoId;
	}

	/**
	 * Stores the caller's Timestamp reference itself. Timestamp is mutable, so later changes the
	 * caller makes to that object show up here, and getResourceCreateDate hands out the same
	 * object.
	 */
	public void setResourceCreateDate(Timestamp resourceCreateDate) {
		this.resourceCreateDate = resourceCreateDate;
	}

	public Timestamp getResourceCreateDate() {
		return resourceCreateDate;
	}

	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}

	public String getResourceTitle() {
		return resourceTitle;
	}

	public void setResourceSumarry(String resourceSumarry) {
		this.resourceSumarry = resourceSumarry;
	}

	public String getResourceSumarry() {
		return resourceSumarry;
	}

	public void setResourceImg(String resourceImg) {
		this.resourceImg = resourceImg;
	}

	public String getResourceImg() {
		return resourceImg;
	}

	public void setOpImg(String opImg) {
		this.opImg = opImg;
	}

	public String getOpImg() {
		return opImg;
	}

	public void setOpResourceAddress(String opResourceAddress) {
		this.opResourceAddress = opResourceAddress;
	}

	public String getOpResourceAddress() {
		return opResourceAddress;
	}

	/**
	 * A primitive int, so an instance never given a type id reads 0 rather than null.
	 * opResourceTypeName is stored separately, with no check that the two agree.
	 */
	public void setOpResourceTypeId(int opResourceTypeId) {
		this.opResourceTypeId = opResourceTypeId;
	}

	public int getOpResourceTypeId() {
		return opResourceTypeId;
	}

	public void setOpContent(String opContent) {
		this.opContent = opContent;
	}

	public String getOpContent() {
		return opContent;
	}

	public void setOpDeviceId(int opDeviceId) {
		this.opDeviceId = opDeviceId;
	}

	public int getOpDeviceId() {
		return opDeviceId;
	}

	/**
	 * The view, reply, share, like, join and bid counters are independent ints that start at 0.
	 * Their setters accept negative values, and nothing here increments them or keeps them
	 * consistent.
	 */
	public void setResourceViewCount(int resourceViewCount) {
		this.resourceViewCount = resourceViewCount;
	}

	public int getResourceViewCount() {
		return resourceViewCount;
	}

	public void setResourceReplyCount(int resourceReplyCount) {
		this.resourceReplyCount = resourceReplyCount;
	}

	public int getResourceReplyCount() {
		return resourceReplyCount;
	}

	public void setResourceShareCount(int resourceShareCount) {
		this.resourceShareCount = resourceShareCount;
	}

	public int getResourceShareCount() {
		return resourceShareCount;
	}

	public void setResourceLikeCount(int resourceLikeCount) {
		this.resourceLikeCount = resourceLikeCount;
	}

	public int getResourceLikeCount() {
		return resourceLikeCount;
	}

	public void setResourceJoinCount(int resourceJoinCount) {
		this.resourceJoinCount = resourceJoinCount;
	}

	public int getResourceJoinCount() {
		return resourceJoinCount;
	}

	public void setResourceBidCount(int resourceBidCount) {
		this.resourceBidCount = resourceBidCount;
	}

	public int getResourceBidCount() {
		return resourceBidCount;
	}

	/**
	 * Like resourceCreateDate, it keeps the passed Timestamp object itself rather than a copy.
	 */
	public void setOpCreateDate(Timestamp opCreateDate) {
		this.opCreateDate = opCreateDate;
	}

	public Timestamp getOpCreateDate() {
		return opCreateDate;
	}

	/**
	 * Coordinates are floats with 24 bits of precision. For a longitude near 116 the spacing
	 * between representable values is 2^-17, about 0.0000076 degrees or roughly 0.85 m, so more
	 * digits than that are rounded away.
	 */
	public void setOpLongitude(float opLongitude) {
		this.opLongitude = opLongitude;
	}

	public float getOpLongitude() {
		return opLongitude;
	}

	public void setOpLatitude(float opLatitude) {
		this.opLatitude = opLatitude;
	}

	public float getOpLatitude() {
		return opLatitude;
	}


	/**
	 * opAddress and opResourceAddress are separate fields with their own accessors, so writing one
	 * leaves the other unchanged.
	 */
	public void setOpAddress(String opAddress) {
		this.opAddress = opAddress;
	}

	public String getOpAddress() {
		return opAddress;
	}


}
