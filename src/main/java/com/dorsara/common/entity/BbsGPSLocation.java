/*
 * Carries a point with an optional String id and an update time, settable through public fields or
 * setters that store values unchecked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A located point: longitude, latitude and the address text that goes with it.
 */
public class BbsGPSLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String address;
	public double lon;
	public double lat;
	public Timestamp updateTime;

	public BbsGPSLocation() {
	}

	/**
	 * Argument order is longitude first, then latitude. Nothing checks either range, so swapped
	 * arguments are stored as given. id and updateTime stay null.
	 */
	public BbsGPSLocation(double lon, double lat, String address) {
		this.lon = lon;
		this.lat = lat;
		this.address = address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}
}
