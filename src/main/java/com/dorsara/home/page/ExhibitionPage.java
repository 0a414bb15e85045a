/*
 * Holds the context, view and list of exhibition entries for one page. The constructor starts
 * loadData, which assigns the list on a new thread and then posts a callback through a Handler
 * tied to the constructing thread, so the page must be created on a Looper thread such as the UI
 * thread.
 */
package com.dorsara.home.page;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.dorsara.common.entity.BbsResourcesExhibition;

import java.util.List;

/**
 * 展位设备管理Page
 */
public class ExhibitionPage {

	private View view;
	private Context ctx;

	private List<BbsResourcesExhibition> data;

	public ExhibitionPage(Context ctx) {
		this.ctx = ctx;
		loadData();
	}

	/**
	 * 
	 * 加载数据
	 */
	public void loadData() {
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						setData(null);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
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

	public void setData(List<BbsResourcesExhibition> data) {
		this.data = data;
	}

	public List<BbsResourcesExhibition> getData() {
		return data;
	}
}
