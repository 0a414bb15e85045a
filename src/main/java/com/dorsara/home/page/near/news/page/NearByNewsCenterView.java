/*
 * Builds the news-centre screen: a ViewPager with three pages, a HotestNewsPageView at index 0 and
 * two NewsCenterPageView instances, under three tab frames whose labels are set apart from the
 * page titles. The first tab frame is hidden, and the screen opens on index 1. Swipes, and taps
 * that move the pager, reach fightPage through the page-change listener. fightPage restyles the
 * tabs, asks the selected page to load and records the index in tag.
 */
package com.dorsara.home.page.near.news.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class NearByNewsCenterView{

	/**
	 * Selected page index; it starts at 1, the first tab whose frame stays visible.
	 */
	private int tag = 1;

	private Context ctx;
	
	private ViewPager viewPager;

	private UIButton menuRightBtn;
	private TextView title;
	private UILinearLayout oneFrame;
	private UILinearLayout twoFrame;
	private UILinearLayout threeFrame;
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;
	
	private View view;

	private HotestNewsPageView oneView;
	private NewsCenterPageView twoView;
	private NewsCenterPageView threeView;

	private HomePagerAdapter adapter;
	
	private List<View> contentViewMap;

	public NearByNewsCenterView(Context ctx) {
		this.ctx = ctx;
		contentViewMap = new ArrayList<View>();
		initPages();
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_news_center_view, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		title = (TextView)view.findViewById(R.id.menuBtn);
		title.setText("新闻中心");
		menuRightBtn.setDetegeObject(this);
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		threeBtn = (UITextView) view.findViewById(R.id.threeBtn);
		// 标签背景
		oneFrame = (UILinearLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (UILinearLayout) view.findViewById(R.id.twoFrame);
		threeFrame = (UILinearLayout) view.findViewById(R.id.threeFrame);

		oneFrame.setDetegeObject(this);
		twoFrame.setDetegeObject(this);
		threeFrame.setDetegeObject(this);

		// Only the tab frame is hidden; the hot-news page stays at pager index 0 and its data is
		// still requested right away.
		oneFrame.setVisibility(View.GONE);
		oneView = new  HotestNewsPageView(ctx, "新闻动态", "NEWS", 0);
		oneView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		oneBtn.setText("热点新闻");
		oneView.loadData();
		contentViewMap.add(oneView.getView());
		
		twoView = new NewsCenterPageView(ctx, "行业资讯", "NEWS", 32);
		twoView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		twoBtn.setText("新闻动态");
		contentViewMap.add(twoView.getView());
		
		threeView = new NewsCenterPageView(ctx, "企业公告", "NEWS", 33);
		threeView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		threeBtn.setText("行业资讯");
		contentViewMap.add(threeView.getView());
		
		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		// The listener is attached afterwards, so fightPage is called directly to style and load
		// the opening page.
		viewPager.setCurrentItem(tag);
		fightPage(tag);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				fightPage(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public void onInfoEditBtnClickLisenter(Integer ing) {
		fightPage(tag);
	}
	/**
	 * Only moves the pager; styling and loading come from onPageSelected, which fires only when
	 * the page changes, so tapping the already selected tab restyles nothing. Values outside 0 to
	 * 2 are ignored.
	 */
	public void chioceBtnOnclickLisenter(Integer tag) {
		switch (tag) {
		case 0:
			viewPager.setCurrentItem(0);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			break;
		case 2:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 改变菜单按钮状态
	 * 
	 * @param tg
	 */
	public void changeChioceMenu(int tg) {
		// All three tabs are reset first; for tg outside 0 to 2 no tab is highlighted and no page
		// loads.
		oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		threeBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		threeFrame.setBackgroundResource(0);
		
		switch (tg) {
		case 0:
			oneBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			oneView.loadData();
			oneView.flushPageBtn();
			break;
		case 1:
			twoBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			twoView.loadData();
			twoView.flushPageBtn();
			break;
		case 2:
			threeBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			threeFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			threeView.loadData();
			threeView.flushPageBtn();
			break;
		default:
			break;
		}
	}
	
	public void fightPage(int posistion) {
		changeChioceMenu(posistion);
		// tag is set after restyling, so onInfoEditBtnClickLisenter re-applies the page shown
		// last.
		tag = posistion;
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
