/*
 * Carries one ad entry with up to six slots of title, summary and image URL text, and a link URL
 * for only the first four slots. All fields are public with plain getters and setters. The class
 * neither counts filled slots nor checks that any slot is set.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsAds implements Serializable {

	/**
	 * Pinned to 1L, so adding fields later keeps previously serialized ads readable, with the new
	 * fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * sendDate and createDate are separate Timestamps; neither is set from the other, and each
	 * stays null until it is assigned.
	 */
	public Timestamp sendDate;
	/**
	 * messageCount is kept exactly as stored; nothing here derives it from the filled slots, so
	 * the two can disagree.
	 */
	public int messageCount;
	public String author;
	/**
	 * Slot one uses unsuffixed names (title, summary, imgUrl, url) while slots two to six append
	 * the digit, so any loop over the slots has to treat the first one on its own.
	 */
	public String title;
	public String summary;
	public String imgUrl;
	public String url;
	public String title2;
	public String summary2;
	public String imgUrl2;
	public String url2;
	public String title3;
	public String summary3;
	public String imgUrl3;
	public String url3;
	public String title4;
	public String summary4;
	public String imgUrl4;
	public String url4;
	/**
	 * Slots five and six have no url field, so a link for them cannot be stored in this class.
	 */
	public String title5;
	public String summary5;
	public String imgUrl5;
	public String title6;
	public String summary6;
	public String imgUrl6;
	public Timestamp createDate;

	public BbsAds() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getSendDate() {
		return sendDate;
	}

	public void setSendDate(Timestamp sendDate) {
		this.sendDate = sendDate;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Each getter returns the field as stored, so an unset slot yields null.
	 */
	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getSummary2() {
		return summary2;
	}

	public void setSummary2(String summary2) {
		this.summary2 = summary2;
	}

	public String getImgUrl2() {
		return imgUrl2;
	}

	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}

	public String getUrl2() {
		return url2;
	}

	public void setUrl2(String url2) {
		this.url2 = url2;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public String getSummary3() {
		return summary3;
	}

	public void setSummary3(String summary3) {
		this.summary3 = summary3;
	}

	public String getImgUrl3() {
		return imgUrl3;
	}

	public void setImgUrl3(String imgUrl3) {
		this.imgUrl3 = imgUrl3;
	}

	public String getUrl3() {
		return url3;
	}

	public void setUrl3(String url3) {
		this.url3 = url3;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public String getSummary4() {
		return summary4;
	}

	public void setSummary4(String summary4) {
		this.summary4 = summary4;
	}

	public String getImgUrl4() {
		return imgUrl4;
	}

	public void setImgUrl4(String imgUrl4) {
		this.imgUrl4 = imgUrl4;
	}

	public String getUrl4() {
		return url4;
	}

	public void setUrl4(String url4) {
		this.url4 = url4;
	}

	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public String getSummary5() {
		return summary5;
	}

	public void setSummary5(String summary5) {
		this.summary5 = summary5;
	}

	public String getImgUrl5() {
		return imgUrl5;
	}

	public void setImgUrl5(String imgUrl5) {
		this.imgUrl5 = imgUrl5;
	}

	/**
	 * Slot six accessors follow the same pattern as the others and stop at the image URL.
	 */
	public String getTitle6() {
		return title6;
	}

	public void setTitle6(String title6) {
		this.title6 = title6;
	}

	public String getSummary6() {
		return summary6;
	}

	public void setSummary6(String summary6) {
		this.summary6 = summary6;
	}

	public String getImgUrl6() {
		return imgUrl6;
	}

	public void setImgUrl6(String imgUrl6) {
		this.imgUrl6 = imgUrl6;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
}
