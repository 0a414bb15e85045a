/*
 * Carries one message record: string ids, member and creator ids, names and faces, flag, status,
 * type and platform numbers, and audit user ids and times. It also holds an attached file
 * described by name, addresses, size and duration and by raw bytes or a separate string, plus a
 * text body, device and location data, and five numbered slots of title, summary, id, image URL
 * and content URL. Every accessor only reads or assigns its own field, so nothing is computed,
 * checked or linked between fields. All public fields also have accessors. Ten fields, including
 * isAll, memberFace and the device and location values, are private and reachable only through
 * accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 成员新消息
 */
public class BbsMemberNewMessage implements Serializable {
	/**
	 * Pinned at 1 so Java serialization can read older streams after compatible changes.
	 * Serializing an instance writes every byte of resourceFile, so a large attachment makes the
	 * stream at least that large.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0 and changes only through setTotalCount. It is not derived from messageCount or
	 * from how many slots are filled.
	 */
	private int totalCount;
	/**
	 * 运营资源ID
	 */
	public int materialId;

	
	/**
	 * A String kept apart from the byte[] resourceFile. The class never converts between the two,
	 * so filling one leaves the other as it was.
	 */
	private String resourceFileIOS;
	/**
	 * 消息报文内容(ID)
	 */
	public String id;

	/**
	 * 消息数量
	 */
	private int messageCount;
	/**
	 * 是否给所有的人发送消息
	 */
	private boolean isAll;

	/**
	 * 聊天ID
	 */
	public String chatId;

	/**
	 * 个人头像
	 */
	private String memberFace;
	/**
	 * 创建人头像
	 */
	public String createUserFace;

	/**
	 * Separate from id and chatId, and no accessor derives one from another, so whoever builds the
	 * message sets each itself.
	 */
	public String uuid;

	/**
	 * These five URLs line up by number with the title, summary, newsId and imgUrl fields below,
	 * forming five parallel slots. The class does not count or validate them. An unfilled String
	 * slot reads null and an unfilled int slot reads 0, so code finding how many slots are used
	 * must test for those defaults.
	 */
	public String contentUrl;
	public String content2Url;
	public String content3Url;
	public String content4Url;
	public String content5Url;

	/**
	 * memberId
	 */
	public int memberId;

	/**
	 * 标识位
	 */
	public int flag;

	/**
	 * 状态
	 */
	public int status;

	/**
	 * createUserId
	 */
	public int createUserId;

	/**
	 * createDate
	 */
	public Timestamp createDate;

	/**
	 * 最后修改人
	 */
	public int lastModifyUserId;

	/**
	 * 最后修改时间
	 */
	public Timestamp lastModifyDate;

	/**
	 * 平台ID
	 */
	public int platformId;

	/**
	 * 资源文件名称
	 */
	public String fileName;

	/**
	 * 资源文件地址
	 */
	public String fileAddress;

	/**
	 * 资源文件小图地址
	 */
	public String fileSmallAddress;

	/**
	 * 资源文件大小
	 */
	public int fileSize;

	/**
	 * 资源文件时长
	 */
	public int fileTimeLength;

	/**
	 * 资源摘要
	 */
	public String summary;
	
	/**
	 * 资源摘要
	 */
	public String summary2;

	/**
	 * 资源摘要
	 */
	public String summary3;
	
	/**
	 * 资源摘要
	 */
	public String summary4;
	
	/**
	 * 资源摘要
	 */
	public String summary5;

	/**
	 * 资源标题
	 */
	public String title;
	
	/**
	 * 资源标题
	 */
	public String title2;

	/**
	 * 资源标题
	 */
	public String title3;
	
	/**
	 * 资源标题
	 */
	public String title4;

	
	/**
	 * 资源标题
	 */
	public String title5;

	/**
	 * 资源ID
	 */
	public int newsId;
	
	/**
	 * 资源ID
	 */
	public int news2Id;

	/**
	 * 资源ID
	 */
	public int news3Id;
	
	/**
	 * 资源ID
	 */
	public int news4Id;

	/**
	 * 资源ID
	 */
	public int news5Id;

	
	/**
	 * 资源封面图片
	 */
	public String imgUrl;
	
	/**
	 * 资源封面图片
	 */
	public String img2Url;

	
	/**
	 * 资源封面图片
	 */
	public String img3Url;
	
	/**
	 * 资源封面图片
	 */
	public String img4Url;

	
	/**
	 * 资源封面图片
	 */
	public String img5Url;

	/**
	 * Keeps the array reference passed to setResourceFile, not a copy, and getResourceFile returns
	 * that same array. Writing into it from either side changes the stored content. It stays null
	 * until set.
	 */
	public byte[] resourceFile;

	/**
	 * 文本消息
	 */
	public String textMessage;
	/**
	 * 成员姓名
	 */
	public String memberName;

	/**
	 * 创建人姓名
	 */
	public String createUserName;

	/**
	 * 消息类别
	 */
	public int messageTypeId;

	/**
	 * 设备编号
	 */
	private String deviceNo;
	/**
	 * 设备编号ID
	 */
	private int deviceId;
	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;
	/**
	 * 定位中文
	 */
	private String address;

	
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public String getResourceFileIOS() {
		return resourceFileIOS;
	}

	public void setResourceFileIOS(String resourceFileIOS) {
		this.resourceFileIOS = resourceFileIOS;
	}

	public int getMessageCount() {
		return messageCount;
	}

	/**
	 * A plain stored number that callers must keep in step themselves; it is not computed from the
	 * filled slots or from totalCount.
	 */
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	/**
	 * With field isAll, getter isAll and setter setAll, JavaBeans introspection exposes the
	 * property as all, not isAll. Mappers that follow bean naming therefore read and write it
	 * under all.
	 */
	public boolean isAll() {
		return isAll;
	}

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public String getMemberFace() {
		return memberFace;
	}

	public void setMemberFace(String memberFace) {
		this.memberFace = memberFace;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getContent2Url() {
		return content2Url;
	}

	public void setContent2Url(String content2Url) {
		this.content2Url = content2Url;
	}

	public String getContent3Url() {
		return content3Url;
	}

	public void setContent3Url(String content3Url) {
		this.content3Url = content3Url;
	}

	public String getContent4Url() {
		return content4Url;
	}

	public void setContent4Url(String content4Url) {
		this.content4Url = content4Url;
	}

	public String getContent5Url() {
		return content5Url;
	}

	public void setContent5Url(String content5Url) {
		this.content5Url = content5Url;
	}

	public String getCreateUserFace() {
		return createUserFace;
	}

	public void setCreateUserFace(String createUserFace) {
		this.createUserFace = createUserFace;
	}

	/**
	 * id is a String, while memberId, createUserId and the news ids are ints, so comparing ids
	 * across these fields needs a conversion first.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMessageTypeId() {
		return messageTypeId;
	}

	public void setMessageTypeId(int messageTypeId) {
		this.messageTypeId = messageTypeId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	/**
	 * The Timestamp object passed in is stored as is, so the caller and this instance share it.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	/**
	 * No setter touches lastModifyDate or lastModifyUserId on its own; they change only when set
	 * explicitly, so they may lag behind other field changes.
	 */
	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileAddress() {
		return fileAddress;
	}

	public void setFileAddress(String fileAddress) {
		this.fileAddress = fileAddress;
	}

	public String getFileSmallAddress() {
		return fileSmallAddress;
	}

	public void setFileSmallAddress(String fileSmallAddress) {
		this.fileSmallAddress = fileSmallAddress;
	}

	/**
	 * fileSize is an int, so its largest value is 2147483647. Nothing here checks it against the
	 * length of resourceFile or against fileTimeLength.
	 */
	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getFileTimeLength() {
		return fileTimeLength;
	}

	public void setFileTimeLength(int fileTimeLength) {
		this.fileTimeLength = fileTimeLength;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * The accessors for slot 2's title, news id and image URL sit together here, and the same
	 * grouping repeats for slots 3 to 5. The matching summary accessors come last in the class.
	 */
	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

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

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}

	public String getTextMessage() {
		return textMessage;
	}

	public void setResourceFile(byte[] resourceFile) {
		this.resourceFile = resourceFile;
	}

	public byte[] getResourceFile() {
		return resourceFile;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	/**
	 * deviceNo and deviceId are stored independently, with no lookup that keeps them matched.
	 */
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceId() {
		return deviceId;
	}

	/**
	 * Stored as double, unlike the float coordinates in BbsMemberMayBeLike. It accepts any double,
	 * including values outside -90 to 90 or NaN. A fresh instance reads 0.0, which looks the same
	 * as a real coordinate of 0.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public String getSummary2() {
		return summary2;
	}

	public void setSummary2(String summary2) {
		this.summary2 = summary2;
	}

	public String getSummary3() {
		return summary3;
	}

	public void setSummary3(String summary3) {
		this.summary3 = summary3;
	}

	public String getSummary4() {
		return summary4;
	}

	public void setSummary4(String summary4) {
		this.summary4 = summary4;
	}

	public String getSummary5() {
		return summary5;
	}

	/**
	 * Setting a slot's summary does not fill that slot's title, news id, image or content URL, so
	 * a slot can be partly filled, and readers should check each field on its own.
	 */
	public void setSummary5(String summary5) {
		this.summary5 = summary5;
	}

	
}
