/*
 * Builds a full-screen share popup over a translucent backdrop, offering QQ friend, QQ zone,
 * WeChat, moments, Sina, mail and collect targets. The constructor stores the item's id, title,
 * text, link and image and inflates the view at once, so showDialog only has to wrap that view in
 * a PopupWindow. updateView can swap the text, image and link between showings. Each target button
 * calls the matching inherited share routine and then closes the popup.
 */
package com.dorsara.home.page.op.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

/**
 * 弹出对话框类
 */
public class DialogShareAndCol extends BaseShareDialog {
	
	/**
	 * The title is formatted once here and updateView never touches it, so it keeps this value for
	 * the life of the dialog; createView runs last, after every field it may read is set.
	 */
	public DialogShareAndCol(final Context ctx, final OPControlCenter activity, final int parentId, final int newsId, final String catalogNo, final String title, final String message, final String url, final String img) {
		this.ctx = ctx;
		this.parentId = parentId;
		this.title = JEREHCommonStrTools.getFormatStr(title);
		this.message = message;
		this.newsId = newsId;
		this.catalogNo = catalogNo;
		alert = new UIAlertNormal(ctx);
		this.img = img;
		this.url = url;
		this.activity = activity;
		this.createView();
	}
	
	/**
	 * Only replaces the stored message, image and link; nothing is redrawn, and the title and ids
	 * keep their constructor values.
	 */
	public void updateView(final String message, final String img, final String url) {
		this.message = message;
		this.img = img;
		this.url = url;
	}
	
	/** 新闻id */
	public int newsId;
	
	/** QQ好友 控件 */
	public UILinearLayout qqfriendBtn;
	
	/** QQ空间 控件 */
	public UILinearLayout qqzoneBtn;
	
	/** 微信 控件 */
	public UILinearLayout weixinBtn;
	
	/** 朋友圈 控件 */
	public UILinearLayout pengyouquanBtn;
	
	/** 新浪 控件 */
	public UILinearLayout sinaBtn;
	
	/** 邮箱 控件 */
	public UILinearLayout mailBtn;
	
	/** 收藏 控件 */
	public UILinearLayout colBtn;
	
	/**
	 * The PopupWindow is created on the first call and reused afterwards, always filling the
	 * screen and anchored at the top with zero offset.
	 */
	public void showDialog() {
		if (window == null) {
			window = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		window.setAnimationStyle(R.style.JEREHPopWindow);
		window.showAtLocation(view, Gravity.TOP, 0, 0);
	}
	
	/**
	 * Inflation and listener wiring run only while view is null, so repeat calls return the same
	 * view without attaching listeners twice.
	 */
	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(R.layout.dialog_commom_share, null);
			// Drawable alpha runs from 0 to 255, so 100 leaves the backdrop about 39 percent
			// opaque; a tap on that backdrop dismisses the popup.
			view.getBackground().setAlpha(100);
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// QQ好友 按钮
			qqfriendBtn = (UILinearLayout) view.findViewById(R.id.qqfriend);
			qqfriendBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// QQ friend, Sina and WeChat check the network first; when offline they show
					// the alert and leave the popup open so the user can retry, while mail, QQ
					// zone and moments skip this check and always close.
					if (!SystemInfoUtils.checkNetWork(ctx)) {
						alert.updateView("网络不给力", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
						alert.showDialog();
					} else {
						UserContants.getUserInfo(ctx).getIsTemp();
						initQQOAuthShare();
						dismiss();
					}
				}
			});
			
			// 新浪 按钮
			sinaBtn = (UILinearLayout) view.findViewById(R.id.sina);
			sinaBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!SystemInfoUtils.checkNetWork(ctx)) {
						alert.updateView("网络不给力", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
						alert.showDialog();
					} else {
						UserContants.getUserInfo(ctx).getIsTemp();
						
						initSinaOAuthShare();
						dismiss();
					}
				}
			});
			// 微信 按钮
			weixinBtn = (UILinearLayout) view.findViewById(R.id.weixin);
			weixinBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!SystemInfoUtils.checkNetWork(ctx)) {
						alert.updateView("网络不给力", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
						alert.showDialog();
					} else {
						UserContants.getUserInfo(ctx).getIsTemp();
						initWeiXinOAuthShare();
						dismiss();
					}
				}
			});
			
			// 邮箱
			mailBtn = (UILinearLayout) view.findViewById(R.id.mail);
			mailBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserContants.getUserInfo(ctx).getIsTemp();
					initEmailShare();
					dismiss();
				}
			});
			
			qqzoneBtn = (UILinearLayout) view.findViewById(R.id.qqzone);
			qqzoneBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserContants.getUserInfo(ctx).getIsTemp();
					initQQZoneOAuthShare();
					dismiss();
				}
			});
			
			pengyouquanBtn = (UILinearLayout) view.findViewById(R.id.pengyouquan);
			pengyouquanBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserContants.getUserInfo(ctx).getIsTemp();
					initPengYouQuanOAuthShare();
					dismiss();
				}
			});
			
			/** 收藏 按钮 */
			colBtn = (UILinearLayout) view.findViewById(R.id.col);
			colBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Collecting casts ctx to JEREHBaseActivity, so the dialog must be built with
					// that kind of activity; the collect runs only when the login check passes,
					// but the popup closes either way.
					if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
						initCollectShare(newsId);
					}
					dismiss();
				}
			});
			
			// 取消 按钮
			cancelBtn = (UIButton) view.findViewById(R.id.cancel);
			cancelBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			// A positive contentAlpha is applied through the view tree by UIControlUtils; zero or
			// less leaves the inflated alpha as it was.
			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		}
		return view;
		
	}
	
}
