/*
 * A full-screen dialog with no title that lists outlet type buttons taken from a base-data code
 * list and gives each button the map page it belongs to. showDialog shows the dialog, installs the
 * view built once by createView, applies touch-outside cancelling and dims the background.
 * createView inflates the layout and, through addContentToView, adds one button per listed code
 * apart from the skipped ones, each button holding its code id and the page. Presses outside an
 * on-screen band dismiss the dialog through onTouchEvent.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.home.page.near.map.view.NearBySaleoutDetailMapView;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UILinearLayout;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class UIOutletTypePopWindow extends AlertDialog implements DialogInterface{

	private String cancelMethodName;
	
	private String confirmMethodName;
	
	private String threeMethodName;
	
	private String message;
	
	private View view;
	
	private LinearLayout layoutThree;

	private int contentAlpha;
	
	private int position;
	
	private boolean isLogin;
	
	private String cancelBtnText;
	
	private String confirmBtnText;
	
	private String threeBtnText;

	private Context ctx;
	
	/**
	 * Page given to every type button as its delegate object.
	 */
	private NearBySaleoutDetailMapView page;
	
	private boolean outSideClose;
	
	public void showDialog() {
        show();
        setContentView(createView());
        setCanceledOnTouchOutside(outSideClose);
        initWindowAlpha();
    }
	
	public UIOutletTypePopWindow(Context ctx, NearBySaleoutDetailMapView page) {
		// Theme_NoTitleBar makes the dialog fill the screen without a title, so the transparent
		// background set later shows the page beneath.
		super(ctx,android.R.style.Theme_NoTitleBar);
		this.ctx = ctx;
		this.page = page;
		// The context must be an Activity, since it is cast here and any other context throws
		// ClassCastException.
		this.setOwnerActivity((Activity) ctx);
		this.outSideClose = true;
	}
	
	public View createView() {
		// Built only once, so the type buttons are not added again when showDialog runs a second
		// time.
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(R.layout.ui_outlet_type_popwindow, null);
			layoutThree = (LinearLayout) view.findViewById(R.popmenu.layoutThree);
			addContentToView(layoutThree);
			// Read when the view is built, so changing it afterwards alters touch-outside
			// cancelling but not this tap-to-close on the root.
			if (outSideClose) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		}
		return view;
	}
	
	private void addContentToView(LinearLayout layoutThree) {
		List<BbsCommBaseCodeDetail> baseDataist = BaseDataControlService.getBaseDataList(ctx, "CD50015");
		// A null list, like an empty one, leaves the container with no buttons.
		if (baseDataist != null) {
			int typeNum = baseDataist.size();
			for (int i = 0; i < typeNum; i++) {
				// Codes 1 and 3 get no button
				if (baseDataist.get(i).getCodeId() != 3 && baseDataist.get(i).getCodeId() != 1) {
					View childView = LayoutInflater.from(ctx).inflate(R.layout.pop_tip_salout_btn_right, null);
					UILinearLayout linearLayout = (UILinearLayout) childView.findViewById(R.id.typePanel);
					// Each button carries its code id and the page; what a press does is decided
					// inside UILinearLayout.
					linearLayout.setParam(baseDataist.get(i).getCodeId());
					linearLayout.setDetegeObject(page);
					TextView typeName = (TextView) childView.findViewById(R.id.typeName);
					typeName.setText(baseDataist.get(i).getCodeName());
					layoutThree.addView(childView);
				} else {
					continue;
				}
			}
		}
	}
	
	public void initWindowAlpha() {
    	 WindowManager.LayoutParams lp = this.getWindow().getAttributes();
         lp.dimAmount=UserContants.DIALOG_BACKGROUND_ALPHA;
         this.getWindow().setAttributes(lp);
         // A transparent window background leaves only the inflated layout visible over the dimmed
         // screen.
         this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The press is kept only when x lies more than 10dp from the left and also more than
			// width minus 10dp, and y lies in a band that ends 50dp above the bottom and is as
			// tall as the focused view. E.g. taking dip2px as scaling by density, a 1080 by 1920
			// screen at density 3 and a focused view 300 pixels tall, x must exceed 1050 and y
			// must fall between 1470 and 1770; any other press dismisses.
			if (event.getX() > JEREHCommonBasicTools.dip2px(ctx, 10) && event.getX() > this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - JEREHCommonBasicTools.dip2px(ctx, 10) && event.getY() > this.getWindow().getWindowManager().getDefaultDisplay().getHeight() - JEREHCommonBasicTools.dip2px(ctx, 50) - getCurrentHeight() && event.getY() < this.getWindow().getWindowManager().getDefaultDisplay().getHeight() - JEREHCommonBasicTools.dip2px(ctx, 50)) {
			} else {
				 dismiss();
			}
		}
		// The event still goes to the base class after any dismissal.
		return super.onTouchEvent(event);
	}
	
	private int getCurrentHeight() {
		int y = 0;
		try {
			// With no focused view this call throws and the height stays 0, which makes the band
			// above empty, so every press dismisses.
			y = getCurrentFocus().getHeight();
		} catch (Exception ex) {}
		
		return y;
	}
	
	public void cancel() {
		super.cancel();
	}
	
	public void dismiss() {
		super.dismiss();
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}

	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}

	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setView(View view) {
		this.view = view;
	}

	public String getCancelMethodName() {
		return cancelMethodName;
	}

	public String getConfirmMethodName() {
		return confirmMethodName;
	}

	public String getMessage() {
		return message;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getCancelBtnText() {
		return cancelBtnText;
	}

	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}

	public String getConfirmBtnText() {
		return confirmBtnText;
	}

	public void setConfirmBtnText(String confirmBtnText) {
		this.confirmBtnText = confirmBtnText;
	}

	public String getThreeMethodName() {
		return threeMethodName;
	}

	public void setThreeMethodName(String threeMethodName) {
		this.threeMethodName = threeMethodName;
	}

	public String getThreeBtnText() {
		return threeBtnText;
	}

	public void setThreeBtnText(String threeBtnText) {
		this.threeBtnText = threeBtnText;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
}
