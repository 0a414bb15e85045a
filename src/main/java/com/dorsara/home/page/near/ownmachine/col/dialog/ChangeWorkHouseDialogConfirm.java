/*
 * Shows a confirm dialog with a numeric input field and reports the result back to a caller object
 * by reflection. The constructors store a target object and, optionally, a view, title, message or
 * callback method names. They also dim and clear the window background. showDialog shows the
 * window, then sets a content view that createView builds once: default title and button texts,
 * the input field, and click handlers. Each handler dismisses the dialog and then invokes the
 * named public method on the target with an Integer: the parsed input for confirm, 0 for cancel. A
 * positive showTime makes a timer dismiss the dialog after that delay.
 */
package com.dorsara.home.page.near.ownmachine.col.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class ChangeWorkHouseDialogConfirm extends Dialog implements
		DialogInterface {

	public Context ctx;
	private View view;
	private String title;
	//消息
	private String message;
	//确定按钮名称
	private String confirmBtnText;
	//取消按钮名称
	private String cancelBtnText;
	private int icon;
	//帮定的数字输入框
	private UIEditText name;
	
	/**
	 * This is the callback target; it must declare public methods with the configured names that
	 * take a single java.lang.Integer.
	 */
	public Object detegeObj;
	/**
	 * Zero or less selects the default dialog layout in createView.
	 */
	public int layout;
	/**
	 * This is the delay in milliseconds before automatic dismissal; zero or less disables it.
	 */
	public int showTime;
	//背景透明度
	public float alpha;
	//内容透明度
	public int contentAlpha;
	public boolean outSideClose;
	
	/** 确定操作的方法名 */
	private String confirmMethodName;
	/** 取消操作的方法名 */
	private String cancelMethodName;
	
	public ChangeWorkHouseDialogConfirm(Context context) {
		super(context);
		this.ctx = context;
	    // These default names are used unless the five-argument constructor or the setters replace
	    // them.
	    confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
	    cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	    // Each constructor dims the window at construction time, so the dim does not depend on
	    // showDialog.
	    initWindowAlpha();
	}

	public void showDialog() {
		// The view is built after show, and only if none exists. Layout, title, icon, button texts
		// and alpha must therefore be set before the first showDialog; later changes are not
		// applied to an already built view.
		show();
		setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		if (showTime > 0) {
			updateTime();
		}
	}

	/**
	 * A view given here makes createView return it unchanged. No title, icon, button texts,
	 * handlers or input field are set up, and the name field stays null.
	 */
	public ChangeWorkHouseDialogConfirm(Context context, Object obj, View view) {
		super(context);
		ctx = context;
		detegeObj = obj;
		this.view = view;
	    confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
	    cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	    initWindowAlpha();
	}

	
	public ChangeWorkHouseDialogConfirm(Context context, Object obj, String title) {
		super(context);
		ctx = context;
		detegeObj = obj;
		this.title = title;
	    confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
	    cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	    initWindowAlpha();
	}
	
	public ChangeWorkHouseDialogConfirm(Context context, Object obj, String title, String message) {
		super(context);
		ctx = context;
		detegeObj = obj;
		this.title = title;
		this.message = message;
	    confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
	    cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	    initWindowAlpha();
	}
	
	/**
	 * A null or empty method name here disables that button's callback, though the button still
	 * dismisses the dialog.
	 */
	public ChangeWorkHouseDialogConfirm(Context context,Object obj, String title, String confirmMethodName,String cancelMethodName) {
		
		super(context);
		this.ctx = context;
		this.detegeObj = obj;
		this.title = title;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
		initWindowAlpha();
	}

	public View createView() {

		// All setup runs only when no view exists yet.
		if (view == null) {
			if (layout > 0) {
				view = LayoutInflater.from(getContext()).inflate(
						layout,
						null);
			} else {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.dialog_ownmachine_workhouse_confirm_pop_menu,
						null);
			}
		
			// A null or empty title falls back to a default title text.
			if (title != null && !title.equalsIgnoreCase("")) {
				((UITextView) view.findViewById(R.popmenu.title))
						.setText(title);
			} else {
				((UITextView) view.findViewById(R.popmenu.title)).setText("温馨提示");
			}
			
			// A positive icon id is drawn left of the title; otherwise any drawables are cleared.
			if (icon > 0) {
				((UITextView) view.findViewById(R.popmenu.title))
						.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			} else {
				((UITextView) view.findViewById(R.popmenu.title))
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			// The confirm handler reads its number from this field.
			name = (UIEditText) view.findViewById(
					R.popmenu.message);           

			//确定按钮
			UIButton confirmBtn = (UIButton) view.findViewById(R.id.confirmBtn);
			
			if (JEREHCommonStrTools.getFormatStr(confirmBtnText).equalsIgnoreCase("")) {//没有设置按钮文字则使用默认文字
				confirmBtn.setText("确认");
			} else {
				confirmBtn.setText(confirmBtnText);
			}
			
			confirmBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dismissing first closes the dialog even when the reflective call below
					// fails.
					dismiss();
					if (confirmMethodName != null && !confirmMethodName.equalsIgnoreCase("")) {
						try {
						// getMethod finds only public methods with an exact Integer parameter, so
						// a method declared with a primitive int is not found; the error is
						// printed and nothing is called.
						Method cMethod = detegeObj.getClass().getMethod(confirmMethodName, Class.forName("java.lang.Integer"));
							cMethod.invoke(detegeObj,
								JEREHCommNumTools.getFormatInt(name.getText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			
			//取消按钮
			UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			
			if (JEREHCommonStrTools.getFormatStr(cancelBtnText).equalsIgnoreCase("")) {//没有设置按钮文字则使用默认文字
				cancelBtn.setText("取消");
			} else {
				cancelBtn.setText(cancelBtnText);
			}
			
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if (cancelMethodName != null && !cancelMethodName.equalsIgnoreCase("")) {
						try {
							Method cMethod = detegeObj.getClass().getMethod(cancelMethodName, Class.forName("java.lang.Integer"));
							// Cancel always reports 0, boxed to match the Integer parameter.
							cMethod.invoke(detegeObj,0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					
					}
				}
			});
			
			if(contentAlpha > 0) {
				// The alpha is applied recursively to every child view.
				UIControlUtils.recursionViewAlpha(view,contentAlpha);//设置内容透明度
			}
		}

		return view;
	}

	/**
	 * 到时自动关闭对话框
	 */
	public void updateTime() {

		final Timer mTimer = new Timer();
		// A Handler made with no looper argument binds to the calling thread's looper, so dismiss
		// runs there rather than on the timer thread.
		final Handler handleProgress = new Handler() {
			public void handleMessage(Message msg) {
				ChangeWorkHouseDialogConfirm.this.dismiss();
				mTimer.cancel();
			}
		};

		TimerTask mTimerTask = new TimerTask() {
			public void run() {
				handleProgress.sendEmptyMessage(0);
			}
		};

		// The first run comes after showTime ms, e.g. 3000 gives about three seconds. The period
		// makes the task repeat, but the first message cancels the timer.
		mTimer.schedule(mTimerTask, showTime,
				UserContants.ALERT_SHOW_TIME);

	}
	
	public void initWindowAlpha() {
		WindowManager.LayoutParams lp = this.getWindow()
				.getAttributes();
		// This sets how dark the area behind the dialog becomes.
		lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;//设置背景透明度
		this.getWindow().setAttributes(lp);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 去掉Dialog的默认背景
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 让dialog以外的地方变暗
	}

	/**
	 * 关闭当前窗口
	 */
	public void cancel() {
		super.cancel();

	}
	
	/**
	 * 关闭当前窗口
	 */
	public void dismiss() {
		super.dismiss();
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public Object getDetegeObj() {
		return detegeObj;
	}

	public void setDetegeObj(Object detegeObj) {
		this.detegeObj = detegeObj;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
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

	/**
	 * A view set here before showDialog skips all of createView's setup.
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

	/**
	 * createView reassigns this field when it builds its own view, replacing any field set here.
	 */
	public void setName(UIEditText name) {
		this.name = name;
	}
	
	public UIEditText getName() {
		return name;
	}

}
