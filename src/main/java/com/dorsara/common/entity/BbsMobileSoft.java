/*
 * Describes one mobile app entry: name, icon, and current version with its remark and download
 * address. It also holds like, download, share and reply counts, a remark, a modification time,
 * two flags and a type id. Apart from totalCount the fields are public, and accessors store and
 * return values unchecked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsMobileSoft implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * The version is a String kept as given; nothing here parses or compares it.
	 */
	public String softCurrentVersion;
	public String softCurrentVersionRemark;
	public String softName;
	public String softCurrentDownloadAddress;
	public String softIcon;
	public long likeCount;
	/**
	 * downloadCount is int while likeCount, shareCount and replyCount are long. An int holds up to
	 * 2,147,483,647, and adding one to that wraps to -2,147,483,648 under Java int arithmetic.
	 */
	public int downloadCount;
	public long shareCount;
	public long replyCount;
	public String remark;
	public Timestamp lastModifyDate;
	/**
	 * isTuijian() and isMust() expose these as the bean properties tuijian and must, while the
	 * field names keep the is prefix; both default to false.
	 */
	public boolean isTuijian;
	public boolean isMust;
	public int softTypeId;
	/**
	 * Private, so only getTotalCount and setTotalCount reach it; 0 until set.
	 */
	private int totalCount;

	public BbsMobileSoft() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSoftCurrentVersion() {
		return softCurrentVersion;
	}

	public void setSoftCurrentVersion(String softCurrentVersion) {
		this.softCurrentVersion = softCurrentVersion;
	}

	public String getSoftCurrentVersionRemark() {
		return softCurrentVersionRemark;
	}

	public void setSoftCurrentVersionRemark(String softCurrentVersionRemark) {
		this.softCurrentVersionRemark = softCurrentVersionRemark;
	}

	public String getSoftName() {
		return softName;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public String getSoftCurrentDownloadAddress() {
		return softCurrentDownloadAddress;
	}

	public void setSoftCurrentDownloadAddress(String softCurrentDownloadAddress) {
		this.softCurrentDownloadAddress = softCurrentDownloadAddress;
	}

	public String getSoftIcon() {
		return softIcon;
	}

	public void setSoftIcon(String softIcon) {
		this.softIcon = softIcon;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public long getShareCount() {
		return shareCount;
	}

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public long getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(long replyCount) {
		this.replyCount = replyCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public boolean isTuijian() {
		return isTuijian;
	}

	public void setTuijian(boolean isTuijian) {
		this.isTuijian = isTuijian;
	}

	public boolean isMust() {
		return isMust;
	}

	public void setMust(boolean isMust) {
		this.isMust = isMust;
	}

	public int getSoftTypeId() {
		return softTypeId;
	}

	public void setSoftTypeId(int softTypeId) {
		this.softTypeId = softTypeId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
