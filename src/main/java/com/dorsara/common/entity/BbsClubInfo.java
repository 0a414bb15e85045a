/*
 * Holds an int id and two int counters, zatanCount and partInCount, as a serializable bean with a
 * getter and setter for each. The counters are stored as given and never derived.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsClubInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int zatanCount;
	public int partInCount;

	public BbsClubInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getZatanCount() {
		return zatanCount;
	}

	public void setZatanCount(int zatanCount) {
		this.zatanCount = zatanCount;
	}

	public int getPartInCount() {
		return partInCount;
	}

	public void setPartInCount(int partInCount) {
		this.partInCount = partInCount;
	}
}
