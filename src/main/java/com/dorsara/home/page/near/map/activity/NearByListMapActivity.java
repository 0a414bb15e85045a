/*
 * Shows the nearby map screen. onCreate reads the map centre from the launching intent, takes the
 * current GPS position from LocationService, and builds NearByListMapView from an empty outlet
 * list and both locations, then uses its view as the content. Overlay taps are passed to the view.
 * A request-2012 result of RESULT_OK closes the screen.
 */
package com.dorsara.home.page.near.map.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.near.map.view.NearByListMapView;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页->附近->地图视图
 * 文件名：NearByListMapActivity.java
 * 描述：UI层-首页->附近->地图视图
 */
public class NearByListMapActivity extends JEREHBaseMapActivity {
	
	//列表视图
	private NearByListMapView listMapView;
	/**
	 * Starts empty, and this same list object is handed to the view.
	 */
	private List<BbsSalesOutlets> list;
	private BbsGPSLocation location;
	private BbsGPSLocation mapLocation;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSerializableExtra returns null when the "mapLocation" extra is absent, and that null
		// is passed on to the view.
		mapLocation = (BbsGPSLocation)getIntent().getSerializableExtra("mapLocation");
		location = LocationService.getBaiduLocationGPS(this);
		list = new ArrayList<BbsSalesOutlets>();
		this.listMapView = new NearByListMapView(this,list,location,mapLocation);
		this.setContentView(listMapView.getView());
	}
	
	public void onOverlayClickListener(Integer tag){
		this.listMapView.onOverlayClickListener(tag);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		switch(requestCode){
			case 2012:
				if (resultCode == RESULT_OK) {
					// The screen closes only for request 2012 with RESULT_OK. A cancelled 2012
					// result is ignored, and every other request code goes to the superclass.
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
		// finish is called first so the slide-right animation applies to this screen's exit.
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
