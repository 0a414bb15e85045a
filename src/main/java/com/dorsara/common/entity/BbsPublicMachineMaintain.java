/*
 * Pairs a maintenance item with a machine, which it knows both by the int machineId and the text
 * machineNo, plus a done flag.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsPublicMachineMaintain implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * maintainName is stored as an int, not text, so it carries a number and defaults to 0.
	 */
	public int maintainName;
	/**
	 * A new record reads as not done until setDone(true) is called.
	 */
	public boolean isDone;
	public int machineId;
	public String machineNo;

	public BbsPublicMachineMaintain() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMaintainName() {
		return maintainName;
	}

	public void setMaintainName(int maintainName) {
		this.maintainName = maintainName;
	}

	public boolean isDone() {
		return isDone;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public int getMachineId() {
		return machineId;
	}

	public void setMachineId(int machineId) {
		this.machineId = machineId;
	}

	public String getMachineNo() {
		return machineNo;
	}

	public void setMachineNo(String machineNo) {
		this.machineNo = machineNo;
	}
}
