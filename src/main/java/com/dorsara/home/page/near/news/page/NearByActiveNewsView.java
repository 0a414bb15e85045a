/*
 * Builds the activity-centre screen: a ViewPager holding four pages (one LatestActivePageView
 * followed by three NewsPageView instances) above a row of four tabs, each a text view inside a
 * frame. Pages, buttons and frames are added in the same order, so index i in contentViewMap,
 * btnList and frameList refers to the same tab, and changeChioceMenu can style and load by
 * position alone. A selection reaches changeChioceMenu from initPages, from page swipes through
 * the page-change listener, from chioceBtnOnclickLisenter and from onInfoEditBtnClickLisenter. The
 * field tag holds the last selected index.
 */
package com.dorsara.home.page.near.news.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class NearByActiveNewsView {

	/**
	 * Selected tab index, 0 to 3; the constructor overwrites this default before initPages reads
	 * it.
	 */
	private Integer tag = 0;

	private Context ctx;

	private HorizontalScrollView tabScrollView;

	private ViewPager viewPager;

	private UIButton menuRightBtn;
	private TextView title;
	private UIFrameLayout oneFrame;
	private UIFrameLayout twoFrame;
	private UIFrameLayout threeFrame;
	private UIFrameLayout fourFrame;
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;
	private UITextView fourBtn;

	private View view;

	private LatestActivePageView oneView;
	private NewsPageView twoView;
	private NewsPageView threeView;
	private NewsPageView fourView;

	private ArrayList<UITextView> btnList = new ArrayList<UITextView>();
	private ArrayList<UIFrameLayout> frameList = new ArrayList<UIFrameLayout>();

	private HomePagerAdapter adapter;

	private List<View> contentViewMap;

	public NearByActiveNewsView(Context ctx,int tag) {
		this.ctx = ctx;
		contentViewMap = new ArrayList<View>();
		// Must be stored before initPages runs, because initPages opens the pager on this index.
		this.tag=tag;
		initPages();
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_active_center_view, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		title = (TextView)view.findViewById(R.id.menuBtn);
		title.setText("活动中心");
		menuRightBtn.setDetegeObject(this);
		tabScrollView = (HorizontalScrollView) view
				.findViewById(R.id.tabScrollView);
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		threeBtn = (UITextView) view.findViewById(R.id.threeBtn);
		fourBtn = (UITextView) view.findViewById(R.id.fourBtn);

		// 标签背景
		oneFrame = (UIFrameLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (UIFrameLayout) view.findViewById(R.id.twoFrame);
		threeFrame = (UIFrameLayout) view.findViewById(R.id.threeFrame);
		fourFrame = (UIFrameLayout) view.findViewById(R.id.fourFrame);

		oneFrame.setDetegeObject(this);
		twoFrame.setDetegeObject(this);
		threeFrame.setDetegeObject(this);
		fourFrame.setDetegeObject(this);

		btnList.add(oneBtn);
		btnList.add(twoBtn);
		btnList.add(threeBtn);
		btnList.add(fourBtn);

		frameList.add(oneFrame);
		frameList.add(twoFrame);
		frameList.add(threeFrame);
		frameList.add(fourFrame);

		// The first page is built directly rather than through addViewToBox, so oneBtn keeps the
		// text it was inflated with, and its data is requested before any tab is selected.
		oneView = new LatestActivePageView(ctx, "最新活动", "ACTIVITY", 1);
		oneView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		oneView.loadData();
		contentViewMap.add(oneView.getView());
		// 添加view到box
		twoView = addViewToBox(twoBtn, "品牌活动", "ACTIVITY", 1);
		contentViewMap.add(twoView.getView());
		threeView = addViewToBox(threeBtn, "服务活动", "ACTIVITY", 3);
		contentViewMap.add(threeView.getView());
		fourView = addViewToBox(fourBtn, "展销会活动", "ACTIVITY", 4);
		contentViewMap.add(fourView.getView());

		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);

		// The page-change listener is attached only after this, so the opening page is styled and
		// loaded by this explicit call rather than by onPageSelected.
		changeChioceMenu(tag);
		viewPager.setCurrentItem(tag);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				fightPage(position);
				// tag changes only after fightPage returns, so changeChioceMenu still sees the
				// previous index when it computes the scroll offset.
				tag = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Re-applies the current tab: it restyles the tab and repeats the page's loadData and
	 * flushPageBtn calls.
	 */
	public void onInfoEditBtnClickLisenter(Integer ing) {
		fightPage(tag);
	}

	public void chioceBtnOnclickLisenter(Integer tag) {
		// setCurrentItem fires onPageSelected when the page actually changes, so changeChioceMenu
		// can run twice for one tap; NewsPageView.loadData searches only on its first call, so the
		// repeat starts no second search on those pages.
		chooseWhichTag(tag);
		this.tag = tag;
	}

	/**
	 * 选中了哪个tag
	 */
	public void chooseWhichTag(int tag) {
		viewPager.setCurrentItem(tag);
		changeChioceMenu(tag);
	}

	/**
	 * 改变菜单按钮状态
	 * 
	 * @param tg
	 */
	public void changeChioceMenu(int tg) {
		// Every tab is reset first so that only one stays highlighted; a tg outside 0 to 3 makes
		// btnList.get throw IndexOutOfBoundsException after the reset.
		for (int i = 0; i < btnList.size(); i++) {
			TabUnChooseStyle(btnList.get(i), frameList.get(i));
		}
		TabChooseStyle(btnList.get(tg), frameList.get(tg));
		// 获取数据
		switch (tg) {
		case 0:
			oneView.loadData();
			oneView.flushPageBtn();
			break;
		case 1:
			twoView.loadData();
			twoView.flushPageBtn();
			break;
		case 2:
			threeView.loadData();
			threeView.flushPageBtn();
			break;
		case 3:
			fourView.loadData();
			fourView.flushPageBtn();
			break;

		default:
			break;
		}
		// The offset uses the field tag, not tg: with frames 200 px wide and tag 3, the strip
		// scrolls to x = 400; with tag 0 the value is -200.
		tabScrollView.scrollTo(oneFrame.getMeasuredWidth() * (tag - 1), 0);
	}

	/**
	 * 选中Tab 后需要改变的文本 颜色 背景
	 * 
	 * @param btn
	 */
	public void TabChooseStyle(UITextView btn, UIFrameLayout frame) {
		btn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
		frame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
	}

	/**
	 * 没有选中Tab 后需要改变的文本 颜色 背景
	 * 
	 * @param btn
	 */
	public void TabUnChooseStyle(UITextView btn, UIFrameLayout frame) {
		btn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		// Resource id 0 removes the frame background.
		frame.setBackgroundResource(0);
	}

	/**
	 * Creates a NewsPageView for one tab, hides that page's own topMenu view and labels the tab
	 * button with the page title; the caller must still add the page's view to contentViewMap.
	 */
	public NewsPageView addViewToBox(UITextView uiBtn, String title,
			String calalogNo, int secondId) {
		NewsPageView pageView = new NewsPageView(ctx, title, calalogNo,
				secondId);
		pageView.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
		uiBtn.setText(title);
		return pageView;
	}

	/**
	 * Only delegates to changeChioceMenu and does not update tag; callers set tag themselves.
	 */
	public void fightPage(int position) {
		changeChioceMenu(position);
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
