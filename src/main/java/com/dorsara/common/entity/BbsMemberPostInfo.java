/*
 * Holds one postal address for a member: receiver name, address text, postcode, phone, an area id
 * and the member id. Fields are public, with setters that store values unchecked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsMemberPostInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int memberId;
	public int areaId;
	public String receiverName;
	public String address;
	/**
	 * postCode and linkTel are Strings, so leading zeros are kept and no format is checked.
	 */
	public String postCode;
	public String linkTel;

	public BbsMemberPostInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}
}
