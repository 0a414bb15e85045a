// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: base of what MapView.getOverlays() holds.
// Nothing is drawn; a tap on the map view is offered to each overlay, top one first.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Overlay {

	/** Default marker size in pixels when a marker has no intrinsic size. */
	static final int MARKER_SIZE = 48;

	/**
	 * A tap at point p of the map; true when this overlay handled it.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}

	/**
	 * Whether the tap lies on an image of the given size standing with its bottom centre on at
	 * (yOffset pixels higher).
	 */
	static boolean hit(MapView mapView, GeoPoint at, GeoPoint tap, int width, int height, int yOffset) {
		if (at == null || tap == null) {
			return false;
		}
		Point a = mapView.getProjection().toPixels(at, null);
		Point t = mapView.getProjection().toPixels(tap, null);
		int bottom = a.y - yOffset;
		return t.x >= a.x - width / 2 && t.x <= a.x + width / 2 && t.y >= bottom - height && t.y <= bottom;
	}

	static boolean hit(MapView mapView, GeoPoint at, GeoPoint tap, Drawable marker) {
		int w = marker == null || marker.getIntrinsicWidth() <= 0 ? MARKER_SIZE : marker.getIntrinsicWidth();
		int h = marker == null || marker.getIntrinsicHeight() <= 0 ? MARKER_SIZE : marker.getIntrinsicHeight();
		return hit(mapView, at, tap, w, h, 0);
	}
}
