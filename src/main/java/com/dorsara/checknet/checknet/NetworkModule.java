/*
 * Holds two strings describing the active connection, its type name and state, filled by
 * CheckNetworkStatus.getNetworkStatus.
 */
package com.dorsara.checknet.checknet;

/**
 * 检测手机网络的状态model层
 */
public class NetworkModule {


    private String networkStyle;
    private String networkStatus;
    
	public String getNetworkStyle() {
		return networkStyle;
	}
	public void setNetworkStyle(String networkStyle) {
		this.networkStyle = networkStyle;
	}
	public String getNetworkStatus() {
		return networkStatus;
	}
	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}
}
