/*
 * Holds one accessory record as a serializable bean: identity, display settings, bucket
 * attributes, five quantities each split into Ordinary, Long and Ultra variants, audit fields and
 * two view-only values. Nothing is computed or validated here; every setter stores its argument as
 * given and every getter returns the stored value or reference. Most fields are public and also
 * have accessor pairs, so direct field access and the accessors read and write the same storage.
 * The private fields can be reached only through their accessors. Measurement values are kept as
 * String, so no parsing or unit conversion happens here and an unset value reads null rather than
 * zero.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values are
 * still unequal and hash by identity, which matters for any set or map keyed on these objects.
 */
public class BbsQueryAccessory implements Serializable {
	/**
	 * Fixed at 1, so adding or removing fields keeps older serialized forms readable, with absent
	 * fields taking default values; changing a field's type still makes deserialization fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A private int, so a freshly built object reads 0 and there is no separate "unset" value.
	 */
	private int id;

	public String uuid;

	public String name; 

	/**
	 * A plain int with no range check; 0 is both the default and a storable value, so it cannot by
	 * itself signal that no id was set.
	 */
	public int workDeviceId; 
	
	/**
	 * Stored exactly as set, with no trimming or format check, like every String field in this
	 * class.
	 */
	public String tippingLoad; 
	
	public String shovelBucketType; 
	
	public String productModel; 
	
	/**
	 * Any int is accepted, including duplicates and negatives; nothing here keeps sort keys
	 * unique.
	 */
	public int orderno;
	
	/**
	 * Declared as int rather than boolean, so the bean property is named isShow with getter
	 * getIsShow, and any integer value is stored unchecked.
	 */
	public int isShow;
	
	public String img;
	
	public String recommendation;
	
	/** 创建用户id */
	public int createUserId;

	/** 创建时间 */
	public Timestamp createDate;

	/** 最后修改用户id */
	public int lastModifyUserId;

	/** 最后修改时间 */
	public Timestamp lastModifyDate;

	/** 所属平台id */
	public int platformId;
	/**
	 * Stays 0 unless setTotalCount is called; no method in this class updates it.
	 */
	private int totalCount;
	/**
	 * Filled independently of createUserId, so setting the id does not change this name and the
	 * two can disagree.
	 */
	private String createUserName;
	private String lastModifyUserName;
	/**
	 * Bucket attributes are free text; no code links bucketType to shovelBucketType, so they may
	 * hold unrelated values.
	 */
	public String bucketCapacity;
	public String bucketWidth;
	public String knifePlateType; 
	public String bucketToothType; 
	public String bucketDescription; 
	public String bucketType; 
	
	/**
	 * Each quantity has three separate fields, one per Ordinary, Long and Ultra suffix; setting
	 * one variant leaves the other two untouched, so a caller filling all three must set each.
	 */
	public String unloadingHeightOrdinary; 
	public String unloadingHeightLong; 
	public String unloadingHeightUltra; 
	
	public String unloadingDistanceOrdinary; 
	public String unloadingDistanceLong; 
	public String unloadingDistanceUltra; 
	
	public String lengthOrdinary; 
	public String lengthLong; 
	public String lengthUltra; 
	
	public String breakoutForceOrdinary; 
	public String breakoutForceLong; 
	public String breakoutForceUltra; 
	
	public String weightOrdinary; 
	public String weightLong; 
	public String weightUltra; 
	
	//param
	private boolean checked;
	/**
	 * Typed Object, so any value fits, but serializing the bean throws NotSerializableException if
	 * the value stored here is not Serializable.
	 */
	private Object key;
	
	
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getCreateUserId() {
		return this.createUserId;
	}

	/**
	 * Keeps the caller's Timestamp reference rather than a copy; Timestamp is mutable, so later
	 * changes to that object show through getCreateDate.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getCreateDate() {
		return this.createDate;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public int getLastModifyUserId() {
		return this.lastModifyUserId;
	}

	/**
	 * The same reference sharing as createDate applies here.
	 */
	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public int getPlatformId() {
		return this.platformId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getLastModifyUserName() {
		return lastModifyUserName;
	}

	public void setLastModifyUserName(String lastModifyUserName) {
		this.lastModifyUserName = lastModifyUserName;
	}

	public int getOrderno() {
		return orderno;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	
	public String getBucketCapacity() {
		return bucketCapacity;
	}

	public void setBucketCapacity(String bucketCapacity) {
		this.bucketCapacity = bucketCapacity;
	}

	public String getBucketWidth() {
		return bucketWidth;
	}

	public void setBucketWidth(String bucketWidth) {
		this.bucketWidth = bucketWidth;
	}

	public String getKnifePlateType() {
		return knifePlateType;
	}

	public void setKnifePlateType(String knifePlateType) {
		this.knifePlateType = knifePlateType;
	}

	public String getBucketToothType() {
		return bucketToothType;
	}

	public void setBucketToothType(String bucketToothType) {
		this.bucketToothType = bucketToothType;
	}

	public String getBucketDescription() {
		return bucketDescription;
	}

	public void setBucketDescription(String bucketDescription) {
		this.bucketDescription = bucketDescription;
	}

	public String getBucketType() {
		return bucketType;
	}

	public void setBucketType(String bucketType) {
		this.bucketType = bucketType;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	public String getTippingLoad() {
		return tippingLoad;
	}

	public void setTippingLoad(String tippingLoad) {
		this.tippingLoad = tippingLoad;
	}

	public String getShovelBucketType() {
		return shovelBucketType;
	}

	public void setShovelBucketType(String shovelBucketType) {
		this.shovelBucketType = shovelBucketType;
	}

	public int getWorkDeviceId() {
		return workDeviceId;
	}

	public void setWorkDeviceId(int workDeviceId) {
		this.workDeviceId = workDeviceId;
	}

	public String getProductModel() {
		return productModel;
	}

	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

	public String getUnloadingHeightOrdinary() {
		return unloadingHeightOrdinary;
	}

	public void setUnloadingHeightOrdinary(String unloadingHeightOrdinary) {
		this.unloadingHeightOrdinary = unloadingHeightOrdinary;
	}

	public String getUnloadingHeightLong() {
		return unloadingHeightLong;
	}

	public void setUnloadingHeightLong(String unloadingHeightLong) {
		this.unloadingHeightLong = unloadingHeightLong;
	}

	public String getUnloadingHeightUltra() {
		return unloadingHeightUltra;
	}

	public void setUnloadingHeightUltra(String unloadingHeightUltra) {
		this.unloadingHeightUltra = unloadingHeightUltra;
	}

	public String getUnloadingDistanceOrdinary() {
		return unloadingDistanceOrdinary;
	}

	public void setUnloadingDistanceOrdinary(String unloadingDistanceOrdinary) {
		this.unloadingDistanceOrdinary = unloadingDistanceOrdinary;
	}

	public String getUnloadingDistanceLong() {
		return unloadingDistanceLong;
	}

	public void setUnloadingDistanceLong(String unloadingDistanceLong) {
		this.unloadingDistanceLong = unloadingDistanceLong;
	}

	public String getUnloadingDistanceUltra() {
		return unloadingDistanceUltra;
	}

	public void setUnloadingDistanceUltra(String unloadingDistanceUltra) {
		this.unloadingDistanceUltra = unloadingDistanceUltra;
	}

	public String getLengthOrdinary() {
		return lengthOrdinary;
	}

	public void setLengthOrdinary(String lengthOrdinary) {
		this.lengthOrdinary = lengthOrdinary;
	}

	public String getLengthLong() {
		return lengthLong;
	}

	public void setLengthLong(String lengthLong) {
		this.lengthLong = lengthLong;
	}

	public String getLengthUltra() {
		return lengthUltra;
	}

	public void setLengthUltra(String lengthUltra) {
		this.lengthUltra = lengthUltra;
	}

	public String getBreakoutForceOrdinary() {
		return breakoutForceOrdinary;
	}

	public void setBreakoutForceOrdinary(String breakoutForceOrdinary) {
		this.breakoutForceOrdinary = breakoutForceOrdinary;
	}

	public String getBreakoutForceLong() {
		return breakoutForceLong;
	}

	public void setBreakoutForceLong(String breakoutForceLong) {
		this.breakoutForceLong = breakoutForceLong;
	}

	public String getBreakoutForceUltra() {
		return breakoutForceUltra;
	}

	public void setBreakoutForceUltra(String breakoutForceUltra) {
		this.breakoutForceUltra = breakoutForceUltra;
	}

	public String getWeightOrdinary() {
		return weightOrdinary;
	}

	public void setWeightOrdinary(String weightOrdinary) {
		this.weightOrdinary = weightOrdinary;
	}

	public String getWeightLong() {
		return weightLong;
	}

	public void setWeightLong(String weightLong) {
		this.weightLong = weightLong;
	}

	public String getWeightUltra() {
		return weightUltra;
	}

	public void setWeightUltra(String weightUltra) {
		this.weightUltra = weightUltra;
	}

	/**
	 * Uses the JavaBeans "is" prefix for booleans, so bean tools see a property named checked; it
	 * starts false.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Returns the stored object with no type check, so a caller casting it to the wrong type gets
	 * ClassCastException.
	 */
	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}
}
