/*
 * Shows sales outlets as markers on a map page and keeps a list of them in memory. The constructor
 * inflates the layout, sets the page size to 20 and starts a search. A network page is merged into
 * the list by id and saved, while a local search replaces the list with a page from the database.
 * Each change to the list rebuilds the markers, so marker i stands for list entry i. Tapping a
 * marker centres the map there and opens one reused detail dialog; when a map location is given,
 * the matching outlet is opened this way after loading.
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
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.List;

@SuppressLint("NewApi")
public class NearByListMapView extends BaseMapPage{
	private NearbyControlService controlService;
	private BbsGPSLocation location;
	private UIButton menuRightBtn;
	private BbsGPSLocation mapLocation;
	private VolvoDetailMapDialog mapDialog;
	
	/**
	 * mapLocation may be null; it then decides the point and icon of the initial map view and
	 * whether an outlet is opened automatically after loading.
	 */
	public NearByListMapView(Context ctx,List<BbsSalesOutlets> list,BbsGPSLocation location,BbsGPSLocation mapLocation) {
		super(ctx, list, 0);
		this.location=location;
		this.mapLocation=mapLocation;
		this.pageUtils=new JEREHPageUtils();
		this.pageUtils.setPageSize(20);
		controlService=new NearbyControlService(ctx);
		initPages();
		startSearchData(true);
	}

	public void initPages() {
		this.view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_index_ditu_content, null);
		this.view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
		menuPg=(ProgressBar) this.view.findViewById(R.id.menuPg);
		((TextView)this.view.findViewById(R.id.menuBtn)).setText("营销网点");
		this.setMapView((MapView)this.view.findViewById(R.id.bmapView));
		// The map starts at mapLocation with its icon when one is given, otherwise at the user's
		// location with another icon; ctx must be a JEREHBaseMapActivity.
		if(mapLocation!=null){
			((JEREHBaseMapActivity)ctx).initMapViewControl(6, mapLocation,R.drawable.icon_near_point_bg);
		}else{
			((JEREHBaseMapActivity)ctx).initMapViewControl(6, location,R.drawable.comm_pop_alert);
		}
		menuRightBtn=(UIButton)this.view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setBackgroundResource(0);
		menuRightBtn.setText("列表");
		menuRightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				storeClickListener(1);
			}
		});
	}

	@Override
	protected void executeSearch(int page) {
		// Fetches the requested page with an empty keyword and zero or null filters, and merges it
		// only when the result code matches success and an object came back.
		result=controlService.getSaleOutletsList(page, pageUtils.getPageSize(), "", 0.0, null, 0, 0);
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			if(result.getResultObject() != null){
				dealDataCenter();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void dealDataCenter() {
		List<BbsSalesOutlets> item=(List<BbsSalesOutlets>)result.getResultObject();
		// An entry whose id is already listed replaces the old one in place, and any other entry
		// is appended, so a repeated fetch does not add duplicates.
		if(item!=null&&!item.isEmpty()){
			for (int i = 0; i < item.size(); i++) {
				if(isExists(item.get(i))){
					update(item.get(i));
				}else{
					list.add(item.get(i));
				}
			}
			// The whole fetched batch is saved locally before the markers are rebuilt.
			controlService.saveEntity(ctx, item);
			setOverlayPoint();
		}
	}

	@Override
	protected void executeSearchByLocal(int page) {
		list.clear();
		// The page size is read from the old pageUtils before the returned one replaces it, and a
		// null return leaves the list empty.
		pageUtils=controlService.getDBSaleOutletsList(page, pageUtils.getPageSize(), 0, 0, 0);
		if(pageUtils!=null&&!pageUtils.getItem().isEmpty()){
			list.addAll(pageUtils.getItem());
			setOverlayPoint();
		}
	}

	@Override
	public void searchDatCallBack() {
		super.searchDatCallBack();
		// A network callback also runs the local callback steps, so both paths end by placing the
		// location marker and opening any requested outlet.
		searchDatCallBackByLocal();
	}

	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		initOverlayPoint(location);
		if(mapLocation!=null){
			isExistsOnTap(mapLocation);
		}
	}

	@Override
	protected void setOverlayPoint() {
		// Markers are rebuilt from scratch so their order matches the list.
		overlayList.clear();
		for(int i=0;i<list.size();i++){
			BbsSalesOutlets bbsObject=(BbsSalesOutlets)list.get(i);
			// Degrees are scaled to integer microdegrees, for example latitude 36.123456 becomes
			// 36123456, and the int cast drops any remaining fraction.
			GeoPoint p = new GeoPoint((int)(bbsObject.getAreaLatitude()*1E6), (int)(bbsObject.getAreaLongitude()*1E6));
			OverlayItem item = new OverlayItem(p, "toast","item" + i);
			this.overlayList.add(item);
		}
	}
	
	
	/**
	 * A linear scan by id; an empty list gives false.
	 */
	public boolean isExists(BbsSalesOutlets object){
		boolean flag=false;
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getId()==object.getId()){
				flag=true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Removing and re-adding at the same index keeps the entry's position, so its marker index
	 * does not change.
	 */
	public void update(BbsSalesOutlets object){
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getId()==object.getId()){
				list.remove(i);
				list.add(i, object);
				break;
			}
		}
	}
	
	
	public void storeClickListener(Integer index){
		Intent intent;
		switch (index) {
		case 1:
			// Opens the list screen with request code 2012 and a slide-in animation.
			intent=new Intent((Activity) ctx,NewNearBySaleoutActivity1.class);
			((Activity) ctx).startActivityForResult(intent, 2012);
			((Activity) ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;

		default:
			break;
		}
		
	}

	
	
	@Override
	public void onLocationOverlayClickListener(Integer index) {
		// The text shows only when a user location exists; the index is ignored.
		if(location!=null){
			ActivityAnimationUtils.commomToast(ctx, "当前位置:"+location.getAddress());
		}
	}

	@Override
	public void onOverlayClickListener(Integer index) {
		// my place is an overlay of its own, so overlay i is outlet i
		getMapView().getController().animateTo(new GeoPoint(
				(int)(((BbsSalesOutlets)list.get(index)).getAreaLatitude()*1E6), (int)(((BbsSalesOutlets)list.get(index)).getAreaLongitude()*1E6)));
		// One dialog is kept and reused; later taps only swap in the tapped outlet.
		if(mapDialog==null){
			mapDialog=new VolvoDetailMapDialog(ctx, this, (BbsSalesOutlets)list.get(index));
		}else {
			mapDialog.setStorehouse((BbsSalesOutlets)list.get(index));
		}
		mapDialog.showDialog();
	}
	
	/**
	 * Every matching entry triggers the dialog, not only the first.
	 */
	public void isExistsOnTap(BbsSalesOutlets object){
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getId()==object.getId()){
				onOverlayClickListener(i);
			}
		}
	}
	
	/**
	 * Matching uses exact equality of the double coordinates, so an outlet opens only when its
	 * latitude and longitude equal the location's values exactly.
	 */
	public void isExistsOnTap(BbsGPSLocation object){
		for (int i = 0; i < list.size(); i++) {
			if(((BbsSalesOutlets)list.get(i)).getAreaLatitude()==object.getLat()&&((BbsSalesOutlets)list.get(i)).getAreaLongitude()==object.getLon()){
				onOverlayClickListener(i);
			}
		}
	}
	
}
