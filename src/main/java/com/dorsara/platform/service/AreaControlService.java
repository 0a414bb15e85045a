/*
 * Reads administrative-area and weather-region lists and single area lookups from the local
 * database through JEREHDBService. Province and weather-province lists are cached in
 * Constans.OBJECT_MAP under fixed keys, so repeated calls can skip the query. The lookups that
 * start from the device's position take the city or district name from LocationService and match
 * it against Bbs_Common_Area.area_name. Most methods swallow query exceptions and return null for
 * lists or "" for ids and names, so callers must handle both.
 */
package com.dorsara.platform.service;

import android.content.Context;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.common.entity.BbsCommWeatherCityNum;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsWeatherProvinces;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.List;

public class AreaControlService {

	/**
	 * Top-level areas are rows with level_id=1, sorted numerically by casting the area_id text to
	 * int. Sorting "10" and "9" as numbers puts 9 first, where a text sort would put "10" first.
	 */
	public static List<BbsCommonArea> getAreaProvice(Context ctx) {
		String selectSQL = "SELECT * FROM Bbs_Common_Area WHERE level_id=1 ORDER BY cast(area_id as int)";
		String key = "CDA0001";
		// The query runs only when BaseDataControlService.checkIfNotEmpty(key) is true, and its
		// result is stored in Constans under key. The return value is always whatever OBJECT_MAP
		// holds for key, so a list stored earlier is returned without a new query.
		if (BaseDataControlService.checkIfNotEmpty(key)) {
			Constans.putObjMap(key, JEREHDBService.list(ctx, BbsCommonArea.class, selectSQL));
		}
		List<BbsCommonArea> areaList = (List<BbsCommonArea>) Constans.OBJECT_MAP.get(key);
		return areaList;
	}

	/**
	 * Returns the children of one area at the given level. For example, parentAreaId 5 with
	 * levelId 2 gives rows with parent_area_id=5 AND level_id=2. Returns null when the query
	 * throws.
	 */
	public static List<BbsCommonArea> getAreaList(Context ctx, int parentAreaId, int levelId) {
		List<BbsCommonArea> areaList = null;
		try {
			areaList = (List<BbsCommonArea>) JEREHDBService.list(ctx, BbsCommonArea.class, "SELECT * FROM Bbs_Common_Area WHERE parent_area_id=" + parentAreaId + " AND level_id="
					+ levelId);
		} catch (Exception e) {
		}

		return areaList;
	}

	/**
	 * Same cache-then-read pattern as getAreaProvice, under its own key, over every row of
	 * Bbs_Weather_Provinces.
	 */
	public static List<BbsWeatherProvinces> getWeatherAreaProvice(Context ctx) {
		String selectSQL = "SELECT * FROM Bbs_Weather_Provinces";
		String key = "CDA00067";
		if (BaseDataControlService.checkIfNotEmpty(key)) {
			Constans.putObjMap(key, JEREHDBService.list(ctx, BbsWeatherProvinces.class, selectSQL));
		}
		List<BbsWeatherProvinces> areaList = (List<BbsWeatherProvinces>) Constans.OBJECT_MAP.get(key);
		return areaList;
	}

	public static String getProviceAreaId(Context ctx) {
		// Each single quote in the city name is doubled so the name can sit inside the
		// single-quoted SQL literal below. This method returns the matched row's parent id, not
		// its own id.
		String city = String.valueOf(LocationService.getBaiduLocationCity(ctx)).replace("'", "''");
		String areaid = "";
		try {
			BbsCommonArea entity = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "select * from Bbs_Common_Area WHERE area_name = '" + city + "' ");
			if (entity != null)
				areaid = JEREHCommonStrTools.getFormatHtmlStr(entity.getParentAreaId());
		} catch (Exception e) {
		}
		return areaid;
	}
	
	/**
	 * Two lookups run in sequence: first the located city's parent id, then the row whose area_id
	 * equals that id, giving its name. If either lookup finds nothing, the result is "".
	 */
	public static String getProviceAreaName(Context ctx) {
		String areaid = getProviceAreaId(ctx);
		String areaName = "";
		try {
			BbsCommonArea entity = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "select * from Bbs_Common_Area WHERE area_id = '" + areaid + "' ");
			if (entity != null)
				areaName = JEREHCommonStrTools.getFormatHtmlStr(entity.getAreaName());
		} catch (Exception e) {
		}
		return areaName;
	}

	/**
	 * Same query as getProviceAreaId, but returns the matched city row's own area_id.
	 */
	public static String getCityAreaId(Context ctx) {
		String city = String.valueOf(LocationService.getBaiduLocationCity(ctx)).replace("'", "''");
		String areaid = "";
		try {
			BbsCommonArea entity = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "select * from Bbs_Common_Area WHERE area_name = '" + city + "' ");
			if (entity != null)
				areaid = JEREHCommonStrTools.getFormatHtmlStr(entity.getAreaId());
		} catch (Exception e) {
		}
		return areaid;
	}

	public static String getDistrictAreaId(Context ctx) {
		// Same as getCityAreaId, but it matches the located district name instead of the city
		// name.
		String district = String.valueOf(LocationService.getBaiduLocationDistrict(ctx)).replace("'", "''");
		String areaid = "";
		try {
			BbsCommonArea entity = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "select * from Bbs_Common_Area WHERE area_name = '" + district + "' ");
			if (entity != null)
				areaid = JEREHCommonStrTools.getFormatHtmlStr(entity.getAreaId());
		} catch (Exception e) {
		}
		return areaid;
	}
	
	/**
	 * The int id is written inside quotes, so 42 becomes area_id = '42'.
	 */
	public static String getParentAreaIdByAreaId(Context ctx, int areaid) {
		String pareaid = "";
		try {
			BbsCommonArea entity = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "select * from Bbs_Common_Area WHERE area_id = '" + areaid + "' ");
			if (entity != null)
				pareaid = JEREHCommonStrTools.getFormatHtmlStr(entity.getParentAreaId());
		} catch (Exception e) {
		}
		return pareaid;
	}

	/**
	 * Returns null if the query throws. It may return an empty list when the province has no rows.
	 */
	public static List<BbsCommWeatherCityNum> getWeatherAreaList(Context ctx, int provinceid) {
		List<BbsCommWeatherCityNum> areaList = null;
		try {
			areaList = (List<BbsCommWeatherCityNum>) JEREHDBService.list(ctx, BbsCommWeatherCityNum.class, "SELECT * FROM Bbs_Comm_Weather_City_Num WHERE province_id=" + provinceid);
		} catch (Exception e) {
		}

		return areaList;
	}

}
