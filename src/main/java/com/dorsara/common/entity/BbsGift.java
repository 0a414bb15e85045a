/*
 * Describes one gift: a score, name, summary, image, remark, uuid, type id and modification time.
 * Apart from totalCount, fields are public and also exposed through setters that store the value
 * with no check.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsGift implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * An int with no bounds check; negative values are stored as given.
	 */
	public int score;
	public String giftName;
	public String giftSummary;
	public String giftImg;
	public String giftRemark;
	public String uuid;
	public int typeId;
	public Timestamp lastModifyDate;
	/**
	 * Unlike the other fields this one is private, so it is reached only through getTotalCount and
	 * setTotalCount. It is not transient, so Java serialization still writes it.
	 */
	private int totalCount;

	public BbsGift() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftSummary() {
		return giftSummary;
	}

	public void setGiftSummary(String giftSummary) {
		this.giftSummary = giftSummary;
	}

	public String getGiftImg() {
		return giftImg;
	}

	public void setGiftImg(String giftImg) {
		this.giftImg = giftImg;
	}

	public String getGiftRemark() {
		return giftRemark;
	}

	public void setGiftRemark(String giftRemark) {
		this.giftRemark = giftRemark;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
