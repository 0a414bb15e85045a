/*
 * Starts the ShareSDK library with the given Android context.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

/**
 * 
 * 分享SDK功能初始化
 * 
 */
public class ShareSDKCatch {
	public static void sdkCatch (Context ctx) {
		ShareSDK.initSDK(ctx);
	}
}
