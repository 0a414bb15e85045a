/*
 * Ties an option, identified by uuid, to a query through the int queryId.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsQueryModelOption implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int queryId;
	/**
	 * isOptional is an int, not a boolean, so any int value can be stored and it reads 0 until
	 * set; no values are checked here.
	 */
	public int isOptional;
	public String uuid;

	public BbsQueryModelOption() {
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

	public int getIsOptional() {
		return isOptional;
	}

	public void setIsOptional(int isOptional) {
		this.isOptional = isOptional;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
