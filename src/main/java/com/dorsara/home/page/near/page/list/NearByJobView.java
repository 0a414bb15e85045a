/*
 * Builds a page titled 机手相关 with four segment buttons, each showing its own NearByJobNormalView
 * inside contentView. Views are created on first selection and cached in contentViewMap by tab
 * index; tab 0 is created in initPages, and currentListView records which cached view is attached.
 * Every tab view shares the one progress bar and the search controls, and the four buttons and the
 * right menu button all get this object as their delegate.
 */
package com.dorsara.home.page.near.page.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.page.list.normal.NearByJobNormalView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <p>
 * Description: 机手相关
 * </p>
 * 
 * @title NearByJobView.java
 */
public class NearByJobView {

	private Context ctx = null;

	private View view;

	private TextView title;

	private LinearLayout contentView;

	private UIButton oneBtn;

	private UIButton twoBtn;

	private UIButton threeBtn;

	private UIButton fourBtn;

	private UIButton menuRightBtn;

	private UIButton searchBtn; // 搜索按钮

	private UIButton searchCancel; // 取消搜索按钮

	private UIEditText searchText; // 搜索文字

	/**
	 * Tab index whose view is currently attached to contentView; starts at 0 to match the view
	 * added by initPages.
	 */
	private int currentListView;

	/**
	 * Maps a tab index to its list view; filled lazily, so switching back reattaches the same view
	 * instead of building a new one.
	 */
	private Map<Integer, View> contentViewMap;

	private NearByJobNormalView normalView;

	private ProgressBar menuPg;

	public NearByJobView(Context ctx) {
		this.ctx = ctx;
		currentListView = 0;
		contentViewMap = new HashMap<Integer, View>();
		initPages();
	}

	public void initPages() {

		// Inflated with no parent, so the caller must attach getView() to its own layout.
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_job_page_view, null);

		contentView = (LinearLayout) view.findViewById(R.id.contentView);

		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		oneBtn = (UIButton) view.findViewById(R.id.oneBtn);
		twoBtn = (UIButton) view.findViewById(R.id.twoBtn);
		threeBtn = (UIButton) view.findViewById(R.id.threeBtn);
		fourBtn = (UIButton) view.findViewById(R.id.fourBtn);

		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("机手相关");

		searchText = (UIEditText) view.findViewById(R.id.searchText);
		searchBtn = (UIButton) view.findViewById(R.id.searchBtn);
		searchCancel = (UIButton) view.findViewById(R.id.searchCancel);
		// Called after the four buttons are found, since it dereferences all of them; it
		// highlights the first segment to match tab 0.
		changeChioceMenu(0);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// Tab 0's list view; the refresh in onTabContentLisenter acts on this field whichever tab
		// is shown.
		normalView = new NearByJobNormalView(ctx,
				0, menuPg, 0, searchCancel,
				searchText, searchBtn);

		menuRightBtn.setDetegeObject(this);
		oneBtn.setDetegeObject(this);
		twoBtn.setDetegeObject(this);
		threeBtn.setDetegeObject(this);
		fourBtn.setDetegeObject(this);

		contentViewMap.put(0, normalView.getView());
		contentView.addView(contentViewMap.get(0));

	}

	/**
	 * Tag 2 shows the shared progress bar and refreshes the tab-0 list view; other tags do
	 * nothing.
	 */
	public void onTabContentLisenter(Integer tag) {
		switch (tag) {
		case 2:
			menuPg.setVisibility(View.VISIBLE);
			normalView.flushPage();
			break;
		}

	}

	
	/**
	 * Tags 0 to 2 pass the tab index as the second constructor argument with 0 as the fourth; tag
	 * 3 passes 0 and 5 instead. initPages already cached tab 0, so its branch finds a view and
	 * builds nothing.
	 */
	public void chioceBtnOnclickLisenter(Integer tag) {
		switch (tag) {
		case 0:
			if (contentViewMap.get(0) == null) {
				contentViewMap.put(0,
						(new NearByJobNormalView(ctx,
								0, menuPg, 0, searchCancel,
								searchText, searchBtn)).getView());
			}
			break;
		case 1:
			if (contentViewMap.get(1) == null) {
				contentViewMap.put(1,
						(new NearByJobNormalView(ctx,
								1, menuPg, 0, searchCancel,
								searchText, searchBtn)).getView());
			}
			break;
		case 2:
			if (contentViewMap.get(2) == null) {
				contentViewMap.put(2,
						(new NearByJobNormalView(ctx,
								2, menuPg, 0, searchCancel,
								searchText, searchBtn)).getView());
			}
			break;
		case 3:
			if (contentViewMap.get(3) == null) {
				contentViewMap.put(3,
						(new NearByJobNormalView(ctx,
								0, menuPg, 5, searchCancel,
								searchText, searchBtn)).getView());
			}
			break;

		}
		// The chosen view is added before the previous one is removed, then currentListView is
		// updated so the next switch removes this one.
		changeChioceMenu(tag);
		contentView.addView(contentViewMap.get(tag));
		contentView.removeView(contentViewMap.get(currentListView));
		currentListView = tag;
	}

	/**
	 * Resets all four buttons to black text and their unselected left, center or right
	 * backgrounds, then marks only the one for tg; a tg outside 0 to 3 leaves none selected.
	 */
	public void changeChioceMenu(int tg) {
		oneBtn.setTextColor(Color.BLACK);
		twoBtn.setTextColor(Color.BLACK);
		threeBtn.setTextColor(Color.BLACK);
		fourBtn.setTextColor(Color.BLACK);

		oneBtn.setBackgroundResource(R.drawable.btn_choice_l_nomarl);
		twoBtn.setBackgroundResource(R.drawable.btn_choice_c_nomarl);
		threeBtn.setBackgroundResource(R.drawable.btn_choice_c_nomarl);
		fourBtn.setBackgroundResource(R.drawable.btn_choice_r_nomarl);

		switch (tg) {
		case 0:
			oneBtn.setTextColor(Color.WHITE);
			oneBtn.setBackgroundResource(R.drawable.btn_choice_l_pressed);
			break;
		case 1:
			twoBtn.setTextColor(Color.WHITE);
			twoBtn.setBackgroundResource(R.drawable.btn_choice_c_pressed);
			break;
		case 2:
			threeBtn.setTextColor(Color.WHITE);
			threeBtn.setBackgroundResource(R.drawable.btn_choice_c_pressed);
			break;
		case 3:
			fourBtn.setTextColor(Color.WHITE);
			fourBtn.setBackgroundResource(R.drawable.btn_choice_r_pressed);
			break;
		}

	}

	public View getView() {
		return view;
	}

	/**
	 * Replacing the view does not re-find the buttons or contentView, which stay bound to the
	 * inflated layout.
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

	public void setTitle(TextView title) {
		this.title = title;
	}

	public TextView getTitle() {
		return title;
	}
}
