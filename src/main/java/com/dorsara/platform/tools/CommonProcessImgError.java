/*
 * Asks the VM for garbage collection and finalization, then starts a thread that sleeps one
 * second. After the sleep it posts Constans.clearObj() to the thread that called processing, so
 * the clearing runs there.
 */
package com.dorsara.platform.tools;

import android.graphics.Bitmap;
import android.os.Handler;

import com.dorsara.platform.constans.Constans;

import java.util.Iterator;

public class CommonProcessImgError {

	private JEREHImageViewCache cache = null;
	private Iterator iter = null;
	private Handler handler = null;
	private Runnable runnable = null;
	private Thread thread = null;
	private Bitmap bitmap = null;
	private Object object = null;

	public CommonProcessImgError(Object object) {
		this.object = object;
	}

	public void processing(String imageView_uri) {
		System.gc();
		System.runFinalization();
		// The Handler binds to the calling thread's looper, so processing needs to be called on a
		// thread that has one.
		handler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
				Constans.clearObj();
			}
		};
		thread = new Thread() {
			@Override
			public void run() {
				try {
					// 延迟一秒后在主线程清理缓存对象
					Thread.sleep(1000);
					handler.post(runnable);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		};
		thread.start();
	}
}
