/*
 * Holds a memberId and a publicAccountId together with a public account's display fields
 * (nickname, intro, photos, count, flag) as one serializable record.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsPublicAttention implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String nickname;
	/**
	 * publicAccountId is a long here, while id and memberId are int and BbsPublicResource keeps
	 * its publicAccountId as an int. Copying it across therefore needs an explicit cast, which
	 * keeps only the low 32 bits: 2147483648L becomes -2147483648.
	 */
	public long publicAccountId;
	public int attentionCount;
	public String intro;
	/**
	 * As in BbsPublicAccount, isAttention()/setAttention() make the bean property name attention,
	 * not isAttention.
	 */
	public boolean isAttention;
	public String myPhotoSmall;
	public String myPhotoOriginal;
	public int memberId;

	public BbsPublicAttention() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getPublicAccountId() {
		return publicAccountId;
	}

	public void setPublicAccountId(long publicAccountId) {
		this.publicAccountId = publicAccountId;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public boolean isAttention() {
		return isAttention;
	}

	public void setAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}

	public String getMyPhotoSmall() {
		return myPhotoSmall;
	}

	public void setMyPhotoSmall(String myPhotoSmall) {
		this.myPhotoSmall = myPhotoSmall;
	}

	public String getMyPhotoOriginal() {
		return myPhotoOriginal;
	}

	public void setMyPhotoOriginal(String myPhotoOriginal) {
		this.myPhotoOriginal = myPhotoOriginal;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
}
