/*
 * Builds a tabbed news screen from the entries that NewsCatalogNo returns for one catalog number,
 * with one tab in menuTab and one NewsPageView page in the ViewPager per entry. addContentToView
 * fills elementList, which holds per position the tab layout, its label and its NewsPageView, and
 * changeChioceMenu restyles the tabs and loads the page by position from that list. Tab clicks
 * reach chioceBtnOnclickLisenter through the UI widgets' delegate and method name, and swipes
 * reach fightPage through the page-change listener. Both paths end in changeChioceMenu, and
 * initPages must have run before either, because it creates every view the handlers touch.
 */
package com.dorsara.home.page.near.news.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.CommonNews;
import com.dorsara.home.page.near.news.control.NewsCatalogNo;
import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近动态
 */

public class CommonNewsView {

	private View view;

	public UIButton menuRightBtn;
	private TextView title;
	private ProgressBar menuPg;
	public ViewPager viewPager;
	private Context ctx;
	/**
	 * Selected page index. The constructor and tab clicks set it, and the refresh button reads it.
	 * Swipes do not update it, so after a swipe it still holds the last clicked or initial index.
	 */
	public Integer tag = 0;
	public int currentListView;
	private List<CommonNews> newsList = new ArrayList<CommonNews>();
	/**
	 * Each inner list is [UILinearLayout tab, UITextView label, NewsPageView page], and
	 * changeChioceMenu casts by these exact positions, so addContentToView must keep this order.
	 */
	private List<List<Object>> elementList = new ArrayList<List<Object>>();
	public ImageView imageLogo;
	private LinearLayout menuTab;
	private List<View> contentViewMap;
	public HomePagerAdapter adapter;
	private String menuTitle;
	public CommonNewsView(Context ctx, int tag, String menuTitle,
			String catalogNo) {
		this.ctx = ctx;
		currentListView = 0;
		contentViewMap = new ArrayList<View>();
		// Must be set before initPages, because addContentToView iterates newsList to build the
		// tabs and pages.
		newsList = NewsCatalogNo.getNewsListByCatalogNo(catalogNo);
		this.tag = tag;
		this.menuTitle=menuTitle;
		initPages();
	}

	public void initPages() {
		// 主Framelayout 布局
		view = LayoutInflater.from(ctx).inflate(
				R.layout.comm_nearby_service_center_view, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);// 切换内容
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText(menuTitle);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// 事件
		menuRightBtn.setDetegeObject(this);
		menuTab = (LinearLayout) view.findViewById(R.id.menuTab);
		// Fills elementList and menuTab as side effects and returns the same list it was given. It
		// has to run before changeChioceMenu, which reads elementList.
		contentViewMap = this.addContentToView(newsList, contentViewMap);

		adapter = new HomePagerAdapter(this.ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		// Called directly because the page-change listener is not registered yet when
		// setCurrentItem runs next. This highlights the initial tab and loads its page, so tag
		// must be a valid index into elementList.
		changeChioceMenu(tag);
		viewPager.setCurrentItem(tag);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) { // 当前页面
				// The bar is shown here and hidden again in fightPage once changeChioceMenu
				// returns.
				menuPg.setVisibility(View.VISIBLE);
				fightPage(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	};

	/**
	 * 为每条新闻添加菜单标签和内容页面
	 * 
	 * @param list
	 * @return 内容页面列表
	 */
	public List<View> addContentToView(List<CommonNews> list,
			List<View> viewList) {
		// With an empty list no tabs or pages are created, and elementList stays empty.
		if (list.size() > 0) {
			int liNum = list.size();
			for (int j = 0; j < liNum; j++) {
				List<Object> element = new ArrayList<Object>();
				CommonNews news = list.get(j);
				// The position j becomes the tab's click parameter, so clicking the third tab
				// calls chioceBtnOnclickLisenter(2).
				UILinearLayout linearLayout = getLinearLayoutView(j);
				UITextView textView = getTextView(news.getTitle());
				ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				linearLayout.addView(textView, lp2);
				menuTab.addView(linearLayout);
				NewsPageView view = new NewsPageView(ctx,"",news.getCatalogNo(),news.getSecondId());
				// Hides the embedded page's own top menu, because this view already supplies the
				// header and tab row.
				view.getView().findViewById(R.id.topMenu).setVisibility(View.GONE);
				viewList.add(view.getView());
				element.add(linearLayout);
				element.add(textView);
				element.add(view);
				elementList.add(element);
			}
			return viewList;
		}
		return viewList;
	}

	/*******************************************************
	 * getLinearLayoutView:布局加载
	 * 
	 * @param j
	 * @return 菜单标签布局
	 ********************************************************/
	private UILinearLayout getLinearLayoutView(int j) {
		// Each tab gets weight 1 in the tab row, so with three entries each takes a third of the
		// width. Clicks are routed by method name to chioceBtnOnclickLisenter on this object.
		UILinearLayout linearLayout = new UILinearLayout(ctx, null);
		linearLayout.setDetegeObject(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOnclick("chioceBtnOnclickLisenter");
		linearLayout.setParam(j);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		linearLayout.setLayoutParams(lp1);
		return linearLayout;
	}

	/*******************************************************
	 * getTextView:文本视图
	 * 
	 * @param title
	 * @return 文本视图
	 ********************************************************/
	private UITextView getTextView(String title) {
		UITextView textView = new UITextView(ctx, null);
		textView.setText(title);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(R.drawable.textBlack);
		textView.setTextSize(16);
		return textView;
	}

	// 页面刷新接口
	// 点击刷新按钮
	public void onInfoEditBtnClickLisenter(Integer ing) {
		menuPg.setVisibility(View.VISIBLE);
		// Re-selects and reloads the page at tag, not the page currently shown in the pager.
		fightPage(tag);
	}

	// 中部按钮处理
	public void chioceBtnOnclickLisenter(Integer tag) {
		// Moving the pager fires onPageSelected when the page changes, and that does the restyling
		// and loading through fightPage.
		viewPager.setCurrentItem(tag);
		this.tag = tag;
	}

	// 中部按钮样式设置
	public void changeChioceMenu(int tg) {
		// Clears the background and greys every label, then marks tg and calls loadData and
		// flushPageBtn on its page. For example, with 3 entries and tg 1, tabs 0 and 2 are reset
		// and tab 1 gets the selected background.
		int eleNum = elementList.size();
		if (eleNum > 0) {
			for (int i = 0; i < eleNum; i++) {
				((UILinearLayout) elementList.get(i).get(0))
						.setBackgroundResource(0);
				((UITextView) elementList.get(i).get(1))
						.setTextColor(ctx.getResources().getColor(
								R.drawable.textGray));
			}
		}
		((UILinearLayout) elementList.get(tg).get(0))
				.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
		((UITextView) elementList.get(tg).get(1))
				.setTextColor(ctx.getResources().getColor(
						R.drawable.comm_liugong));
		((NewsPageView) elementList.get(tg).get(2)).loadData();
		((NewsPageView) elementList.get(tg).get(2)).flushPageBtn();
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
