/*
 * Holds one chat record: sender, receiver, timestamps, message text, an attached resource and a
 * shared location. The fields are public and can also be reached through getters and setters that
 * read and write the same fields without checks, so both styles see the same values. The class is
 * Serializable, so every field here, including the java.sql.Timestamp dates, is written along with
 * the object.
 */
package com.dorsara.home.page.chat.col;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 描述： 聊天记录业务对象
 */
public class BbsChatInfo implements Serializable {
	/**
	 * Kept fixed so that serialized copies stay readable while the class keeps a compatible set of
	 * fields.
	 */
	private static final long serialVersionUID = 1L; // 序列化处理

	// 唯一身份ID
	public String chatId;// 主键

	// 发送人对象
	public long sendUserId; // 发起者Id
	public String sendUserName; // 发起者名称
	public String sendUserFace; // 发起者头像

	// 消息内容
	public Timestamp sendDate; // 发送日期
	public String infoCatalogText; // 所属分组类型文字
	public String messageTitle; // 消息标题
	public String messageContent; // 消息提示内容
	public String resourceFileAddress; // 资源文件地址
	/**
	 * Only the listed codes are named; when never set the field is 0, which is not one of them.
	 */
	public int resourceFileType; // 资源文件类型：2语音、3图片、4视频、5位置、7图文

	/**
	 * Its values are not defined in this class; a new object starts at 0.
	 */
	public int sendStatus; // 发送状态
	public int newMsgCount; // 新消息数目

	/**
	 * Longitude and latitude are 0.0 when never set, which is a real position, so these fields
	 * alone cannot tell an unset location from one at 0,0.
	 */
	public double shareLog; // 经度
	public double shareLat; // 纬度
	public String shareAddress; // 地址描述

	// 接收对象
	public long receiveUserId; // 接收对象人员ID
	public String receiveUserName; // 接收者姓名
	public String receiveUserFace; // 接收者头像
	/**
	 * The Timestamp fields stay null until they are set, and the send and receive dates are set
	 * independently.
	 */
	public Timestamp receiveDate; // 聊天接收时间

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public long getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(long sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getSendUserFace() {
		return sendUserFace;
	}

	public void setSendUserFace(String sendUserFace) {
		this.sendUserFace = sendUserFace;
	}

	public Timestamp getSendDate() {
		return sendDate;
	}

	public void setSendDate(Timestamp sendDate) {
		this.sendDate = sendDate;
	}

	public String getInfoCatalogText() {
		return infoCatalogText;
	}

	public void setInfoCatalogText(String infoCatalogText) {
		this.infoCatalogText = infoCatalogText;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getResourceFileAddress() {
		return resourceFileAddress;
	}

	public void setResourceFileAddress(String resourceFileAddress) {
		this.resourceFileAddress = resourceFileAddress;
	}

	public int getResourceFileType() {
		return resourceFileType;
	}

	public void setResourceFileType(int resourceFileType) {
		this.resourceFileType = resourceFileType;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public double getShareLog() {
		return shareLog;
	}

	public void setShareLog(double shareLog) {
		this.shareLog = shareLog;
	}

	public double getShareLat() {
		return shareLat;
	}

	public void setShareLat(double shareLat) {
		this.shareLat = shareLat;
	}

	public String getShareAddress() {
		return shareAddress;
	}

	public void setShareAddress(String shareAddress) {
		this.shareAddress = shareAddress;
	}

	public int getNewMsgCount() {
		return newMsgCount;
	}

	public void setNewMsgCount(int newMsgCount) {
		this.newMsgCount = newMsgCount;
	}

	public long getReceiveUserId() {
		return receiveUserId;
	}

	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public String getReceiveUserName() {
		return receiveUserName;
	}

	public void setReceiveUserName(String receiveUserName) {
		this.receiveUserName = receiveUserName;
	}

	public String getReceiveUserFace() {
		return receiveUserFace;
	}

	public void setReceiveUserFace(String receiveUserFace) {
		this.receiveUserFace = receiveUserFace;
	}

	public Timestamp getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Timestamp receiveDate) {
		this.receiveDate = receiveDate;
	}
}
