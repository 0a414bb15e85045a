/*
 * Shows nearby projects as map points. It loads them through NearbyControlService from the network
 * or from the local database into the list shared with BaseMapPage, then rebuilds one overlay per
 * list entry. Network results are merged into the list by id and then saved, while the local
 * search replaces the list with one stored page. After either search the callbacks draw the points
 * around the user's location and, when a map location was given, open the detail dialog of the
 * project at those coordinates.
 */
package com.dorsara.home.page.near.map.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.BaseMapPage;
import com.dorsara.home.page.near.dialog.DialogMapFlush;
import com.dorsara.home.page.near.map.dialog.ProjectMapDialog;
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
public class NearByProjectDetailMapView extends BaseMapPage{
	/**
	 * Created on the first tap and reused, so later taps only swap the project and its values.
	 */
	private ProjectMapDialog mapDialog;
	private BbsGPSLocation mapLocation;
	/**
	 * Holds the last tapped project, which the dialog receives through setStorehouse.
	 */
	private BbsResourcesProject BbsResourcesProject;
	private NearbyControlService controlService;
	/**
	 * Set on the first loadData call and not cleared here, so only that call starts a search.
	 */
	private boolean isLoadData;
	private DialogMapFlush mapFlush;
	private boolean topMenuShow;
	/**
	 * The user's own position, used for the location overlay and its toast; mapLocation is the
	 * optional point that is focused and auto-opened.
	 */
	private BbsGPSLocation location;
	/**
	 * 
	 * <p>Description: 构造method NearByProjectDetailMapView.java</p>
	 * @param ctx
	 * @param list
	 */
	public NearByProjectDetailMapView(Context ctx, List<BbsResourcesProject> list , BbsGPSLocation location ,BbsGPSLocation mapLocation, ProgressBar menuPg, boolean topMenuShow) {
		super(ctx, list, 0);
		this.menuPg = menuPg;
		this.location = location;
		this.topMenuShow = topMenuShow;
		this.mapLocation = mapLocation;
		this.pageUtils = new JEREHPageUtils();
		this.pageUtils.setPageSize(20);
		this.controlService = new NearbyControlService(ctx);
		this.setLocalMarker(R.drawable.comm_pop_alert_red);
		// Runs last because initPages reads topMenuShow, mapLocation and location, which must
		// already be assigned.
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
		mapControlView = (FrameLayout)view.findViewById(R.id.mapControlView);
		if(topMenuShow){
			view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
			// When the top menu is shown, the progress bar from this layout replaces the one
			// passed to the constructor.
			menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		}
		this.setMapView((MapView)view.findViewById(R.id.bmapView));
		// A given map location is used with the point icon; otherwise the view starts at the
		// user's location with the red marker.
		if(mapLocation != null){
			((JEREHBaseMapActivity)ctx).initMapViewControl(6, mapLocation,R.drawable.icon_near_point_bg);
		}else{
			((JEREHBaseMapActivity)ctx).initMapViewControl(6, location,R.drawable.comm_pop_alert_red);
		}
	}

	@Override
	public void showSearchLoad() {
		super.showSearchLoad();
		// The refresh dialog is built once and shown again on every later search.
		if(this.mapFlush == null){
			this.mapFlush = new DialogMapFlush(ctx,this);
		}
		this.mapFlush.showDialog();
	}
	
	@Override
	protected void executeSearch(int page) {
		// On the first search result is still null, so null is passed as the last update date;
		// later searches pass the date from the previous result.
		result = controlService.getProjectList(page, pageUtils.getPageSize(),"",0.0,result != null ?result.getLastUpdateDate():null);
		// Only a success code with a non-null result object reaches the merge; anything else
		// leaves the list untouched.
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			if (result.getResultObject() != null) {
				this.dealDataCenter();
			}
		}
	}
	
	@Override
	protected void dealDataCenter() {
		List<BbsResourcesProject> item = (List<BbsResourcesProject>) result.getResultObject();
		// An empty or null page returns before saving, so nothing is written to the local store.
		if(item != null && !item.isEmpty()){
			BbsResourcesProject object = null;
			// The local search rebuilds the same list and overlays on another thread at the same
			// time.
			synchronized (list) {
				for (int i = 0; i < item.size(); i++) {
					object = item.get(i);
					// For example, list ids [3,5] and incoming [5,8] give [3,5',8]: entry 5 is
					// replaced in place and 8 is appended.
					if(isExists(object)){
						this.update(object);
					}else{
						this.list.add(object);
					}
				}
				// Overlays are rebuilt inside the lock so they match the merged list entry for
				// entry.
				setOverlayPoint();
			}
		}else{
			return;
		}
		controlService.saveEntity(ctx,item);
	}
	
	@Override
	protected void executeSearchByLocal(int page) {
		synchronized (list) {
			this.list.clear();
			// The page size is read from the old pageUtils before it is replaced by the database
			// result; if the result is null or empty the list stays cleared.
			this.pageUtils = controlService.getDBProjectList(page, pageUtils.getPageSize());
			if (pageUtils != null && !pageUtils.getItem().isEmpty()) {
				this.list.addAll(this.pageUtils.getItem());
				setOverlayPoint();
			}
		}
	}

	@Override
	public void searchDatCallBack(){
		if(this.mapFlush != null){
			this.mapFlush.dismiss();
		}
		super.searchDatCallBack();
		// Both callbacks draw the points around the user's location first, then auto-open the
		// project at mapLocation.
		this.initOverlayPoint(this.location);
		if(this.mapLocation != null)
			this.isExistsOnTap(this.mapLocation);
	}
	@Override
	public void searchDatCallBackByLocal(){
		super.searchDatCallBackByLocal();
		this.initOverlayPoint(this.location);
		if(this.mapLocation != null)
			this.isExistsOnTap(this.mapLocation);
	}

	@Override
	protected void setOverlayPoint() {
		// Rebuilds one overlay per list entry, after the local and after the network search alike.
		overlayList.clear();
		for (int i = 0; i < list.size(); i++) {
			BbsResourcesProject bbsObject = (BbsResourcesProject)this.list.get(i);
			// Degrees become integer micro-degrees, e.g. 36.123456 becomes 36123456; the cast
			// truncates any further digits.
			GeoPoint p= new GeoPoint((int)(bbsObject.getAreaLatitude()*1E6), (int)(bbsObject.getAreaLongitude()*1E6));
			// Overlays are added in list order, so an overlay's index equals the list index that
			// onOverlayClickListener reads.
			OverlayItem obj = new OverlayItem(p,"toast","item"+i);
			overlayList.add(obj);
		}
	}

	/**method title: isExists
	 * @param object
	 * @return boolean
	 */
	public boolean isExists(BbsResourcesProject object) {
		for (int i = 0; i < list.size(); i++) {
			if(((BbsResourcesProject)list.get(i)).getId() == object.getId()){
				return true;
			}
		}
		return false;
	}
	/**method title: update
	 * @param object
	 * @return void
	 */
	public void update(BbsResourcesProject object) {
		for (int i = 0; i < list.size(); i++) {
			if(((BbsResourcesProject)list.get(i)).getId() == object.getId()){
				// Removing and re-adding at the same index keeps the entry's position, which keeps
				// its overlay index valid.
				list.remove(i);
				list.add(i,object);
				break;
			}
		}
	}
	public void storeClickListener(Integer tag){
		switch (tag) {
		case 1:
			// Tag 1 opens the outlet list with request code 2012 and a slide-in transition; other
			// tags do nothing.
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
		BbsResourcesProject = (BbsResourcesProject) list.get(index.intValue());
		GeoPoint p = new GeoPoint((int)(BbsResourcesProject.getAreaLatitude()*1E6),
			(int)(BbsResourcesProject.getAreaLongitude()*1E6));
		// The map is centred on the tapped project before its dialog opens.
		this.getMapView().getController().animateTo(p);
		if(mapDialog == null){
			mapDialog = new ProjectMapDialog(ctx,this);
		}
		this.mapDialog.setStorehouse(BbsResourcesProject);
		this.mapDialog.showDialog();
		// The last value is the project's distance followed by "km".
		this.mapDialog.setValues(
				BbsResourcesProject.getProjectName(),
				BbsResourcesProject.getAreaFullName(),
				BbsResourcesProject.getProjectManager(),
				BbsResourcesProject.getProjectManagerTel(),
				"与我距离    "+BbsResourcesProject.getDistance()+"km");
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
	/**method title: isExistsOnTap
	 * @param object
	 * @return void
	 */
	public void isExistsOnTap(BbsResourcesProject object) {
		// Every entry with a matching id opens the dialog in turn, so the last match is the one
		// left showing.
		for (int i = 0; i < list.size(); i++) {
			if(((BbsResourcesProject)list.get(i)).getId() == object.getId()){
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
			// Coordinates must be exactly equal as doubles; each matching entry opens the dialog.
			if(((BbsResourcesProject)list.get(i)).getAreaLatitude() == object.getLat() && 
					((BbsResourcesProject)list.get(i)).getAreaLongitude() == object.getLon()){
				this.onOverlayClickListener(i);
			}
		}
	}
	public void setTitle(String title){
		// The title is set only when the formatted string is not empty; otherwise the current text
		// stays.
		if(!JEREHCommonStrTools.getFormatHtmlStr(title).equalsIgnoreCase("")){
			TextView menuBtn = (TextView)view.findViewById(R.id.menuBtn);
			menuBtn.setText(title);
		}
	}
	
}
