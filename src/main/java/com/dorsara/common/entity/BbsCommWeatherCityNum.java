/*
 * Pairs a name with an int cityNum and an int provinceId, plus the record's own id, in a
 * serializable bean; values are stored exactly as given.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsCommWeatherCityNum implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * cityNum is an int, so any leading zeros in a source code are lost once it is stored here.
	 */
	public int cityNum;
	public String name;
	public int provinceId;

	public BbsCommWeatherCityNum() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCityNum() {
		return cityNum;
	}

	public void setCityNum(int cityNum) {
		this.cityNum = cityNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
}
