/*
 * Creates and starts the shared Baidu BMapManager and its general listener only when none exists
 * yet. Otherwise it returns the instances it was given unchanged.
 */
package com.dorsara.platform.service;

import android.util.Log;

import com.baidu.mapapi.BMapManager;

public class LocationServiceBaiduApplicationControl {

	public static BMapManager initBMapManager(LocationService ctx,BMapManager bMapManager, LocationServiceGeneralListener generalListener) {
		Log.i("gino", "系统调用  initBMapManager");
		if (bMapManager==null){
			Log.i("gino", "初始化  initBMapManager");
			if(ctx==null){
				ctx = new LocationService();			
			}
			// A manager that is not null is returned as it is, without calling init or start
			// again.
			bMapManager = new BMapManager(ctx);
			Log.i("gino", ctx == null?"ctx=null":"ctx is not null");
			Log.i("gino", bMapManager == null?"bMapManager=null":"bMapManager is not null");
			// The manager is initialized with the key string and a general listener, created here
			// if none was passed, and then started.
			bMapManager.init("YOUR_BAIDU_MAP_KEY", initGeneralListener(generalListener));
			bMapManager.start();
		}
		return bMapManager;
	}
    
	public static LocationServiceGeneralListener initGeneralListener(LocationServiceGeneralListener generalListener){
		if (generalListener==null){
			Log.i("gino", "初始化  initGeneralListener");
			generalListener = new LocationServiceGeneralListener();
		}
		return generalListener;
	}

}
