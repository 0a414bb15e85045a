/*
 * Builds the sales outlet page with two tabs: an outlet map/list view loaded at construction and a
 * network-wide outlet list created on first demand. Each tab's root view is cached in
 * contentViewMap under its index (0 or 1), and currentListView records which index is showing
 * inside contentView. chioceBtnOnclickLisenter swaps the content and then calls changeChioceMenu
 * so the tab buttons' colours follow the selection. The province area id read in initPages is
 * shared by both tab views, so initPages runs first, from the constructor.
 */
package com.dorsara.home.page.near.saleout.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.map.view.NearBySaleoutDetailMapView;
import com.dorsara.platform.service.AreaControlService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NearBySaleoutView {
	private Context ctx;
	private View view;
	// 小页面的索引
	private int currentListView;
	/**
	 * Caches each tab's root view by tab index; an entry is never taken out, so revisiting a tab
	 * reuses its view instead of building a new one.
	 */
	private Map<Integer, View> contentViewMap;
	private LinearLayout contentView;
	private ProgressBar menuPg;
	private int areaId;
	private int distance;

	private NearBySaleoutNormalView1 proView;
	private NearBySaleoutDetailMapView listMapView;

	private UITextView oneBtn;
	private UITextView twoBtn;

	private FrameLayout oneFrame;
	private FrameLayout twoFrame;
	
	private TextView title;

	@SuppressLint("UseSparseArrays")
	public NearBySaleoutView(Context ctx, int distance) {
		this.ctx = ctx;
		this.currentListView = 0;
		this.distance = 0;
		contentViewMap = new HashMap<Integer, View>();
		this.initPages();
	}

	// 初始化页面
	public void initPages() {
		// Inflated with no parent; the caller takes it through getView and attaches it.
		view = LayoutInflater.from(ctx).inflate(R.layout.comm_saleout_page_view, null);
		
		contentView = (LinearLayout)this.view.findViewById(R.id.contentView);

		oneBtn = (UITextView)this.view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView)this.view.findViewById(R.id.twoBtn);

		oneFrame = (FrameLayout)this.view.findViewById(R.id.oneFrame);
		twoFrame = (FrameLayout)this.view.findViewById(R.id.twoFrame);
		
		oneBtn.setDetegeObject(this);
		twoBtn.setDetegeObject(this);
		
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		
		title = (TextView)this.view.findViewById(R.id.menuBtn);
		title.setText("营销服务网点");
		
		menuPg = (ProgressBar)this.view.findViewById(R.id.menuPg);

		// 列表
		areaId = JEREHCommNumTools.getFormatInt(AreaControlService
				.getProviceAreaId(ctx));
		// Tab 0 is built eagerly with an empty list and the current location passed twice;
		// loadData fills it, and its view goes straight into contentView so tab 0 shows first.
		listMapView = new NearBySaleoutDetailMapView(
				ctx, new ArrayList<>(),
				LocationService.getBaiduLocationGPS(ctx),
				LocationService.getBaiduLocationGPS(ctx), null, false,
				distance, areaId, 0);
		listMapView.loadData();
		contentViewMap.put(0, listMapView.getView());
		contentView.addView(contentViewMap.get(0));
	}


	@SuppressWarnings("deprecation")
	public void changeChioceMenu(int selected) {
		oneBtn.setTextColor(ctx.getResources().getColor(
				R.drawable.textGray));
		twoBtn.setTextColor(ctx.getResources().getColor(
				R.drawable.textGray));
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		switch (selected) {
		case 0:
			oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		}
	}
	
	/**
	 * Shows tab 0 or 1, creating and caching its view on first use; any other tag does nothing,
	 * not even a menu update.
	 */
	public void chioceBtnOnclickLisenter(Integer tag){
		switch (tag) {
		// 地图和条形图
		case 0:
			if (contentViewMap.get(0) == null) {
				if (listMapView == null) {
					listMapView = new NearBySaleoutDetailMapView(
							ctx, new ArrayList<>(),
							LocationService.getBaiduLocationGPS(ctx),
							LocationService.getBaiduLocationGPS(ctx), null,
							false, distance, areaId, 0);
				}
				contentViewMap.put(0, listMapView.getView());
				contentView.addView(contentViewMap.get(0));
			}
			// Tab 1's view is removed from the layout but stays cached, while tab 0's view is only
			// ever hidden, so making it visible again is enough.
			if (currentListView != 0) {
				contentView.removeView(contentViewMap.get(currentListView));
			}
			contentViewMap.get(0).setVisibility(View.VISIBLE);
			// 页面跳转，修改导航状态
			changeChioceMenu(tag);
			currentListView = 0;
			break;
		// 全网营销服务网点
		case 1:
			if(contentViewMap.get(1) == null){
				if(proView == null){
					proView = new NearBySaleoutNormalView1(ctx, menuPg, areaId, 0);
				}
				// The search panel inside the network-wide list is made visible before the view is
				// cached.
				proView.getView().findViewById(R.id.searchPanel).setVisibility(View.VISIBLE);
				contentViewMap.put(1, proView.getView());
			}
			// Leaving tab 0 hides its view; if tab 1 was current, its view is removed first so the
			// addView below does not add it twice.
			if (currentListView != 0) {
				contentView.removeView(contentViewMap.get(currentListView));
			}else{
				contentViewMap.get(currentListView).setVisibility(View.GONE);
			}
			contentView.addView(contentViewMap.get(1));
			// 页面跳转，修改导航状态
			changeChioceMenu(tag);
			currentListView = 1;
			break;
		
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

}
