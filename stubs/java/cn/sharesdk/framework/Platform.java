// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: a sharing target known by its name
// ("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "Email", ...).
package cn.sharesdk.framework;

import android.content.Context;

public class Platform {

	public static final int ACTION_SHARE = 9;

	private String name;

	public Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
