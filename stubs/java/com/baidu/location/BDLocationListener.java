// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (fix callback).
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
