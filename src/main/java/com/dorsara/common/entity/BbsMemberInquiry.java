/*
 * Holds one inquiry row: ids for product, model, machine type and parent with a display name
 * beside each, parent catalog text, creation and last-change audit data, and a total count. Fields
 * other than totalCount are public beside their accessors, so either path changes the same state.
 * Nothing checks that an id matches its name.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 类型说明: BbsMemberInquiry实体类
 */
public class BbsMemberInquiry implements Serializable{
	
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
	 * 产品编号
	 */
	public int productId;
	
	/**
	 * Each id has a String name beside it that starts null while the int id starts at 0; the two
	 * are set separately.
	 */
	public String productName;
	/**
	 * 型号编号
	 */
	public int modelId;
	
	public String modelName;
	/**
	 * 设备类型
	 */
	public int machineTypeId;
	
	public String machineTypeName;
	/**
	 * 厂商编号
	 */
	public int parentId;
	
	public String parentName;
	/**
	 * 厂商信息
	 */
	public String parentCatalogInfo;
	/**
	 * 创建日期
	 */
	public Timestamp createDate;
	/**
	 * 创建用户
	 */
	public int createUserId;
	
	public String createUserName;
	
	/**
	 * createUserName and createUserFace describe createUserId for display only; the last-modify
	 * pair has no name or face fields.
	 */
	public String createUserFace;
	/**
	 * 最新修改日期
	 */
	public Timestamp lastModifyDate;
	/**
	 * 最后修改用户
	 */
	public int lastModifyUserId;
	
	/**
	 * 总记录数
	 */
	private int totalCount;
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserFace() {
		return createUserFace;
	}

	public void setCreateUserFace(String createUserFace) {
		this.createUserFace = createUserFace;
	}

	/**
	 * totalCount is private and reached only through these methods; it reads 0 until set.
	 */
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
	public void setProductId(int productId){
		this.productId = productId;
	}
	public int getProductId(){
		return productId;
	}
	public void setModelId(int modelId){
		this.modelId = modelId;
	}
	public int getModelId(){
		return modelId;
	}
	public void setMachineTypeId(int machineTypeId){
		this.machineTypeId = machineTypeId;
	}
	public int getMachineTypeId(){
		return machineTypeId;
	}
	public void setParentId(int parentId){
		this.parentId = parentId;
	}
	public int getParentId(){
		return parentId;
	}
	public void setParentCatalogInfo(String parentCatalogInfo){
		this.parentCatalogInfo = parentCatalogInfo;
	}
	public String getParentCatalogInfo(){
		return parentCatalogInfo;
	}
	public void setCreateDate(Timestamp createDate){
		this.createDate = createDate;
	}
	public Timestamp getCreateDate(){
		return createDate;
	}
	public void setCreateUserId(int createUserId){
		this.createUserId = createUserId;
	}
	public int getCreateUserId(){
		return createUserId;
	}
	public void setLastModifyUserId(int lastModifyUserId){
		this.lastModifyUserId = lastModifyUserId;
	}
	public int getLastModifyUserId(){
		return lastModifyUserId;
	}
	/**
	 * lastModifyDate starts null and no other setter touches it, so it changes only when a caller
	 * sets it explicitly.
	 */
	public void setLastModifyDate(Timestamp lastModifyDate){
		this.lastModifyDate = lastModifyDate;
	}
	public Timestamp getLastModifyDate(){
		return lastModifyDate;
	}
}
