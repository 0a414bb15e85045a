/*
 * Holds one QQ user-info reply as a plain serializable bean, with public fields that each also
 * have a getter and setter. Direct field writes and setter calls reach the same state, so a reader
 * sees whichever was stored last. Nothing is checked or converted: values come back exactly as
 * they were stored.
 */
package com.dorsara.activity.login.entity;

import java.io.Serializable;

/**
 * The QQ user info that QQUserInfoService parses from the JSON reply; field names follow its keys.
 */
public class QQOAuthInfo implements Serializable {

	/**
	 * Fixed at 1L, so a stream written before fields are added or removed still deserializes, with
	 * missing fields left at their defaults. Changing a field's type instead makes reading the old
	 * stream fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ret is a plain int: if it is never set it stays 0, which cannot be told apart from an
	 * explicitly stored 0.
	 */
	public int ret;
	public String nickname;
	public String figureurl;
	public String figureurl_1;
	public String figureurl_2;
	public String figureurl_qq_1;
	public String figureurl_qq_2;
	public int is_yellow_vip;
	public int is_yellow_year_vip;
	public String msg;
	public int yellow_vip_level;

	public QQOAuthInfo() {
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getFigureurl() {
		return figureurl;
	}

	public void setFigureurl(String figureurl) {
		this.figureurl = figureurl;
	}

	public String getFigureurl_1() {
		return figureurl_1;
	}

	public void setFigureurl_1(String figureurl_1) {
		this.figureurl_1 = figureurl_1;
	}

	public String getFigureurl_2() {
		return figureurl_2;
	}

	public void setFigureurl_2(String figureurl_2) {
		this.figureurl_2 = figureurl_2;
	}

	public String getFigureurl_qq_1() {
		return figureurl_qq_1;
	}

	public void setFigureurl_qq_1(String figureurl_qq_1) {
		this.figureurl_qq_1 = figureurl_qq_1;
	}

	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}

	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}

	public int getIs_yellow_vip() {
		return is_yellow_vip;
	}

	public void setIs_yellow_vip(int is_yellow_vip) {
		this.is_yellow_vip = is_yellow_vip;
	}

	public int getIs_yellow_year_vip() {
		return is_yellow_year_vip;
	}

	public void setIs_yellow_year_vip(int is_yellow_year_vip) {
		this.is_yellow_year_vip = is_yellow_year_vip;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getYellow_vip_level() {
		return yellow_vip_level;
	}

	public void setYellow_vip_level(int yellow_vip_level) {
		this.yellow_vip_level = yellow_vip_level;
	}
}
