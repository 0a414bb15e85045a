/*
 * Builds an about-us screen with three fixed tabs, each a NewsPageView for the catalog
 * INTRODUCTION, CULTURE or PROGRESS plus a sub-number. tabsHash maps catalog to sub-number to tab
 * label, and it is filled first because initPages reads it to label the tabs. Clicking tab 0
 * switches the pager directly, while tabs 1 and 2 open a UIAboutUsPopWindow. The popup reports the
 * chosen sub-number through onPopWindowClickListener, which reloads that page and relabels its
 * tab. Swipes go through the page-change listener to fightPage and changeChioceMenu, which
 * highlights the selected tab.
 */
package com.dorsara.home.page.near.news.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAboutUsPopWindow;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关于我们页面
 */

public class NearByAboutNewsView {

	private View view;

	private UIButton menuRightBtn;
	private TextView title;
	private ProgressBar menuPg;
	private ViewPager viewPager;
	private Context ctx;
	/**
	 * Index of the tab last chosen, or the initial tab. Refresh uses it, and swipes do not change
	 * it.
	 */
	private Integer tag = 0;
	private NewsPageView oneView;
	private NewsPageView twoView;
	private NewsPageView threeView;

	private UIAboutUsPopWindow twoWindow;

	private UIAboutUsPopWindow threeWindow;

	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;

	private UILinearLayout oneFrame;

	private UILinearLayout twoFrame;
	private UILinearLayout threeFrame;

	// 各标签的编号与名称
	private HashMap<String, HashMap<Integer, String>> tabsHash = new HashMap<String, HashMap<Integer, String>>();
	// 标签编号及标题
	private int tagOneNo;

	private int tagTwoNo;

	private int tagThreeNo;

	private String oneTitle;

	private String twoTitle;

	private String threeTitle;

	private List<View> contentViewMap;

	private HomePagerAdapter adapter;

	public NearByAboutNewsView(Context ctx, int tag, int tagOneNo,
			int tagTwoNo, int tagThreeNo, String titleStr) {
		// Must run before initPages, which looks up the tab labels in tabsHash.
		pushTabInfoToHash();
		this.ctx = ctx;
		contentViewMap = new ArrayList<View>();
		this.tag = tag;
		this.tagOneNo = tagOneNo;
		this.tagTwoNo = tagTwoNo;
		this.tagThreeNo = tagThreeNo;
		oneTitle = "示例集团介绍";// 标题
		twoTitle = "品牌及文化";
		threeTitle = "发展历程";
		// A non-blank titleStr replaces the default title of the tab at position tag. For example,
		// tag 1 with "X" sets twoTitle to "X". Tags outside 0 to 2 keep all the defaults.
		if (!JEREHCommonStrTools.getFormatStr(titleStr).equalsIgnoreCase("")) {
			switch (tag) {
			case 0:
				oneTitle = titleStr;
				break;
			case 1:
				twoTitle = titleStr;
				break;
			case 2:
				threeTitle = titleStr;
				break;
			}
		}
		initPages();
	}

	public void initPages() {
		// 主Framelayout 布局
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_about_center_view, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);// 切换内容
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("关于示例集团");
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// 事件
		menuRightBtn.setDetegeObject(this);
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		threeBtn = (UITextView) view.findViewById(R.id.threeBtn);
		oneFrame = (UILinearLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (UILinearLayout) view.findViewById(R.id.twoFrame);
		threeFrame = (UILinearLayout) view.findViewById(R.id.threeFrame);
		oneFrame.setDetegeObject(this);
		twoFrame.setDetegeObject(this);
		threeFrame.setDetegeObject(this);
		oneView = new NewsPageView(ctx, oneTitle, "INTRODUCTION", tagOneNo);
		// tagOneNo has to be a key of the INTRODUCTION map, and only 1 is defined there.
		oneBtn.setText(tabsHash.get("INTRODUCTION").get(tagOneNo));
		oneView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		contentViewMap.add(oneView.getView());
		twoView = new NewsPageView(ctx, twoTitle, "CULTURE", tagTwoNo);
		twoBtn.setText(tabsHash.get("CULTURE").get(tagTwoNo));
		twoView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		contentViewMap.add(twoView.getView());
		threeView = new NewsPageView(ctx, threeTitle, "PROGRESS", tagThreeNo);
		threeView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		threeBtn.setText(tabsHash.get("PROGRESS").get(tagThreeNo));
		contentViewMap.add(threeView.getView());
		// Only the page for the initial tag is loaded here.
		switch (tag) {
		case 0:
			oneView.loadData();
			break;
		case 1:
			twoView.loadData();
			break;
		case 2:
			threeView.loadData();
			break;

		}

		adapter = new HomePagerAdapter(this.ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		// The listener is registered before setCurrentItem(tag), so moving to a non-zero initial
		// tab goes through fightPage and highlights it.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) { // 当前页面
				fightPage(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		viewPager.setCurrentItem(tag);

	};

	public  void  pushTabInfoToHash(){
		HashMap<Integer, String> tabOneHash = new HashMap<Integer, String>();
		tabOneHash.put(1, "示例集团介绍");
		tabsHash.put("INTRODUCTION", tabOneHash);
		HashMap<Integer, String> tabTwoHash = new HashMap<Integer, String>();
		tabTwoHash.put(1, "企业文化");
		tabTwoHash.put(2, "企业形象");
		tabsHash.put("CULTURE", tabTwoHash);
		HashMap<Integer, String> tabThreeHash = new HashMap<Integer, String>();
		tabThreeHash.put(4, "联系我们");
		// Insertion order does not matter, because the labels are only looked up by number.
		tabThreeHash.put(3, "质量荣誉");
		tabThreeHash.put(1, "企业历史");
		tabThreeHash.put(2, "发展历程");
		tabsHash.put("PROGRESS", tabThreeHash);
	}

	// 页面刷新接口
	// 点击刷新按钮
	public void onInfoEditBtnClickLisenter(Integer ing) {
		menuPg.setVisibility(View.VISIBLE);
		// Refreshes the tab stored in tag. Tags 1 and 2 are stored even when their click only
		// opened a popup.
		fightPage(tag);
	}

	// 中部按钮处理
	public void chioceBtnOnclickLisenter(Integer tag) {
		// Tab 0 switches at once. Tabs 1 and 2 only show a popup, and the pager moves later in
		// onPopWindowClickListener.
		switch (tag) {
		case 0:
			viewPager.setCurrentItem(0);
			changeChioceMenu(tag);
			break;
		case 1:
			// Each popup is built on the first click and then reused, so later clicks show the
			// same instance.
			if(twoWindow==null){
				twoWindow = new UIAboutUsPopWindow(ctx, this, tag,tabsHash);
				twoWindow.setOutSideClose(true);
			}
			twoWindow.showDialog();
			break;
		case 2:
			if(threeWindow==null){
				threeWindow = new UIAboutUsPopWindow(ctx, this, tag,tabsHash);
				threeWindow.setOutSideClose(true);
			}
			threeWindow.showDialog();
			break;

		}
		this.tag = tag;
	}

	// 中部按钮样式设置
	public void changeChioceMenu(int tg) {
		// All three tabs are reset before one is marked, so exactly one tab shows as selected for
		// tg 0 to 2. For any other tg, none is marked.
		oneBtn.setTextColor(ctx.getResources()
				.getColor(R.drawable.textGray));
		twoBtn.setTextColor(ctx.getResources()
				.getColor(R.drawable.textGray));
		threeBtn.setTextColor(ctx.getResources()
				.getColor(R.drawable.textGray));
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		threeFrame.setBackgroundResource(0);
		switch (tg) {
		case 0:
			oneBtn.setTextColor(ctx.getResources().getColor(
							R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			// Only flushPageBtn is called here, not loadData, unlike the initial load in
			// initPages.
			oneView.flushPageBtn();
			break;
		case 1:
			twoBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			twoView.flushPageBtn();
			break;
		case 2:
			threeBtn.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_liugong));
			threeFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			threeView.flushPageBtn();
			break;

		}
	}

	// 内容切换
	public void onPopWindowClickListener(int tag, int tagOneNo, int tagTwoNo,
			int tagThreeNo) {

		// 替换对应的内容
		switch (tag) {
		// Only tags 1 and 2 reload content, using the fixed page title and catalog for that tab.
		// Tag 0 and tagOneNo have no effect here beyond moving the pager.
		case 1:
			twoView.flushData("品牌及文化", "CULTURE", tagTwoNo);
			twoBtn.setText(tabsHash.get("CULTURE").get(tagTwoNo));
			break;
		case 2:
			threeView
					.flushData("发展历程", "PROGRESS", tagThreeNo);
			threeBtn.setText(tabsHash.get("PROGRESS").get(tagThreeNo));
			break;

		}
		// If the page changes, the pager's listener runs fightPage and the tab highlight follows.
		viewPager.setCurrentItem(tag);
	}

	/*************************
	 * fightPage:页面切换后更新选中菜单
	 * 
	 * @param posistion
	 *************************/
	public void fightPage(final int posistion) {
		changeChioceMenu(posistion);
		menuPg.setVisibility(View.GONE);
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
