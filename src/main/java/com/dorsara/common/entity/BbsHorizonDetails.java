/*
 * Holds one item under a parent entry, which it names by parentId and labels with parentName. It
 * carries a title, content, thumbnail and full image paths, a head flag and a sort number, all
 * through plain field accessors with no checks.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * 大家说列表详细内容
 */
public class BbsHorizonDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id; // 编号
	public String title; // 标题
	public String content; // 内容
	/**
	 * An int that defaults to 0 when never set; nothing here checks that it names an existing
	 * parent.
	 */
	public int parentId; // 父编号
	public String imgSamll; // 缩略图
	public String img; // 原图
	public boolean isHead; // 是否投票
	/**
	 * Stored as given; the class neither orders nor compares instances by it.
	 */
	public int sortNo; // 排序号
	private int totalCount;
	public String parentName;
	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Writes the same field as setIsHead; the only getter is getIsHead.
	 */
	public void setHead(boolean isHead) {
		this.isHead = isHead;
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

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getParentId() {
		return this.parentId;
	}

	public void setImgSamll(String imgSamll) {
		this.imgSamll = imgSamll;
	}

	public String getImgSamll() {
		return this.imgSamll;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg() {
		return this.img;
	}

	public void setIsHead(boolean isHead) {
		this.isHead = isHead;
	}

	public boolean getIsHead() {
		return this.isHead;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}

	public int getSortNo() {
		return this.sortNo;
	}

}
