/*
 * Serializable record pairing an id with an area name and an area id, each public and also behind
 * a plain getter and setter, with no logic.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsSalesOutletsGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String areaName;
	public int areaId;

	public BbsSalesOutletsGroup() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
}
