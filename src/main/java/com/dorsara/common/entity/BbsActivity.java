package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 活动。
 */
public class BbsActivity implements Serializable {

	/**
	 * Kept at 1L; changing it makes previously serialized BbsActivity objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are public and also exposed through accessors; both paths read and write the same
	 * storage, and neither validates.
	 */
	public  int id;
	/**
	 * 活动名称.<br>
	 */
	public  String name;
	/**
	 * 活动主题.<br>
	 */
	public  String theme;
	/**
	 * 活动展示图片.<br>
	 */
	public  String image;
	/**
	 * 活动简介.<br>
	 */
	public  String summary;
	/**
	 * 活动详情.<br>
	 */
	public  String remark;
	/**
	 * 是否活动发起人.<br>
	 */
	public  int isSelf;
	/**
	 * 是否头条.<br>
	 */
	public  int isTop;
	/**
	 * 是否显示.<br>
	 */
	public  int isShow;
	/**
	 * Stored as an int like isSelf, isTop and isShow; no range is checked here.
	 */
	public  int isPhase;
	
	/**
	 * 最大参与人数.<br>
	 */
	public  int joinLimit;
	/**
	 * 活动开始时间.<br>
	 */
	public  Timestamp startDate;
	/**
	 * 活动结束时间.<br>
	 */
	public  Timestamp endDate;
	/**
	 * 游览量.<br>
	 */
	public  long viewCount;
	/**
	 * 评论量.<br>
	 */
	public  long replyCount;
	/**
	 * 分享量.<br>
	 */
	public  long shareCount;
	/**
	 * 顶.<br>
	 */
	public  long likeCount;
	/**
	 * 踩.<br>
	 */
	public  long hateCount;
	/**
	 * 参与人数.<br>
	 */
	public  long joinCount;
	/**
	 * 收藏量.<br>
	 */
	public  int favoriteCount;

	/**
	 * 经度.<br>
	 */
	public  float longitude;
	/**
	 * 纬度.<br>
	 */
	public  float latitude;
	/**
	 * 地址.<br>
	 */
	public  String address;

	/**
	 * 活动/会议标识.<br>
	 */
	public  int flag;
	/**
	 * 活动/会议地址.<br>
	 */
	public  String activityAddress;
	/**
	 * 参与方式.<br>
	 */
	public  String joinMode;
	/**
	 * 移动端访问地址.<br>
	 */
	public  String mobileClientAddress;
	/**
	 * 官方网址.<br>
	 */
	public  String officialWebsite;
	/**
	 * 添加IP.<br>
	 */
	public  String addIp;
	/**
	 * 创建时间.<br>
	 */
	public  Timestamp createDate;
	/**
	 * 创建人ID.<br>
	 */
	public  int createUserId;
	/**
	 * 最后修改时间.<br>
	 */
	public  Timestamp lastModifyDate;
	/**
	 * 最后修改人ID.<br>
	 */
	public  int lastModifyUserId;
	/**
	 * UUID.<br>
	 */
	public  String uuid;
	/**
	 * 记录总数.<br>
	 */
	private int totalCount;

	/**
	 * 与APP的距离.<br>
	 */
	private double distance;
	/**
	 * 是否收藏.<br>
	 */
	public  boolean isFavorite;
	/**
	 * 是否给我顶过.<br>
	 */
	public  boolean isLike;
	/**
	 * 主题小图片.<br>
	 */
	public  String imageSmall;
	/**
	 * 背景图片.<br>
	 */
	public  String imageBackground;
	


	/**
	 * Sets the value for {@link #id}.
	 * 
	 * @param id
	 *            the id to set.
	 */
	public  void setId(int id) {
		// Defaults to 0 until set, so an id of 0 cannot be told apart from an unset one.
		this.id = id;
	}

	/**
	 * @return id.
	 */
	public  int getId() {
		return id;
	}

	/**
	 * Sets the value for {@link #name}.
	 * 
	 * @param name
	 *            the name to set.
	 */
	public  void setName(String name) {
		this.name = name;
	}

	/**
	 * @return name.
	 */
	public  String getName() {
		return name;
	}

	/**
	 * Sets the value for {@link #theme}.
	 * 
	 * @param theme
	 *            the theme to set.
	 */
	public  void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * @return theme.
	 */
	public  String getTheme() {
		return theme;
	}

	/**
	 * Sets the value for {@link #image}.
	 * 
	 * @param image
	 *            the image to set.
	 */
	public  void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return image.
	 */
	public  String getImage() {
		return image;
	}

	/**
	 * Sets the value for {@link #summary}.
	 * 
	 * @param summary
	 *            the summary to set.
	 */
	public  void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return summary.
	 */
	public  String getSummary() {
		return summary;
	}

	/**
	 * Sets the value for {@link #remark}.
	 * 
	 * @param remark
	 *            the remark to set.
	 */
	public  void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return remark.
	 */
	public  String getRemark() {
		return remark;
	}

	/**
	 * Sets the value for {@link #isSelf}.
	 * 
	 * @param isSelf
	 *            the isSelf to set.
	 */
	public  void setIsSelf(int isSelf) {
		// Int flags use getIsX/setIsX, so their bean property keeps the "is" prefix, unlike the
		// boolean isFavorite and isLike.
		this.isSelf = isSelf;
	}

	/**
	 * @return isSelf.
	 */
	public  int getIsSelf() {
		return isSelf;
	}

	/**
	 * Sets the value for {@link #isTop}.
	 * 
	 * @param isTop
	 *            the isTop to set.
	 */
	public  void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	/**
	 * @return isTop.
	 */
	public  int getIsTop() {
		return isTop;
	}

	/**
	 * Sets the value for {@link #isShow}.
	 * 
	 * @param isShow
	 *            the isShow to set.
	 */
	public  void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	/**
	 * @return isShow.
	 */
	public  int getIsShow() {
		return isShow;
	}

	/**
	 * Sets the value for {@link #isPhase}.
	 * 
	 * @param isPhase
	 *            the isPhase to set.
	 */
	public  void setIsPhase(int isPhase) {
		this.isPhase = isPhase;
	}

	/**
	 * @return isPhase.
	 */
	public  int getIsPhase() {
		return isPhase;
	}

	/**
	 * Sets the value for {@link #joinLimit}.
	 * 
	 * @param joinLimit
	 *            the joinLimit to set.
	 */
	public  void setJoinLimit(int joinLimit) {
		// joinLimit is an int while joinCount is a long; comparing them widens joinLimit, and this
		// class never compares them.
		this.joinLimit = joinLimit;
	}

	/**
	 * @return joinLimit.
	 */
	public  int getJoinLimit() {
		return joinLimit;
	}

	/**
	 * Sets the value for {@link #startDate}.
	 * 
	 * @param startDate
	 *            the startDate to set.
	 */
	public  void setStartDate(Timestamp startDate) {
		// No ordering between startDate and endDate is checked, and either may be null.
		this.startDate = startDate;
	}

	/**
	 * @return startDate.
	 */
	public  Timestamp getStartDate() {
		return startDate;
	}

	/**
	 * Sets the value for {@link #endDate}.
	 * 
	 * @param endDate
	 *            the endDate to set.
	 */
	public  void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return endDate.
	 */
	public  Timestamp getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value for {@link #viewCount}.
	 * 
	 * @param viewCount
	 *            the viewCount to set.
	 */
	public  void setViewCount(long viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * @return viewCount.
	 */
	public  long getViewCount() {
		return viewCount;
	}

	/**
	 * Sets the value for {@link #replyCount}.
	 * 
	 * @param replyCount
	 *            the replyCount to set.
	 */
	public  void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * @return replyCount.
	 */
	public  long getReplyCount() {
		return replyCount;
	}

	/**
	 * Sets the value for {@link #shareCount}.
	 * 
	 * @param shareCount
	 *            the shareCount to set.
	 */
	public  void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * @return shareCount.
	 */
	public  long getShareCount() {
		return shareCount;
	}

	/**
	 * Sets the value for {@link #likeCount}.
	 * 
	 * @param likeCount
	 *            the likeCount to set.
	 */
	public  void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * @return likeCount.
	 */
	public  long getLikeCount() {
		return likeCount;
	}

	/**
	 * Sets the value for {@link #hateCount}.
	 * 
	 * @param hateCount
	 *            the hateCount to set.
	 */
	public  void setHateCount(long hateCount) {
		this.hateCount = hateCount;
	}

	/**
	 * @return hateCount.
	 */
	public  long getHateCount() {
		return hateCount;
	}

	/**
	 * Sets the value for {@link #joinCount}.
	 * 
	 * @param joinCount
	 *            the joinCount to set.
	 */
	public  void setJoinCount(long joinCount) {
		this.joinCount = joinCount;
	}

	/**
	 * @return joinCount.
	 */
	public  long getJoinCount() {
		return joinCount;
	}

	/**
	 * Sets the value for {@link #favoriteCount}.
	 * 
	 * @param favoriteCount
	 *            the favoriteCount to set.
	 */
	public  void setFavoriteCount(int favoriteCount) {
		// favoriteCount is an int while the other counters are long; assigning a long counter here
		// needs an explicit cast.
		this.favoriteCount = favoriteCount;
	}

	/**
	 * @return favoriteCount.
	 */
	public  int getFavoriteCount() {
		return favoriteCount;
	}

	/**
	 * Sets the value for {@link #longitude}.
	 * 
	 * @param longitude
	 *            the longitude to set.
	 */
	public  void setLongitude(float longitude) {
		// Stored as float: near 120 degrees the step between representable values is about 7.6e-6
		// degrees (2^-17).
		this.longitude = longitude;
	}

	/**
	 * @return longitude.
	 */
	public  float getLongitude() {
		return longitude;
	}

	/**
	 * Sets the value for {@link #latitude}.
	 * 
	 * @param latitude
	 *            the latitude to set.
	 */
	public  void setLatitude(float latitude) {
		// Near 40 degrees a float latitude steps by about 3.8e-6 degrees (2^-18).
		this.latitude = latitude;
	}

	/**
	 * @return latitude.
	 */
	public  float getLatitude() {
		return latitude;
	}

	/**
	 * Sets the value for {@link #address}.
	 * 
	 * @param address
	 *            the address to set.
	 */
	public  void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return address.
	 */
	public  String getAddress() {
		return address;
	}

	/**
	 * Sets the value for {@link #flag}.
	 * 
	 * @param flag
	 *            the flag to set.
	 */
	public  void setFlag(int flag) {
		// Which int value means activity and which means meeting is not defined in this class.
		this.flag = flag;
	}

	/**
	 * @return flag.
	 */
	public  int getFlag() {
		return flag;
	}

	/**
	 * Sets the value for {@link #activityAddress}.
	 * 
	 * @param activityAddress
	 *            the activityAddress to set.
	 */
	public  void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	/**
	 * @return activityAddress.
	 */
	public  String getActivityAddress() {
		return activityAddress;
	}

	/**
	 * Sets the value for {@link #joinMode}.
	 * 
	 * @param joinMode
	 *            the joinMode to set.
	 */
	public  void setJoinMode(String joinMode) {
		this.joinMode = joinMode;
	}

	/**
	 * @return joinMode.
	 */
	public  String getJoinMode() {
		return joinMode;
	}

	/**
	 * Sets the value for {@link #mobileClientAddress}.
	 * 
	 * @param mobileClientAddress
	 *            the mobileClientAddress to set.
	 */
	public  void setMobileClientAddress(String mobileClientAddress) {
		this.mobileClientAddress = mobileClientAddress;
	}

	/**
	 * @return mobileClientAddress.
	 */
	public  String getMobileClientAddress() {
		return mobileClientAddress;
	}

	/**
	 * Sets the value for {@link #officialWebsite}.
	 * 
	 * @param officialWebsite
	 *            the officialWebsite to set.
	 */
	public  void setOfficialWebsite(String officialWebsite) {
		this.officialWebsite = officialWebsite;
	}

	/**
	 * @return officialWebsite.
	 */
	public  String getOfficialWebsite() {
		return officialWebsite;
	}

	/**
	 * Sets the value for {@link #addIp}.
	 * 
	 * @param addIp
	 *            the addIp to set.
	 */
	public  void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	/**
	 * @return addIp.
	 */
	public  String getAddIp() {
		return addIp;
	}

	/**
	 * Sets the value for {@link #createDate}.
	 * 
	 * @param createDate
	 *            the createDate to set.
	 */
	public  void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return createDate.
	 */
	public  Timestamp getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the value for {@link #createUserId}.
	 * 
	 * @param createUserId
	 *            the createUserId to set.
	 */
	public  void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	/**
	 * @return createUserId.
	 */
	public  int getCreateUserId() {
		return createUserId;
	}

	/**
	 * Sets the value for {@link #lastModifyDate}.
	 * 
	 * @param lastModifyDate
	 *            the lastModifyDate to set.
	 */
	public  void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	/**
	 * @return lastModifyDate.
	 */
	public  Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	/**
	 * Sets the value for {@link #lastModifyUserId}.
	 * 
	 * @param lastModifyUserId
	 *            the lastModifyUserId to set.
	 */
	public  void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	/**
	 * @return lastModifyUserId.
	 */
	public  int getLastModifyUserId() {
		return lastModifyUserId;
	}

	/**
	 * Sets the value for {@link #uuid}.
	 * 
	 * @param uuid
	 *            the uuid to set.
	 */
	public  void setUuid(String uuid) {
		// Stored as given; no format or uniqueness check happens here.
		this.uuid = uuid;
	}

	/**
	 * @return uuid.
	 */
	public  String getUuid() {
		return uuid;
	}

	public int getTotalCount() {
		// Private, unlike most fields, so it is reachable only through these accessors and not by
		// direct field access.
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public double getDistance() {
		// distance is private and accessor-only; this class fixes no unit and never computes it.
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Sets the value for {@link #isFavorite}.
	 * 
	 * @param isFavorite
	 *            the isFavorite to set.
	 */
	public  void setFavorite(boolean isFavorite) {
		// Boolean bean naming: setFavorite/isFavorite give the property name "favorite", not
		// "isFavorite", for bean-based mappers and serializers.
		this.isFavorite = isFavorite;
	}

	/**
	 * @return isFavorite.
	 */
	public  boolean isFavorite() {
		return isFavorite;
	}

	/**
	 * Sets the value for {@link #isLike}.
	 * 
	 * @param isLike
	 *            the isLike to set.
	 */
	public  void setLike(boolean isLike) {
		// Same convention: the bean property is "like", while the public field isLike stays
		// visible under its own name to field-based tools.
		this.isLike = isLike;
	}

	/**
	 * @return isLike.
	 */
	public  boolean isLike() {
		return isLike;
	}

	/**
	 * @return the imageSmall
	 */
	public  String getImageSmall() {
		return imageSmall;
	}

	/**
	 * @param imageSmall
	 *            the imageSmall to set
	 */
	public  void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}

	/**
	 * @return the imageBackground
	 */
	public  String getImageBackground() {
		return imageBackground;
	}

	/**
	 * @param imageBackground
	 *            the imageBackground to set
	 */
	public  void setImageBackground(String imageBackground) {
		this.imageBackground = imageBackground;
	}

}
