/*
 * Pairs a phone entry (phone, name) with a member link (memberId, contactMemberId,
 * contactMemberName), plus a short name and three flags. Booleans start false and ints at 0.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * A phone contact matched against members. isChecked, isSpread and isJoin are read as public
 * fields by the share screen and its comparator.
 */
public class BbsMemberContacts implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public boolean isChecked;
	public String phone;
	public boolean isSpread;
	public String name;
	public int memberId;
	/**
	 * Stays 0 until set, which is the same value an unset memberId has.
	 */
	public int contactMemberId;
	public String contactMemberName;
	/**
	 * Stored as given; nothing here derives it from name.
	 */
	public String minShortName;
	public boolean isJoin;

	public BbsMemberContacts() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Getters follow JavaBeans boolean style, so bean tools see properties named checked, spread
	 * and join, while the fields keep the is prefix. Both routes reach the same storage.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isSpread() {
		return isSpread;
	}

	public void setSpread(boolean isSpread) {
		this.isSpread = isSpread;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getContactMemberId() {
		return contactMemberId;
	}

	public void setContactMemberId(int contactMemberId) {
		this.contactMemberId = contactMemberId;
	}

	public String getContactMemberName() {
		return contactMemberName;
	}

	public void setContactMemberName(String contactMemberName) {
		this.contactMemberName = contactMemberName;
	}

	public String getMinShortName() {
		return minShortName;
	}

	public void setMinShortName(String minShortName) {
		this.minShortName = minShortName;
	}

	public boolean isJoin() {
		return isJoin;
	}

	public void setJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}
}
