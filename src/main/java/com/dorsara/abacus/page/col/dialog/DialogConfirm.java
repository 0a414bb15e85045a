/*
 * A confirmation dialog with a title and a name input whose buttons report back to a delegate
 * object by reflection. Each button dismisses the dialog, then looks up a public method on the
 * delegate by the configured name, taking one Integer, and calls it with 0. The content view is
 * inflated lazily on the first showDialog and then reused, so layout, title, icon and button-text
 * setters take effect only before then. A positive showTime closes the dialog on its own after
 * that many milliseconds.
 */
package com.dorsara.abacus.page.col.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class DialogConfirm extends Dialog implements DialogInterface{
	
	public Context ctx;

	/**
	 * Receives the button callbacks. If it is null, the lookup throws, and the exception is caught
	 * and printed like any other.
	 */
	public Object detegeObj;

	/**
	 * 0 means the default layout.
	 */
	public int layout;
	
	/**
	 * Used as the Timer delay in milliseconds; 0 or less turns off auto-dismiss.
	 */
	public int showTime;
	
	private int icon;
	
	private String title;
	
	private String message;
	
	public boolean outSideClose;
	
	public float alpha;
	
	/**
	 * A positive value is applied to every view in the inflated tree.
	 */
	public int contentAlpha;
	
	private View view;

	private String confirmMethodName;

	private String cancelMethodName;
	
	/**
	 * Assigned only when createView inflates the view, so it is null until the first showDialog.
	 */
	private UIEditText name;
	
	private String confirmBtnText;

	private String cancelBtnText;
	
	public DialogConfirm(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		initWindowAlpha();
	}
	
	/**
	 * show runs before setContentView. Later calls reuse the cached view, so the entered text and
	 * listeners stay.
	 */
	public void showDialog() {
		this.show();
		this.setContentView(createView());
		this.setCanceledOnTouchOutside(outSideClose);
		if(showTime>0){
			updateTime();
		}
	}

	/**
	 * Because the view is given, createView returns it untouched: no title, name field or button
	 * listeners are set up, and getName stays null.
	 */
	public DialogConfirm(Context ctx,Object detegeObj,View view) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.view = view;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		initWindowAlpha();
	}
	
	public DialogConfirm(Context ctx,Object detegeObj,String title) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.title = title;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		initWindowAlpha();
	}

	public DialogConfirm(Context ctx, Object detegeObj, String title,String message) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.title = title;
		this.message = message;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		initWindowAlpha();
	}

	/**
	 * A null or empty method name turns off that button's callback, but the button still dismisses
	 * the dialog.
	 */
	public DialogConfirm(Context ctx, Object detegeObj, String title,
			String confirmMethodName,String cancelMethodName) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.title = title;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
		initWindowAlpha();
	}
	
	public View createView() {
		if(view == null){
			view = LayoutInflater.from(getContext()).inflate(layout>0?layout:R.layout.dialog_abacus_create_confirm_pop_menu, null);
			// A null or empty title falls back to a fixed default title text.
			if(null != title && !title.equalsIgnoreCase("")){
				((UITextView) view.findViewById(R.popmenu.title))
				.setText(title);
			}else{
				((UITextView) view.findViewById(R.popmenu.title))
				.setText("温馨提示");
			}
			
			// A positive icon resource is drawn left of the title. Otherwise any drawable is
			// cleared, because the layout's own drawable would show.
			if(icon>0){
				((UITextView) view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			}else{
				((UITextView) view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			name = ((UIEditText) view.findViewById(R.popmenu.message));
			
			UIButton confirmBtn = (UIButton) view
					.findViewById(R.id.confirmBtn);
			// A null or blank confirmBtnText keeps the default label.
			confirmBtn.setText(JEREHCommonStrTools.getFormatStr(confirmBtnText).equalsIgnoreCase("")?"确认":confirmBtnText);
			confirmBtn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Dismissing first lets the callback open another dialog or alert. The
							// view and its text outlive the dismissal, so the delegate can still
							// read getName.
							dismiss();
							if (null != confirmMethodName&& !confirmMethodName.equalsIgnoreCase("")) {
								try {
									// The parameter type must be exactly Integer. A delegate
									// method taking primitive int is not found, and the
									// NoSuchMethodException is caught and printed.
									Method cMethod = detegeObj.getClass()
											.getMethod(confirmMethodName,Class.forName("java.lang.Integer"));
									cMethod.invoke(detegeObj, 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});

			UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			cancelBtn.setText(JEREHCommonStrTools.getFormatStr(cancelBtnText).equalsIgnoreCase("")?"取消":cancelBtnText);
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					if (null != cancelMethodName&& !cancelMethodName.equalsIgnoreCase("")) {
						try {
							Method cMethod = detegeObj
									.getClass().getMethod(cancelMethodName,Class.forName("java.lang.Integer"));
							cMethod.invoke(detegeObj, 0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			
			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		}
		return view;
	}
	
	/**
	 * The Timer thread sends a message to a Handler bound to the thread calling this method, so
	 * dismiss runs there. With showTime 3000, the first firing comes after about 3 seconds, closes
	 * the dialog and cancels the timer, so the ALERT_SHOW_TIME period never repeats.
	 */
	public void updateTime() {
		final Timer mTimer = new Timer();

		final Handler handleProgress = new Handler() {

			public void handleMessage(Message msg) {
				dismiss();
				mTimer.cancel(); 
			}
		};

		TimerTask mTimerTask = new TimerTask() {
			public void run() {
				handleProgress.sendEmptyMessage(0);
			}
		};
		mTimer.schedule(mTimerTask, showTime, UserContants.ALERT_SHOW_TIME);

	}
	
	/**
	 * Every constructor calls this right after super, when the window exists. It sets the dim
	 * amount, makes the window background transparent so only the content's own background shows,
	 * and turns on FLAG_DIM_BEHIND so the dim is applied.
	 */
	public void initWindowAlpha(){
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA; // 背景灰度
        this.getWindow().setAttributes(lp);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	/**
	 * @param ctx the ctx to set
	 */
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * @return the detegeObj
	 */
	public Object getDetegeObj() {
		return detegeObj;
	}
	
	/**
	 * @param detegeObj the detegeObj to set
	 */
	public void setDetegeObj(Object detegeObj) {
		this.detegeObj = detegeObj;
	}

	/**
	 * 设置布局
	 * @param layout
	 */
	public void setLayout(int layout) {
		this.layout = layout;
	}
	
	/**
	 * 
	 * @param showTime 展示时间
	 */
	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	/**
	 * 
	 * @param icon 图标
	 */
	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * 
	 * @param title 标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 
	 * @param alpha 透明度
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	
	/**
	 * 
	 * @param contentAlpha 内容透明度
	 */
	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}
	
	/**
	 * 外部是否可点击关闭
	 * @param outSideClose
	 */
	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	/**
	 * 取消方法名称
	 * @param cancelMethodName
	 */
	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}

	/**
	 * 确定方法名称
	 * @param confirmMethodName
	 */
	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	/**
	 * 提示消息
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 视图
	 * @param view 
	 */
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

	public void setName(UIEditText name) {
		this.name = name;
	}

	public UIEditText getName() {
		return name;
	}
}
