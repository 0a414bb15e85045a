// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationOverlay: holds the shown position and
// marker; a tap on the marker calls dispatchTap(), the hook subclasses override.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

	protected MapView mMapView;

	private LocationData data;

	private Drawable marker;

	public MyLocationOverlay(MapView mapView) {
		this.mMapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	protected boolean dispatchTap() {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (data == null) {
			return false;
		}
		GeoPoint at = new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6));
		if (hit(mapView, at, p, marker)) {
			return dispatchTap();
		}
		return false;
	}
}
