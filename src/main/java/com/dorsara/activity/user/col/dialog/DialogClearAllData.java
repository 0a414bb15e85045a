/*
 * Clears the app's cached data on a worker thread while a loading alert is shown. When clearing
 * ends, the worker posts back through the Handler, and the same alert switches to a done message
 * with a tick. The Handler binds to the calling thread's Looper, so onClearDataLisenter must be
 * called on a thread that has one, such as the UI thread.
 */
package com.dorsara.activity.user.col.dialog;

import android.content.Context;
import android.os.Handler;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

/**
 * 清除缓存
 * 
 * @ClassName: DialogClearAllData
 */
public class DialogClearAllData {

	private Context ctx;

	public DialogClearAllData(Context ctx) {
		this.ctx = ctx;
	}

	public void onClearDataLisenter() {
		final UIAlertNormal alert = new UIAlertNormal(ctx);
		alert.updateViewByLoading("正在清除...");
		alert.showDialog();
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {

			public void run() {
				alert.updateView("缓存已清空", R.drawable.mm_tick,
						UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}

		};

		final Thread thread = new Thread() {
			public void run() {
				SystemStartCol.clearData(ctx);
				// Posting moves the alert update back to the Handler's thread, because views must
				// not be touched from the worker.
				handler.post(callBack);
			}
		};

		thread.start();

	}
}
