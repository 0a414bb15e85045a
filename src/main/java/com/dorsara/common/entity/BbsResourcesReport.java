/*
 * Holds one code entry as a serializable bean: its id, name, display order, usage flag, image,
 * thumbnail and a total count. Its public fields and get/set pairs read and write the same
 * storage.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * 举报
 */
public class BbsResourcesReport implements Serializable {
	private static final long serialVersionUID = 1L;

	// 代码类别ID
	public int codeId;

	// 代码类别名称
	public String codeName;

	// 显示顺序
	public int showOrder;

	// 是否使用
	public int isUse;

	// 图片
	public String img;

	// 缩略图
	public String imgSamll;

	// 总数量
	public int totalCount;

	public void setCodeId(int codeId) {
		this.codeId = codeId;
	}

	public int getCodeId() {
		return this.codeId;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getCodeName() {
		return this.codeName;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public int getShowOrder() {
		return this.showOrder;
	}

	/**
	 * isUse is an int, not a boolean. Any value is stored unchanged, and it reads 0 until set.
	 */
	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public int getIsUse() {
		return this.isUse;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg() {
		return this.img;
	}

	public void setImgSamll(String imgSamll) {
		this.imgSamll = imgSamll;
	}

	public String getImgSamll() {
		return this.imgSamll;
	}

	/**
	 * Stored as given; nothing here counts anything, so it reads 0 until a caller sets it.
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return this.totalCount;
	}

}
