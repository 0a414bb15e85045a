/*
 * Builds the sales outlet page that switches between a filterable outlet list and an all-outlet
 * map. The constructor reads every row of the outlet group table from the local database into
 * list, then initPages shows the list view and adds an "all" filter button tagged 0 plus one
 * button per group tagged with its area id. Clicking a filter reloads the list for that area and
 * showbg highlights the matching button. onTabContentLisenter toggles between list (index 0) and
 * map (index 1), creating the map on first use.
 */
package com.dorsara.home.page.near.saleout.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsSalesOutletsGroup;
import com.dorsara.home.page.near.map.view.NearBySaleoutAllMapView;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearBySaleoutView1 {
	private Context ctx;
	private View view;
	//二级菜单里面的类型
	private UIButton btn;
	//当前显示为列表还是地图
	public int currentListView;
	//tab切换
	public UIButton menuRightBtn;
	/**
	 * Caches the list (0) and map (1) views; once added to contentView they are only hidden and
	 * shown.
	 */
	private Map<Integer, View> contentViewMap;
	private LinearLayout contentView;
	
	private LinearLayout listItem;
	
	private ProgressBar menuPg;
	
	private TextView title;

	private NearBySaleoutNormalView1 normalView;
	private NearBySaleoutAllMapView listMapView;
	
	//产品类型ID
	public int ProductNo;
	public int typeId;
	public List<BbsSalesOutletsGroup> list;

	@SuppressLint("UseSparseArrays")
	@SuppressWarnings("unchecked")
	public NearBySaleoutView1(Context ctx) {
		this.ctx = ctx;
		this.currentListView = 0;
		contentViewMap = new HashMap<Integer, View>();
		// Unchecked cast of the query result; a null or empty result leaves only the "all" filter
		// button.
		list = (List<BbsSalesOutletsGroup>) JEREHDBService.list(ctx, BbsSalesOutletsGroup.class,"select * from Bbs_Sales_Outlets_Group ");
		this.initPages();
	}

	// 初始化页面
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.comm_saleout_page_view1, null);
		
		contentView = (LinearLayout)this.view.findViewById(R.id.contentView);
		
		listItem = (LinearLayout)this.view.findViewById(R.id.listItem);

		menuRightBtn = (UIButton)this.view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setBackgroundResource(0);
		menuRightBtn.setDetegeObject(this);

		title = (TextView)this.view.findViewById(R.id.menuBtn);
		
		menuPg = (ProgressBar)this.view.findViewById(R.id.menuPg);

		// The list starts with area id 0, the same value the "all" button passes to flushPage.
		normalView = new NearBySaleoutNormalView1(ctx, menuPg, 0, 0);
		
		menuRightBtn.setText("地图");
		title.setText("营销网点");
		
		contentViewMap.put(0, normalView.getView());
		contentView.addView(contentViewMap.get(0));
		
		// The "all" button is tagged 0 so showbg can find it with findViewWithTag, which returns
		// the first match; filter tags need to differ from each other for highlighting to reach
		// the right button.
		View viewItem = LayoutInflater.from(ctx).inflate(R.layout.nearby_part_type_list_item, null);
		btn  = (UIButton)viewItem.findViewById(R.id.buttonItem);
		btn.setText("全部");
		btn.setTag(0);
		btn.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				typeId = 0;
				normalView.flushPage(typeId);
				// 切换选中项的背景
				showbg(0);
			}
		});
		listItem.addView(viewItem);
		
		// One button per group; each onClick reads the area id from list through its captured
		// index x, so list must keep its order after this point.
		if(list!=null && list.size()>0){
			for(int i=0; i<list.size();i++){
				viewItem = LayoutInflater.from(ctx).inflate(R.layout.nearby_part_type_list_item, null);
				btn  = (UIButton)viewItem.findViewById(R.id.buttonItem);
				btn.setText(list.get(i).getAreaName());
				btn.setTag(list.get(i).getAreaId());
				final int x = i;
				btn.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						typeId = list.get(x).getAreaId();
						normalView.flushPage(typeId);
						// 切换选中项的背景
						showbg(typeId);
					}
				});
				listItem.addView(viewItem);
			}
		}
		
		// Highlights "all" to match the list's initial area id 0.
		showbg(0);
	}
	
	/**
	 * Paints the button whose tag equals selectedId red with white text and the other filter
	 * buttons plain with black text. Example: selectedId 5 clears the "all" button, then in the
	 * loop only the group with area id 5 is highlighted.
	 */
	public void showbg(Integer selectedId){
		if (selectedId == 0) {
			view.findViewWithTag(0).setBackgroundResource(
					R.drawable.red);
			((UIButton)view.findViewWithTag(0))
					.setTextColor(ctx.getResources().getColor(R.drawable.comm_pages_white));
		} else {
			view.findViewWithTag(0).setBackgroundResource(0);
			((UIButton)view.findViewWithTag(0))
					.setTextColor(ctx.getResources().getColor(R.drawable.comm_pages_black));
		}

		for (int i = 0; i < list.size(); i++) {
			if (selectedId == list.get(i).getAreaId()) {
				view.findViewWithTag(selectedId).setBackgroundResource(
						R.drawable.red);
				((UIButton)view.findViewWithTag(selectedId))
						.setTextColor(ctx.getResources().getColor(R.drawable.comm_pages_white));
			} else {
				view.findViewWithTag(list.get(i).getAreaId())
						.setBackgroundResource(0);
				((UIButton)view.findViewWithTag(list.get(i).getAreaId()))
						.setTextColor(ctx.getResources().getColor(R.drawable.comm_pages_black));
			}
		}
	}

	/**
	 * 
	 * @param index
	 *            左右哪个按钮
	 */
	public void onUsedMenuClickLisenter(Integer index) {
		// Index 0 goes back through the hosting activity and 1 opens the outlet activity; ctx is
		// cast in both cases, so it must be that activity.
		switch (index) {
		// 左边的返回
		case 0:
			((JEREHBaseActivity) ctx).jumpToActivity();
			break;
		// 右边的按钮
		case 1:
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NewNearBySaleoutActivity1.class, 5, false);
			break;
		}
	}

	/**
	 * 在列表和地图之间切换
	 */
	public void onTabContentLisenter(Integer tabIndex) {
		// Switches on the current view rather than tabIndex, so each call toggles: list to map, or
		// map to list.
		switch (currentListView) {
		case 0:
			if (contentViewMap.get(1) == null) {
				if (listMapView == null) {
					// The map is built lazily on the first switch, with an empty list and the
					// current location.
					listMapView = new NearBySaleoutAllMapView(ctx,
							null, new ArrayList<>(),
							LocationService.getBaiduLocationGPS(ctx), null,
							menuPg, false, 50);
				}
				contentViewMap.put(1, listMapView.getView());
				contentView.addView(contentViewMap.get(1));
			}
			// The button text names the view that the next click would show.
			menuRightBtn.setText("列表");
			contentViewMap.get(currentListView).setVisibility(View.GONE);
			currentListView = 1;
			contentViewMap.get(currentListView).setVisibility(View.VISIBLE);
			break;
		case 1:
			if (contentViewMap.get(0) == null) {
				if (normalView == null) {
					normalView = new NearBySaleoutNormalView1(ctx, menuPg, 0, 0);
				}
				contentViewMap.put(0, normalView.getView());
				contentView.addView(contentViewMap.get(0));
			}
			menuRightBtn.setText("地图");
			// Hides the outgoing view before changing currentListView, then shows the incoming
			// one.
			contentViewMap.get(currentListView).setVisibility(View.GONE);
			currentListView = 0;
			contentViewMap.get(currentListView).setVisibility(View.VISIBLE);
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

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
