/*
 * Hosts the maintenance list for one machine: it inflates the same container layout as
 * OwnMachineListPage and places one OwnMachineMaintainListPageView into contentView. The machine
 * object is passed on to that page view. contentViewMap stores the page view under key 1, matching
 * currentListView.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

public class OwnMachineMaintainListPage {

	private Context ctx;
	private View view;
	private BbsPublicUserMachine bbsObject;
	private LinearLayout contentView;
	private OwnMachineMaintainListPageView listPageView;
	public Map<Integer, View> contentViewMap;
	public int currentListView;

	public OwnMachineMaintainListPage(Context ctx,BbsPublicUserMachine bbsObject) {
		this.ctx = ctx;
		currentListView = 1;
		contentViewMap = new HashMap<Integer, View>();
		// Must be stored before initPages, which hands bbsObject to the page view; in the other
		// order the page view would get null.
		this.bbsObject=bbsObject;
		initPages();
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_ownmachine,null);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		listPageView = new OwnMachineMaintainListPageView(ctx,bbsObject);
		// 添加视图到容器
		contentViewMap.put(1, listPageView.getView());
		// 初始化显示页面
		contentView.addView(contentViewMap.get(1));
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

	public OwnMachineMaintainListPageView getListPageView() {
		return listPageView;
	}

	/**
	 * Swaps only this reference; the view already added to contentView stays on screen.
	 */
	public void setListPageView(OwnMachineMaintainListPageView listPageView) {
		this.listPageView = listPageView;
	}
	
	
}
