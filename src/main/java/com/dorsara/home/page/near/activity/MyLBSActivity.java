/*
 * Shows a map page centred on the location passed in the "location" extra, or on the device's
 * current Baidu location when there is none. The base activity's map-move and address-search
 * callbacks are forwarded to that page.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;

import com.baidu.mapapi.search.MKAddrInfo;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.home.page.near.detail.page.map.MyLBSPage;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;

public class MyLBSActivity extends JEREHBaseMapActivity {

    private MyLBSPage mapPage;

    private BbsGPSLocation location;

    /**
     * True only when the caller supplied a location. It is handed to the page together with that
     * location.
     */
    private boolean isOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        location = (BbsGPSLocation) getIntent().getSerializableExtra("location");
        if (location == null) {
            location = LocationService.getBaiduLocationGPS(this);
        } else {
            isOld = true;
        }
        mapPage = new MyLBSPage(this, location, isOld);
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

    @Override
    protected void onGetResult(MKAddrInfo result, int iError) {
        mapPage.getSearchAddressResult(result, iError);
    }
}
