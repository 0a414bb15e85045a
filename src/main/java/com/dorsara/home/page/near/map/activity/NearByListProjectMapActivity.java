/*
 * Shows project information on the map, in the same way as the nearby map screen. onCreate builds
 * NearByProjectDetailMapView from an empty project list, the current GPS position and the intent's
 * map centre. It sets the title and calls loadData before the view becomes the content. Taps on
 * the popup's edit button refresh the page, overlay taps go to the view, and a request-2012 OK
 * result closes the screen.
 */
package com.dorsara.home.page.near.map.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.near.map.view.NearByProjectDetailMapView;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页->附近->地图视图-工程信息地图视图
 * 文件名：NearByListProjectMapActivity.java
 * 描述：UI层-首页->附近->地图视图-工程信息地图视图
 */
public class NearByListProjectMapActivity extends JEREHBaseMapActivity {
	
	//列表视图
	private NearByProjectDetailMapView listMapView;
	/**
	 * This same list object is handed to the view, which is built with it while it is still empty.
	 */
	private List<BbsResourcesProject> list;
	private BbsGPSLocation location;
	private BbsGPSLocation mapLocation;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapLocation = (BbsGPSLocation)this.getIntent().getSerializableExtra("mapLocation");
		location = LocationService.getBaiduLocationGPS(this);
		list = new ArrayList<BbsResourcesProject>();
		// The null and true arguments are the same pair the outlet detail screen passes.
		this.listMapView = new NearByProjectDetailMapView(this,list,location,mapLocation,null,true);
		this.listMapView.setTitle("工程信息");
		// loadData runs before setContentView, so it is started before the view is attached.
		this.listMapView.loadData();
		this.setContentView(listMapView.getView());
	}
	
	//弹出窗口的点击事件
	public void onInfoEditBtnClickLisenter(Integer tag){
		// The tag is ignored, so a tap on any edit button refreshes the whole page.
		this.listMapView.flushPage();
	}
	
	public void onOverlayClickListener(Integer tag){
		this.listMapView.onOverlayClickListener(tag);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		switch(requestCode){
			case 2012:
				if (resultCode == RESULT_OK) {
					// Only request 2012 with RESULT_OK closes the screen. Other request codes go
					// to the superclass.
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
