/*
 * Builds a gift screen with a ViewPager of three NearByGiftNormalView1 lists, one per gift type,
 * and a row of three tab buttons above it. Swiping or choosing a tab goes through fightPage.
 * fightPage highlights the matching tab, triggers that list's one-time load, and records the index
 * in tag. Only the first tab loads when the screen is built; the other two load the first time
 * they are selected. This object registers itself as delegate on the frames, the right menu button
 * and the call icon, and it exposes handler methods that take an Integer.
 */
package com.dorsara.home.page.near.gift.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class NearByGiftView1 {
	private Context ctx;
	private View view;
	private ViewPager viewPager;
	/**
	 * Page views in tab order, so index 0 to 2 matches both the tab index and the type constants
	 * below.
	 */
	private List<View> contentViewMap;
	private HomePagerAdapter adapter;
	private NearByGiftNormalView1 oneView;
	private NearByGiftNormalView1 twoView;
	private NearByGiftNormalView1 threeView;
	/**
	 * Index of the tab last applied by fightPage, reused by onInfoEditBtnClickLisenter.
	 */
	private Integer tag = 0;
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;
	private UILinearLayout oneFrame;
	private UILinearLayout twoFrame;
	private UILinearLayout threeFrame;

	/**
	 * Passed as typeId to the three lists, in tab order.
	 */
	private final int GIFT_TYPE_ONE = 7;
	private final int GIFT_TYPE_TWO = 8;
	private final int GIFT_TYPE_THREE = 9;

	private TextView title;
	private UIButton menuRightBtn;
	private UIImageView giftServiceCall;

	public NearByGiftView1(Context ctx) {
		this.ctx = ctx;
		contentViewMap = new ArrayList<View>();
		initPages();
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.comm_gift_page_view1, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("品牌商店");
		menuRightBtn.setDetegeObject(this);
		
		giftServiceCall = (UIImageView) view.findViewById(R.id.giftServiceCall);
		giftServiceCall.setDetegeObject(this);
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		threeBtn = (UITextView) view.findViewById(R.id.threeBtn);

		oneFrame = (UILinearLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (UILinearLayout) view.findViewById(R.id.twoFrame);
		threeFrame = (UILinearLayout) view.findViewById(R.id.threeFrame);

		oneFrame.setDetegeObject(this);
		twoFrame.setDetegeObject(this);
		threeFrame.setDetegeObject(this);

		oneView = new NearByGiftNormalView1(ctx, GIFT_TYPE_ONE);
		contentViewMap.add(oneView.getView());
		// Only the first tab is loaded eagerly, because it is shown first.
		oneView.loadData();

		twoView = new NearByGiftNormalView1(ctx, GIFT_TYPE_TWO);
		contentViewMap.add(twoView.getView());

		threeView = new NearByGiftNormalView1(ctx, GIFT_TYPE_THREE);
		contentViewMap.add(threeView.getView());

		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// Assigned after setCurrentItem(0), so building the screen does not run fightPage.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				fightPage(arg0);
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
	 * The Integer argument is ignored. It always dials the fixed number through
	 * JEREHCommonBasicTools.
	 */
	public void onClickControlListener(Integer value) {
		JEREHCommonBasicTools.callTelephone(ctx, "0123-4567890");
	}

	/**
	 * Reapplies the current tab's highlight and load, using the stored tag.
	 */
	public void onInfoEditBtnClickLisenter(Integer value) {
		fightPage(tag);
	}

	/**
	 * Indexes outside 0 to 2 are ignored. Choosing the page already shown does not raise
	 * onPageSelected, so nothing reloads.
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
	 * Every tab is first reset to gray text with no background, then only the chosen one is
	 * highlighted. For example, index 2 makes threeView run loadData (which fetches only the first
	 * time) and flushPageBtn, then colours threeBtn and threeFrame.
	 */
	public void changeChioceMenu(int menuIndex) {
		oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		threeBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		threeFrame.setBackgroundResource(0);
		switch (menuIndex) {
		case 0:
			oneView.loadData();
			oneView.flushPageBtn();
			oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			twoView.loadData();
			twoView.flushPageBtn();
			twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 2:
			threeView.loadData();
			threeView.flushPageBtn();
			threeBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			threeFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * Called from onPageSelected and onInfoEditBtnClickLisenter. The tab is updated before tag is
	 * stored.
	 */
	public void fightPage(int posistion) {
		changeChioceMenu(posistion);
		this.tag = posistion;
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
