/*
 * Shows sales outlets within the current distance as map points. It loads them through
 * NearbyControlService from the network or the local database into the list shared with
 * BaseMapPage. Network pages are merged by id and saved, while the local search replaces the list
 * with one stored page using the same distance. After a network search the map centres on the
 * user, draws the points, opens the outlet at the optional map location and, when a
 * NearBySaleoutView is attached, shows the outlet count. The refresh button reloads the page, and
 * other taps are forwarded to that view or open the outlet list.
 */
package com.dorsara.home.page.near.map.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.BaseMapPage;
import com.dorsara.home.page.near.dialog.DialogMapFlush;
import com.dorsara.home.page.near.map.dialog.VolvoDetailMapDialog;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.saleout.view.NearBySaleoutView;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

@SuppressLint("NewApi")
public class NearBySaleoutAllMapView extends BaseMapPage{
	/**
	 * Built with the first tapped outlet and reused afterwards.
	 */
	private VolvoDetailMapDialog mapDialog;
	private BbsGPSLocation mapLocation;
	private NearbyControlService controlService;
	private boolean isLoadData;
	private DialogMapFlush mapFlush;
	private boolean topMenuShow;
	private BbsGPSLocation location;
	/**
	 * May be null; when it is, the outlet count is never shown and chioceBtnOnclickLisenter has
	 * nowhere to forward.
	 */
	private NearBySaleoutView saleoutView;
	private UIButton refreshBtn;
	/**
	 * Passed to both the network and the local query; setDistance only affects searches started
	 * after the change.
	 */
	private int distance;
	private UITextView saloutCount;
	private UIFrameLayout saloutBtn;
	/**
	 * 
	 * <p>Description: 构造method NearBySaleoutAllMapView.java</p>
	 * @param ctx
	 * @param list
	 */
	public NearBySaleoutAllMapView(Context ctx,NearBySaleoutView saleoutView,List<BbsSalesOutlets> list , BbsGPSLocation location ,BbsGPSLocation mapLocation, ProgressBar menuPg,boolean topMenuShow,int distance) {
		super(ctx, list, 0);
		// menuPg is assigned before initPages, which may replace it with the layout's own bar.
		this.menuPg = menuPg;
		this.location = location;
		this.topMenuShow = topMenuShow;
		this.mapLocation = mapLocation;
		this.saleoutView = saleoutView;
		this.distance = distance;
		this.pageUtils = new JEREHPageUtils();
		this.pageUtils.setPageSize(20);
		this.controlService = new NearbyControlService(ctx);
		this.setLocalMarker(R.drawable.comm_pop_alert_red);
		// Runs last because initPages reads topMenuShow, mapLocation and location.
		this.initPages();
	}

	public void loadData() {
		if(!this.isLoadData){
			this.isLoadData = true;
			this.startSearchData(true);
		}
	}
	
	public void initPages(){
		view  = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_index_ditu_content,null);
		refreshBtn = (UIButton)view.findViewById(R.id.refreshBtn);
		refreshBtn.setVisibility(View.VISIBLE);
		// This page is handed to the button with setDetegeObject; onRefreshListener below reacts
		// to tag 0.
		refreshBtn.setDetegeObject(this);
		
		saloutCount = (UITextView)view.findViewById(R.id.saloutCount);
		saloutBtn = (UIFrameLayout)view.findViewById(R.id.saloutBtn);
		// Hidden until setSaloutCount finds at least one outlet, or until setSaloutShow is called.
		saloutBtn.setVisibility(View.GONE);
		saloutBtn.setDetegeObject(this);
		
		mapControlView = (FrameLayout)view.findViewById(R.id.mapControlView);
		if(topMenuShow){
			view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
			menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		}
		this.setMapView((MapView)view.findViewById(R.id.bmapView));
		if(mapLocation != null){
			((JEREHBaseMapActivity)ctx).initMapViewControl(6, mapLocation,R.drawable.icon_near_point_bg);
		}else{
			((JEREHBaseMapActivity)ctx).initMapViewControl(6, location,R.drawable.comm_pop_alert_red);
		}
	}

	public void onRefreshListener(Integer tag){
		switch (tag) {
		case 0:
			// Tag 0 reloads the page; other tags are ignored.
			this.flushPage();
			break;

		default:
			break;
		}
	}

	@Override
	public void showSearchLoad() {
		super.showSearchLoad();
		if(this.mapFlush == null){
			this.mapFlush = new DialogMapFlush(ctx,this);
		}
		this.mapFlush.showDialog();
	}

	@Override
	protected void executeSearch(int page) {
		// Each search passes the current distance, an empty string, a null date and zeros for the
		// last two arguments.
		result = controlService.getSaleOutletsList(page, pageUtils.getPageSize(),"",this.distance,null,0,0);
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			if (result.getResultObject() != null) {
				this.dealDataCenter();
			}
		}
	}
	
	@Override
	protected void dealDataCenter() {
		List<BbsSalesOutlets> item = (List<BbsSalesOutlets>) result.getResultObject();
		// An empty or null page returns early, so nothing is saved and the overlays are not
		// rebuilt.
		if(item != null && !item.isEmpty()){
			BbsSalesOutlets object = null;
			for (int i = 0; i < item.size(); i++) {
				object = item.get(i);
				if(isExists(object)){
					this.update(object);
				}else{
					// For example, list ids [2,4] and incoming [4,9] give [2,4',9], with 4
					// replaced in place.
					this.list.add(object);
				}
			}
		}else{
			return;
		}
		controlService.saveEntity(ctx,item);
		// Here the save happens before setOverlayPoint.
		setOverlayPoint();
	}
	
	@Override
	protected void executeSearchByLocal(int page) {
		this.list.clear();
		// The local query reuses the page size of the previous pageUtils and the current distance;
		// a null or empty result leaves the list cleared.
		this.pageUtils = controlService.getDBSaleOutletsList(page, pageUtils.getPageSize(),0,this.distance,0);
		if (pageUtils != null && !pageUtils.getItem().isEmpty()) {
			this.list.addAll(this.pageUtils.getItem());
			setOverlayPoint();
		}
	}

	@Override
	public void searchDatCallBack(){
		if(this.mapFlush != null){
			this.mapFlush.dismiss();
		}
		super.searchDatCallBack();
		if(location != null){
			// p is the base class field; the user's location in micro-degrees, e.g. 31.5 becomes
			// 31500000, is passed to setDataLoaction before the points are drawn.
			p = new GeoPoint((int)(location.getLat()*1E6), (int)(location.getLon()*1E6));
			setDataLoaction(p);
		}
		this.initOverlayPoint(this.location);
		if(this.mapLocation != null)
			this.isExistsOnTap(this.mapLocation);
		// The count appears only when a NearBySaleoutView was given.
		if(saleoutView != null)
			setSaloutCount();
	}
	public void setSaloutCount(){
		// An empty list leaves both the button and the count text unchanged.
		if(list != null && !list.isEmpty()){
			saloutBtn.setVisibility(View.VISIBLE);
			saloutCount.setVisibility(View.VISIBLE);
			// An alpha of 50 out of 255 makes the button background mostly transparent.
			saloutBtn.getBackground().setAlpha(50);
			// The list size goes inside the red font tag; 7 outlets shows "7家" in red.
			saloutCount.setText(Html.fromHtml("您附近有<font color=\"#ff0000\">"+list.size()+"家</font>营销网点  "));
		}
	}
	
	/**
	 * method title: setSaloutShow
	 * @return void
	 */
	public void setSaloutShow(){
		this.saloutBtn.setVisibility(View.VISIBLE);
	}
	public void setSaloutGone(){
		this.saloutBtn.setVisibility(View.GONE);
	}
	@Override
	public void searchDatCallBackByLocal(){
		// Unlike the network callback, this one does not recentre on the user or update the outlet
		// count.
		super.searchDatCallBackByLocal();
		this.initOverlayPoint(this.location);
		if(this.mapLocation != null)
			this.isExistsOnTap(this.mapLocation);
	}

	@Override
	protected void setOverlayPoint() {
	}

	/**method title: isExists
	 * @param object
	 * @return boolean
	 */
	public boolean isExists(BbsSalesOutlets object) {
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getId() == object.getId()){
				return true;
			}
		}
		return false;
	}
	/**method title: update
	 * @param object
	 * @return void
	 */
	public void update(BbsSalesOutlets object) {
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getId() == object.getId()){
				list.remove(i);
				list.add(i,object);
				break;
			}
		}
	}
	/**
	 * method title: chioceBtnOnclickLisenter
	 * @param tag
	 * @return void
	 */
	public void chioceBtnOnclickLisenter(Integer tag) {
		// The tag is passed on to the attached saleoutView unchanged.
		saleoutView.chioceBtnOnclickLisenter(tag);
	}

	public void storeClickListener(Integer tag){
		switch (tag) {
		case 1:
			Intent intent = new Intent((Activity)ctx,
					NewNearBySaleoutActivity1.class);
			((Activity)ctx).startActivityForResult(intent, 2012);
			((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
		default:
			break;
		}
	}
	/**method title: onOverlayClickListener
	 * @param index
	 */
	@Override
	public void onOverlayClickListener(Integer index) {
		// The overlay index is used directly as the list index.
		GeoPoint p = new GeoPoint((int)(((BbsSalesOutlets)list.get(index)).getAreaLatitude()*1E6),
		(int)(((BbsSalesOutlets)list.get(index)).getAreaLongitude()*1E6));
		this.getMapView().getController().animateTo(p);
		if(mapDialog == null){
			mapDialog = new VolvoDetailMapDialog(ctx,this,(BbsSalesOutlets)list.get(index));
		}else{
			// Later taps reuse the same dialog and only swap the outlet shown.
			mapDialog.setStorehouse((BbsSalesOutlets)list.get(index));
		}
		mapDialog.showDialog();
	}
	/**method title: onLocationOverlayClickListener
	 * @param index
	 */
	@Override
	public void onLocationOverlayClickListener(Integer index) {
		if(location != null){
			ActivityAnimationUtils.commomToast(ctx, "您的位置:"+location.getAddress());
		}
	}

	/**
	 * method title: getDistance
	 * @return int
	 */
	public int getDistance() {
		return distance;
	}
	/**method title: setDistance
	 * @param distance
	 * @return void
	 */
	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**method title: isExistsOnTap
	 * @param object
	 * @return void
	 */
	public void isExistsOnTap(BbsSalesOutlets object) {
		// Every entry with a matching id opens the dialog in turn.
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getId() == object.getId()){
				this.onOverlayClickListener(i);
			}
		}
	}
	/**method title: isExistsOnTap
	 * @param object
	 * @return void
	 */
	public void isExistsOnTap(BbsGPSLocation object) {
		for (int i = 0; i < list.size(); i++) {
			// Coordinates must be exactly equal as doubles; each match opens the dialog.
			if(((BbsSalesOutlets)list.get(i)).getAreaLatitude() == object.getLat() && 
					((BbsSalesOutlets)list.get(i)).getAreaLongitude() == object.getLon()){
				if(location != null)
					this.onOverlayClickListener(i);
				else
					this.onOverlayClickListener(i);
			}
		}
	}
	public void setTitle(String title){
		// The title is set only when the formatted string is not empty.
		if(!JEREHCommonStrTools.getFormatHtmlStr(title).equalsIgnoreCase("")){
			TextView menuBtn = (TextView)view.findViewById(R.id.menuBtn);
			menuBtn.setText(title);
		}
	}
}
