/*
 * Base for list screens that page through local data. A subclass sets pageUtils, calls
 * startSearchDataByLocal for the first page and nextLocalPage for each page after it. The page
 * index lives in pageUtils and is shared by both calls.
 */
package com.dorsara.platform.activity;

import android.os.Bundle;
import android.os.Handler;

import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;

/**
 * 列表界面父类
 * 
 * The local paging flow of home/page/BasePage on an Activity: executeSearchByLocal(pageIndex) runs
 * on a worker thread and searchDatCallBackByLocal() is posted back through a Handler made on the
 * calling thread.
 */
public abstract class JEREHBaseListActivity extends JEREHBaseActivity {

	protected JEREHPageUtils pageUtils; //分页工具
	protected UIAlertNormal alert = null; //提示信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so subclasses can show messages without making their own dialog.
		alert = new UIAlertNormal(this);
	}

	/**
	 * 初始化参数 需要时重写 默认返回true
	 */
	public boolean initFormObject() {
		return true;
	}

	/**
	 * 本地数据页面加载 (工作线程)
	 */
	public void executeSearchByLocal(int page) {
	}

	/**
	 * 本地数据加载后的回调 (UI线程)
	 */
	public void searchDatCallBackByLocal() {
	}

	/**
	 * 没有更多数据时的回调
	 */
	public void noReciveResultCallBack() {
	}

	/**
	 * page分页 本地读取
	 */
	protected void startSearchDataByLocal() {
		// Must be called on a thread with a looper, usually the UI thread, and the callback then
		// runs on that thread.
		final Handler handler = new Handler();
		final Runnable callBackLocal = new Runnable() {
			@Override
			public void run() {
				try {
					searchDatCallBackByLocal();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		Thread threadLocal = new Thread() {
			@Override
			public void run() {
				try {
					// pageUtils is read on the worker thread, so it must be set before the search
					// starts. Otherwise this call throws, the error is printed, and the callback
					// still runs.
					executeSearchByLocal(pageUtils.getPageIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBackLocal);
			}
		};
		threadLocal.start();
	}

	/**
	 * 加载下一页本地数据
	 */
	public void nextLocalPage(int tg) {
		// The index is raised before searching, so executeSearchByLocal gets the next page.
		if (pageUtils != null && pageUtils.isHaveNext()) {
			pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
			startSearchDataByLocal();
		} else {
			noReciveResultCallBack();
		}
	}

	public JEREHPageUtils getPageUtils() {
		return pageUtils;
	}
}
