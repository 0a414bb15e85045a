/*
 * Describes one public account for display: names, intro text, photo references, a count and two
 * flags. It also has a private totalCount that is reachable only through its accessors.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsPublicAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String nickname;
	public int attentionCount;
	public String intro;
	/**
	 * isAttention() and setAttention() follow the JavaBeans boolean pattern, so bean-based mappers
	 * see a property named attention while field-based ones see isAttention; the same holds for
	 * isIntrest below.
	 */
	public boolean isAttention;
	public String myPhotoSmall;
	public String myPhotoOriginal;
	public boolean isIntrest;
	/**
	 * totalCount is private and never computed here, so it reads 0 unless setTotalCount is called.
	 */
	private int totalCount;

	public BbsPublicAccount() {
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

	public boolean isIntrest() {
		return isIntrest;
	}

	public void setIntrest(boolean isIntrest) {
		this.isIntrest = isIntrest;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
