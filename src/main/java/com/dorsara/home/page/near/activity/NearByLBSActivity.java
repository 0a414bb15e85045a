/*
 * Shows the nearby map page for a passed-in location or the current Baidu location. The page holds
 * all the map logic; this activity only relays map movement, overlay taps and address search
 * results to it.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;

import com.baidu.mapapi.search.MKAddrInfo;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.home.page.near.detail.page.map.NearByLBSPage;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;

public class NearByLBSActivity extends JEREHBaseMapActivity {

	private NearByLBSPage mapPage;
	
	private BbsGPSLocation location;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		location = (BbsGPSLocation) getIntent().getSerializableExtra("location");
		// With no "location" extra, falls back to the current location from LocationService.
		// Unlike MyLBSActivity, no flag records which source was used.
		if(location == null) {
			location = LocationService.getBaiduLocationGPS(this);
		}
		mapPage = new NearByLBSPage(this, location);
		this.setContentView(mapPage.getView());
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		super.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
	
	@Override
	protected void onMapMoveFinishListener() {
		mapPage.getMapCenterControlListener();
	}
	
	/**
	 * Overlay taps arrive with an Integer tag, which is passed on unchanged.
	 */
	@Override
	public void onOverlayClickListener(Integer arg) {
		mapPage.onOverlayClickListener(arg);
	}
	
	@Override
	protected void onGetResult(MKAddrInfo result, int iError) {
		mapPage.getSearchAddressResult(result, iError);
	}

}
