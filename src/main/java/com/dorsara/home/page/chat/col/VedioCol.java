package com.dorsara.home.page.chat.col;

import java.io.File;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorsara.platform.file.HttpDownloadUtil;

/**
 * Video helpers: thumbnails of a video in the media store, and playback by the system player.
 */
public class VedioCol {

	/**
	 * Path of the media store's mini thumbnail of videoId; the thumbnail is made first when the
	 * store has none. Empty when there is no thumbnail.
	 */
	public static String getVideoThumbnail(Context ctx, int videoId) {
		String path = queryThumbnailPath(ctx, videoId);
		if (path.equalsIgnoreCase("")) {
			// getThumbnail builds and stores the thumbnail when it is missing.
			getVideoThumbnailBitmap(ctx, videoId);
			path = queryThumbnailPath(ctx, videoId);
		}
		return path;
	}

	public static Bitmap getVideoThumbnailBitmap(Context ctx, int videoId) {
		try {
			return MediaStore.Video.Thumbnails.getThumbnail(ctx.getContentResolver(), videoId,
					MediaStore.Video.Thumbnails.MINI_KIND, null);
		} catch (Exception e) {
			return null;
		}
	}

	private static String queryThumbnailPath(Context ctx, int videoId) {
		String path = "";
		Cursor cursor = null;
		try {
			ContentResolver cr = ctx.getContentResolver();
			cursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Video.Thumbnails.DATA },
					MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
					new String[] { String.valueOf(videoId) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				String data = cursor.getString(0);
				path = data == null ? "" : data;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * A local video opens in the system player. A remote one is downloaded first; the download
	 * ends by calling startPlayVoice(String, UIVoiceImageView) on delegate with the local path.
	 */
	public static void play(Context ctx, String url, boolean isLocal, Object delegate) {
		if (url == null || url.equalsIgnoreCase("")) {
			return;
		}
		if (isLocal) {
			Uri uri;
			File file = new File(url);
			if (file.exists()) {
				uri = Uri.fromFile(file);
			} else {
				uri = Uri.parse(url);
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "video/*");
			try {
				ctx.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		} else {
			HttpDownloadUtil downloadUtil = new HttpDownloadUtil(ctx);
			downloadUtil.initDownloadUtil(delegate, url, null, null);
			downloadUtil.getDownFileResult();
		}
	}
}
