/*
 * Uploads a contact list to the contact service on a worker thread while a loading alert shows. On
 * the Handler's thread it then either dismisses the alert and gives the returned contacts to the
 * share page, or shows a failure alert. With no network it shows the failure alert at once, for
 * the longer 2000 ms time. The worker thread and the callback share the public result field, which
 * is written first and read after the post.
 */
package com.dorsara.activity.user.col;

import android.content.Context;
import android.os.Handler;

import com.dorsara.activity.user.center.service.ContactControlService;
import com.dorsara.activity.user.center.share.ShareSmsPage;
import com.dorsara.common.entity.BbsMemberContacts;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理联系人匹配对话框
 * 
 */
public class DialogContactMatch {

	public ContactControlService service;

	public boolean isAllowVisitContacts = false;

	public ArrayList<BbsMemberContacts> list;

	public Context ctx;

	public ShareSmsPage page;

	public DataControlResult result;

	public UIAlertNormal alert;

	/**
	 * 执行匹配操作
	 * 
	 * @param tCtx
	 * @param tPage
	 * @param tList
	 */
	public void executeMatch(final Context tCtx, ShareSmsPage tPage,
			ArrayList<BbsMemberContacts> tList, UIAlertNormal tAalert) {
		this.ctx = tCtx;
		this.page = tPage;
		this.list = tList;
		this.alert = tAalert;
		// The network check decides between starting the upload and failing straight away.
		boolean isNetValid = new JEREHNetInfoUtils().checkNetInfoStatus(ctx);
		if (isNetValid) {
			alert.updateViewByLoading("正在匹配");
			alert.showDialog();
			final Handler handler = new Handler();

			final Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						// Success needs a non-null result whose code equals CODE_SUCCESS, ignoring
						// case. Any exception in this block is caught and ignored, which leaves
						// the alert as it was.
						if (result != null
								&& result.getResultCode().equalsIgnoreCase(
										Constans.CodeFactroy.CODE_SUCCESS)) {
							alert.dismiss();
							page.onMatchCallBack((List<BbsMemberContacts>) result
									.getResultObject());
						} else {
							alert.updateView("匹配失败",
									R.drawable.rcd_cancel_icon,
									UserContants.ALERT_SHOW_TIME);
							alert.showDialog();
						}
					} catch (Exception e) {

					}
				}
			};
			Thread thread = new Thread() {

				@Override
				public void run() {
					try {
						// If the service throws, result keeps its earlier value, which is null
						// unless this object has run a match before; the callback is still posted.
						result = new ContactControlService()
								.userContactsInsert(ctx, list);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			alert.updateView("匹配失败", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME_LONG);
			alert.showDialog();
		}

	}

}
