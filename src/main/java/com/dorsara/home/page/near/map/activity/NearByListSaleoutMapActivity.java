/*
 * Shows one sales outlet on a detail map. onCreate takes the outlet from the intent's "obj" extra
 * and centres the map on that outlet's area coordinates and address. It builds
 * NearBySaleoutDetailMapView with the outlet's type ID and the province area ID, then sets the
 * title, calls loadData and makes the view the content. Edit-button taps on the popup refresh the
 * page, overlay taps are forwarded, and a request-2012 OK result closes the screen.
 */
package com.dorsara.home.page.near.map.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.near.map.view.NearBySaleoutDetailMapView;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.service.AreaControlService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页->附近->地图视图-经销商信息地图视图
 * 文件名：NearByListSaleoutMapActivity.java
 * 描述：UI层-首页->附近->地图视图-经销商信息地图视图
 */
public class NearByListSaleoutMapActivity extends JEREHBaseMapActivity {
	
	//列表视图
	private NearBySaleoutDetailMapView listMapView;
	private List<BbsSalesOutlets> list;
	private BbsGPSLocation location;
	private BbsGPSLocation mapLocation;
	/**
	 * Unlike on the other map screens, the centre comes from this outlet and not from a location
	 * passed in the intent.
	 */
	private BbsSalesOutlets obj;
	/**
	 * typeId is copied from the outlet, and areaId comes from the stored province setting.
	 */
	private int typeId,areaId;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		obj = (BbsSalesOutlets)this.getIntent().getSerializableExtra("obj");
		location = LocationService.getBaiduLocationGPS(this);
		// The arguments go in the order longitude, latitude, address.
		mapLocation = new BbsGPSLocation(obj.getAreaLongitude(),obj.getAreaLatitude(),obj.getAreaAddress());
		typeId = obj.getTypeId();
		list = new ArrayList<BbsSalesOutlets>();
		// getFormatInt turns the province ID from AreaControlService into the int the view needs.
		areaId = JEREHCommNumTools.getFormatInt(AreaControlService.getProviceAreaId(this));
		// After mapLocation come null, true, 0, areaId and typeId, in that order.
		this.listMapView = new NearBySaleoutDetailMapView(this,list,location,mapLocation,null,true,0,areaId,typeId);
		this.listMapView.setTitle("网点详细");
		// loadData is called before setContentView attaches the view.
		this.listMapView.loadData();
		this.setContentView(listMapView.getView());
	}
	
	//弹出窗口的点击事件
	public void onInfoEditBtnClickLisenter(Integer tag){
		// The tag is not used, so any edit tap refreshes the page.
		this.listMapView.flushPage();
	}
	
	public void onOverlayClickListener(Integer tag){
		this.listMapView.onOverlayClickListener(tag);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		switch(requestCode){
			case 2012:
				if (resultCode == RESULT_OK) {
					this.finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
	    }	
	}
	
	/**
	 * 回退按钮重写方法
	 */
	public void jumpToActivity(){
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
