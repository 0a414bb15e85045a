/*
 * Receives BMapManager status callbacks and logs the network-state and permission error codes. It
 * takes no other action.
 */
package com.dorsara.platform.service;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

public class LocationServiceGeneralListener implements MKGeneralListener { 

	@Override
	public void onGetNetworkState(int iError) {
		Log.d("LocationService  MyGeneralListener", "您的网络出错啦！   onGetNetworkState error is " + iError);
	}


	@Override
	public void onGetPermissionState(int iError) {
		// 非零值表示key验证出错
        Log.d("gino", "您的网络出错啦！ onGetNetworkState error is " + iError);
	}

}
