/*
 * Builds a two-tab job screen in which a ViewPager holds two NearByJobNormalView1 lists, created
 * with profession ids 2 and 1. Both lists share this layout's progress bar and search widgets.
 * Page swipes, the initial setup and the tab-content callback route through fightPage, which
 * highlights the chosen tab and calls flushPageBtn on that page. Tab clicks move the pager and
 * highlight the tab. tag holds the current page index and is kept in step with the pager.
 */
package com.dorsara.home.page.near.job.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.home.page.near.submit.JobInfoActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class NearByJobView1 {

	private Context ctx;
	private View view;
	private HomePagerAdapter adapter;
	private ViewPager viewPager;
	private UIFrameLayout oneFrame;
	private UIFrameLayout twoFrame;
	private UIButton menuRightBtn;
	private ProgressBar menuPg;
	/**
	 * Index of the page shown at start; it is updated on each page change and on tab clicks.
	 */
	private Integer tag = 0;
	private List<View> contentViewMap;
	private TextView title;
	private UIButton searchBtn;
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UIEditText searchText;
	private UIButton searchCancel;
	private NearByJobNormalView1 oneView;
	private NearByJobNormalView1 twoView;

	public NearByJobView1(Context ctx, Integer tag) {
		this.ctx = ctx;
		this.tag = tag;
		this.contentViewMap = new ArrayList<View>();
		this.initPages();
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_job_page_view1, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setBackgroundResource(0);
		menuRightBtn.setText("发布");

		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);

		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("机手求职与招聘");
		searchText = (UIEditText) view.findViewById(R.id.searchText);
		searchBtn = (UIButton) view.findViewById(R.id.searchBtn);
		searchCancel = (UIButton) view.findViewById(R.id.searchCancel);

		twoFrame = (UIFrameLayout) view.findViewById(R.id.twoFrame);
		oneFrame = (UIFrameLayout) view.findViewById(R.id.oneFrame);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);

		menuRightBtn.setDetegeObject(this);
		oneFrame.setDetegeObject(this);
		twoFrame.setDetegeObject(this);

		// Both pages are built here, and each starts its first search from its own constructor, so
		// both lists begin loading when this view is created.
		oneView = new NearByJobNormalView1(ctx, 2, menuPg, 0, searchCancel,
				searchText, searchBtn);
		contentViewMap.add(oneView.getView());
		twoView = new NearByJobNormalView1(ctx, 1, menuPg, 0, searchCancel,
				searchText, searchBtn);
		contentViewMap.add(twoView.getView());

		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		// setCurrentItem runs before the page-change listener is attached, so the start page is
		// not reported through the listener and fightPage is called directly.
		viewPager.setCurrentItem(tag);
		changeChioceMenu(tag);
		fightPage(tag);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				fightPage(position);
				tag = position;
			}
		});

	}

	public void onTabContentLisenter(Integer ing) {
		switch (ing) {
		// Value 2 reloads the page at the current tag index; other values are ignored.
		case 2:
			menuPg.setVisibility(View.VISIBLE);
			fightPage(tag);
			changeChioceMenu(tag);
			break;
		default:
			break;
		}
	}

	public void onInfoEditBtnClickLisenter(Integer tag) {
		ActivityAnimationUtils.commonTransition((Activity) ctx,
				JobInfoActivity.class, 5, false);
	}

	public void chioceBtnOnclickLisenter(Integer tag) {
		// tag 保存的是页面下标
		switch (tag) {
		// Incoming values are 1-based tab ids, while pages are 0-based: 1 shows page 0 and 2 shows
		// page 1. Any other value is stored in tag as it is, without moving the pager.
		case 1:
			viewPager.setCurrentItem(0);
			changeChioceMenu(0);
			this.tag = 0;
			break;
		case 2:
			viewPager.setCurrentItem(1);
			changeChioceMenu(1);
			this.tag = 1;
			break;
		default:
			this.tag = tag;
			break;
		}
	}

	public void changeChioceMenu(int tg) {

		// Both tabs are reset to gray with no background first. That leaves exactly one
		// highlighted for 0 or 1, and none for any other value.
		oneBtn.setTextColor(ctx.getResources().getColor(
				R.drawable.textGray));
		twoBtn.setTextColor(ctx.getResources().getColor(
				R.drawable.textGray));

		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		switch (tg) {
		case 0:
			oneBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			twoBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		}
	}

	public void fightPage(int posistion) {
		// Highlights the tab before refreshing, so the tab state matches the page even when this
		// is called directly.
		changeChioceMenu(posistion);
		switch (posistion) {
		case 0:
			oneView.flushPageBtn();
			break;
		case 1:
			twoView.flushPageBtn();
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
