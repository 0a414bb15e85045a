/*
 * Builds the service-center screen and reacts to its tiles and its location panel. initUIControl
 * inflates the layout, sets the menu title and hides the right menu button. It also registers this
 * object as the delegate of each tile and of the area picker, whose click is bound by the method
 * name showLocationServiceTel. onServiceSearchListener turns an integer tag into a phone call or
 * an activity start. Each of the two showLocationServiceTel methods looks up a BbsCommonArea row
 * on a background thread, stores it in cityNum for tag 1, and posts the panel update back through
 * a Handler.
 */
package com.dorsara.home.page.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.abacus.news.activity.AbacusNewListActivity;
import com.dorsara.activity.user.center.NewUserCenterOrdersListActivity;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.activity.NearbyNewsActivity;
import com.dorsara.home.page.near.news.activity.CommonNewsActivity;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.saleout.view.NearBySaleoutListActivity;
import com.dorsara.home.page.near.service.ProductOrdersControlService;
import com.dorsara.home.page.near.submit.BugCallCenterInfoActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.UIRelativeLayout;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

public class HomeServicePage {
	private Context ctx;
	private TextView menuTitle;
	private View view;
	private UIRelativeLayout wjj;
	private UIRelativeLayout part;
	private UIRelativeLayout second;
	private UIRelativeLayout guz;
	private UIFrameLayout taiban;
	private UIFrameLayout wuliu;
	private UIRelativeLayout yuyue;
	
	private UIAreaGroup areaGroup;
	
	private UIRelativeLayout order;
	private UIRelativeLayout service;
	
	private UIRelativeLayout instructions;
	
	private TextView orderCount;
	private TextView guzCount;

	private UIRelativeLayout countryTelPanel;
	private TextView countryTel;

	private UIRelativeLayout provinceTelPanel;
	private ImageView provinceImgPanel;
	private TextView provinceTel;
	private TextView provinceInfo;
	
	private ProductOrdersControlService orderService;

	/**
	 * Written by the worker threads and read by the posted callbacks and by tag 1; stays null
	 * until a lookup assigns it.
	 */
	private BbsCommonArea cityNum;

	/**
	 * The location lookup starts right after the views exist, because its callback writes into
	 * provinceInfo, provinceTel, provinceImgPanel and areaGroup.
	 */
	public HomeServicePage(Context ctx) {
		this.ctx = ctx;
		 initUIControl();
		 showLocationServiceTel();
	}

	public void initUIControl() {
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_newhome_service_page, null);
		menuTitle = (TextView) view.findViewById(R.id.menuBtn);
		menuTitle.setText("服务中心");
		
		((View) view.findViewById(R.id.menuRightBtn)).setVisibility(View.GONE);
		
		wjj = (UIRelativeLayout) view.findViewById(R.service.wjj);
		part = (UIRelativeLayout) view.findViewById(R.service.part);
		second = (UIRelativeLayout) view.findViewById(R.service.second);
		guz = (UIRelativeLayout) view.findViewById(R.service.guz);

		countryTelPanel = (UIRelativeLayout) view
				.findViewById(R.service.countryTelPanel);
		countryTel = (TextView) view.findViewById(R.id.countryTel);

		provinceTelPanel = (UIRelativeLayout) view.findViewById(R.service.provinceTelPanel);
		taiban = (UIFrameLayout) view.findViewById(R.service.taiban);
		wuliu = (UIFrameLayout) view.findViewById(R.service.wuliu);
		order = (UIRelativeLayout) view.findViewById(R.service.order);
		service = (UIRelativeLayout) view.findViewById(R.service.service);
		yuyue = (UIRelativeLayout) view.findViewById(R.service.yuyue);
		provinceImgPanel = (ImageView) view.findViewById(R.id.provinceImgPanel);
		provinceTel = (TextView) view.findViewById(R.id.provinceTel);
		provinceInfo = (TextView) view.findViewById(R.id.provinceInfo);
		areaGroup = (UIAreaGroup) view.findViewById(R.id.location);
		orderCount = (TextView) view.findViewById(R.id.orderCount);
		guzCount = (TextView) view.findViewById(R.id.guzCount);
		orderService = new ProductOrdersControlService(ctx);
		
		instructions = (UIRelativeLayout) view.findViewById(R.service.instructions);

		// The picker is told to call showLocationServiceTel by name on this object, so that method
		// name must stay as it is.
		areaGroup.setDetegeObject(this);
		areaGroup.setOnclick("showLocationServiceTel");

		wjj.setDetegeObject(this);
		part.setDetegeObject(this);
		second.setDetegeObject(this);
		guz.setDetegeObject(this);
		yuyue.setDetegeObject(this);
		countryTelPanel.setDetegeObject(this);
		provinceTelPanel.setDetegeObject(this);
		order.setDetegeObject(this);
		service.setDetegeObject(this);
		taiban.setDetegeObject(this);
		wuliu.setDetegeObject(this);
		instructions.setDetegeObject(this);
		
		countryTel.setText("400-1234-567");
	}

	/**
	 * Tags 8 and 11, and any value outside 0 to 12, do nothing; a null tag throws when unboxed.
	 */
	public void onServiceSearchListener(Integer tag) {
		switch (tag) {
		case 0:// 拨打服务热线
			JEREHCommonBasicTools.callTelephone(ctx, "4001234567");
			break;
		case 1:// 配件采购
			// Parts purchase needs a located or chosen area, so nothing happens until cityNum is
			// set; its area id is passed under areaId.
			if (cityNum != null) {
				ActivityAnimationUtils.commonTransition((Activity) ctx,
						NearBySaleoutListActivity.class, 5,
						cityNum.getAreaId(), "areaId", false);
			}
			break;
		case 2:// 经销商离你最近
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NewNearBySaleoutActivity1.class, 5, false);
			break;
		case 3:// 订单服务
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NewUserCenterOrdersListActivity.class, 5, 0, "tag", false);
			break;
		case 4:// 故障报修
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					BugCallCenterInfoActivity.class, 5, false);
			break;
		case 5:// 给经销商发送建议书
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearBySendMessageActivity.class, 5, 1, "parentType", false);
			break;
		// Tags 6, 7 and 9 open the same list page and differ only in the tag 0, 1 or 2 passed to
		// redirectToPageByTag.
		case 6:// 求购服务(需)
			redirectToPageByTag(0);
			break;
		case 7:// 卖货服务(供)
			redirectToPageByTag(1);
			break;
		case 9:// 二手设备(有)
			redirectToPageByTag(2);
			break;
		case 10:// 参数计算
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					AbacusNewListActivity.class, 5, 2, "parentType", false);
			break;
		case 12:// 驾驶指南
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NearbyNewsActivity.class, 5, false, new HysProperty(
							"ForumId", "RUNWAY"), new HysProperty(
							"SecondFourmId", 10), new HysProperty("Title",
							"客户须知"));
			break;
		}
	}

	/**
	 * 根据定位城市显示当地经销商信息
	 */
	public void showLocationServiceTel() {
		// The Handler binds to the calling thread, which must have a Looper; the worker posts
		// callback to it, so the views are touched only on that thread.
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (cityNum != null) {
					areaGroup.setVisibility(View.GONE);
					provinceInfo.setText(Html
							.fromHtml("<font color='#000000'>"
									+ cityNum.getAreaName() + "</font>"));
					provinceTel.setText(Html.fromHtml("<font color='#666666'>点击查看</font>"));
					provinceImgPanel
							.setImageResource(R.drawable.comm_service_location_bg_press);
					areaGroup.setVisibility(View.GONE);
				} else {
					provinceInfo.setText(Html
							.fromHtml("定位失败点击设置"));
					provinceTel.setText(Html.fromHtml("当地经销商"));
					provinceImgPanel
							.setImageResource(R.drawable.comm_service_location_bg_normal);
					areaGroup.setVisibility(View.VISIBLE);
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// When the formatted city name is empty, the query is skipped and cityNum keeps
				// its previous value; the callback still runs.
				String areaName = LocationService.getBaiduLocationCity(ctx);
				if (!JEREHCommonStrTools.getFormatStr(areaName)
						.equalsIgnoreCase("")) {
					// Single quotes in the name are doubled so it stays inside the SQL string
					// literal; limit 0,1 keeps only the first matching row.
					cityNum = (BbsCommonArea) JEREHDBService
							.singleLoadBySQL(
									ctx,
									BbsCommonArea.class,
									"select * from Bbs_Common_Area where area_name='"
											+ areaName.replace("'", "''") + "' limit 0,1");
					
				}
				handler.post(callback);
			};
		};
		thread.start();
	}

	/**
	 * 显示订单和故障单数量
	 */
	public void showOrderAndBugNumber() {
		// Counts for types 1 and 2 drive orderCount and guzCount; a badge is made visible when its
		// count is above zero, and a zero count leaves it as it was.
		int orderCnt = orderService.getDBProductOrdersCount(1);
		if (orderCnt > 0) {
			orderCount.setVisibility(View.VISIBLE);
		}
		int bugCnt = orderService.getDBProductOrdersCount(2);
		if (bugCnt > 0) {
			guzCount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 重新选择城市之后处理
	 * 
	 * @param tag
	 */
	public void showLocationServiceTel(Integer tag) {
		// Follows the same flow as the no-argument version, but the area comes from the city
		// picked in areaGroup, loaded by its id at level_Id 2, and the found name is shown in grey
		// instead of black.
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (cityNum != null) {
					areaGroup.setVisibility(View.GONE);
					provinceInfo.setText(Html
							.fromHtml("<font color='#666666'>"
									+ cityNum.getAreaName() + "</font>"));
					provinceTel.setText(Html.fromHtml("<font color='#666666'>点击查看</font>"));
					provinceImgPanel
							.setImageResource(R.drawable.comm_service_location_bg_press);
					areaGroup.setVisibility(View.GONE);
				} else {
					areaGroup.setVisibility(View.VISIBLE);
					provinceInfo.setText(Html
							.fromHtml("定位失败点击设置"));
					provinceTel.setText(Html.fromHtml("当地经销商"));
					provinceImgPanel
							.setImageResource(R.drawable.comm_service_location_bg_normal);
					areaGroup.setVisibility(View.VISIBLE);
				}
				
			}
		};
		
		// Runs when no city has been picked: the picker stays visible and an alert asks the user
		// to choose at least down to city level.
		final Runnable errorback = new Runnable() {
			
			@Override
			public void run() {
				areaGroup.setVisibility(View.VISIBLE);
				new UIAlertNormal(ctx,"请至少选择到城市",R.drawable.rcd_cancel_icon,2000).showDialog();
			}
		};
		
		Thread thread = new Thread() {
			public void run() {
				// cityNum is replaced only when a city name is present; otherwise it keeps its
				// previous value and only errorback runs.
				if(!JEREHCommonStrTools.getFormatStr(areaGroup.getCityName()).equalsIgnoreCase("")){//城市名称
					cityNum = (BbsCommonArea) JEREHDBService
							.singleLoadBySQL(
									ctx,
									BbsCommonArea.class,
									"select * from Bbs_Common_Area where area_Id=" + areaGroup.getCityId() + " and level_Id=2");
					handler.post(callback);
				}else{
					handler.post(errorback);
				}
			};
		};
		thread.start();
	}
	
	/**
	 * Opens CommonNewsActivity on catalog RUNWAY with the given tag and a title matching the menu
	 * title set in initUIControl.
	 */
	public void redirectToPageByTag(int tag){
		ActivityAnimationUtils.commonTransition((Activity) ctx,
				CommonNewsActivity.class, 5, false, new HysProperty("tag", tag),new HysProperty("title", "服务中心"),new HysProperty("catalogNo", "RUNWAY"));
	}

	/**
	 * Returns the root inflated in the constructor; setView only swaps the reference and leaves
	 * the delegates on the old views.
	 */
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
