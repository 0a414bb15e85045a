/*
 * Builds a panel that shares one fixed promotional text to five social platforms. Each entry in
 * the inflated layout gets this page as its delegate object. chioceBtnOnclickLisenter maps an
 * Integer index from 0 to 4 to a ShareSDK platform name and passes the fixed text, link and image
 * URL through share to OPControlCenter, which does the sending. The hint labels under the WeChat
 * and QQ entries show whether the matching app package is installed. The two WeChat entries also
 * pass a local JPEG path, which initImagePath writes into the ShareSDK cache the first time it is
 * needed.
 */
package com.dorsara.activity.user.center.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileOutputStream;

public class ShareSnsPage {
	private View view;
	private Context ctx;
	public HomePagerAdapter  adapter;

	private UILinearLayout  weixinpyq;
	private UITextView      weixinpyqremark;

	private UILinearLayout  weixinhy;
	private UITextView      weixinhyremark;

	private UILinearLayout  qqhy;
	private UITextView      qqhyremark;

	private UILinearLayout  qqqzone;
	private UITextView      qqqzoneremark;

	private UILinearLayout  sina;
	private UITextView      sinaremark;

	/**
	 * Built in the constructor with this page, and every share request goes through it, so it must
	 * exist before any tap is handled.
	 */
	private OPControlCenter controlCenter;

	/**
	 * The control center is created before initPages, and the view exists only after initPages
	 * returns, so getView is only meaningful once construction has finished.
	 */
	public ShareSnsPage(Context ctx) {
		this.ctx           = ctx;
		controlCenter      = new OPControlCenter(ctx, this);
		initPages();
		initShareContent();
	}

	public void initShareContent() {

	}

	public void initPages() {
		// The layout is inflated with no parent, so the caller has to add getView() to a container
		// itself.
		this.view                            = LayoutInflater.from(ctx).inflate(R.layout.share_to_sns_page_layout, null);

		this.weixinpyq                       = (UILinearLayout) view.findViewById(R.id.weixinpyq);
		this.weixinpyqremark                 = (UITextView) view.findViewById(R.id.weixinpyqremark);

		this.weixinhy                        = (UILinearLayout) view.findViewById(R.id.weixinhy);
		this.weixinhyremark                  = (UITextView) view.findViewById(R.id.weixinhyremark);

		this.qqhy                            = (UILinearLayout) view.findViewById(R.id.qqhy);
		this.qqhyremark                      = (UITextView) view.findViewById(R.id.qqhyremark);

		this.qqqzone                         = (UILinearLayout) view.findViewById(R.id.qqqzone);
		this.qqqzoneremark                   = (UITextView) view.findViewById(R.id.qqqzoneremark);

		this.sina                            = (UILinearLayout) view.findViewById(R.id.sina);
		this.sinaremark                      = (UITextView) view.findViewById(R.id.sinaremark);

		this.weixinpyq.setDetegeObject(this);
		this.weixinhy.setDetegeObject(this);
		this.qqhy.setDetegeObject(this);
		this.qqqzone.setDetegeObject(this);
		this.sina.setDetegeObject(this);

		// The package check runs once, at construction, so installing the app later does not
		// update the labels until a new page is built.
		boolean weixinApk =JEREHCommonBasicTools.checkSystemIsExsit(ctx, "com.tencent.mm");
		//是否安装微信  提示语
		this.weixinpyqremark.setText(weixinApk  ? "立即分享" :"请先安装微信");
		this.weixinhyremark.setText(weixinApk   ? "立即分享" :"请先安装微信");
		//是否安装QQ  提示语
		boolean qqBind =JEREHCommonBasicTools.checkSystemIsExsit(ctx, "com.tencent.mobileqq");
		// The check only changes the label text; chioceBtnOnclickLisenter shares on every index
		// whether or not the app is installed.
		this.qqhyremark.setText(!qqBind   ? "请先安装QQ" :"立即分享");
		this.qqqzoneremark.setText(!qqBind   ? "请先安装QQ" :"立即分享");
	}

	public void chioceBtnOnclickLisenter(Integer tag) {

		// The Integer is unboxed here, so a null tag throws NullPointerException, and tags outside
		// 0 to 4 match no case and do nothing.
		switch (tag) {
		case 0:
			try {
				// The Moments entry (0) and the friend-chat entry (1) send the same text as both
				// title and message, plus the local icon path from initImagePath.
				Platform     plat2  = ShareSDK.getPlatform(ctx, "WechatMoments");
				share(plat2.getName(), 0, "SCORE", "我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
						"我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
						"http://share.example/costomer/share/news/scoreInfo.jsp", "http://share.example/upload/demo/image/icon.png", "", "", initImagePath());
			} catch (Exception e) {

			}
			break;

		case 1:
			Platform     plat  = ShareSDK.getPlatform(ctx, "Wechat");
			share(plat.getName(), 0, "SCORE", "我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"http://share.example/costomer/share/news/scoreInfo.jsp", "http://share.example/upload/demo/image/icon.png", "", "", initImagePath());
			break;

		case 2:
			// The QQ, QZone and Weibo entries pass an empty file path, so only the remote image
			// URL reaches the control center.
			Platform     plat3  = ShareSDK.getPlatform(ctx, "QQ");
			share(plat3.getName(), 0, "SCORE", "我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"http://share.example/costomer/share/news/scoreInfo.jsp", "http://share.example/upload/demo/image/icon.png", "", "", "");
			break;

		case 3:
			Platform     plat4    = ShareSDK.getPlatform(ctx, "QZone");
			share(plat4.getName(), 0, "SCORE", "我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"http://share.example/costomer/share/news/scoreInfo.jsp", "http://share.example/upload/demo/image/icon.png", "", "", "");
			break;

		case 4:
			Platform     plat5  = ShareSDK.getPlatform(ctx, "SinaWeibo");
			share(plat5.getName(), 0, "SCORE", "我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"我下载了示例应用的手机客户端端，不仅可以订购新机和二手机，还可以订购配件，还有礼品可拿，我刚得了一个挖掘机模型，你也下一个吧，地址是：http://share.example/download/download_app.jsp?appName=demo",
					"http://share.example/costomer/share/news/scoreInfo.jsp", "http://share.example/upload/demo/image/icon.png", "", "", "");
			break;
		}
	}

	/**
	 * ShareToSiteNo and resourceUUID are not forwarded: the two slots before filePath always get
	 * null, and a constant 100 is inserted after parentId.
	 */
	public void share(String platform, int parentId, String infoCatalogNo, String title,String message, String infoUrl,String imgUrl, String ShareToSiteNo,String resourceUUID, String filePath) {
		this.controlCenter.onclickOPShareLisenter(platform, parentId, 100,infoCatalogNo, title,message, infoUrl, imgUrl, null, null,filePath);
	}

	/**
	 * 初始化图片路径
	 */
	private String initImagePath() {
		// Stays empty only if getCachePath throws; once the path is built it is returned even if
		// writing the image fails.
		String    imagePath  = "";
		try {
			imagePath            = cn.sharesdk.framework.utils.R.getCachePath(ctx, null) + "pic_icon_share.jpg";
			File file            = new File(imagePath);
			// The icon is written only when the file is missing, so every later share reuses the
			// cached copy and a changed drawable is not picked up.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap   pic           = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);
				FileOutputStream fos = new FileOutputStream(file);
				// Written as JPEG at quality 100, which matches the .jpg name given to the cache
				// file.
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch(Throwable t) {
			t.printStackTrace();
		}

		return imagePath;
	}

	/**
	 * getter and setter ...
	 */
	public View getView() {
		return view;
	}

	/**
	 * Only the reference is replaced; the entry and label fields still point at children of the
	 * view inflated in initPages.
	 */
	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	/**
	 * controlCenter keeps the context it was built with and is not rebuilt here; only later image
	 * writes and platform lookups use the new one.
	 */
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
