/*
 * Holds one query model entry: an int id, an int orderno and a name. orderno defaults to 0, so
 * entries left unset all tie at 0 in any ordering by it.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsQueryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int orderno;
	public String name;

	public BbsQueryModel() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
