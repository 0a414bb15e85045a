/*
 * Holds one operation log entry and the data around it. That covers who acted, from which device
 * and place, and the catalog numbers of the item and of the operation. It also covers text and
 * voice content with separate iOS file strings, attached resources, a share target and a status. A
 * second group of logs-prefixed fields carries the id, author, content and time of another log
 * entry alongside this one's own. Every field but totalCount is public; getters return fields
 * directly and setters store arguments unchecked, so Timestamps and the list are shared with
 * callers. Defaults are 0, false and null.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * One operation log (reply, like, share ...). id and logsId are long.
 */
public class BbsMemberOpLogs implements Serializable {

	private static final long serialVersionUID = 1L;

	public long id;
	public int userId;
	public int deviceId;
	public String deviceNo;
	public String address;
	public float longitude;
	public float latitude;
	/**
	 * An int, and nothing here relates it to id or logsId.
	 */
	public int parentId;
	/**
	 * isShow() and setShow() give the bean property name show, while the field keeps the is
	 * prefix; it defaults to false.
	 */
	public boolean isShow;
	/**
	 * infoCatalogNo and opCatalogNo are two separate strings, and both stay null until set.
	 */
	public String infoCatalogNo;
	public String opCatalogNo;
	public Timestamp lastModifyDate;
	public String uuid;
	/**
	 * oplogContent and oplogContentMobile are stored separately; setting one never fills the
	 * other.
	 */
	public String oplogContent;
	public String voiceFileName;
	/**
	 * A bare int, unchecked and 0 by default, even when voiceFileName is set.
	 */
	public int voiceTimeLength;
	/**
	 * logsId, logsUserId, logsCreateUserName, logsOplogContent and logsCreateDate form a group
	 * kept apart from userId, createUserId, oplogContent and createDate. Each setter writes only
	 * its own field, so the two groups change independently.
	 */
	public long logsId;
	public String userFace;
	public String userName;
	/**
	 * oplogDate, lastModifyDate and createDate are three separate Timestamps, each returned by
	 * reference.
	 */
	public Timestamp oplogDate;
	public String oplogContentMobile;
	public int logsUserId;
	public int createUserId;
	public String logsCreateUserName;
	public String logsOplogContent;
	public Timestamp logsCreateDate;
	public Timestamp createDate;
	/**
	 * resourceFileAddress and resourceFileIOS, like voiceFileName and voiceFileIOS, are held side
	 * by side; neither is derived from the other.
	 */
	public String resourceFileAddress;
	public String resourceFileIOS;
	public String voiceFileIOS;
	/**
	 * Holds BbsResource elements, whereas BbsMemberMachine and BbsMemberZatan hold
	 * BbsPublicResource. The list is kept and returned by reference and stays null until set.
	 */
	public ArrayList<BbsResource> resourceList;
	public String shareToSiteNo;
	public String resourceUUID;
	public int softId;
	/**
	 * softId and status are plain ints starting at 0; no set of allowed values is enforced here.
	 */
	public int status;
	/**
	 * Private, so only getTotalCount and setTotalCount reach it; Java serialization still writes
	 * it.
	 */
	private int totalCount;

	public BbsMemberOpLogs() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getInfoCatalogNo() {
		return infoCatalogNo;
	}

	public void setInfoCatalogNo(String infoCatalogNo) {
		this.infoCatalogNo = infoCatalogNo;
	}

	public String getOpCatalogNo() {
		return opCatalogNo;
	}

	public void setOpCatalogNo(String opCatalogNo) {
		this.opCatalogNo = opCatalogNo;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getOplogContent() {
		return oplogContent;
	}

	public void setOplogContent(String oplogContent) {
		this.oplogContent = oplogContent;
	}

	public String getVoiceFileName() {
		return voiceFileName;
	}

	public void setVoiceFileName(String voiceFileName) {
		this.voiceFileName = voiceFileName;
	}

	public int getVoiceTimeLength() {
		return voiceTimeLength;
	}

	public void setVoiceTimeLength(int voiceTimeLength) {
		this.voiceTimeLength = voiceTimeLength;
	}

	public long getLogsId() {
		return logsId;
	}

	public void setLogsId(long logsId) {
		this.logsId = logsId;
	}

	public String getUserFace() {
		return userFace;
	}

	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Timestamp getOplogDate() {
		return oplogDate;
	}

	public void setOplogDate(Timestamp oplogDate) {
		this.oplogDate = oplogDate;
	}

	public String getOplogContentMobile() {
		return oplogContentMobile;
	}

	public void setOplogContentMobile(String oplogContentMobile) {
		this.oplogContentMobile = oplogContentMobile;
	}

	public int getLogsUserId() {
		return logsUserId;
	}

	public void setLogsUserId(int logsUserId) {
		this.logsUserId = logsUserId;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getLogsCreateUserName() {
		return logsCreateUserName;
	}

	public void setLogsCreateUserName(String logsCreateUserName) {
		this.logsCreateUserName = logsCreateUserName;
	}

	public String getLogsOplogContent() {
		return logsOplogContent;
	}

	public void setLogsOplogContent(String logsOplogContent) {
		this.logsOplogContent = logsOplogContent;
	}

	public Timestamp getLogsCreateDate() {
		return logsCreateDate;
	}

	public void setLogsCreateDate(Timestamp logsCreateDate) {
		this.logsCreateDate = logsCreateDate;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getResourceFileAddress() {
		return resourceFileAddress;
	}

	public void setResourceFileAddress(String resourceFileAddress) {
		this.resourceFileAddress = resourceFileAddress;
	}

	public String getResourceFileIOS() {
		return resourceFileIOS;
	}

	public void setResourceFileIOS(String resourceFileIOS) {
		this.resourceFileIOS = resourceFileIOS;
	}

	public String getVoiceFileIOS() {
		return voiceFileIOS;
	}

	public void setVoiceFileIOS(String voiceFileIOS) {
		this.voiceFileIOS = voiceFileIOS;
	}

	public ArrayList<BbsResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(ArrayList<BbsResource> resourceList) {
		this.resourceList = resourceList;
	}

	public String getShareToSiteNo() {
		return shareToSiteNo;
	}

	public void setShareToSiteNo(String shareToSiteNo) {
		this.shareToSiteNo = shareToSiteNo;
	}

	public String getResourceUUID() {
		return resourceUUID;
	}

	public void setResourceUUID(String resourceUUID) {
		this.resourceUUID = resourceUUID;
	}

	public int getSoftId() {
		return softId;
	}

	public void setSoftId(int softId) {
		this.softId = softId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
