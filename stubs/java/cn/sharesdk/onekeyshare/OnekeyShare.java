// Stand-in for ShareSDK's one-key-share UI, cn.sharesdk.onekeyshare.OnekeyShare: keeps what it is given;
// show() shares to the set platform as a completed share: the callback's onComplete runs on the main
// looper (after show returns). Without a platform the real one lets the user pick; here that is
// reported as cancelled.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {

	/**
	 * Only "platform" is ever read back, in show. The other values are kept but never shared,
	 * unlike ShareSDK's OnekeyShare, which builds the share from them.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();

	private PlatformActionListener callback;

	public void setNotification(int icon, String title) {
		params.put("notifyIcon", icon);
		params.put("notifyTitle", title);
	}

	public void setAddress(String address) {
		params.put("address", address);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setFilePath(String filePath) {
		params.put("filePath", filePath);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		params.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		params.put("venueDescription", venueDescription);
	}

	public void setLatitude(float latitude) {
		params.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		params.put("longitude", longitude);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setPlatform(String platform) {
		params.put("platform", platform);
	}

	public void setDialogMode() {
		params.put("dialogMode", true);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context ctx) {
		final PlatformActionListener l = callback;
		// Without a callback nothing happens at all here, whereas ShareSDK's OnekeyShare still
		// opens its share page.
		if (l == null) {
			return;
		}
		String name = (String) params.get("platform");
		final Platform platform = name == null ? null : ShareSDK.getPlatform(ctx, name);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (platform == null) {
					l.onCancel(null, Platform.ACTION_SHARE);
				} else {
					l.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}
}
