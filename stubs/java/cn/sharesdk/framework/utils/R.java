// Stand-in for ShareSDK's cn.sharesdk.framework.utils.R, only its cache folder:
// <app cache dir>/ShareSDK/[category/], made when missing, returned with a trailing '/'.
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

	public static String getCachePath(Context ctx, String category) {
		File dir = new File(ctx.getCacheDir(), "ShareSDK");
		if (category != null && category.length() > 0) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
