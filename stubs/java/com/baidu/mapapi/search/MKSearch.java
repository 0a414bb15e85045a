// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKSearch: reverseGeocode answers its listener,
// on the main looper as the real search does, with the point it was given and the address that
// com.baidu.location.LocationSetting names (system property stub.location.addr, default place).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {

	private MKSearchListener listener;

	private Handler handler;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * 0 when the search was sent, -1 when the search has no listener (init not called).
	 */
	public int reverseGeocode(GeoPoint point) {
		if (listener == null || point == null) {
			return -1;
		}
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		final MKSearchListener l = listener;
		final MKAddrInfo res = new MKAddrInfo();
		res.geoPt = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
		res.strAddr = LocationSetting.getAddress();
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetAddrResult(res, 0);
			}
		});
		return 0;
	}
}
