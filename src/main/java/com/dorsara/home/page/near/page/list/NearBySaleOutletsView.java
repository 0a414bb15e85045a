/*
 * Shows the 营销网点 page: inflates the same layout as the project page, puts one
 * NearBySaleOutletsNormalView list in contentView and turns the right menu button into an
 * icon-only refresh button. The button's delegate is this object, and onTabContentLisenter with
 * tag 2 shows the progress bar and reloads the list.
 */
package com.dorsara.home.page.near.page.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.page.list.normal.NearBySaleOutletsNormalView;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 功能描述: 营销网点
 */
public class NearBySaleOutletsView {

	private Context ctx;

	private View view;

	private TextView title;

	/**
	 * 内容视图
	 */
	private LinearLayout contentView;

	/**
	 * 刷新按钮
	 */
	public UIButton menuRightBtn;

	private Map<Integer, View> contentViewMap;

	/**
	 * 列表页视图
	 */
	private NearBySaleOutletsNormalView normalView;

	/**
	 * 刷新进度条
	 */
	private ProgressBar menuPg;

	/**
	 * 
	 * 功能描述：构造函数
	 * 
	 * @param ctx
	 */
	public NearBySaleOutletsView(Context ctx) {
		this.ctx = ctx;
		contentViewMap = new HashMap<Integer, View>();
		// 初始化页面
		initPages();
	}

	/**
	 * 
	 * 功能描述：初始化页面
	 * 
	 */
	public void initPages() {
		// Reuses comm_nearby_project_page_view, so it depends on that layout's contentView,
		// menuPg, menuRightBtn and menuBtn ids.
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_project_page_view, null);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);

		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);

		normalView = new NearBySaleOutletsNormalView(ctx, menuPg);

		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		// Text cleared so only the refresh drawable set next shows.
		menuRightBtn.setText("");
		menuRightBtn.setBackgroundResource(R.drawable.comm_refresh_normal_btn);

		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("营销网点");

		menuRightBtn.setDetegeObject(this);

		contentViewMap.put(0, normalView.getView());

		contentView.addView(contentViewMap.get(0));

	}

	/**
	 * 
	 * 功能描述：刷新按钮回调事件
	 * 
	 * @param tag
	 */
	public void onTabContentLisenter(Integer tag) {
		// The bar is made visible before flushPage so loading feedback appears at once; tags other
		// than 2 do nothing.
		switch (tag) {
		case 2:
			menuPg.setVisibility(View.VISIBLE);
			normalView.flushPage();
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

	public void setTitle(TextView title) {
		this.title = title;
	}

	public TextView getTitle() {
		return title;
	}

}
