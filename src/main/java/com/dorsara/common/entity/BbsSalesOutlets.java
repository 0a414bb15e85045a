/*
 * Plain serializable record of an outlet: name, contact person, phone, type id, last change time,
 * its own coordinates, an area with id, names and coordinates, a numeric img, a distance and a
 * total count. Each field has a getter and setter that pass the value through unchanged. All
 * fields but distance and totalCount are public as well.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A sales outlet. img is numeric: MachineSaleoutletCol stores the machine type id in it.
 * distance and totalCount are filled from the server (totalCount on the first item of a page).
 */
public class BbsSalesOutlets implements Serializable {

	/**
	 * Kept at 1. Fields added later load as defaults from older streams, but if a field's type
	 * changes, those older streams fail to load.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * Stored by reference, so changes made afterwards to the passed Timestamp show in this record.
	 */
	public Timestamp lastModifyDate;
	public String tel;
	public int typeId;
	public String saleOutName;
	public String linkMan;
	/**
	 * The outlet's own coordinates are float, which keeps about seven significant digits. Near a
	 * longitude of 121 the step between float values is about 0.0000076 degrees, so the sixth
	 * decimal place is not kept exactly. The area coordinates below are double.
	 */
	public float longitude;
	public float latitude;
	public double areaLongitude;
	public double areaLatitude;
	public String areaAddress;
	public String areaFullName;
	public int areaId;
	public int img;
	/**
	 * Private and reachable only through getDistance and setDistance; it is 0.0 until set.
	 */
	private double distance;
	private int totalCount;

	public BbsSalesOutlets() {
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getSaleOutName() {
		return saleOutName;
	}

	public void setSaleOutName(String saleOutName) {
		this.saleOutName = saleOutName;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public double getAreaLongitude() {
		return areaLongitude;
	}

	public void setAreaLongitude(double areaLongitude) {
		this.areaLongitude = areaLongitude;
	}

	public double getAreaLatitude() {
		return areaLatitude;
	}

	public void setAreaLatitude(double areaLatitude) {
		this.areaLatitude = areaLatitude;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}

	public String getAreaFullName() {
		return areaFullName;
	}

	public void setAreaFullName(String areaFullName) {
		this.areaFullName = areaFullName;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
