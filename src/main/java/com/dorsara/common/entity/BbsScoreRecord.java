/*
 * Serializable record of one score entry: type name, creation time, remark, resource name, a score
 * and a flag. Each is readable and writable directly or through a getter and setter that pass it
 * unchanged.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BbsScoreRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String typeName;
	public Timestamp createDate;
	public String remark;
	public String resourceName;
	/**
	 * Because the accessors are isGet() and setGet, the bean property is get while the field is
	 * isGet, so property-based and field-based mapping name it differently.
	 */
	public boolean isGet;
	public int score;

	public BbsScoreRecord() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public boolean isGet() {
		return isGet;
	}

	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
