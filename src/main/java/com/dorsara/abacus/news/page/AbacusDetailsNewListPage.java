/*
 * Builds a two-tab screen for one BbsAbacus: a ViewPager that holds a day list view and a month
 * list view, a title bar, and a button that opens the create screen. Both child views share this
 * screen's ProgressBar. Tab highlighting runs through changeChioceMenu, which is reached from
 * chioceBtnOnclickLisenter, from page swipes through fightPage, and from the two listener methods.
 * tag keeps the last tab chosen by click.
 */
package com.dorsara.abacus.news.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.abacus.news.activity.AbacusDetailsNewCreateActivity;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class AbacusDetailsNewListPage {

	private Context ctx;
	private TextView title;
	private View view;
	private ProgressBar menuPg;
	public UITextView oneBtn;
	public UITextView twoBtn;
	public UIButton menuRightBtn;
	public HomePagerAdapter adapter;
	public int currentListView;
	/**
	 * Holds the last tab picked through chioceBtnOnclickLisenter. Swipes go through onPageSelected
	 * and leave it unchanged.
	 */
	public Integer tag = 0;
	public ViewPager viewPager;
	/**
	 * Index 0 holds the day view and index 1 the month view, matching tab numbers 0 and 1 and the
	 * pager positions.
	 */
	private List<View> contentViewMap;
	public AbacusDetailsNewDayListPageView dayPageView;
	public AbacusDetailsNewMonthListPageView monthPageView;
	public BbsAbacus abacus;
	public UILinearLayout oneFrame;
	public UILinearLayout twoFrame;
	public ImageView imageLogo;
	
	public AbacusDetailsNewListPage(Context ctx,BbsAbacus abacus){
		this.ctx = ctx;
		this.abacus = abacus;
		currentListView = 0;
		contentViewMap = new ArrayList<View>();
		initPages();
	}
	
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.abacus_detail_new_list_layout,null);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		menuRightBtn = (UIButton)view.findViewById(R.id.menuRightBtn);
		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText(abacus.getName());
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		menuRightBtn.setDetegeObject(this);
		menuRightBtn.setText("新建");
		menuRightBtn.setBackgroundDrawable(null);
		
		oneBtn = (UITextView) view.findViewById(R.id.oneBtn);
		twoBtn = (UITextView) view.findViewById(R.id.twoBtn);
		oneFrame = (UILinearLayout) view.findViewById(R.id.oneFrame);
		twoFrame = (UILinearLayout) view.findViewById(R.id.twoFrame);
		oneFrame.setDetegeObject(this);twoFrame.setDetegeObject(this);
		
		// Both child views are built here with the shared menuPg, and the day view starts its own
		// search in its constructor.
		dayPageView = new AbacusDetailsNewDayListPageView(ctx, abacus,menuPg);
		contentViewMap.add(dayPageView.getView());
		monthPageView = new AbacusDetailsNewMonthListPageView(ctx, abacus,menuPg);
		contentViewMap.add(monthPageView.getView());
		
		adapter = new HomePagerAdapter(ctx,contentViewMap);
		viewPager.setAdapter(adapter);
		// The first tab is highlighted directly, because the page change listener is not attached
		// yet.
		changeChioceMenu(0);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Each page change shows the progress bar and highlights the tab for the new
				// position.
				menuPg.setVisibility(View.VISIBLE);
				fightPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		menuRightBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The parent abacus, currentId 0 and request code 2013 go to the create screen.
				// ctx must be an Activity for these casts.
				Intent intent = new Intent((Activity)ctx,AbacusDetailsNewCreateActivity.class);
				intent.putExtra("abacus", abacus);
				intent.putExtra("currentId", 0);
				((Activity)ctx).startActivityForResult(intent, 2013);
				((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
		
	}

	/**
	 * Ignores its argument, shows the progress bar and re-highlights the tab stored in tag.
	 */
	public void onInfoEditBtnClickLisenter(Integer ing){
		menuPg.setVisibility(View.VISIBLE);
		fightPage(tag);
	}

	/**
	 * Both calls end in changeChioceMenu(tag), so the tab is highlighted twice.
	 */
	public void onTabContentLisenter(Integer ing){
		fightPage(tag);
		changeChioceMenu(tag);
	}
	
	/**
	 * For 0 or 1 the pager moves and the tab is highlighted. ViewPager also fires onPageSelected
	 * when the page actually changes, which shows the progress bar. Any other value only updates
	 * tag.
	 */
	public void chioceBtnOnclickLisenter(Integer tag) {
		switch (tag) {
		case 0:
			viewPager.setCurrentItem(0);
			changeChioceMenu(tag);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			changeChioceMenu(tag);
			break;
		default:
			break;
		}
		this.tag = tag;
	}

	/**
	 * Both tabs are first reset to black with no background, so any value other than 0 or 1 leaves
	 * neither highlighted.
	 */
	public void changeChioceMenu(int tg) {
		oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
		twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
		oneFrame.setBackgroundResource(0);
		twoFrame.setBackgroundResource(0);
		switch (tg) {
		case 0:
			oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * Only re-highlights the tab at this position and loads nothing.
	 */
	public void fightPage(int posistion){
		changeChioceMenu(posistion);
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
