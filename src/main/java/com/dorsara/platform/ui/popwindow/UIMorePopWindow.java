/*
 * A dialog anchored at the top right offering up to three menu items, each with an optional icon
 * and title, that reports the chosen item to an owner object. Callers set icons, titles and window
 * options through the setters, then call showDialog, which shows the dialog, installs the view
 * built once by createView and applies the outside-touch and dim settings. Tapping an item
 * dismisses the dialog and passes its index 0, 1 or 2 to onClickListener, which calls the owner's
 * public onTopClickListener(Integer) by reflection. Options read by createView take effect only if
 * they are set before its first call.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

public class UIMorePopWindow extends AlertDialog implements DialogInterface {

	public int layout;

	public int showTime;

	private String titleStr1 = "";

	private int icon1;

	private String titleStr2 = "";

	private int icon2;

	private String titleStr3 = "";

	private int icon3;

	private String cancelMethodName;

	private String confirmMethodName;

	private String threeMethodName;

	/**
	 * Owner that receives item clicks; it must declare a public onTopClickListener(Integer)
	 * method.
	 */
	private Object deteObject;

	private String message;

	private View view;

	private UIImageView img1;

	private UIImageView img2;

	private UIImageView img3;

	private UITextView title1;

	private UITextView title2;

	private UITextView title3;

	private UILinearLayout infoBtn1;

	private UILinearLayout infoBtn2;

	private UILinearLayout infoBtn3;

	public int contentAlpha;

	private int position;

	private boolean isLogin;

	private String cancelBtnText;

	private String confirmBtnText;
	
	private String threeBtnText;

	public Context ctx;

	/**
	 * Dim amount behind the dialog, from 0 to 1; it is 0.3 by default and applied only when above
	 * zero.
	 */
	public float alpha;

	/**
	 * Read both when showing and when building the view, so it controls touch-outside cancelling
	 * and the tap-to-close on the view's root.
	 */
	public boolean outSideClose;
	
	public UIMorePopWindow(Context ctx, Object deteObject) {
		super(ctx);
		this.deteObject = deteObject;
		this.ctx = ctx;
		this.alpha = 0.3f;
		this.outSideClose = true;
		// Places the dialog at the top right corner of the screen rather than in the default
		// centre.
		this.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
	}

	public void showDialog() {
		// The content view is set after show() so that it replaces the layout the AlertDialog
		// installs when first shown; reversing these calls would lose the custom menu.
		show();
		setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		if (alpha > 0) {
			initWindowAlpha(alpha);
		}
	}

	public View createView() {
		// Built only once: later changes to icons, titles or contentAlpha do not reach an existing
		// view, and a view supplied through setView is returned with no item lookup or listener
		// wiring.
		if (view == null) {
			view = LayoutInflater.from(this.getContext()).inflate(R.layout.ui_more_popwindow, null);
			infoBtn1 = (UILinearLayout) view.findViewById(R.id.infoBtn1);
			infoBtn2 = (UILinearLayout) view.findViewById(R.id.infoBtn2);
	        infoBtn3 = (UILinearLayout) view.findViewById(R.id.infoBtn3);
			img1 = (UIImageView) view.findViewById(R.id.img1);
			img2 = (UIImageView) view.findViewById(R.id.img2);
			img3 = (UIImageView) view.findViewById(R.id.img3);
			title1 = (UITextView) view.findViewById(R.popmenu.title1);
			title2 = (UITextView) view.findViewById(R.popmenu.title2);
			title3 = (UITextView) view.findViewById(R.popmenu.title3);
			
			if (outSideClose) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}

			// Zero means no icon was set, so the layout's own image stays; any positive value is
			// taken as a drawable resource id.
			if (icon1 > 0) {
				img1.setImageDrawable(icon1);
			}
			
			if (icon2 > 0) {
				img2.setImageDrawable(icon2);
			}
			
			if (icon3 > 0) {
				img3.setImageDrawable(icon3);
			}
			
			// A title is applied only when its formatted text is non-empty, so the default empty
			// string keeps the layout's own text.
			if (!JEREHCommonStrTools.getFormatStr(titleStr1).equalsIgnoreCase("")) {
				title1.setText(titleStr1);
			}
			
			if (!JEREHCommonStrTools.getFormatStr(titleStr2).equalsIgnoreCase("")) {
				title2.setText(titleStr2);
			}
			if (!JEREHCommonStrTools.getFormatStr(titleStr3).equalsIgnoreCase("")) {
				title3.setText(titleStr3);
			}
			

			infoBtn1.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the owner is called; index 0 marks the first
					// item, and 1 and 2 mark the others.
					dismiss();
					onClickListener(0);
				}
			});
			
			infoBtn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					onClickListener(1);
				}
			});
			
			infoBtn3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					onClickListener(2);
				}
			});
			
			// Only a positive value is applied, through UIControlUtils.recursionViewAlpha on the
			// root view.
			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		}

		return view;
	}

	public void onClickListener(Integer integer) {
		try {
			// Forwards the chosen item index to the owner's onTopClickListener(Integer) method
			Method cMethod = deteObject.getClass().getMethod("onTopClickListener", Class.forName("java.lang.Integer"));
			cMethod.invoke(deteObject, integer);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 设置窗口透明度
	 * 
	 * @param bgAlpha
	 */
	public void initWindowAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.dimAmount = bgAlpha;
		this.getWindow().setAttributes(lp);
		// dimAmount has effect only while FLAG_DIM_BEHIND is set; e.g. 0.3 darkens what lies
		// behind by 30 percent.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public void setIcon1(int icon1) {
		this.icon1 = icon1;
	}

	public void setTitleStr1(String titleStr1) {
		this.titleStr1 = titleStr1;
	}


	public void setIcon2(int icon2) {
		this.icon2 = icon2;
	}

	public void setTitleStr2(String titleStr2) {
		this.titleStr2 = titleStr2;
	}

	public void setIcon3(int icon3) {
		this.icon3 = icon3;
	}

	public void setTitleStr3(String titleStr3) {
		this.titleStr3 = titleStr3;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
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
		// Must be called before showDialog to take effect, since createView keeps whichever view
		// it already holds.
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
