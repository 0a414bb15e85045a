package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 活动。
 */
public class BbsActivityDetails implements Serializable {

	/**
	 * Kept at 1L; changing it breaks deserializing BbsActivityDetails objects written earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Public fields and accessors share storage, and neither path validates. Unlike BbsActivity,
	 * this class has no isSelf, isTop, flag, favoriteCount or isFavorite fields.
	 */
	public int id;
	/**
	 * 所属会议ID.<br>
	 */
	public int activityParentId;
	/**
	 * 所属活动ID.<br>
	 */
	public int activityPhaseId;
	/**
	 * 活动名称.<br>
	 */
	public String name;
	/**
	 * 活动主题.<br>
	 */
	public String theme;
	/**
	 * 活动展示图片.<br>
	 */
	public String image;
	/**
	 * 活动简介.<br>
	 */
	public String summary;
	/**
	 * 活动详情.<br>
	 */
	public String remark;
	/**
	 * 是否显示.<br>
	 */
	public int isShow;

	/**
	 * 最大参与人数.<br>
	 */
	public int joinLimit;
	/**
	 * 活动开始时间.<br>
	 */
	public Timestamp startDate;
	/**
	 * 活动结束时间.<br>
	 */
	public Timestamp endDate;
	/**
	 * 创建时间.<br>
	 */
	public Timestamp createDate;
	/**
	 * 创建人ID.<br>
	 */
	public int createUserId;
	/**
	 * 最后修改时间.<br>
	 */
	public Timestamp lastModifyDate;
	/**
	 * 最后修改人ID.<br>
	 */
	public int lastModifyUserId;
	/**
	 * 关注关键字.<br>
	 */
	public String keyStatus;
	/**
	 * UUID.<br>
	 */
	public String uuid;
	/**
	 * 添加IP.<br>
	 */
	public String addIp;

	/**
	 * 游览量.<br>
	 */
	public long viewCount;
	/**
	 * 评论量.<br>
	 */
	public long replyCount;
	/**
	 * 分享量.<br>
	 */
	public long shareCount;
	/**
	 * 顶.<br>
	 */
	public long likeCount;
	/**
	 * 踩.<br>
	 */
	public long hateCount;
	/**
	 * 参与人数.<br>
	 */
	public long joinCount;

	/**
	 * 转发量.<br>
	 */
	public long forwardCount;

	/**
	 * 经度.<br>
	 */
	public float longitude;
	/**
	 * 纬度.<br>
	 */
	public float latitude;
	/**
	 * 地址.<br>
	 */
	public String address;

	/**
	 * Sets the value for {@link #id}.
	 * 
	 * @param id
	 *            the id to set.
	 */
	public void setId(int id) {
		// Defaults to 0 until set, so an id of 0 cannot be told apart from an unset one.
		this.id = id;
	}

	/**
	 * @return id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets the value for {@link #activityParentId}.
	 * 
	 * @param activityParentId
	 *            the activityParentId to set.
	 */
	public void setActivityParentId(int activityParentId) {
		// A plain int, 0 when unset; nothing here checks that the referenced record exists.
		this.activityParentId = activityParentId;
	}

	/**
	 * @return activityParentId.
	 */
	public int getActivityParentId() {
		return activityParentId;
	}

	/**
	 * Sets the value for {@link #activityPhaseId}.
	 * 
	 * @param activityPhaseId
	 *            the activityPhaseId to set.
	 */
	public void setActivityPhaseId(int activityPhaseId) {
		// Independent of activityParentId; this class never checks that the two agree.
		this.activityPhaseId = activityPhaseId;
	}

	/**
	 * @return activityPhaseId.
	 */
	public int getActivityPhaseId() {
		return activityPhaseId;
	}

	/**
	 * Sets the value for {@link #name}.
	 * 
	 * @param name
	 *            the name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value for {@link #theme}.
	 * 
	 * @param theme
	 *            the theme to set.
	 */
	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * @return theme.
	 */
	public String getTheme() {
		return theme;
	}

	/**
	 * Sets the value for {@link #image}.
	 * 
	 * @param image
	 *            the image to set.
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return image.
	 */
	public String getImage() {
		return image;
	}

	/**
	 * Sets the value for {@link #summary}.
	 * 
	 * @param summary
	 *            the summary to set.
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return summary.
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * Sets the value for {@link #remark}.
	 * 
	 * @param remark
	 *            the remark to set.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return remark.
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * Sets the value for {@link #isShow}.
	 * 
	 * @param isShow
	 *            the isShow to set.
	 */
	public void setIsShow(int isShow) {
		// isShow is an int here too, and any value is accepted.
		this.isShow = isShow;
	}

	/**
	 * @return isShow.
	 */
	public int getIsShow() {
		return isShow;
	}

	/**
	 * Sets the value for {@link #joinLimit}.
	 * 
	 * @param joinLimit
	 *            the joinLimit to set.
	 */
	public void setJoinLimit(int joinLimit) {
		// joinLimit is an int and joinCount a long; comparing them widens joinLimit, and this
		// class never compares them.
		this.joinLimit = joinLimit;
	}

	/**
	 * @return joinLimit.
	 */
	public int getJoinLimit() {
		return joinLimit;
	}

	/**
	 * Sets the value for {@link #startDate}.
	 * 
	 * @param startDate
	 *            the startDate to set.
	 */
	public void setStartDate(Timestamp startDate) {
		// startDate and endDate are stored independently; nothing checks that start precedes end,
		// and either may be null.
		this.startDate = startDate;
	}

	/**
	 * @return startDate.
	 */
	public Timestamp getStartDate() {
		return startDate;
	}

	/**
	 * Sets the value for {@link #endDate}.
	 * 
	 * @param endDate
	 *            the endDate to set.
	 */
	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return endDate.
	 */
	public Timestamp getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value for {@link #createDate}.
	 * 
	 * @param createDate
	 *            the createDate to set.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return createDate.
	 */
	public Timestamp getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the value for {@link #createUserId}.
	 * 
	 * @param createUserId
	 *            the createUserId to set.
	 */
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	/**
	 * @return createUserId.
	 */
	public int getCreateUserId() {
		return createUserId;
	}

	/**
	 * Sets the value for {@link #lastModifyDate}.
	 * 
	 * @param lastModifyDate
	 *            the lastModifyDate to set.
	 */
	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	/**
	 * @return lastModifyDate.
	 */
	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	/**
	 * Sets the value for {@link #lastModifyUserId}.
	 * 
	 * @param lastModifyUserId
	 *            the lastModifyUserId to set.
	 */
	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	/**
	 * @return lastModifyUserId.
	 */
	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	/**
	 * Sets the value for {@link #keyStatus}.
	 * 
	 * @param keyStatus
	 *            the keyStatus to set.
	 */
	public void setKeyStatus(String keyStatus) {
		// keyStatus is free text; no format or allowed values are enforced here.
		this.keyStatus = keyStatus;
	}

	/**
	 * @return keyStatus.
	 */
	public String getKeyStatus() {
		return keyStatus;
	}

	/**
	 * Sets the value for {@link #uuid}.
	 * 
	 * @param uuid
	 *            the uuid to set.
	 */
	public void setUuid(String uuid) {
		// Stored as given; no uniqueness or format check here.
		this.uuid = uuid;
	}

	/**
	 * @return uuid.
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * Sets the value for {@link #addIp}.
	 * 
	 * @param addIp
	 *            the addIp to set.
	 */
	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	/**
	 * @return addIp.
	 */
	public String getAddIp() {
		return addIp;
	}

	/**
	 * Sets the value for {@link #viewCount}.
	 * 
	 * @param viewCount
	 *            the viewCount to set.
	 */
	public void setViewCount(long viewCount) {
		// Counters are long and are never checked for negative values here.
		this.viewCount = viewCount;
	}

	/**
	 * @return viewCount.
	 */
	public long getViewCount() {
		return viewCount;
	}

	/**
	 * Sets the value for {@link #replyCount}.
	 * 
	 * @param replyCount
	 *            the replyCount to set.
	 */
	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * @return replyCount.
	 */
	public long getReplyCount() {
		return replyCount;
	}

	/**
	 * Sets the value for {@link #shareCount}.
	 * 
	 * @param shareCount
	 *            the shareCount to set.
	 */
	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * @return shareCount.
	 */
	public long getShareCount() {
		return shareCount;
	}

	/**
	 * Sets the value for {@link #likeCount}.
	 * 
	 * @param likeCount
	 *            the likeCount to set.
	 */
	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * @return likeCount.
	 */
	public long getLikeCount() {
		return likeCount;
	}

	/**
	 * Sets the value for {@link #hateCount}.
	 * 
	 * @param hateCount
	 *            the hateCount to set.
	 */
	public void setHateCount(long hateCount) {
		this.hateCount = hateCount;
	}

	/**
	 * @return hateCount.
	 */
	public long getHateCount() {
		return hateCount;
	}

	/**
	 * Sets the value for {@link #joinCount}.
	 * 
	 * @param joinCount
	 *            the joinCount to set.
	 */
	public void setJoinCount(long joinCount) {
		this.joinCount = joinCount;
	}

	/**
	 * @return joinCount.
	 */
	public long getJoinCount() {
		return joinCount;
	}

	/**
	 * Sets the value for {@link #forwardCount}.
	 * 
	 * @param forwardCount
	 *            the forwardCount to set.
	 */
	public void setForwardCount(long forwardCount) {
		// BbsActivity has no forwardCount field.
		this.forwardCount = forwardCount;
	}

	/**
	 * @return forwardCount.
	 */
	public long getForwardCount() {
		return forwardCount;
	}

	/**
	 * Sets the value for {@link #longitude}.
	 * 
	 * @param longitude
	 *            the longitude to set.
	 */
	public void setLongitude(float longitude) {
		// Float: near 120 degrees the step between representable values is about 7.6e-6 degrees.
		this.longitude = longitude;
	}

	/**
	 * @return longitude.
	 */
	public float getLongitude() {
		return longitude;
	}

	/**
	 * Sets the value for {@link #latitude}.
	 * 
	 * @param latitude
	 *            the latitude to set.
	 */
	public void setLatitude(float latitude) {
		// Near 40 degrees a float latitude steps by about 3.8e-6 degrees.
		this.latitude = latitude;
	}

	/**
	 * @return latitude.
	 */
	public float getLatitude() {
		return latitude;
	}

	/**
	 * Sets the value for {@link #address}.
	 * 
	 * @param address
	 *            the address to set.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return address.
	 */
	public String getAddress() {
		return address;
	}

}
