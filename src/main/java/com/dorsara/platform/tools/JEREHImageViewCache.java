/*
 * A process-wide map from full image URL to a soft reference to the bitmap, shared by the image
 * loaders and the HTML image getter. Entries whose bitmap was reclaimed or recycled are removed
 * the next time get looks them up, so the map only shrinks on lookup. get and put lock the
 * instance. There is no size limit beyond what the collector reclaims.
 */
package com.dorsara.platform.tools;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 网络图片内存缓存（单例），键为图片的完整URL（JEREHCommonImageTools.realWholeImageUrl的结果）。
 * AsyncImageLoader每加载一张图片就放入这里，所以UIImageView/UIDragImageView显示过的图片可按URL取回。
 * 只保存软引用，内存紧张时可被回收；已回收的图片视为不存在。
 */
public class JEREHImageViewCache {

	private static JEREHImageViewCache instance = null;

	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	private JEREHImageViewCache() {
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls get one instance.
	 */
	public static synchronized JEREHImageViewCache getInstance() {
		if (instance == null) {
			instance = new JEREHImageViewCache();
		}
		return instance;
	}

	/**
	 * 取缓存的图片，没有或已被回收时返回null
	 * 
	 * @param url
	 * @return
	 */
	public synchronized Bitmap get(String url) {
		SoftReference<Bitmap> reference = imageCache.get(url);
		if (reference == null) {
			return null;
		}
		Bitmap bitmap = reference.get();
		// A recycled bitmap can no longer be drawn, so it counts as missing and its entry is
		// dropped.
		if (bitmap == null || bitmap.isRecycled()) {
			imageCache.remove(url);
			return null;
		}
		return bitmap;
	}

	/**
	 * 缓存中是否有可用的图片
	 * 
	 * @param url
	 * @return
	 */
	public boolean isBitmapExit(String url) {
		// Goes through get, so it also drops stale entries.
		return get(url) != null;
	}

	/**
	 * 放入缓存
	 * 
	 * @param url
	 * @param bitmap
	 */
	public synchronized void put(String url, Bitmap bitmap) {
		// Null keys and null bitmaps are ignored. A second put for the same URL replaces the
		// earlier entry.
		if (url != null && bitmap != null) {
			imageCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
	}
}
