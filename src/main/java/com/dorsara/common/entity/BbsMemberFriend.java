/*
 * Holds one friendship row between a member and another member as a serializable value bean.
 * Beside the two ids it keeps a copy of the friend's profile: names, face, sex, phone, area,
 * account id, intro and profession. It also carries a contact flag, join date, remark, score and
 * prestige. Every method only reads or writes one field, with no checks. score, prestige,
 * isMingren and totalCount are private; everything else is public and also has accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Default serialization uses the fixed serialVersionUID below. Renaming a field or changing its
 * type changes how older streams are read back.
 */
@SuppressWarnings("serial")
public class BbsMemberFriend implements Serializable{
	public int id;
	public int memberId;
	public int friendMemberId;
	public String friendMemberName;
	public String friendMemberContactName;
	public String friendMemberFace;
	/**
	 * The sex flag is a boolean read through getFriendMemberSex. It starts as false on a new
	 * instance, and this class assigns no meaning to either value.
	 */
	public boolean friendMemberSex;
	public String friendMemberPhone;
	public String friendMemberAreaName;
	public String friendMemberAreaFullName;
	public String friendMemberMinShortName;
	public String friendMemberAccountId;
	public String friendMemberIntro;
	/**
	 * isContact() and setContact() make a JavaBeans property named contact, not isContact. Mapping
	 * tools that bind by property name must use contact.
	 */
	public boolean isContact;
	public Timestamp joinDate;
	public String remark;
	/**
	 * These fields are private, so they can be reached only through their accessors. isMingren,
	 * like isContact, shows up as a bean property named mingren.
	 */
	private int score;
	private int prestige;
	private boolean isMingren;
	public String friendMemberProfessionName;
	private int totalCount;
	private static final long serialVersionUID = 1L;
	
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getPrestige() {
		return prestige;
	}

	public void setPrestige(int prestige) {
		this.prestige = prestige;
	}

	public String getFriendMemberMinShortName() {
		return friendMemberMinShortName;
	}

	public void setFriendMemberMinShortName(String friendMemberMinShortName) {
		this.friendMemberMinShortName = friendMemberMinShortName;
	}

	public String getFriendMemberAreaFullName() {
		return friendMemberAreaFullName;
	}

	public void setFriendMemberAreaFullName(String friendMemberAreaFullName) {
		this.friendMemberAreaFullName = friendMemberAreaFullName;
	}

	public String getFriendMemberAccountId() {
		return friendMemberAccountId;
	}

	public void setFriendMemberAccountId(String friendMemberAccountId) {
		this.friendMemberAccountId = friendMemberAccountId;
	}

	public String getFriendMemberIntro() {
		return friendMemberIntro;
	}

	public void setFriendMemberIntro(String friendMemberIntro) {
		this.friendMemberIntro = friendMemberIntro;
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

	public int getFriendMemberId() {
		return friendMemberId;
	}

	public void setFriendMemberId(int friendMemberId) {
		this.friendMemberId = friendMemberId;
	}

	public String getFriendMemberName() {
		return friendMemberName;
	}

	public void setFriendMemberName(String friendMemberName) {
		this.friendMemberName = friendMemberName;
	}

	public String getFriendMemberFace() {
		return friendMemberFace;
	}

	public void setFriendMemberFace(String friendMemberFace) {
		this.friendMemberFace = friendMemberFace;
	}

	public boolean getFriendMemberSex() {
		return friendMemberSex;
	}

	public void setFriendMemberSex(boolean friendMemberSex) {
		this.friendMemberSex = friendMemberSex;
	}

	public String getFriendMemberPhone() {
		return friendMemberPhone;
	}

	public void setFriendMemberPhone(String friendMemberPhone) {
		this.friendMemberPhone = friendMemberPhone;
	}

	public String getFriendMemberAreaName() {
		return friendMemberAreaName;
	}

	public void setFriendMemberAreaName(String friendMemberAreaName) {
		this.friendMemberAreaName = friendMemberAreaName;
	}

	/**
	 * The getter has the same name as the public field isContact, which is allowed because Java
	 * keeps fields and methods apart.
	 */
	public boolean isContact() {
		return isContact;
	}

	public void setContact(boolean isContact) {
		this.isContact = isContact;
	}

	public String getFriendMemberContactName() {
		return friendMemberContactName;
	}

	public void setFriendMemberContactName(String friendMemberContactName) {
		this.friendMemberContactName = friendMemberContactName;
	}

	/**
	 * Returns the stored Timestamp object itself, so mutating the result also changes this row.
	 */
	public Timestamp getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Timestamp joinDate) {
		this.joinDate = joinDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getFriendMemberProfessionName() {
		return friendMemberProfessionName;
	}

	public void setFriendMemberProfessionName(String friendMemberProfessionName) {
		this.friendMemberProfessionName = friendMemberProfessionName;
	}

	/**
	 * Reports the private flag set by setMingren; a new instance returns false until that setter
	 * is called.
	 */
	public boolean isMingren() {
		return isMingren;
	}

	public void setMingren(boolean isMingren) {
		this.isMingren = isMingren;
	}
}
