// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: no service to start; hands out platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Empty here, while ShareSDK's own initSDK sets the SDK up.
	 */
	public static void initSDK(Context ctx) {
	}

	public static void stopSDK(Context ctx) {
	}

	public static Platform getPlatform(Context ctx, String name) {
		return new Platform(ctx, name);
	}
}
