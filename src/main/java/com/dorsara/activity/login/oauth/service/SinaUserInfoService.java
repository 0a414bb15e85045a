/*
 * Turns a Sina user JSON response into a SinaOAuthInfo and maps Sina gender codes to numbers.
 * getUserInfo parses the text directly, unlike the QQ service, which preprocesses it, and hands
 * the JSONObject to parse, which copies every field with no status check. Null, empty or malformed
 * input gives null rather than an exception.
 */
package com.dorsara.activity.login.oauth.service;

import android.util.Log;

import com.dorsara.activity.login.entity.SinaOAuthInfo;

import java.io.IOException;

import org.json.JSONObject;

public class SinaUserInfoService {
	/**
	 * 调试日志
	 */
	private static final String LOG = "SinaUserInfoService :";
	
	public static SinaOAuthInfo getUserInfo(String sinaJson) throws IOException {
		SinaOAuthInfo info=null;
		if (sinaJson==null||sinaJson.equals("")) {
			Log.e(LOG,"sinaJson = null");
		}else{
			try {
				JSONObject jsonObject = new JSONObject(sinaJson);
				if (jsonObject != null) {
					info = parse(jsonObject);
				}
			} catch (Exception e) {
			}
	
		}
		return info;
	}
	
	private static SinaOAuthInfo parse(JSONObject jsonObject) {
		SinaOAuthInfo info = null;
		if (jsonObject != null) {
			// Every opt call tolerates a missing key: booleans default to false, ints to 0 and
			// strings to an empty string, so a partial response still yields a fully populated
			// object.
			info = new SinaOAuthInfo();
		    info.setAllowAllActMsg(jsonObject.optBoolean("allow_all_act_msg"));
		    info.setAllowAllComment(jsonObject.optBoolean("allow_all_comment"));
		    info.setAvatarLarge(jsonObject.optString("avatar_large"));
		    info.setBiFollowersCount(jsonObject.optInt("bi_followers_count"));
		    info.setCity(jsonObject.optInt("city"));
		    info.setCreatedAt(jsonObject.optString("created_at"));
		    info.setDescription(jsonObject.optString("description"));
		    info.setDomain(jsonObject.optString("domain"));
		    info.setFavouritesCount(jsonObject.optInt("favourites_count"));
		    info.setFollowersCount(jsonObject.optInt("followers_count"));
		    info.setFollowing(jsonObject.optBoolean("following"));
		    info.setFollowMe(jsonObject.optBoolean("follow_me"));
		    info.setFriendsCount(jsonObject.optInt("friends_count"));
		    info.setGender(jsonObject.optString("gender"));
		    info.setGeoEnabled(jsonObject.optBoolean("geo_enabled"));
		    // id is read as an int through optInt, while idstr keeps the textual form.
		    info.setId(jsonObject.optInt("id"));
		    info.setIdstr(jsonObject.optString("idstr"));
		    info.setLang(jsonObject.optString("lang"));
		    info.setLocation(jsonObject.optString("location"));
		    info.setName(jsonObject.optString("name"));
		    info.setOnlineStatus(jsonObject.optInt("online_status"));
		    info.setProfileImageUrl(jsonObject.optString("profile_image_url"));
		    info.setProvince(jsonObject.optInt("province"));
		    info.setRemark(jsonObject.optString("remark"));
		    info.setScreenName(jsonObject.optString("screen_name"));
		    info.setStar(jsonObject.optString("star"));
		    info.setStatus(jsonObject.optString("status"));
		    info.setStatusesCount(jsonObject.optInt("statuses_count"));
		    info.setUrl(jsonObject.optString("url"));
		    info.setVerified(jsonObject.optBoolean("verified"));
		    info.setVerifiedReason(jsonObject.optString("verified_reason"));
		    info.setVerifiedType(jsonObject.optInt("verified_type"));
		    info.setWeihao(jsonObject.optString("weihao"));
		}
		return info;
	}
	
	/**
	 * Only the exact code "f" gives 0; "m" or anything else gives 1. sex must not be null, since
	 * toString is called on it.
	 */
	public static int getUserSex(String sex){
		int gender=1;
		if(sex.toString().equals("f")){
			gender=0;
		}
		return gender;
	}
}
