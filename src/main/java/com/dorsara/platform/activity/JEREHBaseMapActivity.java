/*
 * Base for screens that show a Baidu map. Subclasses assign mapView, call initMapViewControl once
 * to set zoom, centre, an optional marker and the touch hook, and call initMapControl to recentre
 * later. The lifecycle overrides pass resume, pause and destroy on to the map view. Address
 * searches use getMKSearchListener, so their results arrive in onGetResult.
 */
package com.dorsara.platform.activity;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.platform.service.LocationService;

/**
 * 地图界面父类
 * 
 * Holds the map view that the map pages (home/page/BaseMapPage) set through setMapView, and turns
 * the map's events into the hooks onMapMoveFinishListener, onGetResult and onOverlayClickListener.
 */
public abstract class JEREHBaseMapActivity extends JEREHBaseActivity {

	public MapView mapView; //地图控件

	/**
	 * When true, initMapViewControl registers the touch listener that reports the end of a map
	 * move through onMapMoveFinishListener. Subclasses turn it off before the map is set up.
	 */
	protected boolean isRegMapViewTouchListener = true;

	/**
	 * 初始化地图控件
	 * 
	 * @param zoom 缩放级别
	 * @param location 中心点
	 * @param marker 中心点标注图片，0 表示不标注
	 */
	public void initMapViewControl(int zoom, BbsGPSLocation location, int marker) {
		// mapView must be set before this call, since every step uses it.
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(zoom);
		mapView.getController().animateTo(getGeoPoint(location));
		// Zero or a negative value adds no marker, while a positive resource id draws one at the
		// given location.
		if (marker > 0) {
			MyLocationOverlay overlay = new MyLocationOverlay(mapView);
			LocationData data = new LocationData();
			data.latitude = location.getLat();
			data.longitude = location.getLon();
			data.accuracy = 0.0f;
			overlay.setData(data);
			overlay.setMarker(getResources().getDrawable(marker));
			// Each call adds another overlay, so repeated calls stack markers on top of each
			// other.
			mapView.getOverlays().add(overlay);
		}
		if (isRegMapViewTouchListener) {
			mapView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The map view still handles the event itself; the hook runs once the finger
					// is lifted, when the map has its new centre.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						onMapMoveFinishListener();
					}
					return false;
				}
			});
		}
		// Redraws so the new centre and overlay show at once.
		mapView.refresh();
	}

	/**
	 * 将地图移动到指定位置
	 */
	public void initMapControl(BbsGPSLocation location) {
		mapView.getController().animateTo(getGeoPoint(location));
		mapView.refresh();
	}

	/**
	 * 地址检索的监听，结果交给 onGetResult
	 */
	public MKSearchListener getMKSearchListener() {
		return new MKSearchListener() {
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				onGetResult(res, error);
			}
		};
	}

	public BMapManager getbMapManager() {
		return LocationService.getbMapManager();
	}

	/**
	 * 地图移动结束
	 */
	protected void onMapMoveFinishListener() {
	}

	/**
	 * 地址检索结果 iError 为 0 时成功
	 */
	protected void onGetResult(MKAddrInfo result, int iError) {
	}

	/**
	 * 覆盖物点击事件
	 */
	public void onOverlayClickListener(Integer tag) {
	}

	protected GeoPoint getGeoPoint(BbsGPSLocation location) {
		// Degrees to E6, e.g. 36.067 becomes 36067000.
		return new GeoPoint((int) (location.getLat() * 1E6),
				(int) (location.getLon() * 1E6));
	}

	@Override
	protected void onResume() {
		// Skipped while mapView is null, so a subclass without a map still goes through the
		// lifecycle.
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map is destroyed before the base class teardown, in the same map-first order as
		// onPause.
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}
}
