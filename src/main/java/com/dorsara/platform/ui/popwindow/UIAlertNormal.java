/*
 * A reusable status popup whose content comes from public fields, set directly or through the
 * updateView methods and applied by the next showDialog. showDialog cancels any previous timer,
 * shows the window, installs the cached view, sets the cancel rules from isLoading and
 * outSideClose, and starts a timer when showTime is positive. The timer tick and the cancel
 * listener both end in onDimissListener, while the overridden dismiss only stops the timer. mTimer
 * holds the only live timer; every path that closes or reshows the popup clears or replaces it.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Status popup: a message with an icon, or with a spinner while loading. With a positive showTime
 * it closes by itself after that many ms. When it is closed by its timer or by the user, the
 * delegate's public onUIAlertNormalDimiss(Integer) is called; dismiss() from code calls nothing.
 */
public class UIAlertNormal extends BaseDialog implements DialogInterface {

	public Context ctx;

	public Object detegeObject;

	public String message;

	/**
	 * A drawable resource id; 0 or less shows no icon.
	 */
	public int icon;

	/**
	 * Milliseconds before the popup closes itself; 0 or less keeps it open.
	 */
	public int showTime;

	/**
	 * Replaces the icon with the spinner and blocks cancelling by back key and by outside touch.
	 */
	public boolean isLoading;

	/**
	 * Honoured only while not loading.
	 */
	public boolean outSideClose;

	private View view;

	private UITextView messageView;

	private ImageView iconView;

	private ProgressBar progressBar;

	private LinearLayout messagePanel;

	/**
	 * The timer whose tick may still close the popup; a tick from any other timer is ignored.
	 */
	private Timer mTimer;

	public UIAlertNormal(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		this.outSideClose = true;
		initWindowAlpha2();
		initCancelListener();
	}

	public UIAlertNormal(Context ctx, String message, int icon, int showTime) {
		super(ctx);
		this.ctx = ctx;
		this.outSideClose = true;
		this.message = message;
		this.icon = icon;
		this.showTime = showTime;
		initWindowAlpha2();
		initCancelListener();
	}

	private void initCancelListener() {
		// Back key or a touch outside: the user closed it, so the delegate is told.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// The timer stops first, so a pending tick cannot call the delegate a second time.
				cancelTimer();
				onDimissListener();
			}
		});
	}

	/**
	 * Shows the current message, icon or spinner. A dialog already on screen is updated in place,
	 * and any earlier timer is replaced.
	 */
	public void showDialog() {
		// This matters when showDialog is called again while showing: otherwise the old timer
		// would close the updated popup early.
		cancelTimer();
		show();
		setContentView(createView());
		// A loading popup stays until the work ends, so it cannot be tapped away.
		setCanceledOnTouchOutside(outSideClose && !isLoading);
		setCancelable(!isLoading);
		// Example: updateView(text, icon, 2000) then showDialog closes after 2000 ms and tells the
		// delegate; updateView(text, icon) sets 0, so the popup stays.
		if (showTime > 0) {
			updateTime();
		}
	}

	public View createView() {
		// The views are looked up once and kept, so updateText can reach messageView after the
		// first show.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.ui_alert_nomarl, null);
			messagePanel = (LinearLayout) view.findViewById(R.alert.messagePanel);
			messageView = (UITextView) view.findViewById(R.alert.message);
			iconView = (ImageView) view.findViewById(R.alert.icon);
			progressBar = (ProgressBar) view.findViewById(R.alert.progressBar);
		}
		messageView.setText(message != null ? message : "");
		if (isLoading) {
			progressBar.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			// 0 is the no-icon value, which updateViewByLoading also sets.
			if (icon > 0) {
				iconView.setImageResource(icon);
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.GONE);
			}
		}
		return view;
	}

	/**
	 * 更新提示内容
	 */
	public void updateView(String message, int icon, int showTime) {
		// Changes fields only; nothing on screen changes until showDialog is called again.
		this.message = message;
		this.icon = icon;
		this.showTime = showTime;
		this.isLoading = false;
	}

	/**
	 * 更新提示内容，不自动关闭
	 */
	public void updateView(String message, int icon) {
		updateView(message, icon, 0);
	}

	/**
	 * 加载中提示
	 */
	public void updateViewByLoading(String message) {
		updateViewByLoading(message, 0);
	}

	public void updateViewByLoading(String message, int showTime) {
		this.message = message;
		this.icon = 0;
		this.showTime = showTime;
		this.isLoading = true;
	}

	/**
	 * Changes only the text, on screen at once if the popup is showing.
	 */
	public void updateText(String message) {
		this.message = message;
		// Before the first createView there is no view; the text then appears on the next
		// showDialog.
		if (messageView != null) {
			messageView.setText(message != null ? message : "");
		}
	}

	/**
	 * The first tick comes after showTime ms; the Handler moves the close to the thread that
	 * called showDialog.
	 */
	public void updateTime() {
		final Timer timer = new Timer();
		mTimer = timer;
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, normally the main thread.
		final Handler handleProgress = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The task runs once; cancelling the Timer here ends its background thread.
				timer.cancel();
				// A later showDialog replaced this timer: its message stays.
				if (mTimer != timer) {
					return;
				}
				mTimer = null;
				// Skips a popup that was already closed by other means, so the delegate is not
				// told twice.
				if (isShowing()) {
					dismiss();
					onDimissListener();
				}
			}
		};
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handleProgress.sendEmptyMessage(0);
			}
		};
		// The delay must not be negative; showDialog calls this only for a positive showTime.
		timer.schedule(mTimerTask, showTime);
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Calls the delegate's public onUIAlertNormalDimiss(Integer) with 0. A missing delegate or
	 * method does nothing.
	 */
	public void onDimissListener() {
		if (detegeObject == null) {
			return;
		}
		try {
			Method cMethod = detegeObject.getClass().getMethod(
					"onUIAlertNormalDimiss", Class.forName("java.lang.Integer"));
			// Exceptions thrown inside the handler come back wrapped by invoke and are printed.
			cMethod.invoke(detegeObject, 0);
		} catch (NoSuchMethodException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		// Every close, from code or from the tick, leaves no pending tick behind.
		cancelTimer();
		super.dismiss();
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}
}
