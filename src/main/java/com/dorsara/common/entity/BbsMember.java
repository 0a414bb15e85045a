/*
 * Holds a member's numeric id, nickname and username as public fields with matching getters and
 * setters. Nothing ties the two name strings together, so either may be null while the other is
 * set.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsMember implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String nickname;
	public String username;

	public BbsMember() {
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
