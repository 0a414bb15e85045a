/*
 * Carries one catalog's latest-update summary: the catalog id, the last update time, a count of
 * new records and a message. All four fields are private, serializable and exposed through plain
 * accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 目录最新信息表.
 * 
 */
public class BbsCatalogUpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 目录标识ID.
	 */
	private int catalogId;
	/**
	 * 最后更新时间.
	 */
	private Timestamp lastUpdateTime;
	/**
	 * 新增记录数.
	 */
	private int totalCount;
	/**
	 * 信息.
	 */
	private String updateMessage;
	public int getCatalogId() {
		return catalogId;
	}
	public void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	}
	public Timestamp getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(Timestamp lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	/**
	 * Returns 0 when no count has been set.
	 */
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public String getUpdateMessage() {
		return updateMessage;
	}
	/**
	 * Stored as given; null is accepted.
	 */
	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}
}
