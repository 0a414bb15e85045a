/*
 * Resolves each location value, preferring the live value held by LocationService. When that value
 * is 0 for a coordinate or "" for text, it reads the value LocationServiceLocationListener last
 * saved in the "current_location" preferences. The preference keys here must match the ones the
 * listener writes, including "STREET", "CITY" and "DISSTRICT". getbMapManager creates the general
 * listener and map manager on first use and stores them back into LocationService.
 */
package com.dorsara.platform.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.BMapManager;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.platform.tools.JEREHCommNumTools;

public class LocationServiceLocationDataService {

	public static double getBaiduLongitude(Context ctx,double lon) {
		// The check is an exact comparison with 0, so a real longitude of 0 also falls back to the
		// saved string. That string is parsed by JEREHCommNumTools.getFormatDouble.
		if (lon == 0) {
			SharedPreferences isPrefer = ctx
					.getSharedPreferences(
							"current_location", Activity.MODE_PRIVATE);
			return JEREHCommNumTools.getFormatDouble(isPrefer.getString(
					"longitude", ""));
		}
		return lon;
	}

	public static double getBaiduLatitude(Context ctx,double lat) {
		if (lat == 0) {
			SharedPreferences isPrefer = ctx
					.getSharedPreferences(
							"current_location", Activity.MODE_PRIVATE);
			return JEREHCommNumTools.getFormatDouble(isPrefer.getString(
					"latitude", ""));
		}
		return lat;
	}

	public static String getBaiduLocation(Context ctx,String address) {
		// The empty string marks "no live fix yet", and that case returns the saved address or "".
		if (address.equals("")) {
			SharedPreferences isPrefer = ctx
					.getSharedPreferences(
							"current_location", Activity.MODE_PRIVATE);
			return isPrefer.getString("address", "");
		}
		return address;
	}
	
	public static String getBaiduLocationStreet(Context ctx,String street){
		if(street.equals("")){
			SharedPreferences isPrefer = ctx
					.getSharedPreferences(
							"current_location", Activity.MODE_PRIVATE);
			return isPrefer.getString("STREET", "");
		}
		return street;
	}
	
	public static String getBaiduLocationCity(Context ctx,String city){
		if(city.equals("")){
			SharedPreferences isPrefer = ctx
					.getSharedPreferences(
							"current_location", Activity.MODE_PRIVATE);
			return isPrefer.getString("CITY", "");
		}
		return city;
	}
	
	public static String getBaiduLocationDistrict(Context ctx,String district){
		if(district.equals("")){
			SharedPreferences isPrefer = ctx
					.getSharedPreferences(
							"current_location", Activity.MODE_PRIVATE);
			// The key is spelled "DISSTRICT" to match the key the listener writes.
			return isPrefer.getString("DISSTRICT", "");
		}
		return district;
	}

	public static BbsGPSLocation getBaiduLocationGPS(Context ctx,
			String address, double lon, double lat) {
		// Each field falls back to preferences on its own, so a live address can be combined with
		// a saved longitude.
		BbsGPSLocation gpsEntity = new BbsGPSLocation();
		gpsEntity.setAddress(getBaiduLocation(ctx, address));
		gpsEntity.setLon(getBaiduLongitude(ctx, lon));
		gpsEntity.setLat(getBaiduLatitude(ctx, lat));
		return gpsEntity;
	}
	

	public static BMapManager getbMapManager(LocationService ctx,LocationServiceGeneralListener generalListener,
			BMapManager bMapManager) {
		// The listener is resolved first because initBMapManager passes it to the manager's init.
		// Both results are written back to LocationService so the next call reuses them.
		generalListener = LocationServiceBaiduApplicationControl.initGeneralListener(generalListener);
		LocationService.setGeneralListener(generalListener);
		bMapManager = LocationServiceBaiduApplicationControl.initBMapManager(ctx ,bMapManager,generalListener);
		LocationService.setbMapManager(bMapManager);
		return bMapManager;
	}

}
