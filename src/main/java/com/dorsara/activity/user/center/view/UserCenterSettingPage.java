/*
 * Builds the system-settings view and turns the codes of its setting buttons into actions. The
 * codes start a version check, show a confirm dialog for clearing the cache, open the feedback
 * screen, or ask whether to exit. After the dialog is confirmed, the cache is cleared on a worker
 * thread, and a Handler made on the calling thread switches the alert from loading to done. The
 * context must be a JEREHBaseActivity for codes 5 and 9 and an Activity for code 8.
 */
package com.dorsara.activity.user.center.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.activity.user.center.FeedbackActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

/**
 * <p>
 * Title: 更多设置页面
 * </p>
 * <p>
 * Description: 提供关于更多设置页面
 * </p>
 */
public class UserCenterSettingPage {

	protected Context ctx;

	private View view;

	/**
	 * The view is inflated as soon as the page is constructed, so getView returns it at once
	 * without a separate setup call.
	 */
	public UserCenterSettingPage(Context ctx) {
		this.ctx = ctx;
		initPages();
	}

	public void initPages() {
		// Inflating with a null parent attaches the view to no parent; the caller decides where
		// the returned view goes.
		view = LayoutInflater.from(ctx).inflate(
				R.layout.user_center_base_setting_layout, null);
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		((TextView)view.findViewById(R.id.menuBtn)).setText("系统设置");
	}

	/**
	 * 点击按钮监听
	 * 
	 * @param code
	 */
	public void onSettingBtnClickLisenter(Integer code) {
		// The switch unboxes code, so a null Integer throws NullPointerException; any value other
		// than 5, 7, 8 or 9 does nothing.
		switch (code) {
		case 5:
			SystemStartCol.checkVersionByDB((JEREHBaseActivity) ctx,true);
			break;
		case 7:
			UIAlertConfirm confirm = new UIAlertConfirm(ctx);
			// The dialog is given this page as its delegate, and the method name below is passed
			// as a string that matches onClearDataLisenter, so renaming that method means changing
			// the string too.
			confirm.setDetegeObj(this);
			confirm
					.setMessage("清空缓存将删除存储在您手机上的所有数据，清空后您需要重新下载才能进行阅读或查看，可能会给您带来额外的流量费用，请慎用");
			confirm.setTitle("清空缓存文件");
			confirm.setConfirmBtnText("清空");
			confirm.setCancelBtnText("取消");
			confirm.setConfirmMethodName("onClearDataLisenter");
			confirm.showDialog();
			break;
		case 8:
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					FeedbackActivity.class, 5, false);
			break;
		case 9:
			((JEREHBaseActivity) ctx).commonExitConfirm();
			break;
		}
	}
	
	
	public void onClearDataLisenter(Integer tag) {
		final UIAlertNormal alert = new UIAlertNormal(ctx);
		alert.updateViewByLoading("正在清除...");
		alert.showDialog();
		// The Handler binds to the looper of the thread that calls this method, which is why the
		// callback runs there after the worker thread finishes.
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {

			@Override
			public void run() {
				alert.updateView("缓存已清空",
						R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}

		};
		Thread thread = new Thread() {

			@Override
			public void run() {
				// clearData runs off the calling thread. The posted callback then swaps the
				// loading text for a tick shown for ALERT_SHOW_TIME, which is 1000 ms.
				SystemStartCol.clearData(ctx);
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	
}
