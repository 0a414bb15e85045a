/*
 * Shows a location on the map with its address in the top label. When no usable coordinates are
 * given, the device position from the location service is used instead. Moving the map calls
 * getMapCenterControlListener, which re-applies the stored location through initMapControl rather
 * than reverse geocoding. As a result, the stored location never changes after construction.
 */
package com.dorsara.home.page.near.detail.page.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.home.page.BaseMapPage;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

/**
 * 我的位置列表显示控制页面
 *
 */
public class NearLBSPage extends BaseMapPage {
  
  private BbsGPSLocation location;
  private UIButton       locationBtn;
  private UIButton       post;

  public NearLBSPage (Context ctx, BbsGPSLocation location) {
    super(ctx);
    
    // Any null location, or one whose longitude or latitude is zero or negative, is replaced; for
    // example, a longitude of 0 triggers a fresh lookup.
    if (location == null || location.getLon() <= 0 || location.getLat() <= 0)
      location = LocationService.getBaiduLocationGPS(ctx);
    
    this.location = location;
    initPages();
    // No search service is initialised here, because this page never reverse geocodes.
    this.getContext().initMapViewControl(16, location, 0);
  }
  
  public void initPages () {
    pageUtils = new JEREHPageUtils ();
    pageUtils.setPageSize(20);
    view = LayoutInflater.from(ctx).inflate(
        R.layout.tb_pages_nearby_index_ditu_content, null);
    view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
    locationBtn = (UIButton) view.findViewById(R.id.locationBtn);
    post = (UIButton) view.findViewById(R.id.menuRightBtn);
    
    TextView tv = (TextView) view.findViewById(R.id.menuBtn);
    tv.setText(R.string.nearby_lbs_position);
    post.setText("发送");
    // Relies on location being non-null after the fallback above.
    locationBtn.setText("地理位置：" + location.getAddress());
    setMapView((MapView) view.findViewById(R.id.bmapView));
    
    post.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        
      }
    });
  }
  
  @Override
  public void getMapCenterControlListener () {
    // Re-applies the original location instead of reading the new map centre.
    this.getContext().initMapControl(location);
  }
  
}
