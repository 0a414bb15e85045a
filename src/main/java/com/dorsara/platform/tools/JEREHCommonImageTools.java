/*
 * Builds full image URLs from server paths and loads local images at reduced size. Loading takes
 * two steps: decodeSampledBitmap reads only the bounds, picks a power-of-two sample size from the
 * long side and decodes; scaleBitmap then resizes to an exact maximum long side when needed.
 * Decode failures and out-of-memory errors become null rather than propagating.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * 图片工具类：服务器图片的完整地址，本地图片的读取与缩放
 */
public class JEREHCommonImageTools {

	/**
	 * 图片服务器地址：服务器返回的图片路径（如"/upload/21/image/a.jpg"）都加在它后面
	 */
	public static final String IMAGE_SERVER = "http://media-host.example";

	/**
	 * 图片的完整地址：相对路径前加图片服务器地址；已是http(s)开头的完整地址原样返回；null或空返回""
	 * 
	 * @param path
	 * @return
	 */
	public static String realWholeImageUrl(String path) {
		if (path == null || path.trim().equalsIgnoreCase("")) {
			return "";
		}
		// Absolute http and https URLs pass through. Anything else, with or without a leading
		// slash, is appended directly to IMAGE_SERVER.
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return IMAGE_SERVER + path;
	}

	/**
	 * 帖子图片的完整地址，规则同realWholeImageUrl
	 * 
	 * @param path
	 * @return
	 */
	public static String realWholeImageUrlWithTopic(String path) {
		return realWholeImageUrl(path);
	}

	/**
	 * 读取本地图片原图，读取失败（文件不存在、内存不足）返回null
	 * 
	 * @param path
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String path) {
		try {
			// decodeFile itself returns null for files it cannot decode.
			return BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * 读取本地图片的缩略图：按2的倍数缩小采样，直到长边不超过size的两倍（长边不小于size）
	 * 
	 * @param path
	 * @param size 长边的目标像素
	 * @return
	 */
	public static Bitmap getLoacalMinBitmap(String path, int size) {
		return decodeSampledBitmap(path, size);
	}

	/**
	 * 读取适合屏幕显示的本地图片：长边按屏幕长边采样缩小
	 * 
	 * @param ctx
	 * @param path
	 * @return
	 */
	public static Bitmap getLoacalFixBitmap(Context ctx, String path) {
		int width = ctx.getResources().getDisplayMetrics().widthPixels;
		int height = ctx.getResources().getDisplayMetrics().heightPixels;
		return decodeSampledBitmap(path, Math.max(width, height));
	}

	/**
	 * 读取本地图片并缩放到长边不超过size（dip）；视频文件取其缩略图。路径为空或读取失败返回null
	 * 
	 * @param ctx
	 * @param path
	 * @param size
	 * @return
	 */
	public static Bitmap getScaleLoacalBitmap(Context ctx, String path, int size) {
		if (path == null || path.equalsIgnoreCase("")) {
			return null;
		}
		// size is in dip and is converted once, so both sampling and the final scaling work in
		// pixels.
		int maxSize = JEREHCommonBasicTools.dip2px(ctx, size);
		Bitmap bitmap = decodeSampledBitmap(path, maxSize);
		if (bitmap == null) {
			// When the path does not decode as an image, it is tried as a video and its mini-kind
			// thumbnail is used.
			try {
				bitmap = ThumbnailUtils.createVideoThumbnail(path,
						MediaStore.Images.Thumbnails.MINI_KIND);
			} catch (Exception e) {
				bitmap = null;
			}
		}
		if (bitmap == null) {
			return null;
		}
		// Sampling can leave the long side up to twice maxSize, so this step brings it down to
		// maxSize exactly.
		return scaleBitmap(bitmap, maxSize);
	}

	/**
	 * 同getScaleLoacalBitmap，并返回图片的宽（x）和高（y）；读取失败时图片为null，宽高为0
	 * 
	 * @param ctx
	 * @param path
	 * @param size
	 * @return
	 */
	public static BmpXY getScaleLoacalBitmapXY(Context ctx, String path, int size) {
		BmpXY bmpXY = new BmpXY();
		bmpXY.bmp = getScaleLoacalBitmap(ctx, path, size);
		// On failure the width and height stay 0.
		if (bmpXY.bmp != null) {
			bmpXY.x = bmpXY.bmp.getWidth();
			bmpXY.y = bmpXY.bmp.getHeight();
		}
		return bmpXY;
	}

	/**
	 * 按2的倍数采样读取图片，使长边不小于size
	 */
	private static Bitmap decodeSampledBitmap(String path, int size) {
		if (path == null || path.equalsIgnoreCase("")) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode reads the width and height without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int longSide = Math.max(options.outWidth, options.outHeight);
			// Files that cannot be decoded leave the bounds non-positive, so null is returned.
			if (longSide <= 0) {
				return null;
			}
			int sampleSize = 1;
			// Doubles the sample while one more halving still leaves the long side at least size.
			// For a 4000-pixel side and size 900, 2000 and 1000 pass but 500 fails, so the sample
			// is 4. A size of 0 or less keeps full resolution.
			while (size > 0 && longSide / (sampleSize * 2) >= size) {
				sampleSize *= 2;
			}
			// Fresh options clear inJustDecodeBounds so the second call decodes the pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * 等比缩放图片，使长边不超过maxSize；本来就不超过时原样返回
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int longSide = Math.max(width, height);
		if (maxSize <= 0 || longSide <= maxSize) {
			return bitmap;
		}
		// Both sides use the same factor: 1000x600 with maxSize 500 gives scale 0.5, so the result
		// is 500x300. Math.max keeps each side at least 1 pixel.
		float scale = (float) maxSize / longSide;
		int newWidth = Math.max(1, Math.round(width * scale));
		int newHeight = Math.max(1, Math.round(height * scale));
		try {
			return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		} catch (OutOfMemoryError e) {
			// If there is no memory for the scaled copy, the unscaled bitmap is returned instead.
			return bitmap;
		}
	}
}
