// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PopupOverlay: a pop-up shown over a point of its
// map; a tap on it while shown calls the PopupClickListener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private MapView mapView;

	private PopupClickListener listener;

	private Bitmap pop;

	private GeoPoint point;

	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
		mapView.popups.add(this);
	}

	public void showPopup(Bitmap pop, GeoPoint point, int yOffset) {
		this.pop = pop;
		this.point = point;
		this.yOffset = yOffset;
		mapView.refresh();
	}

	public void hidePop() {
		point = null;
		mapView.refresh();
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (point == null) {
			return false;
		}
		int w = pop == null ? MARKER_SIZE : pop.getWidth();
		int h = pop == null ? MARKER_SIZE : pop.getHeight();
		if (hit(mapView, point, p, w, h, yOffset)) {
			if (listener != null) {
				listener.onClickedPopup(0);
			}
			return true;
		}
		return false;
	}
}
