/*
 * Describes one resource entry: where its file lives (resourceAddress and a separate
 * resourceFileForIOS), its type id, size, name, preview image, pixel dimensions, time length, text
 * content, visibility flag, and who created and last changed it. Entries link to a parent by
 * parentUuid and to a public account by int id. BbsResourcesAssess keeps a list of these, and Java
 * serialization of that list needs every element to be Serializable, so this class must stay
 * Serializable.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicResource implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String uuid;
	public String resourceAddress;
	public int resourceTypeId;
	public int createUserId;
	public int lastModifyUserId;
	/**
	 * parentUuid links by text uuid rather than by id, whereas BbsResource keeps both a parentUuid
	 * and an int parentId.
	 */
	public String parentUuid;
	public String infoCatalogNo;
	public int publicAccountId;
	public String resourceFileForIOS;
	/**
	 * fileSize, width, height and resourceTimeLength are ints that default to 0, with no unit
	 * fixed and no range check in this class; as an int, fileSize tops out at 2147483647.
	 */
	public int fileSize;
	public String resourceName;
	public String imgSmall;
	public int width;
	public int height;
	public int resourceTimeLength;
	public String resourceContent;
	/**
	 * isShow()/setShow() make the JavaBeans property name show, and a new entry starts with isShow
	 * false.
	 */
	public boolean isShow;
	/**
	 * createDate is a mutable java.sql.Timestamp returned by reference, so a caller that needs to
	 * alter it should copy it first.
	 */
	public Timestamp createDate;

	public BbsPublicResource() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getResourceAddress() {
		return resourceAddress;
	}

	public void setResourceAddress(String resourceAddress) {
		this.resourceAddress = resourceAddress;
	}

	public int getResourceTypeId() {
		return resourceTypeId;
	}

	public void setResourceTypeId(int resourceTypeId) {
		this.resourceTypeId = resourceTypeId;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public String getParentUuid() {
		return parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

	public String getInfoCatalogNo() {
		return infoCatalogNo;
	}

	public void setInfoCatalogNo(String infoCatalogNo) {
		this.infoCatalogNo = infoCatalogNo;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public String getResourceFileForIOS() {
		return resourceFileForIOS;
	}

	public void setResourceFileForIOS(String resourceFileForIOS) {
		this.resourceFileForIOS = resourceFileForIOS;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getResourceTimeLength() {
		return resourceTimeLength;
	}

	public void setResourceTimeLength(int resourceTimeLength) {
		this.resourceTimeLength = resourceTimeLength;
	}

	public String getResourceContent() {
		return resourceContent;
	}

	public void setResourceContent(String resourceContent) {
		this.resourceContent = resourceContent;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
}
