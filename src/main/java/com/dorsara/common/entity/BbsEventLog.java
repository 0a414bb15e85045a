/*
 * Records one participation in an activity: which activity, which member, when, and from what IP
 * address, each kept in a public field with a plain getter and setter.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 活动表
 */
public class BbsEventLog implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id; // 编号
	/**
	 * eventId and memberId are Strings, so matching them needs equals rather than ==.
	 */
	public String eventId; // 活动Id
	public Timestamp pubDate; // 参与日期
	public String pubIp; // IP地址
	public String memberId; // 参与者

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventId() {
		return this.eventId;
	}

	public void setPubDate(Timestamp pubDate) {
		this.pubDate = pubDate;
	}

	public Timestamp getPubDate() {
		return this.pubDate;
	}

	public void setPubIp(String pubIp) {
		this.pubIp = pubIp;
	}

	public String getPubIp() {
		return this.pubIp;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return this.memberId;
	}

}
