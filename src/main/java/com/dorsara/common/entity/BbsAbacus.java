/*
 * Keeps one account-book record as a serializable bean with public fields and plain accessors,
 * nothing computed or checked. The accessors getcMoney and getrMoney keep a lowercase letter after
 * get, so java.beans introspection names the properties cMoney and rMoney.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsAbacus implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String uuid;
	public int userId;
	/**
	 * addDate here is a java.sql.Timestamp, unlike the String addDate in BbsAbacusDetails.
	 */
	public Timestamp addDate;
	public double cMoney;
	public double rMoney;

	public BbsAbacus() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public Timestamp getAddDate() {
		return addDate;
	}

	public void setAddDate(Timestamp addDate) {
		this.addDate = addDate;
	}

	public double getcMoney() {
		return cMoney;
	}

	public void setcMoney(double cMoney) {
		this.cMoney = cMoney;
	}

	public double getrMoney() {
		return rMoney;
	}

	public void setrMoney(double rMoney) {
		this.rMoney = rMoney;
	}
}
