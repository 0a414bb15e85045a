/*
 * Stores one entry with no logic of its own: values go in and out through public fields or the
 * matching getters and setters. Nothing checks that typeId agrees with which money field is
 * filled.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One entry of an account book. addDate is the formatted day text (yyyy年MM月dd日), not a
 * timestamp; typeId 1 is income (totalMoney), 2 expense (zTotalMoney).
 */
public class BbsAbacusDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public int modeId;
	public int typeId;
	public double zTotalMoney;
	public double totalMoney;
	public double hours;
	public double money;
	/**
	 * createDate is the only Timestamp in this class; addDate is text and is never converted or
	 * parsed here.
	 */
	public String addDate;
	public String remark;
	public String parentUuid;
	public String uuid;
	public String name;
	public Timestamp createDate;
	/**
	 * totalCount is the one private field, so unlike the others it is reachable only through
	 * getTotalCount and setTotalCount. It is an int and defaults to 0.
	 */
	private int totalCount;

	public BbsAbacusDetails() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getModeId() {
		return modeId;
	}

	public void setModeId(int modeId) {
		this.modeId = modeId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	/**
	 * getzTotalMoney keeps the lowercase z after get, so java.beans introspection names the
	 * property zTotalMoney; with totalMoney, hours and money, it is a plain double, stored without
	 * any rounding.
	 */
	public double getzTotalMoney() {
		return zTotalMoney;
	}

	public void setzTotalMoney(double zTotalMoney) {
		this.zTotalMoney = zTotalMoney;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public double getHours() {
		return hours;
	}

	public void setHours(double hours) {
		this.hours = hours;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getParentUuid() {
		return parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
