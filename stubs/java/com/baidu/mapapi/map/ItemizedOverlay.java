// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.ItemizedOverlay: keeps its items; a tap on an
// item's marker calls onTap(index), the hook subclasses override.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

	protected MapView mMapView;

	private Drawable defaultMarker;

	private ArrayList<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mMapView = mapView;
	}

	public void addItem(T item) {
		items.add(item);
	}

	public void addItem(List<T> list) {
		items.addAll(list);
	}

	public boolean removeItem(T item) {
		return items.remove(item);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public ArrayList<T> getAllItem() {
		return new ArrayList<T>(items);
	}

	public int size() {
		return items.size();
	}

	/**
	 * Called with the index of the tapped item.
	 */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// The last item lies on top, so it is asked first.
		for (int i = items.size() - 1; i >= 0; i--) {
			T item = items.get(i);
			Drawable marker = item.getMarker() != null ? item.getMarker() : defaultMarker;
			if (hit(mapView, item.getPoint(), p, marker)) {
				return onTap(i);
			}
		}
		return false;
	}
}
