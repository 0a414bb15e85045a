/*
 * Builds a full-screen dimmed dialog with a push-up window animation that closes itself when a
 * press lands outside a band near the bottom of the screen. Subclasses call initWindowAlpha once
 * the window exists, to size it to the display and set the dim. showDialog and dismiss both apply
 * the animation style through windowDeploy before the window appears or goes. onTouchEvent reads
 * the display size and the focused view's height on every press.
 */
package com.dorsara.home.page.op.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.fenlarix.liugong.main.R;

/**
 * 用于进行所有ui交互的对话框
 */
public class BaseOPDialog extends Dialog implements DialogInterface {

    public Context ctx;
    public float alpha;
    public Window window;

    protected BaseOPDialog(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        this.alpha = 0.1f;
        this.setCanceledOnTouchOutside(true);
    }

    @SuppressLint("NewApi")
    protected void initWindowAlpha() {
        // ctx must be an Activity here, because the casts on the next lines throw
        // ClassCastException for any other Context.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ((Activity) ctx).getWindowManager().getDefaultDisplay()
                .getWidth();
        lp.height = ((Activity) ctx).getWindowManager().getDefaultDisplay()
                .getHeight();
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.getWindow().setAttributes(lp);
        // 设置为背景透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置灰色基底
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void showDialog() {
        windowDeploy();
        this.show();
    }

    /**
     * Sets the window animation again before closing, so the exit uses the same style as the
     * entry; dismissNoAnm calls Dialog.dismiss directly and skips this step.
     */
    public void dismiss() {
        windowDeploy();
        super.dismiss();
    }

    public void dismissNoAnm() {
        super.dismiss();
    }

    @SuppressLint("NewApi")
    protected void windowDeploy() {
        window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowPushUp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Dismisses on a press within dip2px(10) of either side edge, at or below the edge
            // dip2px(50) above the bottom, or at or above that edge minus the focused view's
            // height; only a strip as tall as the focused view stays open. E.g. with screen height
            // 1920, dip2px(50) = 150 and a focused height of 200, any y ≤ 1570 or y ≥ 1770 closes
            // the dialog.
            if (event.getX() <= JEREHCommonBasicTools.dip2px(ctx, 10)
                    || event.getX() >= getWindow().getWindowManager()
                            .getDefaultDisplay().getWidth()
                            - JEREHCommonBasicTools.dip2px(ctx, 10)
                    || event.getY() <= getWindow().getWindowManager()
                            .getDefaultDisplay().getHeight()
                            - JEREHCommonBasicTools.dip2px(ctx, 50)
                            - getCurrentHeight()
                    || event.getY() >= getWindow().getWindowManager()
                            .getDefaultDisplay().getHeight()
                            - JEREHCommonBasicTools.dip2px(ctx, 50)) {
                dismiss();
            }
        }
        return super.onTouchEvent(event);
    }

    private int getCurrentHeight() {
        // Stays 0 when nothing has focus, because getCurrentFocus then gives null and the call
        // throws, which is caught. The band in onTouchEvent then has zero height, so every press
        // dismisses.
        int height = 0;
        try {
            // 界面没有任何控件获取焦点时防止崩溃
            height = this.getCurrentFocus().getHeight();
        } catch (Exception ex) {
        }
        return height;
    }
}
