package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A job post. ageId, salaryId, machineTypeId and jobTypeId are filled from the spinners of the
 * job form; both tel (the form) and telNo (the server record) are kept.
 */
public class BbsResourcesJob implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * createDate and lastModifyDate are mutable Timestamps returned by reference, so changing a
	 * returned value changes the post.
	 */
	public Timestamp createDate;
	/**
	 * isQiuzhi has both isQiuzhi()/setQiuzhi() and getIsQiuzhi()/setIsQiuzhi(). JavaBeans
	 * introspection therefore sees two properties, qiuzhi and isQiuzhi, and a bean mapper may read
	 * or write either, but both land on this one field.
	 */
	public boolean isQiuzhi;
	/**
	 * machineTypeName and jobTypeName are stored beside machineTypeId and jobTypeId with no lookup
	 * between them, so setting an id does not update its name.
	 */
	public String machineTypeName;
	public String jobTypeName;
	public Timestamp lastModifyDate;
	public String companyName;
	public String linkName;
	public String telNo;
	/**
	 * salaryName and ageName likewise sit beside salaryId and ageId without being derived from
	 * them.
	 */
	public String salaryName;
	public String ageName;
	public String areaFullName;
	public String sumarry;
	public String title;
	public String img;
	/**
	 * No copying happens between tel and telNo, so a value written to one is not seen when reading
	 * the other.
	 */
	public String tel;
	/**
	 * The area fields (areaId, areaAddress, areaName, areaFullName, areaLatitude, areaLongitude)
	 * form one position. The plain address, latitude and longitude below form another. Each is set
	 * on its own, so the two can differ.
	 */
	public int areaId;
	public String areaAddress;
	/**
	 * Coordinates are doubles that start at 0.0, so a post whose position was never set reads as
	 * 0.0, 0.0.
	 */
	public double areaLatitude;
	public double areaLongitude;
	public int publicAccountId;
	/**
	 * fourmId and secondFourmId are independent ints; nothing here ties the second to the first.
	 */
	public int fourmId;
	public int secondFourmId;
	public String areaName;
	public int deviceId;
	public String deviceNo;
	public String address;
	public double longitude;
	public double latitude;
	public String uuid;
	public int createUserId;
	public int jobTypeId;
	/**
	 * isFavorite()/setFavorite() make the bean property favorite, and it starts false.
	 */
	public boolean isFavorite;
	public int ageId;
	public int salaryId;
	public int machineTypeId;
	/**
	 * distance is private, is never computed from the coordinates here, and reads 0.0 until
	 * setDistance is called.
	 */
	private double distance;
	/**
	 * totalCount is a per-object int that this class never updates itself, so it stays 0 unless
	 * setTotalCount is called.
	 */
	private int totalCount;

	public BbsResourcesJob() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public boolean isQiuzhi() {
		return isQiuzhi;
	}

	public void setQiuzhi(boolean isQiuzhi) {
		this.isQiuzhi = isQiuzhi;
	}

	public boolean getIsQiuzhi() {
		return isQiuzhi;
	}

	public void setIsQiuzhi(boolean isQiuzhi) {
		this.isQiuzhi = isQiuzhi;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public String getJobTypeName() {
		return jobTypeName;
	}

	public void setJobTypeName(String jobTypeName) {
		this.jobTypeName = jobTypeName;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getSalaryName() {
		return salaryName;
	}

	public void setSalaryName(String salaryName) {
		this.salaryName = salaryName;
	}

	public String getAgeName() {
		return ageName;
	}

	public void setAgeName(String ageName) {
		this.ageName = ageName;
	}

	public String getAreaFullName() {
		return areaFullName;
	}

	public void setAreaFullName(String areaFullName) {
		this.areaFullName = areaFullName;
	}

	public String getSumarry() {
		return sumarry;
	}

	public void setSumarry(String sumarry) {
		this.sumarry = sumarry;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}

	public double getAreaLatitude() {
		return areaLatitude;
	}

	public void setAreaLatitude(double areaLatitude) {
		this.areaLatitude = areaLatitude;
	}

	public double getAreaLongitude() {
		return areaLongitude;
	}

	public void setAreaLongitude(double areaLongitude) {
		this.areaLongitude = areaLongitude;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public int getFourmId() {
		return fourmId;
	}

	public void setFourmId(int fourmId) {
		this.fourmId = fourmId;
	}

	public int getSecondFourmId() {
		return secondFourmId;
	}

	public void setSecondFourmId(int secondFourmId) {
		this.secondFourmId = secondFourmId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(int jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int getAgeId() {
		return ageId;
	}

	public void setAgeId(int ageId) {
		this.ageId = ageId;
	}

	public int getSalaryId() {
		return salaryId;
	}

	public void setSalaryId(int salaryId) {
		this.salaryId = salaryId;
	}

	public int getMachineTypeId() {
		return machineTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
