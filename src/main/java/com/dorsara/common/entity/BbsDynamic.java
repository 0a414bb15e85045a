/*
 * Holds one activity-feed record that pairs an action by one member with the item that action
 * touched. The op fields describe the action: who acted, when, where, and with what text and
 * image. The resource fields describe the item: its publisher, title, summary, image and counters.
 * Every accessor reads or writes its field directly, with no checks or derived values, so an
 * instance can be filled through the setters or by writing the public fields. Only totalCount and
 * distance are private and reachable solely through their accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsDynamic implements Serializable {
	/**
	 * The fixed version number lets serialized instances be read back after compatible field
	 * changes; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an instance that was never set reports 0 rather than null.
	 */
	public long id; // 编号
	public String resourceInfoCatalogNo; // 栏目编号
	public String opCatalogoNo; // 操作栏目编号
	/**
	 * The op fields describe the member performing the action, while the resource fields below
	 * describe the author of the item acted on.
	 */
	public long opMemberId; // 操作会员
	public String opMemberName;// 操作会员昵称
	public String opMemberFace;// 操作会员头像
	public long resourceMemberId; // 信息发布者ID
	public String resourceMemberName;// 信息发布者昵称
	public String resourceMemberFace;// 信息发布者头像
	public long resourceInfoId; // 信息编号
	/**
	 * Timestamp is mutable and its getter returns this same reference, so changing the returned
	 * object changes the value held here.
	 */
	public Timestamp resourceCreateDate; // 栏目创建时间
	public String resourceTitle; // 栏目标题
	public String resourceSumarry; // 栏目摘要
	public String resourceImg; // 栏目图片
	public String opImg; // 操作用户上传的图片
	public String opContent; // 操作用户说的话
	public int opDeviceId; // 操作的设备Id
	/**
	 * The counters are plain ints with no bounds check; they start at 0 and keep whatever the
	 * setter receives, negative values included.
	 */
	public int resourceViewCount; // 栏目浏览次数
	public int resourceReplyCount; // 栏目回复次数
	public int resourceShareCount; // 栏目分享次数
	public int resourceLikeCount; // 栏目喜欢次数
	public int resourceJoinCount; // 栏目参与次数
	public int resourceBidCount; // 栏目竞拍次数
	public Timestamp opCreateDate; // 操作时间
	/**
	 * A float keeps about seven significant digits: near 116 degrees the gap between representable
	 * values is 2^-17, about 0.0000076 degrees, or under a metre of longitude at the equator.
	 */
	public float opLongitude; // 经度
	public float opLatitude; // 纬度
	public String opAddress; // 操作地点
	/**
	 * Holds whatever total a caller stores; no method here derives it from the other fields.
	 */
	private int totalCount;
	/**
	 * Not computed from opLongitude and opLatitude; it stays 0 until setDistance is called.
	 */
	private float distance; // 距离间隔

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

	public String getResourceMemberFace() {
		return resourceMemberFace;
	}

	public void setResourceMemberFace(String resourceMemberFace) {
		this.resourceMemberFace = resourceMemberFace;
	}

	public long getResourceInfoId() {
		return resourceInfoId;
	}

	public void setResourceInfoId(long resourceInfoId) {
		this.resourceInfoId = resourceInfoId;
	}

	public Timestamp getResourceCreateDate() {
		return resourceCreateDate;
	}

	public void setResourceCreateDate(Timestamp resourceCreateDate) {
		this.resourceCreateDate = resourceCreateDate;
	}

	public String getResourceTitle() {
		return resourceTitle;
	}

	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}

	public String getResourceSumarry() {
		return resourceSumarry;
	}

	public void setResourceSumarry(String resourceSumarry) {
		this.resourceSumarry = resourceSumarry;
	}

	public String getResourceImg() {
		return resourceImg;
	}

	public void setResourceImg(String resourceImg) {
		this.resourceImg = resourceImg;
	}

	public String getOpImg() {
		return opImg;
	}

	public void setOpImg(String opImg) {
		this.opImg = opImg;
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

	/**
	 * The action time, independent of resourceCreateDate, which belongs to the item acted on;
	 * nothing here keeps the two in any order.
	 */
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

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
