/*
 * Handles location callbacks from the Baidu client. It accepts only network or GPS fixes, copies
 * the fix into LocationService's static fields, and persists it. Persisting goes to the
 * "current_location" preferences and to the one-row Bbs_G_P_S_Location table. Both writes are
 * skipped when the stored row already has the same longitude and latitude. The service's editor
 * must already exist, which initLocationService ensures by creating it before registering this
 * listener.
 */
package com.dorsara.platform.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.sql.Timestamp;

public class LocationServiceLocationListener implements BDLocationListener {
	private LocationService locationService;

	public LocationServiceLocationListener(LocationService locationService) {
		this.locationService = locationService;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// If the static instance is unset, it is restored to the service this listener was built
		// with.
		if (LocationService.ctx == null) {
			LocationService.ctx = locationService
					.initContextInstance(LocationService.ctx);
		}
		int errorNo = location.getLocType();
		// 仅处理网络定位或GPS定位成功的结果
		if (errorNo == BDLocation.TypeNetWorkLocation
				|| errorNo == BDLocation.TypeGpsLocation) {
			// The static fields are updated for every accepted fix, even when the persistence step
			// below is skipped.
			LocationService.lon = location.getLongitude();
			LocationService.lat = location.getLatitude();
			LocationService.address = location.getAddrStr();
			LocationService.city = location.getCity();
			LocationService.district = location.getDistrict();
			
			// Street and number are joined with no separator, so "Main Rd" and "12" become "Main
			// Rd12".
			LocationService.street = location.getStreet() + location.getStreetNumber();

			BbsGPSLocation localGPS = (BbsGPSLocation) JEREHDBService
					.singleLoadBySQL(
							locationService,
							BbsGPSLocation.class,
							"SELECT * FROM Bbs_G_P_S_Location ");
			boolean ifEdit = true;
			// Only an exact match of both coordinates counts as unchanged. For example, a stored
			// 120.1, 36.0 and a new 120.1, 36.0 skip the writes, while a new 120.1, 36.00001 saves
			// again.
			if (localGPS != null && localGPS.getLon()-LocationService.lon==0 && localGPS.getLat()-LocationService.lat==0) {
				ifEdit = false;
			}
			if (ifEdit) {
				locationService.editor.putString("STREET",LocationService.street);
				locationService.editor.putString("longitude", LocationService.lon+"");
				locationService.editor.putString("latitude", LocationService.lat+"");
				locationService.editor.putString("address",LocationService.address);
				locationService.editor.putString("CITY",LocationService.city);
				locationService.editor.putString("DISSTRICT",LocationService.district);
				// The preferences are committed first, so the fallback getters see the new fix
				// before the table row is replaced.
				locationService.editor.commit();
				
				locationService.currentTime = new Timestamp(System.currentTimeMillis());
				BbsGPSLocation gpsEntitySave = new BbsGPSLocation();
				gpsEntitySave.setLat(LocationService.lat);
				gpsEntitySave.setLon(LocationService.lon);
				gpsEntitySave.setAddress(LocationService.address);
				gpsEntitySave.setUpdateTime(locationService.currentTime);
				gpsEntitySave.setId(JEREHCommonStrTools.createUUID(false));
				// All rows are deleted before saving, so the table holds only the latest fix, with
				// a new UUID as its id.
				JEREHDBService.deleteAll(locationService, BbsGPSLocation.class);
				JEREHDBService.saveOrUpdate(locationService, gpsEntitySave);
			}
		}

	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
