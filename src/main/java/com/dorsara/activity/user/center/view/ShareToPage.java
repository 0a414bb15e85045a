/*
 * Builds a three-page share screen on a ViewPager with a tab strip above it. The order of
 * contentViewMap fixes the indices: 0 is the ShareSnsPage view, 1 the ShareEwmPage view and 2 the
 * ShareSmsPage view. tag holds the current index and is updated both by swipes and by
 * chioceBtnOnclickLisenter. fightPage highlights the matching tab and, for page 2 only, loads data
 * through smsView.loadData. The right menu button is visible only on page 2 and is also handed to
 * the SMS page.
 */
package com.dorsara.activity.user.center.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.activity.user.center.share.ShareEwmPage;
import com.dorsara.activity.user.center.share.ShareSmsPage;
import com.dorsara.activity.user.center.share.ShareSnsPage;
import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class ShareToPage {
	private Context ctx;
	private View view;
	private HomePagerAdapter adapter;
	private ViewPager viewPager;
	/**
	 * Views given to the pager adapter; list order is page order.
	 */
	private List<View> contentViewMap;
	// 菜单选择框
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;
	private UILinearLayout oneFrame, twoFrame, threeFrame;
	private TextView title;
	/**
	 * Current page index; the constructor's value picks the page shown first.
	 */
	private Integer tag = 0;
	private UIButton menuRightBtn;
	private ProgressBar menuPg;
	private ShareSmsPage smsView;
	private ShareSnsPage snsView;
	private ShareEwmPage ewmView;

	public ShareToPage(Context ctx, int tag) {
		this.ctx = ctx;
		this.tag = tag;
		contentViewMap = new ArrayList<View>();
		initPages();
	}

	public void initPages() {
		LayoutInflater layoutInflater = LayoutInflater.from(ctx);
		view = layoutInflater.inflate(R.layout.share_to_page_layout, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setText("邀请");
		menuRightBtn.setBackgroundResource(0);
		// Stays hidden until page 2 is selected; see changeChioceMenu.
		menuRightBtn.setVisibility(View.GONE);
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		threeBtn = (UITextView) view.findViewById(R.id.threeBtn);
		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("分享给好友");
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		menuPg.setVisibility(View.GONE);
		oneFrame = (UILinearLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (UILinearLayout) view.findViewById(R.id.twoFrame);
		threeFrame = (UILinearLayout) view.findViewById(R.id.threeFrame);
		// The button and the three tab frames each receive this object through setDetegeObject.
		menuRightBtn.setDetegeObject(this);
		oneFrame.setDetegeObject(this);
		twoFrame.setDetegeObject(this);
		threeFrame.setDetegeObject(this);

		snsView = new ShareSnsPage(ctx);
		contentViewMap.add(snsView.getView());

		ewmView = new ShareEwmPage(ctx);
		contentViewMap.add(ewmView.getView());

		// Only the SMS page receives the right button and this page object.
		smsView = new ShareSmsPage(ctx, menuRightBtn, this);
		contentViewMap.add(smsView.getView());

		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		// The start page is set before the listener is registered. So no onPageSelected fires for
		// it, so the tab highlight and the SMS load are applied here explicitly.
		viewPager.setCurrentItem(tag);
		fightPage(tag);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				fightPage(arg0);
				// fightPage runs before tag is updated, so it works from the index passed in, not
				// from the stored one.
				tag = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	public void onInfoEditBtnClickLisenter(Integer info) {
		// The argument is ignored; the current page is highlighted again and, on page 2, loadData
		// runs on the SMS page again.
		fightPage(tag);
	}

	public void chioceBtnOnclickLisenter(Integer tag) {
		// For 0 to 2 the pager moves and the tab is highlighted at once. If the page actually
		// changes, the pager listener also runs fightPage, which loads SMS data for page 2.
		switch (tag) {
		case 0:
			viewPager.setCurrentItem(0);
			changeChioceMenu(tag);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			changeChioceMenu(tag);
			break;
		case 2:
			viewPager.setCurrentItem(2);
			changeChioceMenu(tag);
			break;
		default:
			break;
		}
		this.tag = tag;
	}

	public void changeChioceMenu(int tg) {
		// All three tabs are reset to black with no background first, so a valid index leaves
		// exactly one highlighted tab and any other value leaves none.
		oneBtn.setTextColor(Color.BLACK);
		twoBtn.setTextColor(Color.BLACK);
		threeBtn.setTextColor(Color.BLACK);
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		threeFrame.setBackgroundResource(0);
		switch (tg) {
		case 0:
			// Pages 0 and 1 hide the right button; only case 2 shows it.
			menuRightBtn.setVisibility(View.GONE);
			oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			menuRightBtn.setVisibility(View.GONE);
			twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 2:
			menuRightBtn.setVisibility(View.VISIBLE);
			threeBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			threeFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 切换主菜单时加载数据
	 */
	public void fightPage(int posistion) {
		changeChioceMenu(posistion);
		// Pages 0 and 1 need no loading here.
		switch (posistion) {
		case 2:
			smsView.loadData();
			break;
		default:
			break;
		}
	}

	public void setSmsContactsUnCheck() {
		// Guards against a call made before initPages has created smsView.
		if (smsView != null) {
			smsView.setContactsUnCheck();
		}
	}

	/**
	 * 切换到社交分享页
	 */
	public void setShareToSns() {
		// When page 0 was not already showing, the pager listener then updates tag and the tab
		// highlight.
		viewPager.setCurrentItem(0);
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
