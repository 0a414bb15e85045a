/*
 * Holds one row of a member's friend list as a plain serializable bean: the owner and friend ids,
 * the friend's display details, contact status, join date, remark and a total count. Every field
 * except totalCount is public, so callers can read and write it directly or through the paired
 * accessors. Both paths touch the same field, and no check runs on either.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 类型说明: BbsMemberFriendCommon实体类
 */
public class BbsMemberFriendCommon implements Serializable{
	
	/**
	 * Fixed value, so Java serialization treats a stream from any build declaring the same number
	 * as compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 序号
	 */
	public int id;
	/**
	 * 当前用户
	 */
	public int memberId;
	/**
	 * 好友编号
	 */
	public int friendMemberId;
	
	/**
	 * String fields start as null, while the int ids start at 0, so a caller cannot tell an unset
	 * id from a stored 0.
	 */
	public String friendMemberName;
	public String friendMemberFace;
	/**
	 * 性别
	 */
	public String friendMemberSex;
	/**
	 * 手机
	 */
	public String friendMemberPhone;
	/**
	 * 单位/学校/行业/地区
	 */
	public String friendMemberAreaName;
	
	/**
	 * Bean tools see this as a property named contact, because its accessors are isContact() and
	 * setContact(); it defaults to false.
	 */
	public boolean isContact;
	
	public String friendMemberContactName;
	
	/**
	 * 加入日期
	 */
	public Timestamp joinDate;
	/**
	 * 好友备注
	 */
	public String remark;
	
	public String friendMemberProfessionName;
	
	/**
	 * 总记录数
	 */
	private int totalCount;
	
	public int getId(){
		return id;
	}
	
	public void setId(int id){
		this.id = id;
	}

	public int getMemberId(){
		return memberId;
	}
	
	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public int getFriendMemberId(){
		return friendMemberId;
	}
	
	public void setFriendMemberId(int friendMemberId){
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

	public String getFriendMemberSex() {
		return friendMemberSex;
	}
	
	public void setFriendMemberSex(String friendMemberSex){
		this.friendMemberSex = friendMemberSex;
	}
	
	public String getFriendMemberPhone() {
		return friendMemberPhone;
	}
	
	public void setFriendMemberPhone(String friendMemberPhone){
		this.friendMemberPhone = friendMemberPhone;
	}
	
	public String getFriendMemberAreaName(){
		return friendMemberAreaName;
	}
	
	public void setFriendMemberAreaName(String friendMemberAreaName){
		this.friendMemberAreaName = friendMemberAreaName;
	}

	public boolean isContact() {
		return isContact;
	}

	public void setContact(boolean isContact) {
		this.isContact = isContact;
	}

	public String getFriendMemberContactName(){
		return friendMemberContactName;
	}
	
	public void setFriendMemberContactName(String friendMemberContactName){
		this.friendMemberContactName = friendMemberContactName;
	}

	public Timestamp getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Timestamp joinDate) {
		this.joinDate = joinDate;
	}

	public String getRemark(){
		return remark;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	/**
	 * totalCount is the only private field and is reachable only through these two methods; it
	 * stays 0 unless a caller sets it.
	 */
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
	
}
