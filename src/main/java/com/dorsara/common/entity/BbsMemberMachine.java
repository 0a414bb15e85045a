/*
 * Describes one machine a member registered: product, model and machine names, area, work hours,
 * identity and creation times, creator and platform ids, a uuid, and a list of attached resources.
 * Fields other than totalCount are public, and their setters store values unchecked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class BbsMemberMachine implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp identityDate;
	public String productName;
	public String modelName;
	/**
	 * An int count with no bounds check; 0 is both the default and a real value.
	 */
	public int workHour;
	public String areaName;
	public int createUserId;
	public int platformId;
	/**
	 * The list is held by reference: getResourceList returns this same ArrayList, and
	 * setResourceList keeps the caller's list, so edits on either side show here. It stays null
	 * until set, and serializing the record needs every element to be serializable.
	 */
	public ArrayList<BbsPublicResource> resourceList;
	public String uuid;
	public Timestamp createDate;
	public String machineName;
	/**
	 * Private, unlike the rest, so only its getter and setter reach it.
	 */
	private int totalCount;

	public BbsMemberMachine() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getIdentityDate() {
		return identityDate;
	}

	public void setIdentityDate(Timestamp identityDate) {
		this.identityDate = identityDate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public int getWorkHour() {
		return workHour;
	}

	public void setWorkHour(int workHour) {
		this.workHour = workHour;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
