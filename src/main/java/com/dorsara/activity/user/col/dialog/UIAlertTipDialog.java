/*
 * Shows a full-screen tip image that the user dismisses with a tap. createView sizes the image to
 * the screen minus fixed margins at a set aspect ratio. Touches on the content view, and some
 * touch positions handled by onTouchEvent, close it. showDialog shows the window, sets the
 * content, applies outSideClose, and then sets the dim level, a transparent background and blur
 * behind.
 */
package com.dorsara.activity.user.col.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.fenlarix.liugong.main.R;

public class UIAlertTipDialog extends AlertDialog implements DialogInterface {

	private Context ctx;

	private View view;

	private int icon;

	private Object detegeObj;

	private String btnText;

	/**
	 * Never assigned, so it stays false and the framework does not cancel on outside taps.
	 */
	private boolean outSideClose;

	public void showDialog() {
		show();
		setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		initWindowAlpha();
	}

	/**
	 * 初始化窗体
	 * 
	 * @param ctx
	 */
	public UIAlertTipDialog(Context ctx) {
		// This constructor requires an Activity context, because of the owner cast.
		super(ctx, android.R.style.Theme_NoTitleBar);
		this.ctx = ctx;
		this.setOwnerActivity((Activity) ctx);
	}

	/**
	 * 窗体
	 * 
	 * @param context
	 * @param detegeObj
	 * @param icon
	 * @param btnText
	 */
	public UIAlertTipDialog(Context context, Object detegeObj, int icon,
			String btnText) {
		// This constructor, used by OpConfirmDialog, keeps the default theme and sets no owner
		// activity.
		super(context);
		this.ctx = context;
		this.icon = icon;
		this.detegeObj = detegeObj;
		this.btnText = btnText;
	}

	/**
	 * 创建视图
	 */
	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.ui_pop_tip_layout, null);

			ImageView image = (ImageView) view.findViewById(R.id.icon);

			// An icon of 0 or less keeps the drawable from the layout.
			if (icon > 0)
				image.setImageResource(icon);
			// The cast assumes the image sits in a FrameLayout. Height to width is 1.4375, and
			// 0.6956522 is its inverse. For a 700x1100 area the scale is 1.571, so the image is
			// 700 wide and 1006 high. For a 700x900 area it is 900 high and 626 wide.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
			// 当长大于宽时按比例显示
			if (isHeightGreaterThanWidth()) {

				lp.height = (int) (1.4375 * getWidth());
				lp.width = getWidth();

			} else {
				lp.height = getHeight();
				lp.width = (int) (0.6956522 * getHeight());
			}

			image.setLayoutParams(lp);

			// A tap anywhere on the content view closes the tip.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dismiss();

				}
			});

		}
		return view;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// On ACTION_DOWN the tip closes if any test holds: x within 10dp of zero, x at most
			// the display width minus 10dp, y at or above a band of 50dp plus the focused view's
			// height measured from the bottom, or y in the bottom 50dp.
			if (event.getX() <= JEREHCommonBasicTools.dip2px(ctx, 10)
					|| event.getX() <= getWindow().getWindowManager()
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

	/**
	 * Returns 0 when no view has focus, because the exception from the null focus is caught.
	 */
	private int getCurrentHeight() {
		int y = 0;
		try {
			y = getCurrentFocus().getHeight();
		} catch (Exception e) {

		}
		return y;
	}

	/**
	 * 比例
	 */
	public boolean isHeightGreaterThanWidth() {

		// The available area is the screen minus 45dp in height and 20dp in width. A ratio of at
		// least 1.4275 means the image is fitted to the width.
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

		float height = JEREHCommNumTools
				.getFormatFloat(dm.heightPixels
						- JEREHCommonBasicTools.dip2px(ctx, 45));
		float width = JEREHCommNumTools
				.getFormatFloat(dm.widthPixels
						- JEREHCommonBasicTools.dip2px(ctx, 20));

		float scale = height / width;

		if (scale >= 1.4275) {
			return true;
		}
		return false;
	}

	/**
	 * 高度
	 */
	public int getHeight() {

		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return JEREHCommNumTools.getFormatInt(dm.heightPixels
				- JEREHCommonBasicTools.dip2px(ctx, 45));

	}

	/**
	 * 宽度
	 */
	public int getWidth() {

		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return JEREHCommNumTools.getFormatInt(dm.widthPixels
				- JEREHCommonBasicTools.dip2px(ctx, 20));
	}

	/**
	 * 设置窗体背景
	 */
	public void initWindowAlpha() {
		// A transparent window background leaves only the image visible over the dimmed, blurred
		// content behind it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	}
}
