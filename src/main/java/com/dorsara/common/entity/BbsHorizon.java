/*
 * Holds one topic entry with title, summary, content, image, visibility, counters and authorship
 * stamps, plus two booleans, isLike and isFavorite. Accessors only read or write fields, and none
 * computes a value. Two setters, setIsShow and setShow, both write isShow, so either name reaches
 * the same field.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 大家说列表
 */
public class BbsHorizon implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id; // 编号
	public String title; // 标题
	public String summary; // 摘要
	public String content; // 内容
	public String img; // 图片
	/**
	 * A boolean defaulting to false, so a freshly built instance reads as not shown until set.
	 */
	public boolean isShow; // 是否显示
	/**
	 * The counters are ints starting at 0, and their setters apply no bound or sign check.
	 */
	public int viewCount; // 浏览总数
	public int shareCount; // 分享总数
	public int likeCount; // 赞总数
	public int replyCount; // 回复总数
	public int detailsCount; // 详情数量
	public int favoriteCount; // 订阅次数
	public int createUserId; // 创建人
	public Timestamp createDate; // 创建时间
	public int lastModifyUserId; // 最后修改人
	public Timestamp lastModifyDate; // 最后修改时间
	/**
	 * Holds whatever total a caller stores; nothing here derives it.
	 */
	private int totalCount;
	public String phaseName; // 阶段名称
	public String createUserName; // 作者昵称
	/**
	 * The accessors for this field and isFavorite are isLike()/setLike() and
	 * isFavorite()/setFavorite(), so tools following JavaBeans naming see properties named like
	 * and favorite rather than isLike and isFavorite.
	 */
	public boolean isLike;
	public boolean isFavorite;
	public boolean isLike() {
		return isLike;
	}

	public void setLike(boolean isLike) {
		this.isLike = isLike;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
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

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg() {
		return this.img;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * Uses the get prefix for a boolean, so bean tools see a property named isShow here, while
	 * setShow alone defines a write-only property named show.
	 */
	public boolean getIsShow() {
		return this.isShow;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getViewCount() {
		return this.viewCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getShareCount() {
		return this.shareCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getLikeCount() {
		return this.likeCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getReplyCount() {
		return this.replyCount;
	}

	public void setDetailsCount(int detailsCount) {
		this.detailsCount = detailsCount;
	}

	public int getDetailsCount() {
		return this.detailsCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public int getFavoriteCount() {
		return this.favoriteCount;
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

	/**
	 * Returns the stored Timestamp reference itself, so changes to it alter this entity.
	 */
	public Timestamp getCreateDate() {
		return this.createDate;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public int getLastModifyUserId() {
		return this.lastModifyUserId;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Writes the same field as setIsShow, so the two setters are interchangeable.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

}
