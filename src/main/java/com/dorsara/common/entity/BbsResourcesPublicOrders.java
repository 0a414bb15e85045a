/*
 * Holds one order resource posted under a public account as a plain serializable data holder. It
 * carries ids, counters, moderation flags, two coordinate pairs, display names, an attached
 * resource list and a batch of news slots. No method computes anything: each accessor reads or
 * writes exactly one field, so a value written through a setter is the one read back through the
 * public field, and the reverse. Most fields are public and also have accessors, but totalCount,
 * distance, resourceList and resourceListForIOS are private and reachable only through their
 * getters and setters.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Description: 公众号的订货资源
 */
public class BbsResourcesPublicOrders implements Serializable {
	/**
	 * Java serialization accepts a stream only when this value matches. With it fixed at 1L,
	 * fields added later come back as 0, false or null from older streams, and fields removed are
	 * ignored. Change it only when older serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	//ID，主键
	public int id;
	//商品类型ID
	public int orderTypeId;
	//机器类型Id
	public int machineTypeId;
	//产品ID
	public int productId;
	//商品型号ID
	public int modelId;
	//容量ID，如30匹、50匹马力
	public int tonId;
	//数量,如订货200台的数量
	public int qty;
	//是否二手货,,false为新货
	public boolean isSecond;
	//店铺地址
	public String address;
	//区域名称
	public String areaName;
	//地区ID
	public int areaId;
	//联系人名称
	public String linkName;
	//联系人电话
	public String telNo;
	//浏览量
	public long viewCount;
	//回复数量
	public long replyCount;
	//分享数量
	public long shareCount;
	//点赞数
	public long likeCount;
	//收藏数量
	public long favoriteCount;
	//IP地址
	public String addIp;
	//是否显示,,false-不显示
	public boolean isShow;
	//是否置顶,,false-不置顶
	public boolean isTop;
	//是否推荐,,false-不推荐
	public boolean isTuijian;
	//是否不合格
	public boolean isFail;
	//是否审核,,false-未审核
	public boolean isAudit;
	//设备ID
	public int deviceId;
	//序列号
	public String deviceNo;
	//地区的经度
	public double areaLongitude;
	//地区的纬度
	public double areaLatitude;
	//经度
	public double longitude;
	//纬度 
	public double latitude;
	//创建者ID,,创建人ID
	public int createUserId;
	//创建者姓名
	public String createUserName;
	//创建日期,
	public Timestamp createDate;
	//最后修改者ID
	public int lastModifyUserId;
	//最后修改日期
	public Timestamp lastModifyDate;
	//uuid
	public String uuid;
	// 单价
	public double price;
	//是否已经访问赞过
	public boolean isLike;
	//是否已经被收藏
	public boolean isFavorite;
	//图片地址
	public String img;
	//订货资源类型
	public String orderTypeName;
	//机器类型名称
	public String machineTypeName;
	//机器名称
	public String productName;
	//机器型号名称
	public String modelName;
	//创建用户的头像
	public String createUserFace;
	//区域名字
	public String areaFullName;
	//发布者电话
	public String createUserPhone;
	//马力或吨位
	public String tonName;
	//总条数
	private int totalCount;
	//距离
	private double distance;
	//是否已经关注
	public boolean isFriend;
	//资源列表
	private ArrayList<BbsPublicResource> resourceList;
	//ios资源列表
	private String resourceListForIOS;
	//小图
	public String imgSmall;
	//图片的宽度
	public int width;
	//图片高度
	public int height;
	//全地址信息
	public String areaAddress;
	//公众号ID
	public int publicAccountId;
	//备注
	public String remark;
	//简介
	public String summary;
	//是否使用过的机器
	public int isUsed;
	//是否保养过
	public int isMaintain;
	//是否是视频0表示没有上传视频，1表示已经上传
	public int isVideo;
	//工作时间
	public int workHoures;
	//机器编号
	public String productNum;
	//生产年
	public Timestamp productiveYear;
	//店铺ID
	public int storeId;
	//是否是认证机器
	public boolean isAttest;
	//机器参数
	public String parameter;
	//询价单数量
	public int enquiryCount;
	//-------------批次新闻ID----------------
	//批次新闻ID
	public int newsId;
	//标题
	public String title2;
	//图片url
	public String imgUrl;
	//简介
	public String summary1;
	//标题
	public String title3;
	//新闻Id
	public int news2Id;
	//图片url
	public String img2Url;
	//简介
	public String summary2;
	//标题
	public String title4;
	//新闻Id
	public int news3Id;
	//图片url
	public String img3Url;
	//简介
	public String summary3;
	//标题
	public String title5;
	//新闻Id
	public int news4Id;
	//图片url
	public String img4Url;
	//简介
	public String summary4;
	//标题
	public String title6;
	//新闻ID
	public int news5Id;
	//图片url
	public String img5Url;
	//简介
	public String summary5;
	//标题
	public String title7;
	//新闻ID
	public int news6Id;
	//图片url
	public String img6Url;
	//简介
	public String summary6;
	//标题
	public String title8;
	//新闻ID
	public int news7Id;
	//图片url
	public String img7Url;
	//简介
	public String summary7;
	//标题
	public String title9;
	//新闻ID
	public int news8Id;
	//图片url
	public String img8Url;
	//简介
	public String summary8;
	//新闻ID
	public int news9Id;
	//图片url
	public String img9Url;
	//简介
	public String summary9;

	/**
	 * JavaBeans introspection reads this is-prefixed accessor as a boolean property named
	 * "favorite", while the public field itself is named isFavorite. Both paths read the same
	 * value.
	 */
	public boolean isFavorite() {
		return isFavorite;
	}

	/**
	 * Pairs with isFavorite() to form the "favorite" property. It overwrites the flag without
	 * touching favoriteCount, so the flag and the count are kept in step only by the caller.
	 */
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	/**
	 * Like isFavorite(), this exposes the property as "like" while the field is isLike. likeCount
	 * is not changed here.
	 */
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

	public String getCreateUserPhone() {
		return createUserPhone;
	}

	public void setCreateUserPhone(String createUserPhone) {
		this.createUserPhone = createUserPhone;
	}

	public String getTonName() {
		return tonName;
	}

	public void setTonName(String tonName) {
		this.tonName = tonName;
	}

	public String getAreaFullName() {
		return areaFullName;
	}

	public void setAreaFullName(String areaFullName) {
		this.areaFullName = areaFullName;
	}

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

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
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

	/**
	 * totalCount is private, so these two accessors are its only way in or out. It stays 0 until
	 * set.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * distance is private and stays 0.0 until a caller sets it. No method here derives it from
	 * longitude/latitude or areaLongitude/areaLatitude, so it holds whatever value was stored
	 * last.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Writes the same isSecond field as setIsSecond. Either name changes what getIsSecond returns,
	 * so introspection sees a writable "second" property and a read-write "isSecond" property over
	 * one value.
	 */
	public void setSecond(boolean isSecond) {
		this.isSecond = isSecond;
	}

	/**
	 * Same field as setIsShow. The short and long setter names are interchangeable.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	/**
	 * Same field as setIsTuijian.
	 */
	public void setTuijian(boolean isTuijian) {
		this.isTuijian = isTuijian;
	}

	public void setFail(boolean isFail) {
		this.isFail = isFail;
	}

	/**
	 * Same field as setIsAudit. Nothing here ties isAudit to isShow or isFail; each flag is set on
	 * its own.
	 */
	public void setAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}

	/**
	 * id is a primitive int, so an unset record reads 0 and cannot be told apart from a stored 0.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setOrderTypeId(int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}

	public int getOrderTypeId() {
		return this.orderTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public int getMachineTypeId() {
		return this.machineTypeId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductId() {
		return this.productId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public int getModelId() {
		return this.modelId;
	}

	public void setTonId(int tonId) {
		this.tonId = tonId;
	}

	public int getTonId() {
		return this.tonId;
	}

	/**
	 * No range check: 0 or negative quantities are stored as given.
	 */
	public void setQty(int qty) {
		this.qty = qty;
	}

	public int getQty() {
		return this.qty;
	}

	public void setIsSecond(boolean isSecond) {
		this.isSecond = isSecond;
	}

	/**
	 * A get-prefixed boolean accessor. Introspection names this property "isSecond", unlike the
	 * "second" name derived from setSecond.
	 */
	public boolean getIsSecond() {
		return this.isSecond;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getAreaId() {
		return this.areaId;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkName() {
		return this.linkName;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getTelNo() {
		return this.telNo;
	}

	/**
	 * Replaces the stored count rather than adding to it. To count one more view, a caller reads
	 * getViewCount, adds 1 and passes the sum back, for example 41 becomes 42. The other long
	 * counters below behave the same way.
	 */
	public void setViewCount(long viewCount) {
		this.viewCount = viewCount;
	}

	public long getViewCount() {
		return this.viewCount;
	}

	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	public long getReplyCount() {
		return this.replyCount;
	}

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public long getShareCount() {
		return this.shareCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public long getLikeCount() {
		return this.likeCount;
	}

	public void setFavoriteCount(long favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public long getFavoriteCount() {
		return this.favoriteCount;
	}

	/**
	 * Same field as setShow. A value of false here is also the default for a fresh instance.
	 */
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean getIsShow() {
		return this.isShow;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean getIsTop() {
		return this.isTop;
	}

	public void setIsTuijian(boolean isTuijian) {
		this.isTuijian = isTuijian;
	}

	public boolean getIsTuijian() {
		return this.isTuijian;
	}

	public void setIsFail(boolean isFail) {
		this.isFail = isFail;
	}

	public boolean getIsFail() {
		return this.isFail;
	}

	public void setIsAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}

	public boolean getIsAudit() {
		return this.isAudit;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceNo() {
		return this.deviceNo;
	}

	/**
	 * The area coordinate pair is held apart from longitude/latitude. Setting one pair never
	 * changes the other, and an unset pair reads 0.0, which is also a valid coordinate.
	 */
	public double getAreaLongitude() {
		return areaLongitude;
	}

	public void setAreaLongitude(double areaLongitude) {
		this.areaLongitude = areaLongitude;
	}

	public double getAreaLatitude() {
		return areaLatitude;
	}

	public void setAreaLatitude(double areaLatitude) {
		this.areaLatitude = areaLatitude;
	}

	/**
	 * The record's own coordinate pair, distinct from areaLongitude/areaLatitude.
	 */
	public double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	public String getAddIp() {
		return this.addIp;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getCreateUserId() {
		return this.createUserId;
	}

	/**
	 * Stores the caller's Timestamp reference without copying. Timestamp is mutable, so later
	 * changes made through that object also show up here. An unset date is null.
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

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the returned list
	 * changes this record. It is null until setResourceList is called. Serializing a record whose
	 * list holds elements requires each element to be Serializable.
	 */
	public ArrayList<BbsPublicResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsPublicResource> resourceList) {
		this.resourceList = resourceList;
	}

	/**
	 * A String held separately from resourceList. Setting either one leaves the other unchanged,
	 * so keeping the two in agreement is up to the caller.
	 */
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

	/**
	 * Width and height are plain ints that read 0 until set. No check ties them to img or
	 * imgSmall.
	 */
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

	public String getAreaAddress() {
		return areaAddress;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}
	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * isUsed is an int, not a boolean, and this setter pair accepts any int without checking.
	 */
	public int getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}

	public int getIsMaintain() {
		return isMaintain;
	}

	public void setIsMaintain(int isMaintain) {
		this.isMaintain = isMaintain;
	}

	/**
	 * The field comment gives 0 and 1 as the meaningful values, but the setter stores any int
	 * unchanged.
	 */
	public int getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}

	public int getWorkHoures() {
		return workHoures;
	}

	public void setWorkHoures(int workHoures) {
		this.workHoures = workHoures;
	}

	public String getProductNum() {
		return productNum;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	/**
	 * Although named as a year, this holds a full Timestamp, and it is null until set.
	 */
	public Timestamp getProductiveYear() {
		return productiveYear;
	}

	public void setProductiveYear(Timestamp productiveYear) {
		this.productiveYear = productiveYear;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	/**
	 * Introspection names this property "attest", while the public field is isAttest.
	 */
	public boolean isAttest() {
		return isAttest;
	}

	public void setAttest(boolean isAttest) {
		this.isAttest = isAttest;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * enquiryCount is an int, while the view, reply, share, like and favorite counters are long.
	 */
	public int getEnquiryCount() {
		return enquiryCount;
	}

	public void setEnquiryCount(int enquiryCount) {
		this.enquiryCount = enquiryCount;
	}
	
	/**
	 * The news batch is grouped by slot. The first slot is newsId, title2, imgUrl and summary1.
	 * For slots n from 2 to 8 the fields are newsNId, imgNUrl and summaryN, with title numbered
	 * n+1. For example, slot 3 is news3Id, title4, img3Url and summary3.
	 */
	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	/**
	 * The first slot's image, with no digit in its name, paired with newsId and summary1.
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSummary1() {
		return summary1;
	}

	public void setSummary1(String summary1) {
		this.summary1 = summary1;
	}

	/**
	 * Belongs to the first news slot, beside newsId.
	 */
	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	/**
	 * Second slot id, grouped with title3, img2Url and summary2.
	 */
	public int getNews2Id() {
		return news2Id;
	}

	public void setNews2Id(int news2Id) {
		this.news2Id = news2Id;
	}

	public String getImg2Url() {
		return img2Url;
	}

	public void setImg2Url(String img2Url) {
		this.img2Url = img2Url;
	}

	public String getSummary2() {
		return summary2;
	}

	public void setSummary2(String summary2) {
		this.summary2 = summary2;
	}

	/**
	 * Title of the second slot.
	 */
	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public int getNews3Id() {
		return news3Id;
	}

	public void setNews3Id(int news3Id) {
		this.news3Id = news3Id;
	}

	public String getImg3Url() {
		return img3Url;
	}

	public void setImg3Url(String img3Url) {
		this.img3Url = img3Url;
	}

	public String getSummary3() {
		return summary3;
	}

	public void setSummary3(String summary3) {
		this.summary3 = summary3;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public int getNews4Id() {
		return news4Id;
	}

	public void setNews4Id(int news4Id) {
		this.news4Id = news4Id;
	}

	public String getImg4Url() {
		return img4Url;
	}

	public void setImg4Url(String img4Url) {
		this.img4Url = img4Url;
	}

	public String getSummary4() {
		return summary4;
	}

	public void setSummary4(String summary4) {
		this.summary4 = summary4;
	}

	/**
	 * Title of the fourth slot, alongside news4Id.
	 */
	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public int getNews5Id() {
		return news5Id;
	}

	public void setNews5Id(int news5Id) {
		this.news5Id = news5Id;
	}

	public String getImg5Url() {
		return img5Url;
	}

	public void setImg5Url(String img5Url) {
		this.img5Url = img5Url;
	}

	public String getSummary5() {
		return summary5;
	}

	public void setSummary5(String summary5) {
		this.summary5 = summary5;
	}

	public String getTitle6() {
		return title6;
	}

	public void setTitle6(String title6) {
		this.title6 = title6;
	}

	public int getNews6Id() {
		return news6Id;
	}

	public void setNews6Id(int news6Id) {
		this.news6Id = news6Id;
	}

	public String getImg6Url() {
		return img6Url;
	}

	public void setImg6Url(String img6Url) {
		this.img6Url = img6Url;
	}

	public String getSummary6() {
		return summary6;
	}

	public void setSummary6(String summary6) {
		this.summary6 = summary6;
	}

	public String getTitle7() {
		return title7;
	}

	public void setTitle7(String title7) {
		this.title7 = title7;
	}

	public int getNews7Id() {
		return news7Id;
	}

	public void setNews7Id(int news7Id) {
		this.news7Id = news7Id;
	}

	public String getImg7Url() {
		return img7Url;
	}

	public void setImg7Url(String img7Url) {
		this.img7Url = img7Url;
	}

	public String getSummary7() {
		return summary7;
	}

	public void setSummary7(String summary7) {
		this.summary7 = summary7;
	}

	public String getTitle8() {
		return title8;
	}

	public void setTitle8(String title8) {
		this.title8 = title8;
	}

	public int getNews8Id() {
		return news8Id;
	}

	public void setNews8Id(int news8Id) {
		this.news8Id = news8Id;
	}

	public String getImg8Url() {
		return img8Url;
	}

	public void setImg8Url(String img8Url) {
		this.img8Url = img8Url;
	}

	public String getSummary8() {
		return summary8;
	}

	public void setSummary8(String summary8) {
		this.summary8 = summary8;
	}

	/**
	 * Title of the eighth slot, grouped with news8Id, img8Url and summary8.
	 */
	public String getTitle9() {
		return title9;
	}

	public void setTitle9(String title9) {
		this.title9 = title9;
	}

	/**
	 * Ninth slot id, grouped with img9Url and summary9.
	 */
	public int getNews9Id() {
		return news9Id;
	}

	public void setNews9Id(int news9Id) {
		this.news9Id = news9Id;
	}

	public String getImg9Url() {
		return img9Url;
	}

	public void setImg9Url(String img9Url) {
		this.img9Url = img9Url;
	}

	public String getSummary9() {
		return summary9;
	}

	/**
	 * Like every setter in this class, it stores the value as given, and null is accepted.
	 */
	public void setSummary9(String summary9) {
		this.summary9 = summary9;
	}

}
