/*
 * Holds one posted topic: its resource and content-resource ids and names, the text, show, hot and
 * top flags, and view, reply, share, like and hate counters. It also stores device and GPS data,
 * address, poster IP, audit fields, a total count and a distance from the current user. Most
 * fields are public beside their accessors, while distance and totalCount are private and reached
 * only through methods. Nothing here validates or recomputes values, so counters and distance hold
 * whatever the caller last wrote.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 类型说明: BbsMemberHuati实体类
 */
public class BbsMemberHuati implements Serializable{
	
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
	 * 发布资源编号
	 */
	public int resourceId;
	/**
	 * 发布资源名称
	 */
	public String resourceName;
	/**
	 * 发布资源内容编号
	 */
	public int contentResourceId;
	/**
	 * 发布资源内容名称
	 */
	public String contentResourceName;
	/**
	 * 发布内容
	 */
	public String content;
	/**
	 * 是否展示话题
	 */
	public boolean isShow;
	/**
	 * 是否热点话题
	 */
	public boolean isHot;
	/**
	 * 是否置顶话题
	 */
	public boolean isTop;
	/**
	 * 话题浏览数
	 */
	public long viewCount;
	/**
	 * 话题回复数
	 */
	public long replyCount;
	/**
	 * 话题分享数
	 */
	public long shareCount;
	/**
	 * 话题赞成数
	 */
	public long likeCount;
	/**
	 * 话题反对数
	 */
	public long hateCount;
	/**
	 * 设备编号
	 */
	public int deviceId;
	/**
	 * 设备号
	 */
	public String deviceNo;
	/**
	 * GPS经度
	 */
	public float longitude;
	/**
	 * GPS纬度
	 */
	public float latitude;
	/**
	 * 地址
	 */
	public String address;
	
	/**
	 * 离当前用户的距离
	 */
	private double distance;
	/**
	 * 新增IP
	 */
	public String addIp;
	/**
	 * 创建日期
	 */
	public Timestamp createDate;
	/**
	 * 创建用户
	 */
	public int createUserId;
	/**
	 * createUserName and createUserFace are display copies beside createUserId; no method ties
	 * them to the id, and they start null.
	 */
	public String createUserName;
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
	/**
	 * 手机访问唯一标识
	 */
	public String uuid;
	
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getContentResourceName() {
		return contentResourceName;
	}

	public void setContentResourceName(String contentResourceName) {
		this.contentResourceName = contentResourceName;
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

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Stored as a double while longitude and latitude are floats; this class only holds the value
	 * and never computes it from the coordinates.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	/**
	 * Writes the same field as setIsShow, so bean tools see a write-only property show and a
	 * read-write property isShow; whichever setter runs last wins.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * Same pairing as setShow: this and setIsHot both write isHot.
	 */
	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}

	/**
	 * Both this and setIsTop write isTop, and a later call overrides an earlier one.
	 */
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}
			
	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}
	public void setResourceId(int resourceId){
		this.resourceId = resourceId;
	}
	public int getResourceId(){
		return resourceId;
	}
	public void setContentResourceId(int contentResourceId){
		this.contentResourceId = contentResourceId;
	}
	public int getContentResourceId(){
		return contentResourceId;
	}
	public void setContent(String content){
		this.content = content;
	}
	public String getContent(){
		return content;
	}
	public void setIsShow(boolean isShow){
		this.isShow = isShow;
	}
	/**
	 * Named get rather than is, so the readable bean property is isShow, matching setIsShow.
	 */
	public boolean getIsShow(){
		return isShow;
	}
	public void setIsHot(boolean isHot){
		this.isHot = isHot;
	}
	public boolean getIsHot(){
		return isHot;
	}
	public void setIsTop(boolean isTop){
		this.isTop = isTop;
	}
	public boolean getIsTop(){
		return isTop;
	}
	/**
	 * The counters are longs stored exactly as passed, so a negative or smaller value replaces the
	 * old one; the class never increments them itself.
	 */
	public void setViewCount(long viewCount){
		this.viewCount = viewCount;
	}
	public long getViewCount(){
		return viewCount;
	}
	public void setReplyCount(long replyCount){
		this.replyCount = replyCount;
	}
	public long getReplyCount(){
		return replyCount;
	}
	public void setShareCount(long shareCount){
		this.shareCount = shareCount;
	}
	public long getShareCount(){
		return shareCount;
	}
	public void setLikeCount(long likeCount){
		this.likeCount = likeCount;
	}
	public long getLikeCount(){
		return likeCount;
	}
	public void setHateCount(long hateCount){
		this.hateCount = hateCount;
	}
	public long getHateCount(){
		return hateCount;
	}
	public void setDeviceId(int deviceId){
		this.deviceId = deviceId;
	}
	public int getDeviceId(){
		return deviceId;
	}
	public void setDeviceNo(String deviceNo){
		this.deviceNo = deviceNo;
	}
	public String getDeviceNo(){
		return deviceNo;
	}
	/**
	 * A float keeps about 7 significant digits: near 116 degrees, adjacent floats differ by 2^-17,
	 * about 0.0000076, so finer coordinates are rounded on the way in.
	 */
	public void setLongitude(float longitude){
		this.longitude = longitude;
	}
	public float getLongitude(){
		return longitude;
	}
	public void setLatitude(float latitude){
		this.latitude = latitude;
	}
	public float getLatitude(){
		return latitude;
	}
	public void setAddress(String address){
		this.address = address;
	}
	public String getAddress(){
		return address;
	}
	public void setAddIp(String addIp){
		this.addIp = addIp;
	}
	public String getAddIp(){
		return addIp;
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
	public void setLastModifyDate(Timestamp lastModifyDate){
		this.lastModifyDate = lastModifyDate;
	}
	public Timestamp getLastModifyDate(){
		return lastModifyDate;
	}
	public void setLastModifyUserId(int lastModifyUserId){
		this.lastModifyUserId = lastModifyUserId;
	}
	public int getLastModifyUserId(){
		return lastModifyUserId;
	}

	/**
	 * uuid is set independently of deviceId and deviceNo, and nothing checks that they agree.
	 */
	public void setUuid(String uuid){
		this.uuid = uuid;
	}
	public String getUuid(){
		return uuid;
	}
}
