/*
 * Places tappable markers on a Baidu map and routes each tap by reflection. onTap tries the
 * listener first, and falls back to the context only when the listener is null or lacks the
 * method.
 */
package com.dorsara.home.page.near.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

import java.lang.reflect.Method;

/**
 * Marker overlay of a map page. A tap on a marker calls the listener's public
 * onOverlayClickListener(Integer) with the marker's index, by name as UILocationOverlay does; when
 * the listener has no such method, the context's is called.
 */
public class UIOverlay extends ItemizedOverlay<OverlayItem> {

	private Context ctx;

	private Object listener;

	public UIOverlay(Drawable marker, Context ctx, Object listener, MapView mapView) {
		super(marker, mapView);
		this.ctx = ctx;
		this.listener = listener;
	}

	@Override
	protected boolean onTap(int index) {
		if (!invoke(listener, index)) {
			invoke(ctx, index);
		}
		// The tap is always reported as handled, even when neither target had the method.
		return true;
	}

	private boolean invoke(Object target, int index) {
		if (target == null) {
			return false;
		}
		Method method;
		try {
			// getMethod finds only public methods, inherited ones included, and needs exactly one
			// Integer parameter; a method taking an int would not match.
			method = target.getClass().getMethod("onOverlayClickListener", Integer.class);
		} catch (NoSuchMethodException e) {
			return false;
		}
		try {
			method.invoke(target, index);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("nearmap", "map error " + e.getMessage());
		}
		// True means the method was found, even if the call then threw, so a listener that throws
		// does not fall back to the context.
		return true;
	}
}
