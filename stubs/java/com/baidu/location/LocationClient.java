// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: instead of a positioning
// service it reports the place that LocationSetting names, to its listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private Context ctx;

	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private LocationClientOption option = new LocationClientOption();

	private boolean started;

	private Handler handler = new Handler(Looper.getMainLooper());

	/** One fix; repeats every scan span while started. */
	private Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			report();
			if (option.getScanSpan() >= 1000) {
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	private Runnable single = new Runnable() {
		@Override
		public void run() {
			if (started) {
				report();
			}
		}
	};

	public LocationClient(Context ctx) {
		this.ctx = ctx;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(single);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Asks for one fix now: 0 when asked, 1 when the client is not started.
	 */
	public int requestLocation() {
		// Only 0 or 1 come back here. The Baidu client also answers 2 when no listener is
		// registered and 6 when asked too often.
		if (!started) {
			return 1;
		}
		handler.post(single);
		return 0;
	}

	private void report() {
		BDLocation location = LocationSetting.currentLocation("all".equals(option.getAddrType()));
		List<BDLocationListener> copy = new ArrayList<BDLocationListener>(listeners);
		for (int i = 0; i < copy.size(); i++) {
			copy.get(i).onReceiveLocation(location);
		}
	}
}
