/*
 * Links two members by id. memberId and attentionMemberId are separate ints, both starting at 0,
 * and nothing here stops them holding the same value or checks that the pair is unique.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsMemberAttention implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int attentionMemberId;
	public int memberId;

	public BbsMemberAttention() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAttentionMemberId() {
		return attentionMemberId;
	}

	public void setAttentionMemberId(int attentionMemberId) {
		this.attentionMemberId = attentionMemberId;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
}
