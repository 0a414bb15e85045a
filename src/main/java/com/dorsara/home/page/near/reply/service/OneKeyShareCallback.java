/*
 * Carries one share's operation flag and fallback platform name from the share call to its result.
 * Only onComplete reaches the OPControlCenter, and all it does is choose the platform name and
 * post the hand-over to the main looper.
 */
package com.dorsara.home.page.near.reply.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorsara.home.page.op.service.OPControlCenter;

import java.util.HashMap;

/**
 * Result of a one-key share. A finished share is handed to OPControlCenter.shareCallBack with the
 * operation flag and the platform it went to, which logs it; a failed or cancelled share logs
 * nothing. The SDK reports on its own thread, so the hand-over runs on the main thread.
 */
public class OneKeyShareCallback implements PlatformActionListener {

	private Context ctx;

	private OPControlCenter center;

	private String platform;

	private int opFlag;

	public OneKeyShareCallback(Context ctx, OPControlCenter center, String platform, int opFlag) {
		this.ctx = ctx;
		this.center = center;
		this.platform = platform;
		this.opFlag = opFlag;
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// The platform is unset when the user picked it in the share dialog.
		final String shareWeb = plat != null ? plat.getName() : platform;
		// A Handler on the main looper can be created from any thread, so the SDK's calling thread
		// needs no Looper of its own.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				center.shareCallBack(opFlag, shareWeb);
			}
		});
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// A null throwable is skipped, so that error leaves no trace at all.
		if (t != null) {
			t.printStackTrace();
		}
	}

	@Override
	public void onCancel(Platform plat, int action) {
	}
}
