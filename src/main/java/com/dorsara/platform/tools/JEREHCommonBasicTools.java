/*
 * Context-based device helpers. They convert dip to pixels with the display density, work out the
 * screen width left after side margins, place a phone call and check whether a package is
 * installed.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

/**
 * 常用基础工具类（屏幕尺寸换算、拨打电话、检测应用是否安装）
 */
public class JEREHCommonBasicTools {

	/**
	 * dip转换为像素，四舍五入：density为3时dip2px(ctx, 10)=30
	 * 
	 * @param ctx
	 * @param dipValue
	 * @return
	 */
	public static int dip2px(Context ctx, float dipValue) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 7 dip at
		// density 1.5 is 10.5, plus 0.5 gives 11.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 拨打电话（ACTION_CALL，需CALL_PHONE权限）；ctx可以不是Activity
	 * 
	 * @param ctx
	 * @param tel
	 */
	public static void callTelephone(Context ctx, String tel) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ JEREHCommonStrTools.getFormatStr(tel)));
		// NEW_TASK is required to start an activity from a context that is not an Activity. A null
		// tel dials a bare "tel:".
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * 屏幕宽度减去左右边距（dip）后的宽度：1080px宽、density为3时getDefaultWidth(ctx, 40)=960
	 * 
	 * @param ctx
	 * @param marginDip
	 * @return
	 */
	public static int getDefaultWidth(Context ctx, int marginDip) {
		WindowManager manager = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		// The margin is given in dip and converted to pixels before it is subtracted from the
		// pixel width.
		return manager.getDefaultDisplay().getWidth() - dip2px(ctx, marginDip);
	}

	/**
	 * 检测手机中是否安装了指定包名的应用
	 * 
	 * @param ctx
	 * @param packageName
	 * @return
	 */
	public static boolean checkSystemIsExsit(Context ctx, String packageName) {
		try {
			ctx.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
