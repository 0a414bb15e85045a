/*
 * Holds only an int id with a getter and setter, as a serializable bean; an unset id reads 0.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsCommBaseCodeHead implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;

	public BbsCommBaseCodeHead() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
