/*
 * Hosts two swipeable lists in a ViewPager, with orders at index 0 and repair records at index 1,
 * plus two header tabs and a shared refresh button and progress bar. Tab clicks, page swipes and
 * refresh all go through currentListView. fightPage highlights the tab and tells the matching list
 * to loadData, while the refresh listener calls flushPageBtn on whichever list is current. Both
 * lists get the same progress bar and button, and this class makes the progress bar visible before
 * each swipe load or refresh.
 */
package com.dorsara.activity.user.center.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的询(订)单与报修信息的容器类
 */
public class NewUserCenterOrdersListView {
	private View view;
	private TextView title;
	private Context ctx;

	public ViewPager viewPager; // 内容部分的ViewPager
	/**
	 * Index of the shown page, 0 for orders or 1 for repairs; the refresh button reads it to pick
	 * which list to refresh.
	 */
	private int currentListView = 0; // 当前显示的栏目
	/**
	 * The insertion order fixes each list's pager index.
	 */
	private List<View> contentViewMap;

	public UITextView oneBtn;
	public UITextView twoBtn;

	public FrameLayout oneFrame;
	public FrameLayout twoFrame;

	public HomePagerAdapter adapter;

	private UIButton menuRightBtn;// 刷新按钮
	private ProgressBar menuPg;
	
	private NewUserCenterProductOrdersListView orderView;
	private NewUserCenterBaoxiuListView baoxiuView;
	
	/**
	 * currentIndex picks the first page; values other than 0 or 1 highlight no tab and load
	 * nothing.
	 */
	public NewUserCenterOrdersListView(Context ctx, int currentIndex) {
		this.ctx = ctx;
		this.currentListView = currentIndex;
		contentViewMap = new ArrayList<View>();
		initPages();
	}

	/**
	 * 初始化询(订)单页面
	 */
	public void initPages() {

		this.view = LayoutInflater.from(this.ctx).inflate(R.layout.tb_orders_select_view, null);

		// 内容部分的ViewPager
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		
		title = (TextView)view.findViewById(R.id.menuBtn);
		title.setText("我的询(订)单");

		// 初始化按钮
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);

		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		

		// 刷新按钮
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setBackgroundResource(R.drawable.comm_refresh_normal_btn);
		
		menuPg = (ProgressBar)view.findViewById(R.id.menuPg);
		// 初始化下部的内容
		oneFrame = (FrameLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (FrameLayout) view.findViewById(R.id.twoFrame);
		// Both lists share menuPg and menuRightBtn, so either one can drive the toolbar progress
		// bar and button.
		orderView = new NewUserCenterProductOrdersListView(ctx,menuPg,menuRightBtn);
		contentViewMap.add(orderView.getView());
		baoxiuView = new NewUserCenterBaoxiuListView(ctx,menuPg,menuRightBtn);
		contentViewMap.add(baoxiuView.getView());

		// 创建适配器
		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		// The jump happens before the page-change listener is registered, so the first load comes
		// from the explicit fightPage call below, not from onPageSelected.
		viewPager.setCurrentItem(currentListView);
		
		// 头部的显示
		changeChioceMenu(currentListView);
		fightPage(currentListView);

		menuRightBtn.setDetegeObject(this);
		// 第一部分标签的点击事件
		oneBtn.setDetegeObject(this);

		// 第二部分标签的点击事件
		twoBtn.setDetegeObject(this);

		// 监听 viewPager的滑动
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Shows the progress bar before loading the newly selected list; currentListView
				// is updated only after the load starts.
				menuPg.setVisibility(View.VISIBLE);
				fightPage(position);
				currentListView = position;
			}
		});
		
		menuRightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any index other than 0 refreshes the repair list.
				if(currentListView == 0 ){
					menuPg.setVisibility(View.VISIBLE);
					orderView.flushPageBtn();
				}else{
					menuPg.setVisibility(View.VISIBLE);
					baoxiuView.flushPageBtn();
				}
			}
		});

	}

	/**
	 * 响应用户的选择事件
	 * 
	 * @param tag
	 */
	public void chioceBtnOnclickLisenter(Integer tag) {
		switch (tag) {
		case 0: // 询(订)单
			// Moving the pager to a different page also fires onPageSelected, which loads that
			// list; selecting the page already shown only restyles the tabs.
			viewPager.setCurrentItem(0);
			changeChioceMenu(tag);
			break;
		case 1: // 报修
			viewPager.setCurrentItem(1);
			changeChioceMenu(tag);
			break;
		}
		// currentListView takes the tag even when it is neither 0 nor 1.
		currentListView = tag;
	}
	
	/**
	 * 修改Menu的样式
	 * 
	 * @param tg
	 */
	public void changeChioceMenu(int tg) {
		// Both tabs are reset to black with no background first, so at most one tab ends up
		// highlighted.
		oneBtn.setTextColor(Color.BLACK);
		twoBtn.setTextColor(Color.BLACK);
		
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		switch (tg) {
		case 0:
			oneBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			oneFrame
					.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			twoBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			twoFrame
					.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		}
	}
	
	
	/**
	 * Restyles the tabs, then loads only the list at that position; other positions just clear the
	 * tab highlight.
	 */
	public void fightPage(int posistion) {
		// 修改标签
		changeChioceMenu(posistion);
		switch (posistion) {
		case 0:// 询(订)单
			orderView.loadData();
			break;
		case 1: // 报修
			baoxiuView.loadData();
			break;
		default:
			break;
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	

}
