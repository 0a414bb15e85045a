/*
 * Base for form screens. Subclasses override the empty hooks and wire their submit button to
 * onSubmitFormDataListener. While the worker runs, a loading dialog showing submitHintMsg covers
 * the screen. If the network check fails, a three-button dialog offers to turn on mobile data or
 * open the wireless settings. Exceptions in each step are printed and dropped, not passed to the
 * caller.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorsara.checknet.checknet.CheckNetworkStatus;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.ui.popwindow.UIAlertDialogNew;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;

/**
 * 表单界面父类
 * 
 * The same form flow as home/page/BasePage, on an Activity: onSubmitFormDataListener checks the
 * network, then checkFormData() decides between newThreadToSubmit() and onCheckFormDataVal().
 * executeSubmitFormData() runs on a worker thread and submitFormDataCallBack() is posted back
 * through a Handler made on the calling thread, so the flow must start on the UI thread.
 */
public abstract class JEREHBaseFormActivity extends JEREHBaseActivity {

	/**
	 * Text shown in the loading dialog; change it before submitting to show something else.
	 */
	protected String submitHintMsg = "正在提交请求";//提交时提示信息
	protected UIAlertNormal alert = null; //提示信息
	protected DataControlResult result; //服务端的返回结果集
	protected UIAlertDialogNew netConfirm; //网络提示信息
	protected CheckNetworkStatus netCheck; //网络控制

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses use alert in checkFormData and the callbacks without creating it; some
		// replace it with their own instance.
		alert = new UIAlertNormal(this);
	}

	/**
	 * 初始化form表单参数 需要时重写 默认返回true
	 */
	public boolean initFormObject() {
		return true;
	}

	/**
	 * 前台验证 需要时重写 默认返回true
	 * @return true 表示通过前台验证 返回fasle 表示不通过
	 */
	public boolean checkFormData() {
		return true;
	}

	/**
	 * 提交数据 (工作线程)
	 */
	public void executeSubmitFormData() {
	}

	/**
	 * 提交数据之后的回调 (UI线程)
	 */
	public void submitFormDataCallBack() {
	}

	/**
	 * 前台验证失败回调
	 */
	public void onCheckFormDataVal() {
	}

	/**
	 * 顶部编辑/提交按钮的回调 需要时重写
	 */
	public void onInfoEditBtnClickLisenter(Integer tag) {
	}

	/**
	 * onSubmitFormDataListener(提交按钮的回调)
	 */
	public void onSubmitFormDataListener(Integer tag) {
		try {
			JEREHNetInfoUtils netUtils = new JEREHNetInfoUtils();
			// Validation runs only after the network check passes, so no form check happens
			// offline.
			if (netUtils.checkNetInfoStatus(this)) {
				if (checkFormData()) {
					newThreadToSubmit();
				} else {
					onCheckFormDataVal();
				}
			} else {
				showNetSetting();
			}
		} catch (Exception ex) {
			Log.i("Systemout", ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * 网络设置提示 按钮顺序对应 onNetAutoOpen: 0 自动打开, 1 手动设置, 2 取消
	 */
	public void showNetSetting() {
		// The dialog is built once and reused, so its message is set only on that first build.
		if (netConfirm == null) {
			netConfirm = new UIAlertDialogNew(this, this, new String[] {
					"自动打开3G网络", "手动设置网络", "取消" }, "onNetAutoOpen");
			netConfirm.setMessage("网络不给力，请检查手机3G或Wi-Fi(无线)是否打开。");
		}
		netConfirm.showDialog();
	}

	public void onNetAutoOpen(Integer tg) {
		// Index 2, cancel, and any other value match no case and do nothing.
		switch (tg) {
		case 0:
			if (netCheck == null) {
				netCheck = new CheckNetworkStatus(this);
			}
			netCheck.setMobileNet(true);
			break;
		case 1:
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivity(intent);
			break;
		}
	}

	public void showLoad() {
		// Rebuilt if a subclass cleared it, so showLoad always has a dialog to show.
		if (alert == null) {
			alert = new UIAlertNormal(this);
		}
		alert.updateViewByLoading(submitHintMsg);
		alert.showDialog();
	}

	/**
	 * newThreadToSubmit(提交后台数据)
	 */
	public void newThreadToSubmit() {
		try {
			showLoad();
			// Created on the calling thread, so callBack runs on that thread's looper. Called from
			// a thread without a looper, this throws, and the catch below only prints the error.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					// The loading dialog is closed before the callback, even when
					// executeSubmitFormData threw.
					if (alert != null) {
						alert.dismiss();
					}
					try {
						// An exception from the callback is printed, not rethrown, so it cannot
						// crash the looper.
						submitFormDataCallBack();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						executeSubmitFormData();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Posted after the try block, so the callback runs whether or not the submit
					// threw.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void commHiddenKeyboard() {
		try {
			// Keeps the keyboard from opening on its own, and closes it if a field holds focus.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			View focus = getCurrentFocus();
			if (focus != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS does not close a keyboard that was shown with SHOW_FORCED.
				imm.hideSoftInputFromWindow(focus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}
}
