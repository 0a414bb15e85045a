/*
 * Serializable record holding only an int id, with a no-argument constructor and a plain id getter
 * and setter.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsResourcesOrders implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;

	public BbsResourcesOrders() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
