/*
 * Carries one comparison record for a user: ids for company, home area, area, profession, work
 * years, banji, liandui and pai, along with numeric name fields, gushi-prefixed counterparts,
 * isSame markers and a double distance. Unlike the other beans, every field is private and reached
 * only through its getter and setter, which copy values in and out with no checks. All fields
 * except distance are long, including those named as names or isSame markers.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * 类型说明: BbsMemberGushi实体类
 */
public class BbsMemberGushi implements Serializable{
	
	/**
	 * Fixed value, so Java serialization treats a stream from any build declaring the same number
	 * as compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	private long id;
	
	/**
	 * Every long here starts at 0 when unset and none is nullable, so an unset value cannot be
	 * told apart from a stored zero.
	 */
	private long userId;
	
	/**
	 * 单位编号
	 */
	private long companyId;
	
	/**
	 * 单位名称
	 */
	private long companyName;
	
	/**
	 * 距离
	 */
	private double distance;
	
	/**
	 * Each gushi-prefixed field pairs with the plain field of the same stem, as companyName with
	 * gushiCompanyName; the class never compares or links them.
	 */
	private long gushiCompanyName;
	
	private long homeAreaId;
	
	private long homeAreaName;
	
	private long gushiHomeAreaName;
	
	private long areaId;
	
	private long areaName;

	private long gushiAreaName;
	
	private long professionId;
	
	private long professionName;
	
	private long gushiProfessionName;
	
	private long workYearsId;

	private long workYearsName;
	
	private long gushiWorkYearsName;
	
	/**
	 * niandai, gushiNiandai and isSameNiandai form one triple, and bingling repeats the same
	 * pattern.
	 */
	private long niandai;
	
	private long gushiNiandai;
	
	/**
	 * Held as a long rather than a boolean, so any value is stored as given; the class never
	 * derives it from niandai and gushiNiandai.
	 */
	private long isSameNiandai;

	private long banji;
	
	private long banjiName;

	private long gushiBanjiName;

	private long bingling;
	
	private long gushiBingling;
	
	private long isSameBingling;
	
	/**
	 * liandui and pai each have an id, a Name field and an isSame field, but no gushi-prefixed
	 * counterpart.
	 */
	private long liandui;
	
	private long lianduiName;
	
	private long isSameLian;
	
	private long pai;
	
	private long paiName;
	
	private long isSamePai;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	/**
	 * Like every Name accessor here, this returns a long, so callers get a number rather than
	 * text.
	 */
	public long getCompanyName() {
		return companyName;
	}

	public void setCompanyName(long companyName) {
		this.companyName = companyName;
	}

	public long getGushiCompanyName() {
		return gushiCompanyName;
	}

	public void setGushiCompanyName(long gushiCompanyName) {
		this.gushiCompanyName = gushiCompanyName;
	}

	public long getHomeAreaId() {
		return homeAreaId;
	}

	public void setHomeAreaId(long homeAreaId) {
		this.homeAreaId = homeAreaId;
	}

	public long getHomeAreaName() {
		return homeAreaName;
	}

	public void setHomeAreaName(long homeAreaName) {
		this.homeAreaName = homeAreaName;
	}

	public long getGushiHomeAreaName() {
		return gushiHomeAreaName;
	}

	public void setGushiHomeAreaName(long gushiHomeAreaName) {
		this.gushiHomeAreaName = gushiHomeAreaName;
	}

	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public long getAreaName() {
		return areaName;
	}

	public void setAreaName(long areaName) {
		this.areaName = areaName;
	}

	public long getGushiAreaName() {
		return gushiAreaName;
	}

	public void setGushiAreaName(long gushiAreaName) {
		this.gushiAreaName = gushiAreaName;
	}

	public long getProfessionId() {
		return professionId;
	}

	public void setProfessionId(long professionId) {
		this.professionId = professionId;
	}

	public long getProfessionName() {
		return professionName;
	}

	public void setProfessionName(long professionName) {
		this.professionName = professionName;
	}

	public long getGushiProfessionName() {
		return gushiProfessionName;
	}

	public void setGushiProfessionName(long gushiProfessionName) {
		this.gushiProfessionName = gushiProfessionName;
	}

	public long getWorkYearsId() {
		return workYearsId;
	}

	public void setWorkYearsId(long workYearsId) {
		this.workYearsId = workYearsId;
	}

	public long getWorkYearsName() {
		return workYearsName;
	}

	public void setWorkYearsName(long workYearsName) {
		this.workYearsName = workYearsName;
	}

	public long getGushiWorkYearsName() {
		return gushiWorkYearsName;
	}

	public void setGushiWorkYearsName(long gushiWorkYearsName) {
		this.gushiWorkYearsName = gushiWorkYearsName;
	}

	public long getNiandai() {
		return niandai;
	}

	public void setNiandai(long niandai) {
		this.niandai = niandai;
	}

	public long getGushiNiandai() {
		return gushiNiandai;
	}

	public void setGushiNiandai(long gushiNiandai) {
		this.gushiNiandai = gushiNiandai;
	}

	/**
	 * Bean tools name this property isSameNiandai, since the getter is get-prefixed; the other
	 * isSame accessors follow the same rule.
	 */
	public long getIsSameNiandai() {
		return isSameNiandai;
	}

	public void setIsSameNiandai(long isSameNiandai) {
		this.isSameNiandai = isSameNiandai;
	}

	public long getBingling() {
		return bingling;
	}

	public void setBingling(long bingling) {
		this.bingling = bingling;
	}

	public long getGushiBingling() {
		return gushiBingling;
	}

	public void setGushiBingling(long gushiBingling) {
		this.gushiBingling = gushiBingling;
	}

	public long getIsSameBingling() {
		return isSameBingling;
	}

	public void setIsSameBingling(long isSameBingling) {
		this.isSameBingling = isSameBingling;
	}

	public long getLiandui() {
		return liandui;
	}

	public void setLiandui(long liandui) {
		this.liandui = liandui;
	}

	public long getLianduiName() {
		return lianduiName;
	}

	public void setLianduiName(long lianduiName) {
		this.lianduiName = lianduiName;
	}

	public long getIsSameLian() {
		return isSameLian;
	}

	public void setIsSameLian(long isSameLian) {
		this.isSameLian = isSameLian;
	}

	public long getPai() {
		return pai;
	}

	public void setPai(long pai) {
		this.pai = pai;
	}

	public long getPaiName() {
		return paiName;
	}

	public void setPaiName(long paiName) {
		this.paiName = paiName;
	}

	public long getIsSamePai() {
		return isSamePai;
	}

	public void setIsSamePai(long isSamePai) {
		this.isSamePai = isSamePai;
	}

	public long getBanji() {
		return banji;
	}

	public void setBanji(long banji) {
		this.banji = banji;
	}

	public long getBanjiName() {
		return banjiName;
	}

	public void setBanjiName(long banjiName) {
		this.banjiName = banjiName;
	}

	public long getGushiBanjiName() {
		return gushiBanjiName;
	}

	public void setGushiBanjiName(long gushiBanjiName) {
		this.gushiBanjiName = gushiBanjiName;
	}

	/**
	 * The only floating-point field; it is not computed here and reads 0.0 until a caller sets it.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	
}
