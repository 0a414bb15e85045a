/*
 * Carries one short post by a user: its text and image path, display and pinning flags, authorship
 * and edit stamps, and interaction counters. The public fields and the accessors are two ways to
 * read and write the same state. nickname, totalCount, isNew, isJingXuan and isCollect are private
 * and go only through their getters and setters. No accessor validates or derives anything.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsEasilyMoment implements Serializable {
	/**
	 * Same fixed serial version as the other entities; changing it breaks reading of earlier
	 * serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	public int id; // 编号
	public int userId; // 用户ID
	public String easilyContent; // 即时信息内容
	public String easilyImg; // 图片路径
	/**
	 * Stored as an int rather than a boolean, so any integer is accepted; nothing here limits it
	 * to two values.
	 */
	public int isShow; // 是否显示
	public String uuid; // 唯一标识
	/**
	 * The setter accepts any int, not only the two values named in the comment.
	 */
	public int isTop; // 是否置顶 0：否，1：是
	public Timestamp createDate; // 创建时间
	public int createUserId; // 创建人
	public String addIp; // 添加IP
	/**
	 * The counters are longs except forwardCount, an int, so forwardCount tops out at
	 * 2,147,483,647 while the long counters go far higher.
	 */
	public long viewCount; // 浏览次数
	public long replyCount; // 回复次数
	public long shareCount; // 分享次数
	public long likeCount; // 赞次数
	public long hateCount; // 踩次数
	public int forwardCount; // 转发次数
	/**
	 * createDate and lastModifyDate are separate mutable Timestamp references; no method updates
	 * lastModifyDate when other fields change.
	 */
	public Timestamp lastModifyDate; // 最后修改时间
	public int lastModifyUserId; // 最后修改人
	/**
	 * Private, so unlike the public fields it can be changed only through setNickname.
	 */
	private String nickname; // 用户昵称
	/**
	 * Holds whatever total a caller stores; nothing in the class computes it.
	 */
	private int totalCount;
	private int isNew; // 是否新
	/**
	 * Public and placed among the private fields, yet it is also exposed through getFromSite and
	 * setFromSite.
	 */
	public String fromSite; // 信息来源
	private int isJingXuan; // 是否精选
	private int isCollect; // 是否收藏
	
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

	public void setEasilyContent(String easilyContent) {
		this.easilyContent = easilyContent;
	}

	public String getEasilyContent() {
		return this.easilyContent;
	}

	public void setEasilyImg(String easilyImg) {
		this.easilyImg = easilyImg;
	}

	public String getEasilyImg() {
		return this.easilyImg;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public int getIsShow() {
		return this.isShow;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsTop() {
		return this.isTop;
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getFromSite() {
		return fromSite;
	}

	public void setFromSite(String fromSite) {
		this.fromSite = fromSite;
	}

	public int getIsJingXuan() {
		return isJingXuan;
	}

	public void setIsJingXuan(int isJingXuan) {
		this.isJingXuan = isJingXuan;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

}
