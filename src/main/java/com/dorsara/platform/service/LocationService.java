/*
 * Runs as an Android Service that starts location updates and holds the latest position in static
 * fields. LocationServiceLocationListener writes those fields and the "current_location"
 * preferences. The static getters let any caller read the position through
 * LocationServiceLocationDataService, which falls back to the saved preferences while a field is
 * still 0 or "". onCreate publishes this instance as ctx, sets up the map manager, and then starts
 * the location client only if the network check passes.
 */
package com.dorsara.platform.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.platform.net.JEREHNetInfoUtils;

import java.sql.Timestamp;

public class LocationService extends Service {
	/**
	 * This is set in onCreate and read by getbMapManager and the listener, so the map manager
	 * receives this running service as its context.
	 */
	protected static LocationService ctx;

	/**
	 * The listener writes through this editor. It is created only in initLocationService, before
	 * the listener is registered, so it exists whenever a callback can arrive.
	 */
	protected SharedPreferences.Editor editor;

	protected LocationClient locationClient = null;
	protected LocationServiceLocationListener locationListener = null;
	protected LocationClientOption option= new LocationClientOption();

	protected static LocationServiceBaiduApplicationControl applicationControl;
	protected static BMapManager bMapManager;
	protected static LocationServiceGeneralListener generalListener;

	/**
	 * The request interval is 5 * 60 * 1000 = 300,000 ms, which is five minutes.
	 */
	protected static final int maxNotifyTime = 5 * 60 * 1000;

	// 经度
	protected static double lon = 0;
	// 纬度
	protected static double lat = 0;
	// 当前地址
	protected static String address = "";
	// 当前街道
	protected static String street = "";
	// 当前城市
	protected static String city = "";
	// 当前所在区域
	protected static String district = "";
    
	/**
	 * The listener sets this to the time of each fix it saves.
	 */
	protected Timestamp currentTime;

	protected BaseControlService contrlService;
	protected JEREHNetInfoUtils netUtils;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Order matters here: ctx must be set before getbMapManager reads it, and the listener must
	 * exist before initLocationService registers it.
	 */
	@Override
	public void onCreate() {
		Log.i("gino", "LocationService 开启");
		ctx = this;
		locationListener = new LocationServiceLocationListener(this);
		getbMapManager();
		initLocationService();
	}

	// LocationService服务初始化
	public void initLocationService() {
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		// Without a network, no client is created and locationClient stays null, so startLocation
		// and stopLocation must not be called in that case.
		if (netUtils.checkNetInfoStatus(this)) { // 网络判定
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			if (editor == null) {
				editor = getSharedPreferences("current_location",
						Context.MODE_PRIVATE).edit();
			}

			startLocation();
		}
	}

	// LocationService开始定位
	public void startLocation() {
		// The client is asked for GPS, bd09ll coordinates, full address data, and repeated fixes
		// every maxNotifyTime ms, with network positioning preferred.
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setScanSpan(maxNotifyTime); // 设置发起定位请求的间隔时间为300000ms
		option.setPriority(LocationClientOption.NetWorkFirst);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	// LocationService 结束定位
	public void stopLocation(){
		locationClient.stop();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * The null check skips stopLocation when initLocationService never created a client.
	 */
	@Override
	public void onDestroy() {
		if (locationClient != null) {
			stopLocation();
			locationClient = null;
		}
		if (locationListener != null) {
			locationListener = null;
		}
		if (option != null) {
			option = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns the given instance when one is set, and this service otherwise.
	 */
	protected LocationService initContextInstance(LocationService ctx) {
		return ctx == null ? this : ctx;
	}

	/**
	 * Each static getter passes the live field to LocationServiceLocationDataService, which
	 * returns the saved preference instead while the field is unset.
	 */
	public static double getBaiduLongitude(Context ctx) {
		return LocationServiceLocationDataService.getBaiduLongitude(ctx, lon);
	}

	public static double getBaiduLatitude(Context ctx) {
		return LocationServiceLocationDataService.getBaiduLatitude(ctx, lat);
	}

	public static String getBaiduLocation(Context ctx) {
		return LocationServiceLocationDataService.getBaiduLocation(ctx, address);
	}

	public static String getBaiduLocationStreet(Context ctx){
		return LocationServiceLocationDataService.getBaiduLocationStreet(ctx, street);
	}
	
	public static String getBaiduLocationCity(Context ctx){
		return LocationServiceLocationDataService.getBaiduLocationCity(ctx, city);
	}
	
	public static String getBaiduLocationDistrict(Context ctx){
		return LocationServiceLocationDataService.getBaiduLocationDistrict(ctx, district);
	}
	
	public static BbsGPSLocation getBaiduLocationGPS(Context ctx) {
		return LocationServiceLocationDataService.getBaiduLocationGPS(ctx,
				address, lon, lat);
	}

	public static LocationServiceGeneralListener getGeneralListener() {
		return generalListener;
	}

	public static void setGeneralListener(
			LocationServiceGeneralListener generalListener) {
		LocationService.generalListener = generalListener;
	}

	/**
	 * Creates the listener and manager on first use and stores both back in the static fields, so
	 * later calls return the same manager.
	 */
	public static BMapManager getbMapManager() {
		return LocationServiceLocationDataService.getbMapManager(ctx,
				generalListener, bMapManager);
	}

	public static void setbMapManager(BMapManager bMapManager) {
		LocationService.bMapManager = bMapManager;
	}



}
