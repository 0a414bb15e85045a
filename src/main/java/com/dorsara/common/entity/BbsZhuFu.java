/*
 * Serializable record of an id and a creation Timestamp. The setter stores the Timestamp by
 * reference, so later changes to it show here.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsZhuFu implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp createDate;

	public BbsZhuFu() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
}
