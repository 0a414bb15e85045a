/*
 * Describes one named term option of a query: its queryId, an optionId, an orderno, a pid and two
 * int flags.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsQueryTermOption implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int queryId;
	public String name;
	public int orderno;
	/**
	 * pid and optionId default to 0, so a term option read before they are set looks as if it
	 * refers to id 0.
	 */
	public int pid;
	/**
	 * isOptional and isAccessory are ints rather than booleans, matching
	 * BbsQueryModelOption.isOptional, so copying between the two classes moves the raw number
	 * unchanged.
	 */
	public int isOptional;
	public int isAccessory;
	public int optionId;

	public BbsQueryTermOption() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQueryId() {
		return queryId;
	}

	public void setQueryId(int queryId) {
		this.queryId = queryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrderno() {
		return orderno;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getIsOptional() {
		return isOptional;
	}

	public void setIsOptional(int isOptional) {
		this.isOptional = isOptional;
	}

	public int getIsAccessory() {
		return isAccessory;
	}

	public void setIsAccessory(int isAccessory) {
		this.isAccessory = isAccessory;
	}

	public int getOptionId() {
		return optionId;
	}

	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}
}
