/*
 * Holds one friend request between two members: who asked whom, when and with what message, and
 * how and when it was handled. It also carries display details of both sides and a total count.
 * Most fields are public beside their accessors, so direct writes and setter calls change the same
 * state. Nothing here validates ids, dates or the handling state.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 类型说明: BbsMemberFriendRequest实体类
 */
public class BbsMemberFriendRequest implements Serializable{
	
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
	 * 好友编号
	 */
	public int memberId;
	/**
	 * 请求人
	 */
	public int requestMemberId;
	/**
	 * 请求日期
	 */
	public Timestamp requestDate;
	/**
	 * 请求信息
	 */
	public String requestMessage;
	/**
	 * 请求处理状态
	 */
	public int requestDealResult;
	/**
	 * 请求处理日期
	 */
	public Timestamp requestDealDate;
	/**
	 * 请求处理信息
	 */
	public String requestDealMessage;
	
	/**
	 * 被请求好友名称
	 */
	public String memberName;
	
	/**
	 * String display fields start null and are filled separately from the ids; no method ties a
	 * name or face to its id.
	 */
	public String memberFace;
	
	/**
	 * Kept as a boolean, so only two values fit, while the friend-list bean holds sex as a String;
	 * copying between the two needs a conversion.
	 */
	public boolean memberSex;
	
	public String memberProfessionName;
	
	/**
	 * 手机
	 */
	public String memberPhone;
	/**
	 * 单位/学校/行业/地区
	 */
	public String memberAreaName;
	
	/**
	 * Bean tools expose this as property contact through isContact() and setContact(); it defaults
	 * to false.
	 */
	public boolean isContact;
	
	public String memberContactName;
	
	/**
	 * 请求人员名称
	 */
	public String requestMemberName;
	
	/**
	 * The request side carries only a name and face, while the requested side also carries sex,
	 * profession, phone, area and contact details.
	 */
	public String requestMemberFace;
	
	/**
	 * 总记录数
	 */
	private int totalCount;
	
	public String getMemberProfessionName() {
		return memberProfessionName;
	}

	public void setMemberProfessionName(String memberProfessionName) {
		this.memberProfessionName = memberProfessionName;
	}

	public boolean isMemberSex() {
		return memberSex;
	}
	
	public void setMemberSex(boolean memberSex){
		this.memberSex = memberSex;
	}
	

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getMemberAreaName() {
		return memberAreaName;
	}

	public void setMemberAreaName(String memberAreaName) {
		this.memberAreaName = memberAreaName;
	}

	public boolean isContact() {
		return isContact;
	}

	public void setContact(boolean isContact) {
		this.isContact = isContact;
	}

	public String getMemberContactName() {
		return memberContactName;
	}

	public void setMemberContactName(String memberContactName) {
		this.memberContactName = memberContactName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberFace() {
		return memberFace;
	}

	public void setMemberFace(String memberFace) {
		this.memberFace = memberFace;
	}

	public String getRequestMemberName() {
		return requestMemberName;
	}

	public void setRequestMemberName(String requestMemberName) {
		this.requestMemberName = requestMemberName;
	}

	public String getRequestMemberFace() {
		return requestMemberFace;
	}

	public void setRequestMemberFace(String requestMemberFace) {
		this.requestMemberFace = requestMemberFace;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}
	public void setMemberId(int memberId){
		this.memberId = memberId;
	}
	public int getMemberId(){
		return memberId;
	}
	public void setRequestMemberId(int requestMemberId){
		this.requestMemberId = requestMemberId;
	}
	public int getRequestMemberId(){
		return requestMemberId;
	}
	public void setRequestDate(Timestamp requestDate){
		this.requestDate = requestDate;
	}
	public Timestamp getRequestDate(){
		return requestDate;
	}
	public void setRequestMessage(String requestMessage){
		this.requestMessage = requestMessage;
	}
	public String getRequestMessage(){
		return requestMessage;
	}
	/**
	 * The class gives no meaning to particular values; an unset result reads 0, which callers
	 * cannot tell apart from a stored 0.
	 */
	public void setRequestDealResult(int requestDealResult){
		this.requestDealResult = requestDealResult;
	}
	public int getRequestDealResult(){
		return requestDealResult;
	}
	/**
	 * requestDealDate and requestDealMessage start null and are set independently of
	 * requestDealResult; no setter keeps the three consistent.
	 */
	public void setRequestDealDate(Timestamp requestDealDate){
		this.requestDealDate = requestDealDate;
	}
	public Timestamp getRequestDealDate(){
		return requestDealDate;
	}
	public void setRequestDealMessage(String requestDealMessage){
		this.requestDealMessage = requestDealMessage;
	}
	public String getRequestDealMessage(){
		return requestDealMessage;
	}
}
