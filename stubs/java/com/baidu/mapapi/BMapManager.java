// Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager: the engine only starts and stops here;
// there is no key check and no network, so the general listener never hears an error.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private MKGeneralListener listener;

	public BMapManager(Context ctx) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
