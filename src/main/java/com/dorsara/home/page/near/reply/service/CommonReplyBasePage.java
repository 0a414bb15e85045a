/*
 * Runs searches for reply pages: an optional local load, then a network load if the device is
 * online, otherwise netErrorCallBack. Each load runs in an AsyncTask whose background step calls
 * the subclass's execute method with the current page index. Its post-execute step then calls the
 * matching callback on the UI thread.
 */
package com.dorsara.home.page.near.reply.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.dorsara.home.page.BasePage;
import com.dorsara.platform.net.JEREHNetInfoUtils;

@TargetApi(3)
public abstract class CommonReplyBasePage extends BasePage {

	/**
	 * 执行搜索
	 */
	protected void startSearchData(boolean isLoadLocal) {
		// 检测网络
		if (netUtils == null) {
			// The checker is created on first use and reused.
			netUtils = new JEREHNetInfoUtils();
		}
		// 是否执行本地加载
		if (isLoadLocal) {
			// The local load is started first, and the network check does not wait for it.
			startSearchDataByLocal();
		}
		// 存在网络
		if (netUtils.checkNetInfoStatus(ctx)) {
			showSearchLoad();
			new SearchAsyncTask().execute();
		} else {// 无网络
			netErrorCallBack();
		}
	}

	/**
	 * 本地读取数据
	 */
	protected void startSearchDataByLocal() {
		new LocalSearchAsyncTask().execute();
	}

	@SuppressLint("NewApi")
	class LocalSearchAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			executeSearchByLocal(pageUtils.getPageIndex());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			searchDatCallBackByLocal();
			super.onPostExecute(result);
		}
	}

	/**
	 * 执行搜索操作
	 */
	@SuppressLint("NewApi")
	class SearchAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			executeSearch(pageUtils.getPageIndex());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			searchDatCallBack();
			super.onPostExecute(result);
		}
	}
	
	public void flushPage(Integer tag) {
	}
	
	
}
