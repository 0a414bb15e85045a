/*
 * Finishes a QQ login or reports a QQ share. onComplete takes the share branch whenever qqInfo is
 * non-empty and shows a fixed alert; otherwise it parses the response with QQUserInfoService,
 * fills a BbsMemberSelf from the open id and nickname and passes it to
 * SNSUserAccountCol.initAccount. Which constructor is used decides which fields exist.
 */
package com.dorsara.activity.login.oauth.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.activity.login.entity.QQOAuthInfo;
import com.dorsara.activity.user.col.SNSUserAccountCol;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.IOException;

/**
 * @类功能说明 QQ用户请求监听器
 */
public class QQUserRequestListener{
	private Context ctx;
	private BbsMemberSelf memberInfo;
	private UIAlertNormal alert;

	private String qqInfo = null;
	private String qqImgUrl = null;

	/**
	 * Share path: creates the alert but leaves memberInfo null, so onComplete must find qqInfo
	 * non-empty.
	 */
	public QQUserRequestListener(Context ctx, String qqInfo, String qqImgUrl) {
		this.ctx = ctx;
		this.qqInfo = qqInfo;
		this.qqImgUrl = qqImgUrl;

		alert = new UIAlertNormal(ctx);
	}

	public QQUserRequestListener(Context ctx, String qqInfo) {
		this.ctx = ctx;
		this.qqInfo = qqInfo;

		alert = new UIAlertNormal(ctx);
	}

	/**
	 * Login path: creates memberInfo but no alert, and qqInfo stays null, so onComplete takes the
	 * account branch.
	 */
	public QQUserRequestListener(Context ctx) {
		this.ctx = ctx;
		memberInfo = new BbsMemberSelf();
	}

	public void onComplete(String response, String openId) {
		if (qqInfo != null && !qqInfo.equals("")) {
			qqInfoDispose();
		} else {
			try {
				QQOAuthInfo oauthInfo = QQUserInfoService.getUserInfo(response);
				memberInfo.setQqUid(openId);
				memberInfo.setQq(openId);
				// The open id fills qq uid, qq and username alike.
				memberInfo.setUsername(openId);
				// Nickname is set only when parsing gave a result; a failed parse still creates
				// the account, just without a nickname.
				if(oauthInfo!=null&&oauthInfo.getNickname()!=null)
				memberInfo.setNickname(""+oauthInfo.getNickname());
				memberInfo.setPassword("123456");
				SNSUserAccountCol accountCol = new SNSUserAccountCol(ctx);
				accountCol.initAccount(memberInfo, 1);
			} catch (IOException e) {
				onIOExceptionLog("" + e.getMessage());
			}

		}
	}

	public void onIOExceptionLog(String msg) {
		Log.i(getClass() + "gino", msg);
	}

	public void qqInfoDispose() {
		// 分享图片
		if (qqImgUrl != null && !qqImgUrl.equals("")) {
			alert.updateView("分享请求到QQ空间",
					R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			alert.updateView("分享请求到QQ空间",
					R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}
}
