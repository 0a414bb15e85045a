/*
 * Builds the share sheet: a full-screen view with one button per platform, shown in a PopupWindow
 * placed at the top of the screen. The constructor stores the payload and builds the view at once.
 * Each platform button dismisses the sheet and then calls its platform method, which reaches
 * BaseShareDialog.share with the fields as they stand at click time. The platform methods here
 * replace the base ones without the SDK-recovery retry, and the Wechat one also downloads the
 * image.
 */
package com.dorsara.home.page.op.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

/**
 * Dialog分享视图
 */
public class DialogShare extends BaseShareDialog {
    public UILinearLayout qqfriendBtn, sinaBtn, weixinBtn, mailBtn,
            qqzoneBtn, pengyouquanBtn;

    /**
     * The OPControlCenter passed in is kept, so share uses it instead of creating its own.
     */
    public DialogShare(Context ctx, OPControlCenter activity, int parentId,
            String catalogNo, String title, String message, String url,
            String img) {
        this.ctx = ctx;
        this.parentId = parentId;
        // Only the title goes through getFormatStr; message, url and img are stored as given.
        this.title = JEREHCommonStrTools.getFormatStr(title);
        this.message = message;
        this.catalogNo = catalogNo;
        this.alert = new UIAlertNormal(ctx);
        this.img = img;
        this.url = url;
        this.activity = activity;
        this.createView();
    }

    /**
     * 动态改变分享内容
     */
    public void updateView(String message, String img, String url) {
        // The view is not rebuilt; the new values take effect because share reads these fields
        // when a button is pressed. Title and catalogNo stay as set in the constructor.
        this.message = message;
        this.img = img;
        this.url = url;
    }

    public void showDialog() {
        // The PopupWindow is made once and then reused; the animation style is applied again on
        // every show.
        if (window == null) {
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setAnimationStyle(R.style.JEREHPopWindow);
        window.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    public View createView() {
        // The view is built only once; later calls return the same view, so listeners are not
        // added twice.
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.dialog_commom_share, null);
            view.findViewById(R.id.colPanel).setVisibility(View.GONE);
            // Sets the background drawable's alpha to 100 of 255. A tap on this background,
            // outside any button, dismisses the sheet.
            view.getBackground().setAlpha(100);
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dismiss();
                }
            });
            // QQ分享
            qqfriendBtn = (UILinearLayout) view.findViewById(R.id.qqfriend);
            qqfriendBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The sheet is dismissed before the network check, so without a connection
                    // only the alert stays on screen.
                    dismiss();
                    if (!SystemInfoUtils.checkNetWork(ctx)) {
                        alert.updateView("网络不给力", R.drawable.rcd_cancel_icon,
                                UserContants.ALERT_SHOW_TIME);
                        alert.showDialog();
                    } else {
                        UserContants.getUserInfo(ctx).getIsTemp();
                        initQQOAuthShare();
                    }
                }
            });
            // sina分享
            sinaBtn = (UILinearLayout) view.findViewById(R.id.sina);
            sinaBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();

                    if (!SystemInfoUtils.checkNetWork(ctx)) {
                        alert.updateView("网络不给力", R.drawable.rcd_cancel_icon,
                                UserContants.ALERT_SHOW_TIME);
                        alert.showDialog();
                    } else {
                        UserContants.getUserInfo(ctx).getIsTemp();
                        initSinaOAuthShare();
                    }
                }
            });
            // weixin分享
            weixinBtn = (UILinearLayout) view.findViewById(R.id.weixin);
            weixinBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                    if (!SystemInfoUtils.checkNetWork(ctx)) {
                        alert.updateView("网络不给力", R.drawable.rcd_cancel_icon,
                                UserContants.ALERT_SHOW_TIME);
                        alert.showDialog();
                    } else {
                        UserContants.getUserInfo(ctx).getIsTemp();
                        initWeiXinOAuthShare();
                    }
                }
            });
            // 邮件分享
            mailBtn = (UILinearLayout) view.findViewById(R.id.mail);
            mailBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Mail, QZone and WechatMoments skip the network check that QQ, SinaWeibo and
                    // Wechat make, and go straight to sharing.
                    dismiss();
                    UserContants.getUserInfo(ctx).getIsTemp();
                    initEmailShare();
                }
            });
            // qq空间
            qqzoneBtn = (UILinearLayout) view.findViewById(R.id.qqzone);
            qqzoneBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    UserContants.getUserInfo(ctx).getIsTemp();
                    initQQZoneOAuthShare();
                }
            });
            // 朋友圈分享
            pengyouquanBtn = (UILinearLayout) view.findViewById(R.id.pengyouquan);
            pengyouquanBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    UserContants.getUserInfo(ctx).getIsTemp();
                    initPengYouQuanOAuthShare();
                }
            });
            cancelBtn = (UIButton) view.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (contentAlpha > 0) {
                UIControlUtils.recursionViewAlpha(view, contentAlpha);
            }
        }
        return view;
    }

    public void initQQOAuthShare() {
        // Without the base class's try/catch, an exception from getPlatform or share reaches the
        // click listener.
        Platform plat = ShareSDK.getPlatform(ctx, "QQ");
        share(plat.getName(), "");
    }

    public void initQQZoneOAuthShare() {
        Platform plat = ShareSDK.getPlatform(ctx, "QZone");
        share(plat.getName(), "");
    }

    public void initSinaOAuthShare() {
        Platform plat = ShareSDK.getPlatform(ctx, "SinaWeibo");
        share(plat.getName(), "");
    }

    public void initWeiXinOAuthShare() {
        Platform plat = ShareSDK.getPlatform(ctx, "Wechat");
        // Unlike the base version, this downloads img to the cache first, on the calling thread
        // (here the click handler), before share runs.
        share(plat.getName(), initImagePath(img));
    }

    public void initPengYouQuanOAuthShare() {
        Platform plat = ShareSDK.getPlatform(ctx, "WechatMoments");
        share(plat.getName(), initImagePath(img));
    }

    public void initEmailShare() {
        Platform plat = ShareSDK.getPlatform(ctx, "Email");
        share(plat.getName(), "");
    }

}
