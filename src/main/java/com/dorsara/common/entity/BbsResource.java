/*
 * Describes a resource entry with fewer fields than BbsPublicResource: file locations, uuid,
 * catalog number, creator, preview image and a show flag. It refers to its parent by both uuid and
 * int id.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsResource implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String parentUuid;
	public int createUserId;
	/**
	 * infoCatalogNo is text, so a value such as "01" keeps its leading zero.
	 */
	public String infoCatalogNo;
	public String resourceFileForIOS;
	public String resourceAddress;
	public String uuid;
	/**
	 * parentUuid and parentId are set separately and are not kept in step here, so a caller that
	 * changes one parent reference must set the other too.
	 */
	public int parentId;
	public String imgSmall;
	/**
	 * isShow()/setShow() expose the flag as the bean property show, and it starts false.
	 */
	public boolean isShow;

	public BbsResource() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getParentUuid() {
		return parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getInfoCatalogNo() {
		return infoCatalogNo;
	}

	public void setInfoCatalogNo(String infoCatalogNo) {
		this.infoCatalogNo = infoCatalogNo;
	}

	public String getResourceFileForIOS() {
		return resourceFileForIOS;
	}

	public void setResourceFileForIOS(String resourceFileForIOS) {
		this.resourceFileForIOS = resourceFileForIOS;
	}

	public String getResourceAddress() {
		return resourceAddress;
	}

	public void setResourceAddress(String resourceAddress) {
		this.resourceAddress = resourceAddress;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
}
