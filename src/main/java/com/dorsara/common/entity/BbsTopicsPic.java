/*
 * Holds one picture entry for a topic as a serializable bean: title, image, publisher, publish
 * date and a show flag, plus creation and last-change data. Every field is public and has a plain
 * get/set pair, so code may use either route to the same value. No method checks or converts
 * anything.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 热门评论
 */
public class BbsTopicsPic implements Serializable {
	private static final long serialVersionUID = 1L;

	// 主键id
	public int id;

	// 热评话题ID
	public int topicId;

	// 标题
	public String title;

	// 图片
	public String img;

	// 发布人
	public String pubName;

	// 发布日期
	public Timestamp pubDate;

	// 是否显示
	public int isShow;

	// UUID
	public String uuid;

	// 创建人ID
	public int createUserId;

	// 创建日期
	public Timestamp createDate;

	// 最后修改人ID
	public int lastModifyUserId;

	// 最后修改日期
	public Timestamp lastModifyDate;

	// 添加数据的IP
	public String addIp;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public int getTopicId() {
		return this.topicId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg() {
		return this.img;
	}

	public void setPubName(String pubName) {
		this.pubName = pubName;
	}

	public String getPubName() {
		return this.pubName;
	}

	/**
	 * pubDate and createDate are separate Timestamps; nothing here fills one from the other, and
	 * both stay null until set.
	 */
	public void setPubDate(Timestamp pubDate) {
		this.pubDate = pubDate;
	}

	public Timestamp getPubDate() {
		return this.pubDate;
	}

	/**
	 * isShow is an int here, not a boolean, so any int is accepted as is and it reads 0 until set.
	 */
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

	/**
	 * The last-change user id and date are set separately; changing one does not update the other.
	 */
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

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	public String getAddIp() {
		return this.addIp;
	}

}
