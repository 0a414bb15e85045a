/*
 * Carries one news item that can also hold up to four further entries through numbered title,
 * image and id fields (2 to 5). It also has counts, flags, dates and type ids. Fields are public
 * with plain accessors, except totalCount, which is private. Nothing is validated or derived, so
 * isSingle and newsCount are never checked against how many numbered slots are filled.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsCommonNews implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public Timestamp createDate;
	/**
	 * viewCount and newsCount are ints stored as given; nothing in this class increments them.
	 */
	public int viewCount;
	/**
	 * isFavourite is exposed as isFavourite() and setFavourite(), so java.beans introspection
	 * names the property favourite.
	 */
	public boolean isFavourite;
	/**
	 * isTop and isSingle are ints rather than booleans, so they can hold values other than 0 and
	 * 1, and their accessors are getIsTop and getIsSingle.
	 */
	public int isTop;
	public String summary;
	public String title;
	/**
	 * The first slot uses imgUrl and newsId, while slots two to five put the digit inside the name
	 * (img2Url, news2Id), so loops over the slots must treat slot one on its own.
	 */
	public String imgUrl;
	/**
	 * newsId is separate from id; nothing here keeps them equal or distinct.
	 */
	public int newsId;
	public String createUserName;
	public String newsTypeName;
	public int isSingle;
	public int newsCount;
	public String catalogNo;
	public String title2;
	public String img2Url;
	public int news2Id;
	public String title3;
	public String img3Url;
	public int news3Id;
	public String title4;
	public String img4Url;
	public int news4Id;
	public String title5;
	public String img5Url;
	public int news5Id;
	/**
	 * startDate and endDate are plain Strings, unlike the Timestamps createDate and
	 * lastModifyDate, so comparing them as dates needs parsing first.
	 */
	public String startDate;
	public String endDate;
	/**
	 * url is an int, so it cannot hold link text; getUrl and setUrl take and return an int.
	 */
	public int url;
	/**
	 * newsTypeId, productId and machineTypeId are bare ints with no reference objects.
	 * newsTypeName is stored apart from newsTypeId, so the two can disagree unless both are set.
	 */
	public int newsTypeId;
	public int productId;
	public int machineTypeId;
	public Timestamp lastModifyDate;
	public int tem;
	/**
	 * totalCount is the only private field, reachable only through getTotalCount and
	 * setTotalCount; it defaults to 0.
	 */
	private int totalCount;

	public BbsCommonNews() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public boolean isFavourite() {
		return isFavourite;
	}

	public void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getNewsTypeName() {
		return newsTypeName;
	}

	public void setNewsTypeName(String newsTypeName) {
		this.newsTypeName = newsTypeName;
	}

	public int getIsSingle() {
		return isSingle;
	}

	public void setIsSingle(int isSingle) {
		this.isSingle = isSingle;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public void setNewsCount(int newsCount) {
		this.newsCount = newsCount;
	}

	public String getCatalogNo() {
		return catalogNo;
	}

	public void setCatalogNo(String catalogNo) {
		this.catalogNo = catalogNo;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getImg2Url() {
		return img2Url;
	}

	public void setImg2Url(String img2Url) {
		this.img2Url = img2Url;
	}

	public int getNews2Id() {
		return news2Id;
	}

	public void setNews2Id(int news2Id) {
		this.news2Id = news2Id;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public String getImg3Url() {
		return img3Url;
	}

	public void setImg3Url(String img3Url) {
		this.img3Url = img3Url;
	}

	public int getNews3Id() {
		return news3Id;
	}

	public void setNews3Id(int news3Id) {
		this.news3Id = news3Id;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public String getImg4Url() {
		return img4Url;
	}

	public void setImg4Url(String img4Url) {
		this.img4Url = img4Url;
	}

	public int getNews4Id() {
		return news4Id;
	}

	public void setNews4Id(int news4Id) {
		this.news4Id = news4Id;
	}

	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public String getImg5Url() {
		return img5Url;
	}

	public void setImg5Url(String img5Url) {
		this.img5Url = img5Url;
	}

	public int getNews5Id() {
		return news5Id;
	}

	public void setNews5Id(int news5Id) {
		this.news5Id = news5Id;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getUrl() {
		return url;
	}

	public void setUrl(int url) {
		this.url = url;
	}

	public int getNewsTypeId() {
		return newsTypeId;
	}

	public void setNewsTypeId(int newsTypeId) {
		this.newsTypeId = newsTypeId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getMachineTypeId() {
		return machineTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public int getTem() {
		return tem;
	}

	public void setTem(int tem) {
		this.tem = tem;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
