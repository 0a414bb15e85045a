/*
 * Holds one piece of content text linked to a topic by bbsTopicId, as a serializable bean whose
 * public fields and accessors share the same storage.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

/**
 * 专题详细
 */
public class BbsTopicContent implements Serializable {
	private static final long serialVersionUID = 1L;

	// 主键id
	public int id;

	// 专题ID
	public int bbsTopicId;

	// 详细内容
	public String content;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setBbsTopicId(int bbsTopicId) {
		this.bbsTopicId = bbsTopicId;
	}

	public int getBbsTopicId() {
		return this.bbsTopicId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

}
