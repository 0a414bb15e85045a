/*
 * Shows a map centred on a given location, lets the user move the map to pick a new spot, and
 * hands the chosen location back to the calling Activity. The constructor stores the location and
 * the isOld flag before initPages, because initPages reads both. It then sets up map control and
 * the search service. getMapCenterControlListener reads the map centre and requests a reverse
 * geocode. A successful result in getSearchAddressResult rewrites the shared location object and
 * its label. The send button returns that same object through startActivityForResults.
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
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

/**
 * 我的位置列表显示控制页面
 *
 */
public class MyLBSPage extends BaseMapPage {
  
  /**
   * Shared, mutable location: the constructor sets it, getSearchAddressResult overwrites its
   * fields, and the send button returns it; it must be non-null, since initPages reads its
   * address.
   */
  private BbsGPSLocation location;
  private UIButton       locationBtn;
  private UIButton       post;
  private boolean        isOld;

  public MyLBSPage (Context ctx, BbsGPSLocation location, boolean isOld) {
    super(ctx);
    this.location = location;
    this.isOld = isOld;
    initPages();
    // Runs after initPages, so the map view registered there via setMapView already exists.
    this.getContext().initMapViewControl(16, location, 0);
    search.init(this.getMapManager(), this.getContext().getMKSearchListener());
  }
  
  public void initPages () {
    pageUtils = new JEREHPageUtils ();
    pageUtils.setPageSize(20);
    view = LayoutInflater.from(ctx).inflate(
        R.layout.tb_pages_nearby_index_ditu_content, null);
    view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
    locationBtn = (UIButton) view.findViewById(R.id.locationBtn);
    locationBtn.setText("我的位置：" + location.getAddress());
    post = (UIButton) view.findViewById(R.id.menuRightBtn);
    post.setBackgroundDrawable(null);
    post.setText("发送");
    
    // When isOld is set, the send button is hidden, so the page cannot return a location and only
    // shows the map.
    if(isOld){
      post.setVisibility(View.GONE);
    }
    
    TextView tv = (TextView) view.findViewById(R.id.menuBtn);
    tv.setText(R.string.nearby_my_lbs);
    setMapView((MapView) view.findViewById(R.id.bmapView));
    
    post.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // Passes the field itself, so whatever the last successful reverse geocode wrote into it
        // is what the caller receives.
        startActivityForResults(location);
      }
    });
  }

  /**
   * 返回数据到调用者
   * 
   * @param locations
   */
  @SuppressLint("NewApi") public void startActivityForResults (BbsGPSLocation locations) {
    // A null argument falls back to the page's own location.
    if(locations == null) {
      locations = location;
    }
    
    // The result travels under the key "location" as a Serializable extra; ctx must be an
    // Activity, because it is cast to one to set the result and finish.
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
    // Only error code 0 updates anything; on any other code the label and the location keep their
    // previous values.
    if (iError == 0) {
      locationBtn.setText("我的位置：" + addrInfo.strAddr);
      location.setAddress(addrInfo.strAddr);
      // GeoPoint holds integer micro-degrees, so dividing by 1e6 gives degrees, for example
      // 39915000 becomes 39.915.
      location.setLat(addrInfo.geoPt.getLatitudeE6() / 1e6);
      location.setLon(addrInfo.geoPt.getLongitudeE6() / 1e6);
    }
  }
  
}
