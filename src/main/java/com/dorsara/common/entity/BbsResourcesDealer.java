/*
 * Describes a place with a float position, four role flags, a machine type id and a last-change
 * Timestamp. It also has a private distance that is only stored here and never computed from the
 * position.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsResourcesDealer implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * latitude and longitude are floats, which keep about seven significant digits. Near 116
	 * degrees the step between floats is 2^-17, about 7.6e-6 degrees, which is under a metre.
	 */
	public float latitude;
	public float longitude;
	/**
	 * Each role flag is separate, so one place can be marked as several roles at once or as none;
	 * all start false.
	 */
	public boolean isDearler;
	public boolean isPartFactroy;
	public boolean isFactroy;
	public boolean isService;
	public int machineTypeId;
	public Timestamp lastModifyDate;
	private double distance;

	public BbsResourcesDealer() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public boolean isDearler() {
		return isDearler;
	}

	public void setDearler(boolean isDearler) {
		this.isDearler = isDearler;
	}

	public boolean isPartFactroy() {
		return isPartFactroy;
	}

	public void setPartFactroy(boolean isPartFactroy) {
		this.isPartFactroy = isPartFactroy;
	}

	public boolean isFactroy() {
		return isFactroy;
	}

	public void setFactroy(boolean isFactroy) {
		this.isFactroy = isFactroy;
	}

	public boolean isService() {
		return isService;
	}

	public void setService(boolean isService) {
		this.isService = isService;
	}

	public int getMachineTypeId() {
		return machineTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
