/*
 * Opens NearByLBSActivity for a chosen point: onLineJumptoLBSListener wraps longitude, latitude
 * and address in a BbsGPSLocation and hands it to ActivityAnimationUtils.commonTransition under
 * the key "location", so ctx must be an Activity.
 */
package com.dorsara.home.page;

import android.app.Activity;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.home.page.near.activity.NearByLBSActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;

public abstract class BaseNearByPage extends BaseSearchPage {
    public void onLineJumptoLBSListener(double lon, double lat, String addr) {
        BbsGPSLocation gps = new BbsGPSLocation(lon, lat, addr);
        ActivityAnimationUtils.commonTransition((Activity) ctx,
                NearByLBSActivity.class, 5,
                gps, "location", false);
    }
}
