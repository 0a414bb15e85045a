/*
 * Holds one news item's detail for display: its id, catalog number, title, image, summary, remark,
 * reply count, author name, type name, and creation and modification times. Every field is public
 * and also has a plain getter and setter that read or write it with no check. Code may use either
 * route, and both see the same stored value. A new instance holds 0 for the ints and null for
 * every String and Timestamp until something sets them.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsCommonNewsDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String catalogNo;
	public String title;
	public String img;
	public int replyCount;
	public String remark;
	public String summary;
	/**
	 * getCreateDate and getLastModifyDate return these same Timestamp objects, and Timestamp is
	 * mutable, so changing a returned value changes this record too.
	 */
	public Timestamp createDate;
	public String createUserName;
	public String newsTypeName;
	public Timestamp lastModifyDate;

	public BbsCommonNewsDetail() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCatalogNo() {
		return catalogNo;
	}

	public void setCatalogNo(String catalogNo) {
		this.catalogNo = catalogNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getNewsTypeName() {
		return newsTypeName;
	}

	public void setNewsTypeName(String newsTypeName) {
		this.newsTypeName = newsTypeName;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
