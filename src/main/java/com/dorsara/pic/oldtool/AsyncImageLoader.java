/*
 * Loads images into UIImageView widgets without blocking the UI thread. displayImage resolves the
 * address and shows a cached bitmap at once. Otherwise it shows the placeholder and starts a
 * thread that downloads the image, caches it and posts it back to the main looper. Rounding is
 * applied only at display time, so the cache holds unrounded bitmaps and one entry serves both
 * rounded and square views.
 */
package com.dorsara.pic.oldtool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHImageViewCache;
import com.dorsara.platform.ui.UIImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载网络图片：在子线程中下载，回到主线程显示到UIImageView。
 * 地址可以是相对路径（按JEREHCommonImageTools.realWholeImageUrl补全）或完整URL；
 * 下载过的图片以完整URL为键放在JEREHImageViewCache中，再次显示时直接取缓存。
 * 控件的tag不为null时，只有tag等于完整URL才显示（列表行被复用后不显示旧行的图片）。
 */
public class AsyncImageLoader {

	/** 默认图片（0：无） */
	private int defaultRes = 0;
	/** 是否圆角 */
	private boolean sleek = false;
	/** 圆角大小（像素） */
	private int sleekSize = 0;

	/**
	 * Bound to the main looper, so posts from any download thread run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader() {
	}

	/**
	 * 设置默认图片（加载中或加载失败时显示）及圆角
	 * 
	 * @param defaultRes
	 * @param sleek
	 * @param sleekSize
	 */
	public void initSecond(int defaultRes, boolean sleek, int sleekSize) {
		this.defaultRes = defaultRes;
		this.sleek = sleek;
		this.sleekSize = sleekSize;
	}

	/**
	 * 显示图片：有缓存时立即显示，否则先显示默认图片，再在子线程中下载
	 * 
	 * @param url
	 * @param imageView
	 */
	public void displayImage(String url, final UIImageView imageView) {
		final String wholeUrl = JEREHCommonImageTools.realWholeImageUrl(url);
		// The settings are copied into finals when the call starts, so a later initSecond does not
		// change a load already under way.
		final int defaultRes = this.defaultRes;
		final boolean sleek = this.sleek;
		final int sleekSize = this.sleekSize;

		Bitmap cached = JEREHImageViewCache.getInstance().get(wholeUrl);
		if (cached != null) {
			imageView.setImageBitmap(sleek ? toRoundCorner(cached, sleekSize) : cached);
			return;
		}
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		}
		// An empty resolved address stops here, after the placeholder is set, and starts no
		// thread.
		if (wholeUrl.equalsIgnoreCase("")) {
			return;
		}

		// Every uncached call starts its own thread, so two views asking for the same address at
		// once download it twice.
		Thread loadImageThread = new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = loadImageFromUrl(wholeUrl);
				// On failure nothing is posted, so the view keeps the placeholder or whatever it
				// showed before.
				if (bitmap == null) {
					return;
				}
				JEREHImageViewCache.getInstance().put(wholeUrl, bitmap);
				handler.post(new Runnable() {
					public void run() {
						Object tag = imageView.getTag();
						// The tag is checked on the main thread at display time, so a view rebound
						// to another address in the meantime is left alone.
						if (tag == null || wholeUrl.equals(tag)) {
							imageView.setImageBitmap(sleek ? toRoundCorner(bitmap, sleekSize) : bitmap);
						}
					}
				});
			}
		};
		loadImageThread.start();
	}

	/**
	 * 下载图片，失败返回null
	 * 
	 * @param url
	 * @return
	 */
	private Bitmap loadImageFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Each timeout is 30000 ms, so a stalled server can hold the thread up to 30 s to
			// connect and 30 s per read.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			// A bitmap too large to decode also counts as a failure, and the worker thread does
			// not crash.
			return null;
		}
	}

	/**
	 * 圆角图片
	 * 
	 * @param bitmap
	 * @param pixels 圆角半径
	 * @return
	 */
	private static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// A radius of zero or less returns the same bitmap, so no copy is made.
		if (pixels <= 0) {
			return bitmap;
		}
		try {
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rectF, pixels, pixels, paint);
			// SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the
			// corners outside it stay transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			return output;
		} catch (OutOfMemoryError e) {
			return bitmap;
		}
	}
}
