// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKSearchListener, reduced to the one answer
// the app asks for (reverse geocoding); error 0 means success.
package com.baidu.mapapi.search;

public interface MKSearchListener {

	void onGetAddrResult(MKAddrInfo res, int error);
}
