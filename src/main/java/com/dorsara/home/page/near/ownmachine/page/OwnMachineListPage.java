/*
 * Hosts the owned-machine list by inflating a container layout and placing one
 * OwnMachineListPageView into its contentView. Views are kept in contentViewMap by integer key,
 * and key 1 is the list page, matching currentListView's start value. Building that page view in
 * initPages also starts its first data search.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

public class OwnMachineListPage {

	private Context ctx;
	private View view;
	private LinearLayout contentView;
	/**
	 * Public so that callers can reach the list view and its refresh directly.
	 */
	public OwnMachineListPageView listPageView;
	public Map<Integer, View> contentViewMap;
	public int currentListView;

	public OwnMachineListPage(Context ctx) {
		this.ctx = ctx;
		currentListView = 1;
		contentViewMap = new HashMap<Integer, View>();
		initPages();
	}

	/**
	 * Runs once from the constructor; calling it again inflates a fresh layout but reuses key 1 in
	 * contentViewMap.
	 */
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_ownmachine,
				null);

		contentView = (LinearLayout) view.findViewById(R.id.contentView);

		listPageView = new OwnMachineListPageView(ctx);

		// 添加视图到容器
		contentViewMap.put(1, listPageView.getView());

		// 初始化显示页面
		contentView.addView(contentViewMap.get(1));
	}

	public View getView() {
		return view;
	}

	/**
	 * Swaps only the returned view; contentView still points into the layout inflated by
	 * initPages.
	 */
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
