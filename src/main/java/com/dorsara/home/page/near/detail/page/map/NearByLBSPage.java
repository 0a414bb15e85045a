/*
 * Shows a fixed location on a map without letting the user send a new one back. The send button is
 * hidden, and tapping the map overlay shows the current address in a toast. As in the other map
 * pages, getMapCenterControlListener reverse geocodes the map centre. getSearchAddressResult then
 * updates the stored location silently, with no label refresh. startActivityForResults can return
 * that location to the calling Activity under the key "location" and finish it.
 */
package com.dorsara.home.page.near.detail.page.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.home.page.BaseMapPage;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

/**
 * 我的位置列表显示控制页面
 *
 */
public class NearByLBSPage extends BaseMapPage {
  
  /**
   * Updated in place by getSearchAddressResult, so the toast and any returned result reflect the
   * last successful reverse geocode.
   */
  private BbsGPSLocation location;
  private UIButton       post;

  public NearByLBSPage (Context ctx, BbsGPSLocation location) {
    super(ctx);
    this.location = location;
    initPages();
    this.getContext().initMapViewControl(14, location, 0);
    search.init(this.getMapManager(), this.getContext().getMKSearchListener());
  }
  
  public void initPages () {
    pageUtils = new JEREHPageUtils ();
    pageUtils.setPageSize(20);
    view = LayoutInflater.from(ctx).inflate(
        R.layout.tb_pages_nearby_index_ditu_content, null);
    view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
    post = (UIButton) view.findViewById(R.id.menuRightBtn);
    // Hidden so this page has no send action.
    post.setVisibility(View.GONE);
    
    TextView tv = (TextView) view.findViewById(R.id.menuBtn);
    tv.setText(R.string.nearby_lbs_position);
    setMapView((MapView) view.findViewById(R.id.bmapView));
  }

  @Override
  public void onOverlayClickListener (Integer tag) {
    
    // Guards against a null location so the toast cannot fail; when it is null, nothing is shown.
    if (location != null) {
      ActivityAnimationUtils.commomToast(ctx, "当前位置:" + location.getAddress());
    }
  }
  
  /**
   * 返回数据到调用者
   * 
   * @param locations
   */
  @SuppressLint("NewApi") public void startActivityForResults (BbsGPSLocation locations) {
    // A null argument falls back to the stored location; ctx must be an Activity for the casts
    // below.
    if(locations == null) {
      locations = location;
    }
    
    Intent intent = new Intent();
    Bundle bb = new Bundle();
    bb.putSerializable("location", locations);
    intent.putExtras(bb);
    
    ((Activity) ctx).setResult(Activity.RESULT_OK, intent);
    ((Activity) ctx).finish();
    ((Activity) ctx).overridePendingTransition(R.anim.slide_right_in,
        R.anim.slide_right_out);
  }
  
  @Override
  public void getMapCenterControlListener () {
    GeoPoint point = getMapView().getMapCenter();
    search.reverseGeocode(point);
  }
  
  @Override
  public void getSearchAddressResult (MKAddrInfo addrInfo, int iError) {
    // Non-zero error codes leave the location unchanged.
    if (iError == 0) {
      location.setAddress(addrInfo.strAddr);
      location.setLat(addrInfo.geoPt.getLatitudeE6() / 1e6);
      location.setLon(addrInfo.geoPt.getLongitudeE6() / 1e6);
    }
  }
  
}
