/*
 * Turns the raw QQ user-info response into a QQOAuthInfo. getUserInfo runs the text through
 * JsonUtil.qqShit2json, builds a JSONObject and hands it to parse; null, empty or unparseable
 * input yields null instead of an exception.
 */
package com.dorsara.activity.login.oauth.service;

import android.util.Log;

import com.dorsara.activity.login.entity.QQOAuthInfo;

import java.io.IOException;

import org.json.JSONObject;

public class QQUserInfoService {
	/**
	 * 调试日志
	 */
	private static final String LOG = "QQUserInfoService :";

	public static QQOAuthInfo getUserInfo(String qqJson) throws IOException {
		QQOAuthInfo info = null;
		if (qqJson== null || qqJson.equals("")) {
			Log.e(LOG, "qqJson = null");
		} else {
			try {
				qqJson = JsonUtil.qqShit2json(qqJson);
				JSONObject jsonObject = new JSONObject(qqJson);
				if (jsonObject != null) {
					info = parse(jsonObject);
				}
			} catch (Exception e) {
			}

		}
		return info;
	}

	private static QQOAuthInfo parse(JSONObject jsonObject) {
		QQOAuthInfo info = null;
		if (jsonObject != null) {
			info = new QQOAuthInfo();
			// optInt gives 0 when ret is absent, so a response without ret counts as success.
			info.setRet(jsonObject.optInt("ret"));
			// On a non-zero ret only ret is set; every profile field stays at its default.
			if (info.getRet() == 0) {
				info.setNickname(jsonObject.optString("nickname"));
				info.setFigureurl(jsonObject.optString("figureurl"));
				info.setFigureurl_1(jsonObject.optString("figureurl_1"));
				info.setFigureurl_2(jsonObject.optString("figureurl_2"));
				info.setFigureurl_qq_1(jsonObject.optString("figureurl_qq_1"));
				info.setFigureurl_qq_2(jsonObject.optString("figureurl_qq_2"));
				info.setIs_yellow_vip(jsonObject.optInt("is_yellow_vip"));
				info.setIs_yellow_year_vip(jsonObject
						.optInt("is_yellow_year_vip"));
				info.setMsg(jsonObject.optString("msg"));
				info.setYellow_vip_level(jsonObject.optInt("yellow_vip_level"));
			}
		}
		return info;
	}
}
