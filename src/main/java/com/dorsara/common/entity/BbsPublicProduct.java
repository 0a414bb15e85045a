/*
 * Holds one product record as a serializable bean of public fields, each with a plain getter and
 * setter. Nothing is computed, checked or linked, so every accessor returns just what was last
 * stored. Besides the category ids and names and a price range, it carries a fixed set of
 * related-news slots spread across numbered fields rather than a list, plus counters that callers
 * set. Because the fields are public, code can also read or write them directly, and the accessors
 * see the same values.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicProduct implements Serializable{
	/**
	 * The UID is pinned at 1, so fields added later take their defaults when an older stream is
	 * read.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * An int here, whereas the news entity's id is a long.
	 */
	public int id;           // 主键
	/**
	 * Each category is an id field plus a name field that are not kept in step; setting
	 * machineTypeId leaves machineTypeName as it was, and the product, model, ton and second-type
	 * pairs behave the same way.
	 */
	public int machineTypeId; // 机械类别Id
	public String machineTypeName; // 机械类别名称
	public int productId; // 产品Id
	public String productName; // 产品名称
	public int modelId; // 型号id
	public String modelName; // 型号名称
	public int tonId; // 吨位Id
	public String tonName; // 吨位名称
	public int secondTypeId; // 二级分类id
	public String secondTypeName; // 二级分类名称
	public String name;      // 名称
	/**
	 * Both prices are stored as given; nothing here keeps minPrice at or below maxPrice, and an
	 * unset price reads as 0.0.
	 */
	public double maxPrice;  // 最高价格
	public double minPrice; // 最低价格
	public String img;        // 大图地址
	public String imgSmall;        // 小图地址   
	public int createUserId;  // 创建用户Id
	public Timestamp createDate;  // 创建时间
	public int lastModifyUserId;  // 最后修改用户Id
	public Timestamp lastModifyDate;  // 最后修改日期
	public String uuid;      // 唯一值
	public int showOrder; // 显示顺序
	public String remark;  // 备注
	/**
	 * Public here, whereas the news entity keeps its totalCount private; it is not derived from
	 * any other field.
	 */
	public int totalCount;// 总数量
	public int publicAccountId;            // 发布公众号id
	/**
	 * A real boolean with an isTop() getter and a setTop setter, so bean introspection sees a
	 * property named top.
	 */
	public boolean isTop;			// 是否置顶
	/**
	 * Declared as an int rather than a boolean, as are isUsed and isMaintain below, so it can hold
	 * any int value; their getIs getters give bean properties named isVideo, isUsed and
	 * isMaintain.
	 */
	public int isVideo;		//是否有视频介绍
	
	public String summary;
	public int isUsed;
	public int isMaintain;
	
	/**
	 * These two fields carry no number; the numbered title, news id and image groups that follow
	 * start at 2.
	 */
	public int newsId; 
	public String imgUrl;
	
	/**
	 * Not counted from the slot fields below; it stays 0 until setNewsCount is called, even if
	 * some slots hold values.
	 */
	public int newsCount; // 关联新闻条数
	
	// 各模块的关联新闻id,标题和图片地址
	public String title2;
	/**
	 * Each slot n from 2 to 9 is a title, an int news id and an image URL in three separate
	 * fields; an unfilled slot shows null strings and a news id of 0.
	 */
	public int news2Id;
	public String img2Url;
	public String title3;
	public int news3Id;
	public String img3Url;
	public String title4;
	public int news4Id;
	public String img4Url;
	public String title5;
	public int news5Id;
	public String img5Url;
	public String title6;
	public int news6Id;
	public String img6Url;
	public String title7;
	public int news7Id;
	public String img7Url;
	public String title8;
	public int news8Id;
	public String img8Url;
	public String title9;
	public int news9Id;
	public String img9Url;
	
	/**
	 * The summaries run from 1 to 9, so summaryN shares its number with titleN, newsNId and
	 * imgNUrl only for n from 2 to 9; summary1 has no numbered title, news id or image beside it.
	 */
	public String summary1;
	public String summary2;
	public String summary3;
	public String summary4;
	public String summary5;
	public String summary6;
	public String summary7;
	public String summary8;
	public String summary9;
	
	/**
	 * Stored as a single string; any structure inside it depends on the code that writes and reads
	 * it.
	 */
	public String parameter;
	
	/**
	 * A plain int that callers set; nothing here increments it.
	 */
	public int enquiryCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMachineTypeId() {
		return machineTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public int getTonId() {
		return tonId;
	}

	public void setTonId(int tonId) {
		this.tonId = tonId;
	}

	public String getTonName() {
		return tonName;
	}

	public void setTonName(String tonName) {
		this.tonName = tonName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(int publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}

	public int getIsMaintain() {
		return isMaintain;
	}

	public void setIsMaintain(int isMaintain) {
		this.isMaintain = isMaintain;
	}
	
	public int getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}

	/**
	 * Uses the is prefix, unlike the news entity's getIsTop, so JavaBeans introspection names this
	 * flag top rather than isTop.
	 */
	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public int getNews2Id() {
		return news2Id;
	}

	public void setNews2Id(int news2Id) {
		this.news2Id = news2Id;
	}

	public String getImg2Url() {
		return img2Url;
	}

	public void setImg2Url(String img2Url) {
		this.img2Url = img2Url;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public int getNews3Id() {
		return news3Id;
	}

	public void setNews3Id(int news3Id) {
		this.news3Id = news3Id;
	}

	public String getImg3Url() {
		return img3Url;
	}

	public void setImg3Url(String img3Url) {
		this.img3Url = img3Url;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public int getNews4Id() {
		return news4Id;
	}

	public void setNews4Id(int news4Id) {
		this.news4Id = news4Id;
	}

	public String getImg4Url() {
		return img4Url;
	}

	public void setImg4Url(String img4Url) {
		this.img4Url = img4Url;
	}

	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public int getNews5Id() {
		return news5Id;
	}

	public void setNews5Id(int news5Id) {
		this.news5Id = news5Id;
	}

	public String getImg5Url() {
		return img5Url;
	}

	public void setImg5Url(String img5Url) {
		this.img5Url = img5Url;
	}

	public String getTitle6() {
		return title6;
	}

	public void setTitle6(String title6) {
		this.title6 = title6;
	}

	public int getNews6Id() {
		return news6Id;
	}

	public void setNews6Id(int news6Id) {
		this.news6Id = news6Id;
	}

	public String getImg6Url() {
		return img6Url;
	}

	public void setImg6Url(String img6Url) {
		this.img6Url = img6Url;
	}

	public String getTitle7() {
		return title7;
	}

	public void setTitle7(String title7) {
		this.title7 = title7;
	}

	public int getNews7Id() {
		return news7Id;
	}

	public void setNews7Id(int news7Id) {
		this.news7Id = news7Id;
	}

	public String getImg7Url() {
		return img7Url;
	}

	public void setImg7Url(String img7Url) {
		this.img7Url = img7Url;
	}

	public String getTitle8() {
		return title8;
	}

	public void setTitle8(String title8) {
		this.title8 = title8;
	}

	public int getNews8Id() {
		return news8Id;
	}

	public void setNews8Id(int news8Id) {
		this.news8Id = news8Id;
	}

	public String getImg8Url() {
		return img8Url;
	}

	public void setImg8Url(String img8Url) {
		this.img8Url = img8Url;
	}

	public String getTitle9() {
		return title9;
	}

	public void setTitle9(String title9) {
		this.title9 = title9;
	}

	public int getNews9Id() {
		return news9Id;
	}

	public void setNews9Id(int news9Id) {
		this.news9Id = news9Id;
	}

	public String getImg9Url() {
		return img9Url;
	}

	public void setImg9Url(String img9Url) {
		this.img9Url = img9Url;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public void setNewsCount(int newsCount) {
		this.newsCount = newsCount;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public int getEnquiryCount() {
		return enquiryCount;
	}

	public void setEnquiryCount(int enquiryCount) {
		this.enquiryCount = enquiryCount;
	}

	/**
	 * Each summary accessor reads or writes only its own field; nothing moves values between
	 * slots.
	 */
	public String getSummary1() {
		return summary1;
	}

	public void setSummary1(String summary1) {
		this.summary1 = summary1;
	}

	public String getSummary2() {
		return summary2;
	}

	public void setSummary2(String summary2) {
		this.summary2 = summary2;
	}

	public String getSummary3() {
		return summary3;
	}

	public void setSummary3(String summary3) {
		this.summary3 = summary3;
	}

	public String getSummary4() {
		return summary4;
	}

	public void setSummary4(String summary4) {
		this.summary4 = summary4;
	}

	public String getSummary5() {
		return summary5;
	}

	public void setSummary5(String summary5) {
		this.summary5 = summary5;
	}

	public String getSummary6() {
		return summary6;
	}

	public void setSummary6(String summary6) {
		this.summary6 = summary6;
	}

	public String getSummary7() {
		return summary7;
	}

	public void setSummary7(String summary7) {
		this.summary7 = summary7;
	}

	public String getSummary8() {
		return summary8;
	}

	public void setSummary8(String summary8) {
		this.summary8 = summary8;
	}

	public String getSummary9() {
		return summary9;
	}

	public void setSummary9(String summary9) {
		this.summary9 = summary9;
	}

	/**
	 * The second-type id and name are set separately, like the other category pairs, so changing
	 * one never updates the other.
	 */
	public int getSecondTypeId() {
		return secondTypeId;
	}

	public void setSecondTypeId(int secondTypeId) {
		this.secondTypeId = secondTypeId;
	}

	public String getSecondTypeName() {
		return secondTypeName;
	}

	public void setSecondTypeName(String secondTypeName) {
		this.secondTypeName = secondTypeName;
	}

	
}
