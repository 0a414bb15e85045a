/*
 * Holds a share payload (title, message, link, image, catalog number) and hands it to
 * OPControlCenter for a chosen ShareSDK platform. Each platform method looks the platform up by
 * its ShareSDK name and calls share. share creates the control center on first use and builds the
 * text for each platform. For WechatMoments, the image URL is first downloaded as a JPEG to the
 * ShareSDK cache directory, and the local path is passed along. Subclasses set up the PopupWindow
 * in window and the view it anchors to; show, isShow and dismiss only act on it.
 */
package com.dorsara.home.page.op.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.onekeyshare.ShareSDKCatch;

import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseShareDialog {

    public Context ctx;
    public UIAlertNormal alert;

    public View view;
    public int parentId;
    public String title;
    public String message;
    public String img;
    public String url;
    public UIButton cancelBtn;
    public String catalogNo;
    public boolean outSideClose;
    public int showTime;
    public PopupWindow window;
    public OPControlCenter activity;
    public DataControlResult result;
    public boolean isSend = false;
    public int contentAlpha;

    public void initQQOAuthShare() {
        // On any exception from the lookup or from share, ShareSDKCatch.sdkCatch runs and the same
        // steps are tried once more. A second failure is not caught and reaches the caller. Every
        // platform method below follows this pattern.
        try {
            Platform plat = ShareSDK.getPlatform(ctx, "QQ");
            share(plat.getName(), "");
        } catch (Exception e) {
            ShareSDKCatch.sdkCatch(ctx);
            Platform plat = ShareSDK.getPlatform(ctx, "QQ");
            share(plat.getName(), "");
        }
    }

    public void initQQZoneOAuthShare() {
        try {
            Platform plat = ShareSDK.getPlatform(ctx, "QZone");
            share(plat.getName(), "");
        } catch (Exception e) {
            ShareSDKCatch.sdkCatch(ctx);
            Platform plat = ShareSDK.getPlatform(ctx, "QZone");
            share(plat.getName(), "");
        }
    }

    public void initSinaOAuthShare() {
        try {
            Platform plat = ShareSDK.getPlatform(ctx, "SinaWeibo");
            share(plat.getName(), "");
        } catch (Exception e) {
            ShareSDKCatch.sdkCatch(ctx);
            Platform plat = ShareSDK.getPlatform(ctx, "SinaWeibo");
            share(plat.getName(), "");
        }
    }

    public void initWeiXinOAuthShare() {
        try {
            Platform plat = ShareSDK.getPlatform(ctx, "Wechat");
            share(plat.getName(), "");
        } catch (Exception e) {
            ShareSDKCatch.sdkCatch(ctx);
            Platform plat = ShareSDK.getPlatform(ctx, "Wechat");
            share(plat.getName(), "");
        }
    }

    public void initPengYouQuanOAuthShare() {
        try {
            Platform plat = ShareSDK.getPlatform(ctx, "WechatMoments");
            // img is downloaded on the calling thread before share runs; if that fails, an empty
            // string is passed as the path.
            share(plat.getName(), initImagePath(img));
        } catch (Exception e) {
            ShareSDKCatch.sdkCatch(ctx);
            Platform plat = ShareSDK.getPlatform(ctx, "WechatMoments");
            share(plat.getName(), initImagePath(img));
        }
    }

    public void initEmailShare() {
        try {
            Platform plat = ShareSDK.getPlatform(ctx, "Email");
            share(plat.getName(), "");
        } catch (Exception e) {
            ShareSDKCatch.sdkCatch(ctx);
            Platform plat = ShareSDK.getPlatform(ctx, "Email");
            share(plat.getName(), "");
        }
    }

    public void initCollectShare(int newsId) {
        // Passes newsId, catalogNo and a new UUID from createUUID(true) to the control center,
        // with no platform lookup or share text.
        activity.onclickOPNormalLisenter(newsId, 9,
                catalogNo, 0, "", "", JEREHCommonStrTools.createUUID(true), "");
    }

    public void share(String name, String imgPath) {
        // Created lazily, so a control center handed in by a subclass is kept; with none, a new
        // one bound to this object is used.
        if (activity == null) {
            activity = new OPControlCenter(ctx, this);
        }
        // name is compared case-insensitively. Wechat gets the message with the link appended and
        // no image. WechatMoments gets title and message joined, plus the image URL and local
        // path. All others get the plain message, image URL and path.
        if (name.equalsIgnoreCase("Wechat")) {
            activity.onclickOPShareLisenter(name, parentId, 3,
                    catalogNo, title, message + "  详情查看:" + url, url, "", null,
                    null, null);
        } else if (name.equalsIgnoreCase("WechatMoments")) {
            activity.onclickOPShareLisenter(name, parentId, 3,
                    catalogNo, title,title + "-------"+message, url, img, null,
                    null, imgPath);
        } else {
            activity.onclickOPShareLisenter(name, parentId, 3,
                    catalogNo, title, message, url, img, null, null, imgPath);
        }
    }

    /**
     * 把图片下载到缓存目录，返回本地文件路径，失败时返回空串
     */
    protected String initImagePath(String url) {
        String cacheName = "";
        Bitmap bitmap = null;
        File cachFile = null;
        try {
            // The file name is derived from the full image URL, so the same URL always maps to the
            // same cache file, and a later call reuses that file without downloading.
            String cacheFileName = R.getCachePath(ctx, null)+ changeUrlToName(JEREHCommonImageTools.realWholeImageUrl(url));
            cachFile = new File(cacheFileName);
            if (!cachFile.exists()) {
                // The empty file exists before the download starts, so a failure must delete it
                // below; otherwise the exists check would hand back an empty file on the next
                // call.
                cachFile.createNewFile();
                URL tempUrl = new URL(JEREHCommonImageTools.realWholeImageUrl(url));
                bitmap = getBitmapFromInputStream(bitmap, tempUrl);
                FileOutputStream fos = new FileOutputStream(cachFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            cacheName = cachFile.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            if (cachFile != null) {
                cachFile.delete();
            }
        }
        return cacheName;
    }

    /**
     * 把图片地址转换成可用作文件名的字符串
     */
    public String changeUrlToName(String url) {
        url = JEREHCommonImageTools.realWholeImageUrl(url);
        url = url.replaceAll(":", "_");
        url = url.replaceAll("//", "_");
        url = url.replaceAll("/", "_");
        url = url.replaceAll("=", "_");
        url = url.replaceAll(",", "_");
        url = url.replaceAll("&", "_");
        return url;
    }

    /**
     * Returns the bitmap argument unchanged when the server reports no Content-Length (-1).
     * Returns null on any IOException, other Exception or OutOfMemoryError. The stream and
     * connection are closed in every case. The method is synchronized on this instance, so
     * downloads from one object run one at a time.
     */
    protected synchronized Bitmap getBitmapFromInputStream(Bitmap bitmap,
            URL url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            int length = conn.getContentLength();
            if (length != -1) {
                // The buffer is sized exactly to Content-Length and filled in 512-byte reads; a
                // body longer than declared makes arraycopy throw, and the method then returns
                // null.
                byte[] imgData = new byte[length];
                byte[] temp = new byte[512];
                int readLen = 0;
                int destPos = 0;
                while ((readLen = is.read(temp)) > 0) {
                    System.arraycopy(temp, 0, imgData, destPos, readLen);
                    destPos += readLen;
                }
                bitmap = BitmapFactory
                        .decodeByteArray(imgData, 0, imgData.length);
            }
        } catch (IOException e) {
            bitmap = null;
        } catch (Exception e) {
            bitmap = null;
        } catch (OutOfMemoryError e) {
            bitmap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public boolean isShow() {
        // window must already be set, since isShow and show use it without a null check; dismiss
        // copes with a null or failing window by swallowing the exception.
        return window.isShowing();
    }

    /**
     * 显示共享视图
     */
    public void show() {
        window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        try {
            window.dismiss();
        } catch (Exception e) {

        }
    }
}
