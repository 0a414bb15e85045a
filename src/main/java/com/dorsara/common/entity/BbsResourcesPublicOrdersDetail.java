/*
 * Holds one detail entry for an order resource as a serializable data holder. It carries a catalog
 * number, title, image, summary, remark, visibility flag, creator and last-modifier audit fields,
 * platform id, source IP, creator name and a page URL. Each accessor reads or writes one public
 * field directly, with no validation and no derived values.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Description: 订货和资源详情
 */
public class BbsResourcesPublicOrdersDetail implements Serializable {
	/**
	 * Fixed at 1L, so streams written before fields were added or removed still deserialize, with
	 * new fields left at 0, false or null.
	 */
	private static final long serialVersionUID = 1L;
	//ID,主键
	public int id;
	//目录编号
	public String catalogNo;
	//标题（产品名称）
	public String title;
	//图片,,商品详情对应的图片
	public String img;
	//概述
	public String summary;
	//备注,
	public String remark;
	//是否显示,,false-不显示
	public boolean isShow;
	//uuid,,
	public String uuid;
	//创建者ID,,创建人ID
	public int createUserId;
	//创建日期,
	public Timestamp createDate;
	//最后修改者ID
	public int lastModifyUserId;
	//最后修改日期
	public Timestamp lastModifyDate;
	//所属平台ID
	public int platformId;
	//IP地址
	public String addIp;
	//创建者
	public String createUserName;
	//网页地址
	public String url;
	
	/**
	 * A primitive id reads 0 when unset, the same as a stored 0.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setCatalogNo(String catalogNo) {
		this.catalogNo = catalogNo;
	}

	public String getCatalogNo() {
		return this.catalogNo;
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

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	/**
	 * Writes the same field as setShow. The getter returns false for a fresh instance.
	 */
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean getIsShow() {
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

	/**
	 * Keeps the caller's mutable Timestamp reference rather than a copy.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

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

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public int getPlatformId() {
		return this.platformId;
	}

	public String getAddIp() {
		return addIp;
	}

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	/**
	 * Same field as setIsShow, so introspection sees both a "show" and an "isShow" property over
	 * one flag.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
