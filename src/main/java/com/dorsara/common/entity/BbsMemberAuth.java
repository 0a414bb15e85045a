/*
 * Holds a member's name, phone, three sizes of profile photo path and creation time, plus a
 * separately declared totalCount, exposed through plain accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsMemberAuth implements Serializable{ 
	private static final long serialVersionUID = 1L;
	
	/**
	 * Declared apart from the field block below and private, so it is set only through
	 * setTotalCount.
	 */
	private int totalCount;
	
	/*
	 * 以下属性 请和 表里的字段 一一对应(注意大小写)
	 */
	public int id;//会员ID
	public String username;//会员名
	public String phone;//手机号码
	public String myPhotoOriginal;// 原始图像
	public String myPhotoMedium;//中号图像
	public String myPhotoSmall;//小号图像
	/**
	 * Held as a java.sql.Timestamp; getCreateDate returns this same mutable object rather than a
	 * copy.
	 */
	public Timestamp createDate;//创建时间

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}	
	public String getUsername() {
		return username;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getMyPhotoOriginal() {
		return myPhotoOriginal;
	}
	public void setMyPhotoOriginal(String myPhotoOriginal) {
		this.myPhotoOriginal = myPhotoOriginal;
	}
	public String getMyPhotoMedium() {
		return myPhotoMedium;
	}
	public void setMyPhotoMedium(String myPhotoMedium) {
		this.myPhotoMedium = myPhotoMedium;
	}
	public String getMyPhotoSmall() {
		return myPhotoSmall;
	}
	public void setMyPhotoSmall(String myPhotoSmall) {
		this.myPhotoSmall = myPhotoSmall;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	/**
	 * The parameter is named regDate, but it writes createDate.
	 */
	public void setCreateDate(Timestamp regDate) {
		this.createDate = regDate;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}	
}
