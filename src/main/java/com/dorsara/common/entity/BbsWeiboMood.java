/*
 * Holds one mood post as a serializable bean. It records the author, text and image, the post it
 * forwards with that post's content, image, author name and face, and device, location, publish
 * and change data. It also keeps counters for views, replies, shares, likes, dislikes and
 * forwards. Most fields are public and reachable directly or through accessors. forwardUsername,
 * forwardUserFace, totalCount, userFace and flag are private and reachable only through their
 * accessors. Every setter stores its argument as given.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 心情 微博
 */
public class BbsWeiboMood implements Serializable {
	private static final long serialVersionUID = 1L;

	// 主键id
	public int id;

	// 创建人
	public int userId;

	// 转发ID
	public int forwardMoodId;

	// 原标题
	public String forwardContent;

	// 原图片
	public String forwardImg;
	// 原图片用户
	private String forwardUsername;
	// 原图片用户头像
	private String forwardUserFace;
	// 原地址链接
	public String forwardUrl;

	// 用户名称
	public String userName;

	// 转发用户ID [forwardUserId]
	public int forwardUserId;

	// 心情内容
	public String moodContent;

	// 用户模板图片
	public String moodImg;

	// 显示标识
	public int showFlag;

	// UUID
	public String uuid;

	// 是否首次使用
	public int isFirst;

	// 修改日期
	public Timestamp editDate;

	// 设备ID
	public int deviceId;

	// 设备编号
	public String deviceNo;

	// 经度
	public float longitude;

	// 纬度
	public float latitude;

	// 创建日期
	public Timestamp createDate;

	// 创建人ID
	public int createUserId;

	// 添加数据的IP
	public String addIp;

	// 发布日期
	public Timestamp publishDate;

	// 发布用户id
	public int publishUserId;

	// 发布ip
	public String publishIp;

	// 流量数
	public long viewCount;

	// 评论数
	public long replyCount;

	// 转发数
	public long shareCount;

	// 点赞数
	public long likeCount;

	// 不喜欢数
	public long hateCount;

	// 转发数
	public int forwardCount;

	// 最后修改日期
	public Timestamp lastModifyDate;

	// 最后修改人ID
	public int lastModifyUserId;

	// 地址
	public String address;

	// 总数量
	private int totalCount;

	// 用户头像
	private String userFace;

	/**
	 * A private int reachable only through getFlag and setFlag; it reads 0 until set.
	 */
	private int flag;

	/**
	 * forwardUserId and forwardMoodId are separate ints. Nothing here looks one up from the other,
	 * and both read 0 until set, the same as an id of zero.
	 */
	public int getForwardUserId() {
		return forwardUserId;
	}

	public void setForwardUserId(int forwardUserId) {
		this.forwardUserId = forwardUserId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return this.userId;
	}

	public int getForwardMoodId() {
		return forwardMoodId;
	}

	public void setForwardMoodId(int forwardMoodId) {
		this.forwardMoodId = forwardMoodId;
	}

	public String getForwardUrl() {
		return forwardUrl;
	}

	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setMoodContent(String moodContent) {
		this.moodContent = moodContent;
	}

	public String getMoodContent() {
		return this.moodContent;
	}

	public void setMoodImg(String moodImg) {
		this.moodImg = moodImg;
	}

	public String getMoodImg() {
		return this.moodImg;
	}

	public void setShowFlag(int showFlag) {
		this.showFlag = showFlag;
	}

	public int getShowFlag() {
		return this.showFlag;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	/**
	 * isFirst is an int stored as given, with no check that it is 0 or 1.
	 */
	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}

	public int getIsFirst() {
		return this.isFirst;
	}

	/**
	 * editDate and lastModifyDate are separate Timestamps; setting one leaves the other unchanged.
	 */
	public void setEditDate(Timestamp editDate) {
		this.editDate = editDate;
	}

	public Timestamp getEditDate() {
		return this.editDate;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceNo() {
		return this.deviceNo;
	}

	/**
	 * Coordinates here are float, not the double used by BbsResourcesPublicPartOrders, so a double
	 * must be cast and loses precision. A float keeps about seven significant digits, so
	 * 116.397128 stored here reads back as about 116.39713.
	 */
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

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getCreateDate() {
		return this.createDate;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getCreateUserId() {
		return this.createUserId;
	}

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	public String getAddIp() {
		return this.addIp;
	}

	public void setPublishDate(Timestamp publishDate) {
		this.publishDate = publishDate;
	}

	public Timestamp getPublishDate() {
		return this.publishDate;
	}

	/**
	 * publishUserId, createUserId and userId are three independent ints; no setter copies one into
	 * another.
	 */
	public void setPublishUserId(int publishUserId) {
		this.publishUserId = publishUserId;
	}

	public int getPublishUserId() {
		return this.publishUserId;
	}

	public void setPublishIp(String publishIp) {
		this.publishIp = publishIp;
	}

	public String getPublishIp() {
		return this.publishIp;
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

	/**
	 * shareCount (long) and forwardCount (int) are two separate counters; neither setter touches
	 * the other.
	 */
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

	/**
	 * As an int this counter tops out at 2147483647, while viewCount, replyCount, shareCount,
	 * likeCount and hateCount are long.
	 */
	public void setForwardCount(int forwardCount) {
		this.forwardCount = forwardCount;
	}

	public int getForwardCount() {
		return this.forwardCount;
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

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	/**
	 * Private and stored as given; nothing here ties it to the per-post counters.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * userFace is separate from forwardUserFace; setting one leaves the other null if it was never
	 * set.
	 */
	public String getUserFace() {
		return userFace;
	}

	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}

	public String getForwardContent() {
		return forwardContent;
	}

	public void setForwardContent(String forwardContent) {
		this.forwardContent = forwardContent;
	}

	public String getForwardImg() {
		return forwardImg;
	}

	public void setForwardImg(String forwardImg) {
		this.forwardImg = forwardImg;
	}

	/**
	 * Unlike forwardContent and forwardImg, this field and forwardUserFace are private, so only
	 * these accessors read or write them.
	 */
	public String getForwardUsername() {
		return forwardUsername;
	}

	public void setForwardUsername(String forwardUsername) {
		this.forwardUsername = forwardUsername;
	}

	public String getForwardUserFace() {
		return forwardUserFace;
	}

	public void setForwardUserFace(String forwardUserFace) {
		this.forwardUserFace = forwardUserFace;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
