// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {

	public static final int GpsFirst = 1;
	public static final int NetWorkFirst = 2;

	/**
	 * openGps, coorType and priority are only kept: LocationClient here never reads them, while
	 * Baidu's client locates by them.
	 */
	private boolean openGps;
	private String coorType = "gcj02";
	private String addrType = "";
	private int scanSpan;
	private int priority = NetWorkFirst;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public boolean isOpenGps() {
		return openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}

	/**
	 * "all" asks for the address with each fix; anything else gives coordinates only.
	 */
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public String getAddrType() {
		return addrType;
	}

	/**
	 * Milliseconds between fixes; below 1000 the client locates once per start/request.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}
}
