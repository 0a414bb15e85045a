/*
 * Keeps one area node as a serializable bean with public fields and plain accessors. It holds its
 * int id, long areaId and parentAreaId, names, a path string, coordinates and flags. The node
 * keeps no reference to other nodes; parentAreaId is a bare long.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * One node of the area tree (province, city, county by levelId). levelId, isZx and nodeCityId
 * are read as public fields.
 */
public class BbsCommonArea implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int levelId;
	public String nodeFullName;
	/**
	 * areaId and parentAreaId are long, while id and nodeCityId are int.
	 * ComparatorNearSaleOutletsGroup sorts on areaId first and then on id.
	 */
	public long areaId;
	public String areaName;
	public long parentAreaId;
	/**
	 * isZx is exposed as isZx() and setZx(), so java.beans introspection names the property zx.
	 */
	public boolean isZx;
	public int nodeCityId;
	/**
	 * longitude and latitude default to 0.0 when unset.
	 */
	public double longitude;
	public double latitude;
	public String nodePath;

	public BbsCommonArea() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getNodeFullName() {
		return nodeFullName;
	}

	public void setNodeFullName(String nodeFullName) {
		this.nodeFullName = nodeFullName;
	}

	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public long getParentAreaId() {
		return parentAreaId;
	}

	public void setParentAreaId(long parentAreaId) {
		this.parentAreaId = parentAreaId;
	}

	public boolean isZx() {
		return isZx;
	}

	public void setZx(boolean isZx) {
		this.isZx = isZx;
	}

	public int getNodeCityId() {
		return nodeCityId;
	}

	public void setNodeCityId(int nodeCityId) {
		this.nodeCityId = nodeCityId;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getNodePath() {
		return nodePath;
	}

	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
	}
}
