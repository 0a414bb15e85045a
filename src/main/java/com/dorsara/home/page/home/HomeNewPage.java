/*
 * Builds the home screen: a banner gallery of hot news on top, a grid of eight tiles and a
 * send-message button, each leading to another activity. initUIControl inflates the layout, sizes
 * the tiles from getDefaultWidth and attaches the listeners. Touches go to the three-argument
 * onClickControlListener, which plays a press animation; when the finger lifts, it calls the
 * one-argument overload, which switches on a tag to start an activity. The constructor then fills
 * in the inherited news-search fields and starts a search whose callback refreshes the gallery and
 * starts its auto scroll.
 */
package com.dorsara.home.page.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.home.page.home.anim.AnimationService;
import com.dorsara.home.page.home.anim.ClickAnimation;
import com.dorsara.home.page.home.gallery.TopGallery;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.activity.ServiceCenterActivity;
import com.dorsara.home.page.near.gift.activity.NewNearByGiftActivity1;
import com.dorsara.home.page.near.news.activity.CommonNewsActivity;
import com.dorsara.home.page.near.news.activity.NearByAboutCenterActivity;
import com.dorsara.home.page.near.news.activity.NearByActiveCenterActivity;
import com.dorsara.home.page.near.news.activity.NearByNewsCenterActivity;
import com.dorsara.home.page.near.news.service.NewsControlService;
import com.dorsara.home.page.near.product.activity.NearByProductTypeActivity;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UIRelativeLayout;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

/**
 * Takes view, ctx, the news lists, the search helpers and getDefaultWidth from the base page; this
 * class only fills them in and reacts to the search callback.
 */
public class HomeNewPage extends HomeNewBasePage {
	private UIRelativeLayout productCenter;
	private UIRelativeLayout serviceCenter;
	private UIRelativeLayout saleoutCenter;
	private UIRelativeLayout aboutCenter;
	private UIRelativeLayout hudongCenter;
	private UIRelativeLayout newsCenter;
	private UIRelativeLayout giftCenter;
	private UIRelativeLayout solutionCenter;

	/**
	 * Holds the gallery's view; its height is set to the default width in initUIControl.
	 */
	private LinearLayout topImg;
	private TopGallery topGallery;
	private UILinearLayout sendMessage;

	/**
	 * The hot-news search starts only after the base constructor returns; its callback uses
	 * topGallery, so initUIControl must have run before that callback arrives.
	 */
	public HomeNewPage(NearByNewHomeActivity ctx) {
		super(ctx);
		initTopHotNews();
	}

	@Override
	public void initUIControl() {
		view = LayoutInflater.from(ctx)
				.inflate(R.layout.tb_newhome_page, null);
		topImg = (LinearLayout) view.findViewById(R.id.topImg);
		sendMessage = (UILinearLayout) view.findViewById(R.id.sendMessage);

		topList = new ArrayList<>();
		tempTopList = new ArrayList<>();
		topGallery = new TopGallery(ctx, topList, topImg);
		topImg.addView(topGallery.getView());

		productCenter = (UIRelativeLayout) view
				.findViewById(R.id.productCenter);
		serviceCenter = (UIRelativeLayout) view
				.findViewById(R.id.serviceCenter);
		aboutCenter = (UIRelativeLayout) view.findViewById(R.id.aboutCenter);
		newsCenter = (UIRelativeLayout) view.findViewById(R.id.newsCenter);
		saleoutCenter = (UIRelativeLayout) view.findViewById(R.id.saleoutCenter);
		hudongCenter = (UIRelativeLayout) view.findViewById(R.id.hudongCenter);
		solutionCenter = (UIRelativeLayout) view
				.findViewById(R.id.solutionCenter);
		giftCenter = (UIRelativeLayout) view.findViewById(R.id.giftCenter);


		// These casts require every tile to sit directly in a LinearLayout, and topImg in a
		// FrameLayout, in tb_newhome_page; any other parent type throws ClassCastException here.
		LinearLayout.LayoutParams lpNews = (LinearLayout.LayoutParams) newsCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpProduct = (LinearLayout.LayoutParams) productCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpHudong = (LinearLayout.LayoutParams) hudongCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpGift = (LinearLayout.LayoutParams) giftCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpAbout = (LinearLayout.LayoutParams) aboutCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpSaleout = (LinearLayout.LayoutParams) saleoutCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpService = (LinearLayout.LayoutParams) serviceCenter
				.getLayoutParams();
		LinearLayout.LayoutParams lpSolution = (LinearLayout.LayoutParams) solutionCenter
				.getLayoutParams();
	
		FrameLayout.LayoutParams vplp = (FrameLayout.LayoutParams) topImg
				.getLayoutParams();

		// Six tiles get half the default width as height, while productCenter and aboutCenter get
		// the full width plus 5 dp. For a default width of 360 px, and if dip2px turns 5 dp into
		// 10 px, the short tiles are 180 px and the tall ones 370 px.
		lpNews.height = getDefaultWidth() / 2;
		lpProduct.height = getDefaultWidth()+ JEREHCommonBasicTools.dip2px(ctx, 5);
		lpHudong.height = getDefaultWidth() / 2;
		lpGift.height = getDefaultWidth() / 2;
		lpAbout.height = getDefaultWidth()+ JEREHCommonBasicTools.dip2px(ctx, 5);
		lpSaleout.height = getDefaultWidth() / 2;
		lpService.height = getDefaultWidth() / 2;
		lpSolution.height = getDefaultWidth() / 2;
		
		vplp.height = getDefaultWidth();

		newsCenter.setLayoutParams(lpNews);
		productCenter.setLayoutParams(lpProduct);
		hudongCenter.setLayoutParams(lpHudong);
		giftCenter.setLayoutParams(lpGift);
		aboutCenter.setLayoutParams(lpAbout);
		saleoutCenter.setLayoutParams(lpSaleout);
		serviceCenter.setLayoutParams(lpService);
		solutionCenter.setLayoutParams(lpSolution);

		topImg.setLayoutParams(vplp);

		// The send-message button uses a plain click with tag 9 and skips the press animation the
		// tiles use.
		sendMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickControlListener(9);
			}

		});

		// Each tile returns true from onTouch and so consumes the whole gesture; it never produces
		// its own click, and navigation happens only through the ACTION_UP branch. Tags 1 to 8 go
		// to news, product, hudong, gift, about, saleout, service and solution in that order.
		newsCenter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(1, v, event);
				return true;
			}
		});
		

		productCenter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(2, v, event);
				return true;
			}
		});
		

		hudongCenter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(3, v, event);
				return true;
			}
		});

		giftCenter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(4, v, event);
				return true;
			}
		});

		aboutCenter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(5, v, event);
				return true;
			}
		});

		saleoutCenter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(6, v, event);
				return true;
			}
		});

		serviceCenter.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(7, v, event);
				return true;
			}
		});
		solutionCenter.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onClickControlListener(8, v, event);
				return true;
			}
		});

	}

	/**
	 * Delays navigation until the release animation finishes; tag is final so the ACTION_UP
	 * callback can pass it on.
	 */
	public void onClickControlListener(final Integer tag, View view,
			MotionEvent event) {
		// Masking drops the pointer-index bits, so only plain down, up and cancel match; moves and
		// extra-pointer actions do nothing.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			AnimationService.animateDownView(view, new ClickAnimation() {
				@Override
				public void onClickEnd(View view) {

				}
			});
			break;
		case MotionEvent.ACTION_UP:
			AnimationService.animateUpView(view, new ClickAnimation() {
				@Override
				public void onClickEnd(View view) {
					onClickControlListener(tag);
				}
			});
			break;
		// A cancelled gesture, such as one taken over by a scrolling parent, gets the release
		// animation but never navigates.
		case MotionEvent.ACTION_CANCEL:
			AnimationService.animateUpView(view, new ClickAnimation() {
				@Override
				public void onClickEnd(View view) {

				}
			});
			break;
		}
	}

	/**
	 * Tags outside 1 to 9 do nothing, and a null tag throws when the switch unboxes it. Every
	 * branch casts ctx to Activity and passes 5 and false to commonTransition.
	 */
	public void onClickControlListener(Integer tag) {
		switch (tag) {
		case 1:// 新闻动态
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearByNewsCenterActivity.class, 5, false);

			break;
		case 2:// 产品搜索
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearByProductTypeActivity.class, 5, false);

			break;
		case 3:// 活动中心
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearByActiveCenterActivity.class, 5, false);

			break;
		case 4:// 送豪礼工作站
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NewNearByGiftActivity1.class, 5, false);

			break;
		case 5:// 关于我们
			// The about page receives tag 0 and three numbered flags set to 1 as HysProperty
			// pairs.
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearByAboutCenterActivity.class, 5, false, new HysProperty(
							"tag", 0), new HysProperty("tagOneNo", 1),
					new HysProperty("tagTwoNo", 1), new HysProperty(
							"tagThreeNo", 1));

			break;
		case 6:// 经销商系统
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NewNearBySaleoutActivity1.class, 5, false);

			break;

		case 7:// 服务网络
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					ServiceCenterActivity.class, 5, false);
			break;
		case 8:// 客户解决方案
			// The generic news list is reused here by passing catalogNo SOLUTION with tag 0 and a
			// title.
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					CommonNewsActivity.class, 5, false, new HysProperty("tag",
							0), new HysProperty("title", "客户解决方案"),
					new HysProperty("catalogNo", "SOLUTION"));

			break;
		case 9:// 发送建议书

			// Passes 1 under the parentType key, the same call HomeServicePage makes for its
			// suggestion tile.
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearBySendMessageActivity.class, 5, 1, "parentType", false);

			break;

		}
	}

	/**
	 * Sets the inherited search state before startSearchNewsData(true) reads it: pages of 20 items
	 * from forum NEWS with second-level id 31, and a ComparatorCommonNews as comparatorTopic.
	 */
	private void initTopHotNews() {
		comparatorTopic = new ComparatorCommonNews();
		topPageUtils = new JEREHPageUtils();
		topPageUtils.setPageSize(20);
		newsControlService = new NewsControlService(ctx);
		FourmId = "NEWS";
		SecondTopId = 31;// 热点新闻
		startSearchNewsData(true);
	}

	/**
	 * Calls the base handler first, then has the gallery redraw from its adapter and begin auto
	 * scrolling.
	 */
	public void searchNewsCallBack() {
		super.searchNewsCallBack();
		topGallery.getImageAdapter().notifyDataSetChanged();
		topGallery.startAutoScroll();
	}


	public TopGallery getTopGallery() {
		return topGallery;
	}

	/**
	 * Replacing the gallery does not add its view to topImg; only the reference that
	 * searchNewsCallBack uses changes.
	 */
	public void setTopGallery(TopGallery topGallery) {
		this.topGallery = topGallery;
	}

}
