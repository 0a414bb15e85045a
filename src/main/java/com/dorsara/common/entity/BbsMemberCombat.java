/*
 * Stores a member's combat figures: a combat value, a current combat value and when the record
 * last changed, each in a public field with a plain getter and setter.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 会员战斗力记录表
 */
public class BbsMemberCombat implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id; // 编号
	public int memberId; // 会员编号
	/**
	 * combat and currentCombat are independent longs; no method keeps one within the other or
	 * updates lastModifyDate when they change.
	 */
	public long combat; // 战斗力
	public long currentCombat; // 当前战斗力
	public Timestamp lastModifyDate; // 信息最后修改日期

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberId() {
		return this.memberId;
	}

	public void setCombat(long combat) {
		this.combat = combat;
	}

	public long getCombat() {
		return this.combat;
	}

	public void setCurrentCombat(long currentCombat) {
		this.currentCombat = currentCombat;
	}

	public long getCurrentCombat() {
		return this.currentCombat;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}

}
