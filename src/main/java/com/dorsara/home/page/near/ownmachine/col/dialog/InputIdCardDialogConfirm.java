/*
 * A dialog with one text input that reports the user's choice back to a caller object through
 * reflection. Each constructor stores the callback target and texts and sets up window dimming.
 * showDialog then shows the window, installs the view from createView and, if showTime is
 * positive, starts a timer that closes the dialog. The confirm button passes the formatted input
 * text to a named method on detegeObj that takes one String. The cancel button passes 0 to a named
 * method that takes one Integer. Setters must be called before showDialog, because createView
 * reads them once while it builds the view.
 */
package com.dorsara.home.page.near.ownmachine.col.dialog;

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

public class InputIdCardDialogConfirm extends Dialog implements DialogInterface {
	public Context ctx;
	/**
	 * Receives the confirm and cancel callbacks. It must be non-null before either button is
	 * pressed, since getClass() is called on it.
	 */
	public Object detegeObj;
	private String title;
	private String message;
	// 确认方法名称和取消方法名称
	private String confirmMethodName, cancelMethodName;
	private String cancelBtnText, confirmBtnText;

	private View view;
	private int icon;
	/**
	 * Layout resource to inflate. A value of 0 or less selects the default confirm layout.
	 */
	public int layout;
	/**
	 * Milliseconds before the dialog closes itself. A value of 0 or less means no timer is
	 * started.
	 */
	public int showTime;
	public float alpha;
	/**
	 * Applied only when positive, through UIControlUtils.recursionViewAlpha on the built view.
	 */
	public int contentAlpha;
	public boolean outSideClose;
	/**
	 * Input field found in the inflated layout. Its text becomes the argument of the confirm
	 * callback.
	 */
	private UIEditText name;
	

	public InputIdCardDialogConfirm(Context ctx) {
		super(ctx);
		this.ctx = ctx;

		// Default callback names, kept unless the five-argument constructor or a setter replaces
		// them. A null or empty name makes that button only close the dialog.
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";

		initWindowAlpha();
	}

	public void showDialog() {

		// setContentView runs after show(). Its content comes from createView, so a view built
		// earlier is reused.
		show();
		setContentView(createView());

		setCanceledOnTouchOutside(outSideClose);
		if (showTime > 0) {
			updateTime();
		}
		
	}

	public InputIdCardDialogConfirm(Context ctx, Object detegeObj, View view) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.view = view;

		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";

		initWindowAlpha();
	}

	public InputIdCardDialogConfirm(Context ctx, Object detegeObj, String title) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.title = title;

		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		initWindowAlpha();
	}

	public InputIdCardDialogConfirm(Context ctx, Object detegeObj, String title,
			String message) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.title = title;
		this.message = message;

		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";

		initWindowAlpha();
	}

	public InputIdCardDialogConfirm(Context ctx, Object detegeObj, String title,
			String confirmMethodName, String cancelMethodName) {
		super(ctx);
		this.ctx = ctx;
		this.detegeObj = detegeObj;
		this.title = title;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;

		initWindowAlpha();
	}

	/**
	 * Builds the view only while view is null, so later calls return the same instance. A view
	 * supplied through the constructor or setView is returned as is, without the title, button or
	 * callback setup below.
	 */
	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					layout > 0 ? layout
							: R.layout.dialog_ownmachine_idcard_confirm_pop_menu,
					null);
			// A null or empty title falls back to the default heading text.
			if (title != null && !title.equalsIgnoreCase("")) {
				((UITextView) view.findViewById(R.popmenu.title)).setText(title);
			} else {
				((UITextView) view.findViewById(R.popmenu.title))
						.setText("温馨提示");
			}

			// A positive icon resource is drawn to the left of the title. Otherwise any compound
			// drawable is cleared.
			if (icon > 0) {
				((UITextView) view.findViewById(R.popmenu.title))
						.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			} else {
				((UITextView) view.findViewById(R.popmenu.title))
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			name = (UIEditText) view.findViewById(R.popmenu.message);
			
			
			UIButton confirmBtn = (UIButton) view.findViewById(R.id.confirmBtn);
			String btnText1 = JEREHCommonStrTools.getFormatStr(confirmBtnText);
			// If getFormatStr of the configured text is empty, the default label is shown.
			// Otherwise the unformatted confirmBtnText is shown.
			confirmBtn.setText(btnText1.equalsIgnoreCase("") ? "确认":confirmBtnText);
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View clickedView) {
					// The dialog closes before the callback runs. Any exception from the method
					// lookup or the call is printed and swallowed, so a failed callback leaves the
					// dialog closed.
					dismiss();
					if (confirmMethodName == null
							|| confirmMethodName.equalsIgnoreCase("")) {
						return;
					} else {
						try {
							// getMethod finds only a public method, declared or inherited, with
							// exactly one String parameter, for example
							// onSimpleConfirmPopMenuCancelListener(String).
							Method cMethod = detegeObj.getClass().getMethod(
									confirmMethodName,
									new Class[] { Class.forName("java.lang.String") });

							cMethod.invoke(
									detegeObj,
									new Object[] { JEREHCommonStrTools.getFormatStr(name.getText()) });
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			String btnText2 = JEREHCommonStrTools
					.getFormatStr(cancelBtnText);
			cancelBtn.setText(btnText2.equalsIgnoreCase("") ? "取消"
					: cancelBtnText);
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View clickedView) {
					dismiss();
					if (cancelMethodName == null
							|| cancelMethodName.equalsIgnoreCase("")) {
						return;
					} else {
						try {
							Method cMethod = detegeObj.getClass().getMethod(
									cancelMethodName,
									new Class[] { Class
											.forName("java.lang.Integer") });

							// The literal 0 is autoboxed to Integer to match the single Integer
							// parameter looked up above.
							cMethod.invoke(detegeObj, new Object[] { 0 });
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
	 * Schedules a dismissal showTime milliseconds from now; for example, 3000 closes the dialog
	 * after about three seconds. The no-argument Handler is bound to the looper of the calling
	 * thread, so dismiss runs there and not on the Timer thread. Handling the message also cancels
	 * the timer, which stops the repeats set by the ALERT_SHOW_TIME period.
	 */
	public void updateTime() {
		final Timer mTimer = new Timer();
		Handler handleProgress = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismiss();
				mTimer.cancel();
			}
		};
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handleProgress.sendEmptyMessage(0);
			}
		};

		mTimer.schedule(mTimerTask, showTime, UserContants.ALERT_SHOW_TIME);
	}

	/**
	 * Called from every constructor. It dims what lies behind the dialog by
	 * DIALOG_BACKGROUND_ALPHA; dimAmount takes effect only with FLAG_DIM_BEHIND. It also makes the
	 * window background transparent, so the inflated layout supplies the visible background.
	 */
	public void initWindowAlpha() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	/**
	 * Both buttons and the timer's handler close the dialog through this method.
	 */
	@Override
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
