/*
 * Holds one catalog entry as a serializable data holder: its identity and tree position (parent id
 * and the parent and leaf markers), display data such as name, logos, HTML and images, download
 * flags, status, audit fields, and two update figures. Most fields are public and can also be
 * reached through plain getters and setters. The newest-content count and the last update time are
 * private and can be reached only through their accessors. No method checks or derives a value;
 * each setter stores its argument unchanged.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 目录信息表。
 */
public class BbsCatalogInfo implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Record id, held apart from catalogId; the public field and getId read the same storage.
	 */
	public int id;
	/**
	 * 目录标志.<br>
	 */
	public int catalogFlag;
	/**
	 * 目录ID.<br>
	 */
	public int catalogId;
	/**
	 * 目录名称.<br>
	 */
	public String catalogName;
	/**
	 * 目录排序.<br>
	 */
	public int sortNo;
	/**
	 * 应用设备.<br>
	 */
	public int device;
	/**
	 * 默认LOGO.<br>
	 */
	public String defaultLogo;
	/**
	 * 目录LOGO.<br>
	 */
	public String catalogLogo;
	/**
	 * 是否下载LOGO.<br>
	 */
	public int 	isDownLogo;
	/**
	 * 目录HTML内容.<br>
	 */
	public String 	catalogHtml;
	/**
	 * 是否下载HTML.<br>
	 */
	public int 	 isDownHtml;
	/**
	 * 目录状态.<br>
	 */
	public String catalogStatus;
	/**
	 * 目录图片.<br>
	 */
	public String catalogImg;
	/**
	 * 目录内容.<br>
	 */
	public String catalogContent;
	/**
	 * 上线时间.<br>
	 */
	public Timestamp onlineDate;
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
	 * 添加IP.<br>
	 */
	public String addIp;
	/**
	 * UUID.<br>
	 */
	public String uuid;
	/**
	 * 目录父ID.<br>
	 */
	public int catalogParentId;
	/**
	 * 是否是用户关注.<br>
	 */
	public int isPreferences;
	
	/**
	 * 目录类型.<br>
	 */
	public int isParent;
	/**
	 * 是否叶子目录.<br>
	 */
	public int isLeaf;
	
	/**
	 * 所属客户ID.<br>
	 */
	public int memberId;
	/**
	 * 目录最新内容数.<br>
	 */
	private int newDataCount;
	/**
	 * 目录最新更新时间.<br>
	 */
	private Timestamp lastUpdateTime;
	/**
	 * Returns the private last update time, which is null until it is set.
	 */
	public Timestamp getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(Timestamp lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	/**
	 * Returns 0 until a count is set.
	 */
	public int getNewDataCount() {
		return newDataCount;
	}
	public void setNewDataCount(int newDataCount) {
		this.newDataCount = newDataCount;
	}
	
	/**
	 * isParent and isLeaf are stored independently; nothing here keeps them consistent with each
	 * other or with catalogParentId.
	 */
	public int getIsParent() {
		return isParent;
	}
	public void setIsParent(int isParent) {
		this.isParent = isParent;
	}
	public int getIsLeaf() {
		return isLeaf;
	}
	public void setIsLeaf(int isLeaf) {
		this.isLeaf = isLeaf;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public int getCatalogParentId() {
		return catalogParentId;
	}
	public void setCatalogParentId(int catalogParentId) {
		this.catalogParentId = catalogParentId;
	}
	public int getIsPreferences() {
		return isPreferences;
	}
	public void setIsPreferences(int isPreferences) {
		this.isPreferences = isPreferences;
	}
	/**
	 * Because id is also public, a direct write to the field is visible here without going through
	 * setId.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCatalogName() {
		return catalogName;
	}
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
	public int getCatalogFlag() {
		return catalogFlag;
	}
	public void setCatalogFlag(int catalogFlag) {
		this.catalogFlag = catalogFlag;
	}
	public int getCatalogId() {
		return catalogId;
	}
	public void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	}
	public int getSortNo() {
		return sortNo;
	}
	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}
	public int getDevice() {
		return device;
	}
	public void setDevice(int device) {
		this.device = device;
	}
	public String getDefaultLogo() {
		return defaultLogo;
	}
	public void setDefaultLogo(String defaultLogo) {
		this.defaultLogo = defaultLogo;
	}
	public String getCatalogLogo() {
		return catalogLogo;
	}
	public void setCatalogLogo(String catalogLogo) {
		this.catalogLogo = catalogLogo;
	}
	/**
	 * Flags are plain ints with no range check, so any value that is set is returned as is.
	 */
	public int getIsDownLogo() {
		return isDownLogo;
	}
	public void setIsDownLogo(int isDownLogo) {
		this.isDownLogo = isDownLogo;
	}
	public String getCatalogHtml() {
		return catalogHtml;
	}
	public void setCatalogHtml(String catalogHtml) {
		this.catalogHtml = catalogHtml;
	}
	public int getIsDownHtml() {
		return isDownHtml;
	}
	public void setIsDownHtml(int isDownHtml) {
		this.isDownHtml = isDownHtml;
	}
	public String getCatalogStatus() {
		return catalogStatus;
	}
	public void setCatalogStatus(String catalogStatus) {
		this.catalogStatus = catalogStatus;
	}
	public String getCatalogImg() {
		return catalogImg;
	}
	public void setCatalogImg(String catalogImg) {
		this.catalogImg = catalogImg;
	}
	public String getCatalogContent() {
		return catalogContent;
	}
	public void setCatalogContent(String catalogContent) {
		this.catalogContent = catalogContent;
	}
	/**
	 * Timestamps are returned by reference, so changing the returned object changes this entity
	 * too.
	 */
	public Timestamp getOnlineDate() {
		return onlineDate;
	}
	public void setOnlineDate(Timestamp onlineDate) {
		this.onlineDate = onlineDate;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public int getCreateUserId() {
		return createUserId;
	}
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}
	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}
	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
	public int getLastModifyUserId() {
		return lastModifyUserId;
	}
	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}
	public String getAddIp() {
		return addIp;
	}
	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}
	public String getUuid() {
		return uuid;
	}
	/**
	 * Stores any string, including null or a duplicate; uniqueness is not checked here.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	
}
