/*
 * Records one user's machine, tied to a product by id: product and model names, device number,
 * work hours, purchase date, state, location text, the check items before and next, a next time,
 * and an attionStates text. Only lastModifyDate and purchaseDate are java.sql.Timestamp; nextTime
 * and the state fields are plain strings that are never parsed here.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicUserMachine implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp lastModifyDate;
	public String productName;
	public String modelName;
	/**
	 * workHour is an int, so it holds whole numbers only and starts at 0.
	 */
	public int workHour;
	public String deviceNumber;
	/**
	 * purchaseDate and lastModifyDate are returned by reference, so changing a returned Timestamp
	 * changes this object.
	 */
	public Timestamp purchaseDate;
	public String machineState;
	public String areaAddress;
	public String nextCheckItem;
	public String beforCheckItem;
	/**
	 * nextTime is text, so comparing or sorting machines by it follows string order, in which "9"
	 * sorts after "10".
	 */
	public String nextTime;
	public String attionStates;
	public int productId;

	public BbsPublicUserMachine() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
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

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public Timestamp getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(Timestamp purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public String getMachineState() {
		return machineState;
	}

	public void setMachineState(String machineState) {
		this.machineState = machineState;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}

	public String getNextCheckItem() {
		return nextCheckItem;
	}

	public void setNextCheckItem(String nextCheckItem) {
		this.nextCheckItem = nextCheckItem;
	}

	public String getBeforCheckItem() {
		return beforCheckItem;
	}

	public void setBeforCheckItem(String beforCheckItem) {
		this.beforCheckItem = beforCheckItem;
	}

	public String getNextTime() {
		return nextTime;
	}

	public void setNextTime(String nextTime) {
		this.nextTime = nextTime;
	}

	public String getAttionStates() {
		return attionStates;
	}

	public void setAttionStates(String attionStates) {
		this.attionStates = attionStates;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}
}
