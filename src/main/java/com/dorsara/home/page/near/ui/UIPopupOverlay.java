/*
 * Subclasses Baidu's PopupOverlay and passes the map view and click listener straight to its
 * constructor.
 */
package com.dorsara.home.page.near.ui;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;

public class UIPopupOverlay extends PopupOverlay {
	
	public UIPopupOverlay(MapView mapView, PopupClickListener popupListener) {
		super(mapView, popupListener);
	}
	
}
