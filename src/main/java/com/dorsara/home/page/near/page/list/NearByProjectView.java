/*
 * Shows the 工程信息 page: inflates a layout holding one NearByProjectNormalView list in contentView
 * and turns the right menu button into a text-only 发布 button. The button's delegate is this
 * object, and onTabContentLisenter with tag 2 opens ProjectInfoActivity. Only index 0 is ever put
 * into contentViewMap.
 */
package com.dorsara.home.page.near.page.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.page.list.normal.NearByProjectNormalView;
import com.dorsara.home.page.near.submit.ProjectInfoActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Description: 工程信息
 * </p>
 * 
 * @title NearByProjectView.java
 */
public class NearByProjectView {

	private Context ctx;

	private View view;

	private TextView title;

	/**
	 * 内容视图
	 */
	private LinearLayout contentView;

	/**
	 * 发布按钮
	 */
	public UIButton menuRightBtn;

	/**
	 * Holds only index 0, the list view added in initPages.
	 */
	private Map<Integer, View> contentViewMap;

	/**
	 * 列表页视图
	 */
	private NearByProjectNormalView normalView;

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
	public NearByProjectView(Context ctx) {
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
		view = LayoutInflater.from(ctx).inflate(R.layout.comm_nearby_project_page_view,
				null);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);

		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);

		// The shared progress bar is handed to the list view so it can show and hide it while
		// loading.
		normalView = new NearByProjectNormalView(ctx, menuPg);

		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		// Resource 0 clears the button's background so only the text label shows.
		menuRightBtn.setBackgroundResource(0);
		menuRightBtn.setText("发布");
		menuRightBtn.setDetegeObject(this);

		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("工程信息");

		contentViewMap.put(0, normalView.getView());

		contentView.addView(contentViewMap.get(0));

	}

	/**
	 * 
	 * 功能描述：发布按钮回调事件，打开工程信息发布页
	 * 
	 * @param tag
	 */
	public void onTabContentLisenter(Integer tag) {
		// ctx is cast to Activity, so the page must be built with an Activity context before tag 2
		// arrives; other tags are ignored.
		switch (tag) {
		case 2:
			ActivityAnimationUtils.commonTransition((Activity) ctx, ProjectInfoActivity.class, 5, false);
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
