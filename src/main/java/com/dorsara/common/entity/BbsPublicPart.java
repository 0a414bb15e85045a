/*
 * Describes one part offer in one serializable object: brand, name, texts, a small image
 * reference, a price range, the ids of its part type and product, and a java.sql.Timestamp of the
 * last change.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsPublicPart implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * Timestamp is mutable and the getter returns the stored reference itself, so a caller that
	 * changes the returned object changes this part's date too.
	 */
	public Timestamp lastModifyDate;
	public String imgSmall;
	public String brandName;
	public String name;
	public String summary;
	public String parameter;
	public String remark;
	/**
	 * minPrice and maxPrice start at 0.0 and are set independently with no check between them, so
	 * a reader comparing them must handle either order. As binary doubles, a price such as 19.99
	 * is held as the nearest double, so sums can show tiny rounding.
	 */
	public double minPrice;
	public double maxPrice;
	public String uuid;
	public int partTypeId;
	public int productId;

	public BbsPublicPart() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getPartTypeId() {
		return partTypeId;
	}

	public void setPartTypeId(int partTypeId) {
		this.partTypeId = partTypeId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}
}
