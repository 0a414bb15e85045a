/*
 * Serializable record of an id and a name, both public and also reachable through plain getters
 * and setters.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsWeatherProvinces implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String name;

	public BbsWeatherProvinces() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
