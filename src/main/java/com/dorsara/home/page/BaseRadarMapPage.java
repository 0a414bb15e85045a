/*
 * Map page base that reuses the page loading flow but routes it to its own hooks: startSearchData
 * and startSearchDataByLocal are overridden so that their worker threads call executeSearchDetail
 * and executeSearchDetailByLocal, which every concrete subclass must supply. The constructors only
 * pass their arguments on to BaseMapPage.
 */
package com.dorsara.home.page;

import android.content.Context;
import android.os.Handler;

import com.dorsara.platform.net.JEREHNetInfoUtils;

import java.io.Serializable;
import java.util.List;

public abstract class BaseRadarMapPage extends BaseMapPage {
	public BaseRadarMapPage(Context ctx) {
		super(ctx);
	}

	public BaseRadarMapPage(Context ctx, Serializable bbsObject, int psize) {
		super(ctx, bbsObject, psize);
	}

	public BaseRadarMapPage(Context ctx, List<?> data, int psize) {
		super(ctx, data, psize);
	}
	/**
	 * 加载page数据
	 */
	protected void startSearchData(boolean isLocal) {
		// Same order as the base flow: spinner, optional local load, then a network check that
		// picks either the remote thread or netErrorCallBack; the Handler is tied to the calling
		// thread's Looper.
		showSearchLoad();
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		if (isLocal) {
			this.startSearchDataByLocal();
		}
		if (netUtils.checkNetInfoStatus(ctx)) {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						searchDatCallBack();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// If pageUtils is null, the page needs no paging and the first page is
						// searched.
						executeSearchDetail(pageUtils == null ? 1 : pageUtils.getPageIndex());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Posted even if executeSearchDetail throws, so searchDatCallBack always ends
					// the loading state.
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			this.netErrorCallBack();
		}
	}
	/**
	 * page加载本地数据
	 */
	protected void startSearchDataByLocal() {
		final Handler handler2 = new Handler();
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
					executeSearchDetailByLocal(pageUtils == null ? 1 : pageUtils.getPageIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler2.post(callBackLocal);
			}
		};
		threadLocal.start();
	}
	
	/**
	 * 这个方法和executeSearch 是一致的
	 * 
	 */
	protected abstract void executeSearchDetail(int page);
	
	protected  abstract void executeSearchDetailByLocal(int page);
	
}
