/*
 * Records one weiXiuId entry for a user, a public account, a product and a machine number, with
 * creation and last-change Timestamps.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicWeixiuHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp lastModifyDate;
	public int weiXiuId;
	public Timestamp createDate;
	public int userId;
	/**
	 * The field and its accessors are spelled publicAccoubtId, so bean or JSON mapping by name
	 * uses that spelling and does not line up with publicAccountId in the other classes.
	 */
	public int publicAccoubtId;
	public int productId;
	/**
	 * machineNo is kept only as text here, while BbsPublicMachineMaintain keeps both an int
	 * machineId and a machineNo.
	 */
	public String machineNo;

	public BbsPublicWeixiuHistory() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public int getWeiXiuId() {
		return weiXiuId;
	}

	public void setWeiXiuId(int weiXiuId) {
		this.weiXiuId = weiXiuId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getPublicAccoubtId() {
		return publicAccoubtId;
	}

	public void setPublicAccoubtId(int publicAccoubtId) {
		this.publicAccoubtId = publicAccoubtId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getMachineNo() {
		return machineNo;
	}

	public void setMachineNo(String machineNo) {
		this.machineNo = machineNo;
	}
}
