/*
 * Holds six first-time prompt flags for one record id. Each flag starts true when built with the
 * no-argument constructor and changes only through its setter. All fields are private, so the
 * accessors are the only way in.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * 论坛首次提示
 */
public class BbsTb implements Serializable {
	/**
	 * Sets every flag to true, so a new object reports each prompt as first-time. Without these
	 * lines Java's default would leave all six false.
	 */
	public BbsTb() {
		isFirstUsed = true;
		isFirstMachine = true;
		isFirstNewsDetail = true;
		isFirstScore = true;
		isFirstClub = true;
		isFirstSale = true;
	}

	private static final long serialVersionUID = 1L;

	// 主键id
	private int id;

	// 全新提示
	private boolean isFirstUsed;

	// 整机提示
	private boolean isFirstMachine;

	// 资讯详情点赞提示
	private boolean isFirstNewsDetail;

	// 积分提示
	private boolean isFirstScore;

	// 俱乐部提示
	private boolean isFirstClub;

	// 出售
	private boolean isFirstSale;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * The boolean getters use the isX form and the setters setX, so JavaBeans tools see properties
	 * named firstUsed, firstMachine, firstNewsDetail, firstScore, firstClub and firstSale.
	 */
	public boolean isFirstUsed() {
		return isFirstUsed;
	}

	public void setFirstUsed(boolean isFirstUsed) {
		this.isFirstUsed = isFirstUsed;
	}

	public boolean isFirstMachine() {
		return isFirstMachine;
	}

	public void setFirstMachine(boolean isFirstMachine) {
		this.isFirstMachine = isFirstMachine;
	}

	public boolean isFirstNewsDetail() {
		return isFirstNewsDetail;
	}

	public void setFirstNewsDetail(boolean isFirstNewsDetail) {
		this.isFirstNewsDetail = isFirstNewsDetail;
	}

	public boolean isFirstScore() {
		return isFirstScore;
	}

	public void setFirstScore(boolean isFirstScore) {
		this.isFirstScore = isFirstScore;
	}

	public boolean isFirstClub() {
		return isFirstClub;
	}

	public void setFirstClub(boolean isFirstClub) {
		this.isFirstClub = isFirstClub;
	}

	public boolean isFirstSale() {
		return isFirstSale;
	}

	public void setFirstSale(boolean isFirstSale) {
		this.isFirstSale = isFirstSale;
	}

}
