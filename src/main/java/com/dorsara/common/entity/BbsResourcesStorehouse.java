/*
 * Serializable record with a single public int id, which is also exposed through a plain getter
 * and setter.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsResourcesStorehouse implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;

	public BbsResourcesStorehouse() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
