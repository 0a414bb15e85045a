/*
 * Holds one delivery address record belonging to a member, as a serializable value bean. It
 * includes the recipient, phone numbers, province and city names, an area code string, a default
 * marker and audit data. Every method only gets or sets a single field, with no validation, so
 * nulls and any integer are accepted. Most fields are public alongside their accessors; only
 * totalCount is private.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Default serialization uses the fixed serialVersionUID below. Changing a field's type breaks
 * reading streams that were written earlier.
 */
@SuppressWarnings("serial")
public class BbsMemberEms implements Serializable{
	public int id;
	public int memberId;
	public String emsAddress;
	public String emsPostcode;
	public String emsLinkman;
	public String emsPhone;
	public String mobile;
	public String provinceName;
	public String cityName;
	/**
	 * areaId is a String rather than a number, so leading zeros in an area code are kept.
	 */
	public String areaId;
	/**
	 * The default marker is an int, not a boolean, and any value is stored. Callers decide which
	 * numbers count as default; the code does not limit it to 0 or 1.
	 */
	public int isDefault;
	public int createUserId;
	public Timestamp createDate;
	public int lastModifyUserId;
	public Timestamp lastModifyDate;
	public String uuid;
	public String addIp;
	/**
	 * totalCount is private, so only getTotalCount and setTotalCount can reach it.
	 */
	private int totalCount;
	/**
	 * The member's name and face are kept beside memberId with no link between them. Whoever fills
	 * the bean must keep the three consistent.
	 */
	public String memberName;
	public String memberFace;
	private static final long serialVersionUID = 1L;
	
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

    public void setEmsAddress(String emsAddress){
        this.emsAddress = emsAddress;
    }

    public String getEmsAddress(){
        return emsAddress;
    }

    public void setEmsPostcode(String emsPostcode){
        this.emsPostcode = emsPostcode;
    }

    public String getEmsPostcode(){
        return emsPostcode;
    }

    public void setEmsLinkman(String emsLinkman){
        this.emsLinkman = emsLinkman;
    }

    public String getEmsLinkman(){
        return emsLinkman;
    }

    public void setEmsPhone(String emsPhone){
        this.emsPhone = emsPhone;
    }

    public String getEmsPhone(){
        return emsPhone;
    }

    public void setIsDefault(int isDefault){
        this.isDefault = isDefault;
    }

    public int getIsDefault(){
        return isDefault;
    }

    public void setCreateUserId(int createUserId){
        this.createUserId = createUserId;
    }

    public int getCreateUserId(){
        return createUserId;
    }

    public void setCreateDate(Timestamp createDate){
        this.createDate = createDate;
    }

    /**
     * Returns the stored Timestamp object itself, so mutating it also changes this record.
     */
    public Timestamp getCreateDate(){
        return createDate;
    }

    public void setLastModifyUserId(int lastModifyUserId){
        this.lastModifyUserId = lastModifyUserId;
    }

    public int getLastModifyUserId(){
        return lastModifyUserId;
    }

    public void setLastModifyDate(Timestamp lastModifyDate){
        this.lastModifyDate = lastModifyDate;
    }

    public Timestamp getLastModifyDate(){
        return lastModifyDate;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    public String getUuid(){
        return uuid;
    }
    
    public void setAddIp(String addIp){
        this.addIp = addIp;
    }

    public String getAddIp(){
        return addIp;
    }

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
