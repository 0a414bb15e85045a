/*
 * Turns a tap on the Baidu location overlay into a call to onLocationOverlayClickListener on an
 * arbitrary listener object. The listener is found by reflection, so it needs no shared interface.
 * Any reflection failure is written to the log and does not reach the map.
 */
package com.dorsara.home.page.near.ui;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UILocationOverlay extends MyLocationOverlay {

	private Context ctx;
	
	private Object listener;
	
	/**
	 * The listener is kept as a plain Object; only its runtime class decides whether the tap
	 * callback can be found.
	 */
	public UILocationOverlay(Context ctx,Object listener ,MapView mapView) {
		super(mapView);
		this.ctx = ctx;
		this.listener = listener;
	}
	
	/**
	 * 点击定位图层时通过反射回调 onLocationOverlayClickListener
	 * 
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected boolean dispatchTap() {
		try {
			// getMethod only finds a public method, possibly inherited, with exactly one Integer
			// parameter; a parameter of primitive type int would not match.
			Method method = listener.getClass()
					.getMethod("onLocationOverlayClickListener",Class.forName("java.lang.Integer"));
			// The int 0 is autoboxed to Integer for the reflective call. A null listener throws
			// NullPointerException, which none of the catches below handle.
			method.invoke(listener, 0);
		} catch (SecurityException e) {
			e.printStackTrace();
			Log.i("nearmap", "map error SecurityException " + e.getMessage());
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Log.i("nearmap", "map error NoSuchMethodException " + e.getMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.i("nearmap", "map error ClassNotFoundException " + e.getMessage());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.i("nearmap", "map error IllegalArgumentException " + e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.i("nearmap", "map error IllegalAccessException " + e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Log.i("nearmap", "map error InvocationTargetException " + e.getMessage());
		}
		// Returns true whether or not the callback ran.
		return true;
	}
	
}
