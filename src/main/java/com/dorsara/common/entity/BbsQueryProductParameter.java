/*
 * Holds just an int id and an int orderno, both 0 until set, as a serializable record.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsQueryProductParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int orderno;

	public BbsQueryProductParameter() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrderno() {
		return orderno;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}
}
