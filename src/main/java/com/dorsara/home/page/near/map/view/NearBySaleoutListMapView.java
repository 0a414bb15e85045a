/*
 * Shows every sales outlet on a map with no type or area filter. Server pages of 20 are merged
 * into the shared list by id and saved, while a local load replaces the list. Overlays use the
 * default marker. When location is non-null, a tap's tag is read as list index plus one, because
 * the first overlay is taken to be the user's own marker. After either search, the overlays are
 * drawn; an outlet whose coordinates equal mapLocation then has its dialog opened as if it were
 * tapped.
 */
package com.dorsara.home.page.near.map.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.BaseMapPage;
import com.dorsara.home.page.near.map.dialog.VolvoDetailMapDialog;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;

import java.util.List;

@SuppressLint("NewApi")
public class NearBySaleoutListMapView extends BaseMapPage {

	private NearbyControlService controlService;

	private BbsGPSLocation location;

	private boolean topMenuShow;

	private BbsGPSLocation mapLocation;
	
	private boolean isLoadData;
	
	private VolvoDetailMapDialog mapDialog;
	
	public NearBySaleoutListMapView(Context ctx,
			List<BbsSalesOutlets> list, BbsGPSLocation location,
			BbsGPSLocation mapLocation, ProgressBar menuPg, boolean topMenuShow) {
		super(ctx, list, 0);
		this.menuPg = menuPg;
		this.location = location;
		this.topMenuShow = topMenuShow;
		this.mapLocation = mapLocation;
		this.pageUtils = new JEREHPageUtils();
		// Twenty outlets per page, unlike the single large page on the detail map.
		this.pageUtils.setPageSize(20);
		this.controlService = new NearbyControlService(ctx);
		this.initPages();
	}
	
	/**
	 * Starts the base-class search only on the first call.
	 */
	public void loadData(){
		if(!isLoadData){
			isLoadData = true;
			this.startSearchData(true);
		}
	}

	public void initPages() {
		this.view = LayoutInflater.from(ctx).inflate(
				R.layout.tb_pages_nearby_index_ditu_content, null);
		if(topMenuShow){
			view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
			menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		}
		this.setMapView((MapView) view.findViewById(R.id.bmapView));
		// ctx must be a JEREHBaseMapActivity. The map centres on mapLocation when it is given, and
		// otherwise on location.
		if(mapLocation != null){
			((JEREHBaseMapActivity) this.ctx).initMapViewControl(6,mapLocation,R.drawable.icon_near_point_bg);
		}else{
			((JEREHBaseMapActivity) this.ctx).initMapViewControl(6,location,R.drawable.comm_pop_alert);
		}
	}

	@Override
	protected void executeSearch(int pageIndex) {
		// Empty and zero arguments ask the server for outlets without an area, type or distance
		// filter.
		result = this.controlService.getSaleOutletsList(pageIndex,
				this.pageUtils.getPageSize(), "", 0, null, 0, 0);
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)
				&& result.getResultObject() != null) {
			this.dealDataCenter();
		}
	}

	@Override
	protected void dealDataCenter() {
		@SuppressWarnings("unchecked")
		List<BbsSalesOutlets> item = (List<BbsSalesOutlets>) result
				.getResultObject();
		if (item != null && !item.isEmpty()) {
			// Existing ids are replaced in place, and new ones are appended, so list order and
			// overlay indices stay aligned.
			for (int i = 0; i < item.size(); i++) {
				if (this.isExists(item.get(i))) {
					this.update(item.get(i));
				} else {
					list.add(item.get(i));
				}
			}
			controlService.saveEntity(ctx, item);
			this.setOverlayPoint();
		}
	}

	@Override
	protected void executeSearchByLocal(int pageIndex) {
		// A local load replaces the list rather than merging into it.
		list.clear();
		pageUtils = controlService.getDBSaleOutletsList(pageIndex,
				pageUtils.getPageSize(), 0, 0, 0);
		if (pageUtils != null && !pageUtils.getItem().isEmpty()) {
			list.addAll(pageUtils.getItem());
			this.setOverlayPoint();
		}
	}

	@Override
	public void searchDatCallBack() {
		super.searchDatCallBack();
		// Runs the local callback as well, so overlays are drawn and mapLocation is checked after
		// a server search too.
		this.searchDatCallBackByLocal();
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		initOverlayPoint(location);
		if(mapLocation != null){
			isExistsOnTap(mapLocation);
		}
	}

	@Override
	protected void setOverlayPoint() {
		// The tag "item" + i numbers overlays by list index, using the default marker.
		for (int i = 0; i < list.size(); i++) {
			BbsSalesOutlets bbsObject = (BbsSalesOutlets) list.get(i);
			GeoPoint p = new GeoPoint((int) (bbsObject.getAreaLatitude() * 1E6),
					(int) (bbsObject.getAreaLongitude() * 1E6));
			OverlayItem obj = new OverlayItem(p, "toast", "item" + i);
			overlayList.add(obj);
		}
	}
	
	public boolean isExists(BbsSalesOutlets object) {
		boolean temp = false;
		for (int i = 0; i < list.size(); i++) {
			if (((BbsSalesOutlets) list.get(i)).getId() == object.getId()) {
				temp = true;
				break;
			}
		}
		return temp;
	}

	public void update(BbsSalesOutlets object) {
		for (int i = 0; i < list.size(); i++) {
			if (((BbsSalesOutlets) list.get(i)).getId() == object.getId()) {
				list.remove(i);
				list.add(i, object);
				break;
			}
		}
	}
	
	// 跳到发布信息页面
	public void storeClickListener(Integer clickType) {
		switch (clickType) {
		case 1:
			Intent intent = new Intent((Activity) ctx,
					NewNearBySaleoutActivity1.class);
			((Activity) ctx).startActivityForResult(intent,
					2012);
			((Activity) ctx).overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onOverlayClickListener(Integer tag) {
		// with a known location, index 0 is the user's own marker
		if(tag == 0 && location != null){
			ActivityAnimationUtils.commomToast(ctx, "您的位置:" + location.getAddress());
		}else{
			// With location set, tag 3 means list index 2, and tag 0 is handled above as the
			// user's own marker.
			this.getMapView()
					.getController()
					.animateTo(
							new GeoPoint(
									(int) (((BbsSalesOutlets) list
											.get(location != null ? (tag - 1) : tag))
											.getAreaLatitude() * 1E6),
									(int) (((BbsSalesOutlets) list
											.get(location != null ? (tag - 1) : tag))
											.getAreaLongitude() * 1E6)));
			// The dialog is created with the first outlet shown. Later taps only swap its outlet.
			if(mapDialog == null){
				mapDialog = new VolvoDetailMapDialog(ctx,this,(BbsSalesOutlets) list.get(location != null ? (tag - 1) : tag));
			}else{
				mapDialog.setStorehouse((BbsSalesOutlets) list.get(location != null ? (tag - 1) : tag));
			}
			mapDialog.showDialog();
		}
	}

	@Override
	public void onLocationOverlayClickListener(Integer tag) {
		if( location != null){
			ActivityAnimationUtils.commomToast(ctx, "您的位置:" + location.getAddress());	
		}
	}
	
	public void isExistsOnTap(BbsSalesOutlets object) {
		for (int i = 0; i < list.size(); i++) {
			int temp;
			// Each id match is opened as a tap, with one added to the index when the user's marker
			// comes first.
			if (((BbsSalesOutlets) list.get(i)).getId() == object.getId()) {
				temp = i;
				if(location != null){
					this.onOverlayClickListener(temp + 1);
				}else{
					this.onOverlayClickListener(temp);
				}
			}
		}
	}

	public void isExistsOnTap(BbsGPSLocation object) {
		for (int i = 0; i < list.size(); i++) {
			int temp ;
			// Exact double equality: only an outlet whose coordinates equal mapLocation's opens.
			// For example, a match at index 2 with location set calls onOverlayClickListener(3).
			if (((BbsSalesOutlets) list.get(i)).getAreaLatitude() == object.getLat()) {
				if (((BbsSalesOutlets) list.get(i)).getAreaLongitude() == object.getLon()) {
					temp = i;
					if(location != null){
						this.onOverlayClickListener(temp + 1);
					}else{
						this.onOverlayClickListener(temp);
					}
				}
			}
		}
	}
	
	public void setTitle(String strTitle) {
		// Sets the menuBtn text only when the formatted title is non-empty.
		if (!JEREHCommonStrTools.getFormatHtmlStr(strTitle).equalsIgnoreCase(
				"")) {
			((TextView) view.findViewById(R.id.menuBtn)).setText(strTitle);
		}
	}
		
}
