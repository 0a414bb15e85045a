/*
 * Supplies pictures for Html.fromHtml: a cached bitmap is reused, otherwise the image is
 * downloaded, decoded and cached. The download runs inside getDrawable, so it blocks whichever
 * thread converts the HTML.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
 * Html.fromHtml的图片加载器：&lt;img src&gt;按realWholeImageUrl补全地址后从网络读取（先查JEREHImageViewCache），
 * 图片按原始大小显示，超过屏幕宽度时等比缩小到屏幕宽度。读取失败返回null（Html显示默认图）。
 */
public class JEREHImageGetter implements Html.ImageGetter {

	private Context ctx;

	public JEREHImageGetter(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public Drawable getDrawable(String source) {
		String url = JEREHCommonImageTools.realWholeImageUrl(source);
		// A null or blank source resolves to "", so no request is made.
		if (url.equalsIgnoreCase("")) {
			return null;
		}
		Bitmap bitmap = JEREHImageViewCache.getInstance().get(url);
		if (bitmap == null) {
			try {
				// Opened on the calling thread with no timeouts set here.
				InputStream in = new URL(url).openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				return null;
			} catch (OutOfMemoryError e) {
				return null;
			}
			// decodeStream returns null for data it cannot decode, and such results are not
			// cached.
			if (bitmap == null) {
				return null;
			}
			JEREHImageViewCache.getInstance().put(url, bitmap);
		}
		Drawable drawable = new BitmapDrawable(ctx.getResources(), bitmap);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
		if (screenWidth > 0 && width > screenWidth) {
			// Height is scaled before the width changes, so a 2000x1000 image on a 1080-pixel-wide
			// screen becomes 1080x540.
			height = height * screenWidth / width;
			width = screenWidth;
		}
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}
}
