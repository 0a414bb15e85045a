// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapController: moves the centre and zoom of its
// MapView (at once; there is no animation).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenter(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
	}

	public void setZoom(float zoomLevel) {
		mapView.setZoom(zoomLevel);
	}
}
