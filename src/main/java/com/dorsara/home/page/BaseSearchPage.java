/*
 * Adds two more background loads to a page: a search-result load, optionally preceded by a local
 * one, and a load for a second list. Each runs an execute hook on a new thread and posts the
 * matching callback back to the calling thread. By default the result callbacks reuse
 * searchDatCallBack and searchDatCallBackByLocal, while the second-list hooks are empty for
 * subclasses to fill.
 */
package com.dorsara.home.page;

import android.app.Activity;
import android.os.Handler;
import android.widget.ListView;

import com.dorsara.platform.system.SystemInfoUtils;

public abstract class BaseSearchPage extends BaseAsyPage {
	protected ListView mostListView;

	protected void startSearchResult(boolean isLocal) {
		if (isLocal) {
			this.startSearchResultByLocal();
		}
		// The result spinner hook is called only when online; offline, netErrorSearchBack runs at
		// once and by default ends loading through searchDatCallBack.
		if (SystemInfoUtils.checkNetWork(ctx)) {
			this.showSearchResultLoad();
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						searchResultCallBack();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						executeSearchResult();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			netErrorSearchBack();
		}
	}

	protected void startSearchResultByLocal() {
		final Handler handler2 = new Handler();
		final Runnable callBackLocal = new Runnable() {
			@Override
			public void run() {
				try {
					searchResultCallBackByLocal();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		Thread threadLocal = new Thread() {
			@Override
			public void run() {
				try {
					executeSearchResultByLocal();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler2.post(callBackLocal);
			}
		};
		threadLocal.start();
	}
	protected  void searchResultCallBackByLocal(){
		super.searchDatCallBackByLocal();
	}
	protected  void executeSearchResultByLocal(){}
	
	/**
	 * 无网络情况下的回调
	 */
	protected void netErrorSearchBack(){
		this.searchResultCallBack();
	}

	protected void searchResultCallBack(){
		super.searchDatCallBack();
	}
	
	protected  abstract void executeSearchResult();
	
	protected  void showSearchResultLoad(){}
	/**
	 * startSearchSecond(第二个列表加载方法)
	  * 
	 */
	protected void startSearchSecond() {
		if (SystemInfoUtils.checkNetWork(ctx)) {
			this.showSearchSecondLoad();
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						searchSecondCallBack();
					} catch (Exception ex) {

					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						executeSearchSecond();
					} catch (Exception ex) {

					}
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			// Offline, the callback goes through runOnUiThread, which requires ctx to be an
			// Activity; exceptions from the second-list hooks are silently dropped.
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						netErrorSecondBack();
					} catch (Exception ex) {

					}
				}
			};
			((Activity) ctx).runOnUiThread(callBack);
		}
	}

	protected void   netErrorSecondBack(){
		
	}
	protected void   searchSecondCallBack(){}
	/**
	 * 第二page加载
	 */
	protected void   showSearchSecondLoad(){
		
	}
	
	protected void   executeSearchSecond(){
		
	}
	
	
}
