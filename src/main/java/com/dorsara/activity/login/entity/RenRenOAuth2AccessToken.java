/*
 * Same shape as the QQ token but keyed by a uid: token string, uid and an expiry held as epoch
 * milliseconds in string form, derived from a lifetime in seconds.
 */
package com.dorsara.activity.login.entity;

public class RenRenOAuth2AccessToken {

	private String mAccessToken;// 用于代表一个用户的授权关系
	private String expiresIn;
	private String uid;

	public RenRenOAuth2AccessToken() {
		super();
	}

	public RenRenOAuth2AccessToken(String accessToken, String expires_in) {
		this.mAccessToken = accessToken;
		// Lifetime "3600" at time T gives T + 3600000; parseLong throws on null or non-numeric
		// input.
		this.expiresIn = (System.currentTimeMillis() + Long
				.parseLong(expires_in) * 1000)
				+ "";
	}
	
	public RenRenOAuth2AccessToken(String accessToken, String expires_in,String uid){
		this.mAccessToken = accessToken;
		this.expiresIn = (System.currentTimeMillis() + Long
				.parseLong(expires_in) * 1000)
				+ "";
		this.uid=uid;
	}

	public String getToken() {
		return this.mAccessToken;
	}

	public void setExpiresIn(String expiresIn) {
		// Skipped for null or "0", so an existing expiry survives.
		if (expiresIn != null && !expiresIn.equals("0")) {
			setExpiresTime((System.currentTimeMillis() + Long
					.parseLong(expiresIn) * 1000)
					+ "");
		}
	}

	public String getExpiresIn() {
		return this.expiresIn;
	}

	private void setExpiresTime(String time) {
		this.expiresIn = time;
	}

	public void setToken(String token) {
		mAccessToken = token;
	}

  public void setUid(String uid) {
	  this.uid=uid;
  }
  
  public String getUid(){
	  return this.uid;
  }

}
