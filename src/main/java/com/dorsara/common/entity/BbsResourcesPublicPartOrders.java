/*
 * Holds one parts-wanted request as a serializable bean. It records what part is wanted (part
 * type, part, brand, machine type, tonnage, quantity, price), who posted it and how to reach them,
 * and where it is. It also keeps review and display flags, view, reply, share, like and favorite
 * counters, images, attached resources, and creation and change data. Most fields are public, so
 * callers reach the same storage directly or through the accessors. totalCount, distance,
 * resourceList and resourceListForIOS are private and reachable only through their accessors. No
 * method computes, checks or converts a value; each setter stores its argument as given.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 配件求购
 */
public class BbsResourcesPublicPartOrders implements Serializable {
	/**
	 * A fixed id keeps Java serialization accepting data written before fields changed. With
	 * Java's computed default, adding or removing a field would usually change the id and make
	 * that older data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// 主键id
	public int id;

	/**
	 * A plain string that nothing here checks or links to imgSmall, width or height, so each must
	 * be set on its own.
	 */
	public String img;
	
	public String imgSmall;
	
	/**
	 * Width and height are ints that read 0 until set, which cannot be told apart from a real size
	 * of zero.
	 */
	public int width;


	public int height;

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}

	// 公众号ID
	public int publicAccountId;
	// 地区
	public String areaAddress;
	// 用户头像
	public String createUserFace;
	
	// 是否收藏
	public boolean isFavorite;
	// 是否赞
	public boolean isLike;
	
	/**
	 * Like isFavorite and isLike, this flag is read by an isX() method and written by setX().
	 * JavaBeans tools therefore see properties named friend, favorite and like, not isFriend and
	 * so on.
	 */
	public boolean isFriend;
	// 配件品牌
	public String partBrand;
	
	/**
	 * Private, unlike most fields here, so it is reached only through getTotalCount and
	 * setTotalCount. It is an int, while the per-item counters further down are long.
	 */
	private int totalCount;

	public String getPartBrand() {
		return partBrand;
	}

	public void setPartBrand(String partBrand) {
		this.partBrand = partBrand;
	}

	/**
	 * Returns false until setFavorite or a direct field write sets it.
	 */
	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public boolean isLike() {
		return isLike;
	}

	public void setLike(boolean isLike) {
		this.isLike = isLike;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	// 联系人手机号
	public String createUserPhone;
	
	public String getCreateUserPhone() {
		return createUserPhone;
	}

	public void setCreateUserPhone(String createUserPhone) {
		this.createUserPhone = createUserPhone;
	}

	// 吨位
	public String tonName;
	
	public String getTonName() {
		return tonName;
	}

	public void setTonName(String tonName) {
		this.tonName = tonName;
	}

	// 区域名称
	public String areaFullName;
	
	public String getAreaFullName() {
		return areaFullName;
	}

	public void setAreaFullName(String areaFullName) {
		this.areaFullName = areaFullName;
	}

	/**
	 * These display names sit beside the numeric ids further down (orderTypeId, machineTypeId,
	 * productId, areaId). No setter fills a name from its id or the reverse, so a caller that
	 * changes one must change the other itself.
	 */
	public String orderTypeName;
	
	public String machineTypeName;
	
	public String productName;
	
	public String areaName;
	// 创建用户名称
	public String createUserName;

	public String getOrderTypeName() {
		return orderTypeName;
	}

	public void setOrderTypeName(String orderTypeName) {
		this.orderTypeName = orderTypeName;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public boolean isFriend() {
		return isFriend;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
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

	// 距离
	private double distance;

	/**
	 * Returns the stored value as set, 0.0 until then. Nothing in this class computes it from
	 * longitude, latitude or the area coordinates.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	// 二手
	public boolean isSecond;
	// 是否发布
	public boolean isShow;
	// 是否置顶
	public boolean isTop;

	// 是否推荐
	public boolean isTuijian;
	// 审核是否失败
	public boolean isFail;
	// 审核是否通过
	public boolean isAudit;

	/**
	 * Writes the same field as setIsSecond. Under JavaBeans naming this makes a write-only
	 * property called second, while setIsSecond with getIsSecond makes a readable property called
	 * isSecond.
	 */
	public void setSecond(boolean isSecond) {
		this.isSecond = isSecond;
	}

	/**
	 * The same two-setter pattern holds for isShow, isTop, isTuijian, isFail and isAudit. Each
	 * setX here and its setIsX further down write one field, and only getIsX reads it back.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public void setTuijian(boolean isTuijian) {
		this.isTuijian = isTuijian;
	}

	public void setFail(boolean isFail) {
		this.isFail = isFail;
	}

	public void setAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	// 订单类别ID
	public int orderTypeId;

	public void setOrderTypeId(int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}

	public int getOrderTypeId() {
		return this.orderTypeId;
	}

	// 机器类型ID
	public int machineTypeId;

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public int getMachineTypeId() {
		return this.machineTypeId;
	}

	// 品牌ID
	public int productId;

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductId() {
		return this.productId;
	}

	// 吨位ID
	public int tonId;

	public void setTonId(int tonId) {
		this.tonId = tonId;
	}

	public int getTonId() {
		return this.tonId;
	}

	// 数量
	public int qty;

	public void setQty(int qty) {
		this.qty = qty;
	}

	public int getQty() {
		return this.qty;
	}

	// 是否二手
	public void setIsSecond(boolean isSecond) {
		this.isSecond = isSecond;
	}

	/**
	 * Reads the field both setSecond and setIsSecond write, so whichever ran last decides the
	 * result; false if neither ran.
	 */
	public boolean getIsSecond() {
		return this.isSecond;
	}

	// 区域ID
	public int areaId;

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getAreaId() {
		return this.areaId;
	}

	// 联系人
	public String linkName;

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkName() {
		return this.linkName;
	}

	// 联系电话
	public String telNo;

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getTelNo() {
		return this.telNo;
	}

	// 简述
	public String sumarry;

	public void setSumarry(String sumarry) {
		this.sumarry = sumarry;
	}

	public String getSumarry() {
		return this.sumarry;
	}

	// 查看数
	public long viewCount;

	/**
	 * The counters are long and stored exactly as given; nothing here increments them or rejects
	 * negative values.
	 */
	public void setViewCount(long viewCount) {
		this.viewCount = viewCount;
	}

	public long getViewCount() {
		return this.viewCount;
	}

	// 评论数
	public long replyCount;

	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	public long getReplyCount() {
		return this.replyCount;
	}

	// 转发数
	public long shareCount;

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public long getShareCount() {
		return this.shareCount;
	}

	// 点赞数
	public long likeCount;

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public long getLikeCount() {
		return this.likeCount;
	}

	// 收藏量
	public long favoriteCount;

	public void setFavoriteCount(long favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public long getFavoriteCount() {
		return this.favoriteCount;
	}

	// 是否发布
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean getIsShow() {
		return this.isShow;
	}

	// 是否置顶
	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean getIsTop() {
		return this.isTop;
	}

	// 是否推荐
	public void setIsTuijian(boolean isTuijian) {
		this.isTuijian = isTuijian;
	}

	public boolean getIsTuijian() {
		return this.isTuijian;
	}

	// 审核是否失败
	public void setIsFail(boolean isFail) {
		this.isFail = isFail;
	}

	public boolean getIsFail() {
		return this.isFail;
	}

	// 审核是否通过
	public void setIsAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}

	public boolean getIsAudit() {
		return this.isAudit;
	}

	// 设备ID
	public int deviceId;

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceId() {
		return this.deviceId;
	}

	// 设备编号
	public String deviceNo;

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceNo() {
		return this.deviceNo;
	}

	// 区域经度
	public double areaLongitude;

	/**
	 * The area coordinates are a separate pair from longitude and latitude below. No method copies
	 * one pair into the other, so they can hold different points.
	 */
	public double getAreaLongitude() {
		return areaLongitude;
	}

	public void setAreaLongitude(double areaLongitude) {
		this.areaLongitude = areaLongitude;
	}

	// 区域纬度
	public double areaLatitude;

	public double getAreaLatitude() {
		return areaLatitude;
	}

	public void setAreaLatitude(double areaLatitude) {
		this.areaLatitude = areaLatitude;
	}

	// 经度
	public double longitude;

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	// 纬度
	public double latitude;

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude() {
		return this.latitude;
	}

	// 定位
	public String address;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	// 添加数据的IP
	public String addIp;

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	public String getAddIp() {
		return this.addIp;
	}

	// 创建人ID
	public int createUserId;

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getCreateUserId() {
		return this.createUserId;
	}

	// 创建日期
	public Timestamp createDate;

	/**
	 * Stores the Timestamp reference itself. Timestamp is mutable, so a caller that changes it
	 * afterwards changes this record as well.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getCreateDate() {
		return this.createDate;
	}

	// 最后修改人ID
	public int lastModifyUserId;

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public int getLastModifyUserId() {
		return this.lastModifyUserId;
	}

	// 最后修改日期
	public Timestamp lastModifyDate;

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}

	// UUID
	public String uuid;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	// 价格
	public double price;

	/**
	 * A double that defaults to 0.0, so an unset price reads the same as a price of zero.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * setResourceList keeps the caller's list itself, not a copy. Later changes to that list show
	 * through getResourceList, and the field is null until set.
	 */
	private ArrayList<BbsPublicResource> resourceList;

	/**
	 * A separate string value; nothing here derives it from resourceList or keeps the two in step.
	 */
	private String resourceListForIOS;

	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	public String getResourceListForIOS() {
		return resourceListForIOS;
	}

	public void setResourceListForIOS(String resourceListForIOS) {
		this.resourceListForIOS = resourceListForIOS;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Part fields pair an id with a name (partTypeId with partTypeName, partId with partName), and
	 * each is set independently. partBrand above has a name only.
	 */
	public int partTypeId;

	public int getPartTypeId() {
		return partTypeId;
	}

	public void setPartTypeId(int partTypeId) {
		this.partTypeId = partTypeId;
	}

	public String partTypeName;

	public String getPartTypeName() {
		return partTypeName;
	}

	public void setPartTypeName(String partTypeName) {
		this.partTypeName = partTypeName;
	}

	public int partId;

	public int getPartId() {
		return partId;
	}

	public void setPartId(int partId) {
		this.partId = partId;
	}

	public String partName;

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

}
