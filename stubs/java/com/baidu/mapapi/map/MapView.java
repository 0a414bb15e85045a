// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain ViewGroup that draws no map.
// It keeps a centre and a zoom level (Web Mercator, 256 px tiles, for its Projection) and its overlays;
// a drag moves the centre, a tap is offered to the shown pop-ups, then to the overlays, top one first.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private List<Overlay> overlays = new ArrayList<Overlay>();

	/** Pop-ups made on this map; they sit above the overlays and are not in getOverlays(). */
	List<PopupOverlay> popups = new ArrayList<PopupOverlay>();

	private MapController controller = new MapController(this);

	// The engine's first centre (Beijing) until the app moves it.
	private double centerLat = 39.915;
	private double centerLon = 116.404;
	private float zoom = 12;

	private float downX, downY, lastX, lastY;
	private boolean dragging;

	private Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint point, Point out) {
			if (out == null) {
				out = new Point();
			}
			double world = worldSize();
			double x = mercatorX(point.getLongitudeE6() / 1E6, world) - mercatorX(centerLon, world);
			double y = mercatorY(point.getLatitudeE6() / 1E6, world) - mercatorY(centerLat, world);
			out.set((int) Math.round(x + getWidth() / 2.0), (int) Math.round(y + getHeight() / 2.0));
			return out;
		}

		@Override
		public GeoPoint fromPixels(int px, int py) {
			double world = worldSize();
			double x = mercatorX(centerLon, world) + px - getWidth() / 2.0;
			double y = mercatorY(centerLat, world) + py - getHeight() / 2.0;
			double lon = x / world * 360.0 - 180.0;
			double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
			return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
		}
	};

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return new GeoPoint((int) Math.round(centerLat * 1E6), (int) Math.round(centerLon * 1E6));
	}

	public float getZoomLevel() {
		return zoom;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * This body is empty, so no zoom buttons ever appear, whereas the SDK's MapView shows its
	 * built-in zoom controls when on is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
		popups.clear();
	}

	void setCenter(double lat, double lon) {
		centerLat = Math.max(-85, Math.min(85, lat));
		centerLon = lon;
		invalidate();
	}

	void setZoom(float level) {
		zoom = Math.max(3, Math.min(19, level));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (!dragging && (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)) {
				dragging = true;
			}
			if (dragging) {
				// The map follows the finger: the point under it stays under it.
				GeoPoint c = projection.fromPixels((int) (getWidth() / 2.0 - (x - lastX)),
						(int) (getHeight() / 2.0 - (y - lastY)));
				setCenter(c.getLatitudeE6() / 1E6, c.getLongitudeE6() / 1E6);
				lastX = x;
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				tap(projection.fromPixels((int) x, (int) y));
			}
			return true;
		default:
			return true;
		}
	}

	private boolean tap(GeoPoint p) {
		for (int i = popups.size() - 1; i >= 0; i--) {
			if (popups.get(i).onTap(p, this)) {
				return true;
			}
		}
		List<Overlay> copy = new ArrayList<Overlay>(overlays);
		for (int i = copy.size() - 1; i >= 0; i--) {
			if (copy.get(i).onTap(p, this)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, r - l, b - t);
		}
	}

	private double worldSize() {
		return 256.0 * Math.pow(2, zoom);
	}

	private static double mercatorX(double lon, double world) {
		return (lon + 180.0) / 360.0 * world;
	}

	private static double mercatorY(double lat, double world) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * world;
	}
}
