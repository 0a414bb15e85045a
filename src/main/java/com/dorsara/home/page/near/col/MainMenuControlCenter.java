package com.dorsara.home.page.near.col;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorsara.activity.user.center.view.NewUserCenterPage;
import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.home.page.home.HomeNewPage;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.fenlarix.liugong.main.R;

/**
 * Builds the home screen of NearByNewHomeActivity: the home page (tab 0) and the member center
 * (tab 1) in the view pager, switched by the bottom menu, whose member tab carries the badge of
 * new chat messages. The activity must have set tb_home_new_page as its content view.
 */
public class MainMenuControlCenter {

	private NearByNewHomeActivity ctx;

	private ViewPager viewPager;

	private HomePagerAdapter adapter;

	private List<View> contentViewMap;

	private HomeNewPage newPage;

	private NewUserCenterPage userCenterPage;

	private TextView homeText;

	private TextView perText;

	private TextView messageCountTextView;

	/**
	 * 0: home page, 1: member center.
	 */
	private int currentListView;

	public MainMenuControlCenter(NearByNewHomeActivity ctx) {
		this.ctx = ctx;
		currentListView = 0;
		initPages();
		SystemDataLisenter.addHomeLisenter(ctx, this);
		showMessage();
	}

	private void initPages() {
		viewPager = (ViewPager) ctx.findViewById(R.id.viewPager);
		homeText = (TextView) ctx.findViewById(R.id.common_logo_text);
		perText = (TextView) ctx.findViewById(R.id.common_per_text);
		messageCountTextView = (TextView) ctx.findViewById(R.id.messageCountTextView);

		newPage = new HomeNewPage(ctx);
		userCenterPage = new NewUserCenterPage(ctx);

		// The list position of a page is its tab index.
		contentViewMap = new ArrayList<View>();
		contentViewMap.add(newPage.getView());
		contentViewMap.add(userCenterPage.getView());

		adapter = new HomePagerAdapter(ctx, contentViewMap);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentListView);
		changeMenu(currentListView);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				onTabContentLisenter(arg0);
			}
		});

		ctx.findViewById(R.id.common_logo_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMenuClickLisenter(0);
			}
		});
		ctx.findViewById(R.id.comm_per_panel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMenuClickLisenter(1);
			}
		});
	}

	/**
	 * Bottom menu tap: shows the page of that tab.
	 */
	public void onMenuClickLisenter(Integer tag) {
		if (viewPager.getCurrentItem() != tag) {
			viewPager.setCurrentItem(tag);
		} else {
			onTabContentLisenter(tag);
		}
	}

	/**
	 * The page of tab tag is on screen. The home gallery only scrolls while the home page shows;
	 * the member center reads the user again when it comes up.
	 */
	public void onTabContentLisenter(Integer tag) {
		currentListView = tag;
		changeMenu(tag);
		if (tag == 0) {
			if (newPage.getTopGallery() != null) {
				newPage.getTopGallery().startAutoScroll();
			}
		} else {
			if (newPage.getTopGallery() != null) {
				newPage.getTopGallery().stopAutoScroll();
			}
			setUserCenterInfo();
		}
	}

	private void changeMenu(int tag) {
		homeText.setBackgroundResource(tag == 0 ? R.drawable.comm_home_bottom_press
				: R.drawable.comm_home_bottom_normal);
		homeText.setCompoundDrawablesWithIntrinsicBounds(0,
				tag == 0 ? R.drawable.comm_home_logo_btn_press : R.drawable.comm_home_logo_btn_normal, 0, 0);
		perText.setBackgroundResource(tag == 1 ? R.drawable.comm_home_bottom_press
				: R.drawable.comm_home_bottom_normal);
		perText.setCompoundDrawablesWithIntrinsicBounds(0,
				tag == 1 ? R.drawable.comm_home_per_btn_press : R.drawable.comm_home_per_btn_normal, 0, 0);
	}

	/**
	 * Shows the number of new chat messages on the bottom menu and in the member center.
	 */
	public void showMessage() {
		int count = SystemDataLisenter.getNewMessageCount();
		if (count > 0) {
			messageCountTextView.setVisibility(View.VISIBLE);
			messageCountTextView.setText(count > 9 ? "9+" : count + "");
		} else {
			messageCountTextView.setVisibility(View.GONE);
		}
		if (userCenterPage != null) {
			userCenterPage.showMessage(count);
		}
	}

	public void setUserCenterInfo() {
		if (userCenterPage != null) {
			userCenterPage.setUserCenterInfo();
		}
	}

	public HomeNewPage getNewPage() {
		return newPage;
	}

	public NewUserCenterPage getUserCenterPage() {
		return userCenterPage;
	}

	public int getCurrentListView() {
		return currentListView;
	}
}
