// Not an SDK class: the one place where the Baidu stand-ins (LocationClient, MKSearch) read the
// position this machine "is" at. Java system properties, each with a default place (Liuzhou):
// stub.location.lat, stub.location.lon, stub.location.addr, stub.location.city,
// stub.location.district, stub.location.street, stub.location.number, stub.location.type
// (the BDLocation loc type reported, default 161 = TypeNetWorkLocation).
package com.baidu.location;

public class LocationSetting {

	public static final double DEFAULT_LAT = 24.2946;
	public static final double DEFAULT_LON = 109.3915;
	public static final String DEFAULT_ADDR = "广西壮族自治区柳州市柳南区柳太路1号";
	public static final String DEFAULT_CITY = "柳州市";
	public static final String DEFAULT_DISTRICT = "柳南区";
	public static final String DEFAULT_STREET = "柳太路";
	public static final String DEFAULT_NUMBER = "1号";

	public static double getLatitude() {
		return Double.parseDouble(System.getProperty("stub.location.lat", "" + DEFAULT_LAT));
	}

	public static double getLongitude() {
		return Double.parseDouble(System.getProperty("stub.location.lon", "" + DEFAULT_LON));
	}

	public static String getAddress() {
		return System.getProperty("stub.location.addr", DEFAULT_ADDR);
	}

	/**
	 * Builds the fix the device reports now; the address fields only when withAddr.
	 */
	public static BDLocation currentLocation(boolean withAddr) {
		BDLocation location = new BDLocation();
		location.setLocType(Integer.parseInt(System.getProperty("stub.location.type",
				"" + BDLocation.TypeNetWorkLocation)));
		location.setLatitude(getLatitude());
		location.setLongitude(getLongitude());
		if (withAddr) {
			location.setAddrStr(getAddress());
			location.setCity(System.getProperty("stub.location.city", DEFAULT_CITY));
			location.setDistrict(System.getProperty("stub.location.district", DEFAULT_DISTRICT));
			location.setStreet(System.getProperty("stub.location.street", DEFAULT_STREET));
			location.setStreetNumber(System.getProperty("stub.location.number", DEFAULT_NUMBER));
		}
		return location;
	}
}
