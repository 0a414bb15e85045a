/*
 * Shows a dimmed modal dialog with an editable text field and confirm, cancel and delete buttons,
 * each of which closes the dialog and then calls a method, chosen by name, on the delegate object
 * detegeObj, passing the stored position. Every constructor records the context and the three
 * method names and then calls initWindowAlpha, so the window look is set before anything is shown.
 * The content is built only when showDialog runs: show() comes first, then createView supplies the
 * content view, and when showTime is above zero updateTime starts a timer that closes the dialog.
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
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class DialogModifyConfirm extends Dialog implements DialogInterface {
	private String title;
	private String deleteBtnText;
	private String confirmBtnText;
	private String cancelBtnText;
	private String message;
	public Context ctx;
	/**
	 * Receives the button callbacks by reflection, so it must declare public methods whose names
	 * match the stored method names and whose parameter types match exactly what each button
	 * passes.
	 */
	public Object detegeObj;
	/**
	 * Holds the content once built; createView reuses it, so a view supplied here skips inflation
	 * and button binding.
	 */
	private View view;
	/**
	 * Any value above zero replaces the default layout when the content is inflated.
	 */
	public int layout;
	/**
	 * Delay in milliseconds before the dialog closes itself; zero or less leaves it open until a
	 * button or cancel closes it.
	 */
	public int showTime;
	private int icon;
	public float alpha;
	public int contentAlpha;
	public boolean outSideClose;
	private String cancelMethodName;
	private String confirmMethodName;
	private String deleteMethodName;
	/**
	 * Set only while createView inflates the default content; the confirm button reads the text
	 * typed here.
	 */
	private UIEditText name;
	/**
	 * Passed as the Integer argument to every callback so the delegate knows which entry the
	 * dialog concerns.
	 */
	private int position;

	public DialogModifyConfirm(Context context) {
		super(context);
		this.ctx = context;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.deleteMethodName = "onSimpleDeletePopMenuCancelListener";
		initWindowAlpha();
	}

	/**
	 * Seeds the text field with name and records position, keeping the default callback names.
	 */
	public DialogModifyConfirm(Context context, String name, int position) {
		super(context);
		this.ctx = context;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.deleteMethodName = "onSimpleDeletePopMenuCancelListener";
		this.message = name;
		this.setPosition(position);
		initWindowAlpha();
	}
	
	public DialogModifyConfirm(Context context, Object detegeObj, String name, int position) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.deleteMethodName = "onSimpleDeletePopMenuCancelListener";
		this.message = name;
		this.setPosition(position);
		initWindowAlpha();
	}

	
	/**
	 * The order matters: the dialog is shown before its content view is set, and outSideClose and
	 * the timer are applied only afterwards.
	 */
	public void showDialog(){
		this.show();
		this.setContentView(this.createView());
		this.setCanceledOnTouchOutside(outSideClose);
		if(this.showTime>0){
			this.updateTime();
		}
	}
	
	/**
	 * A view passed here is used as the whole content; createView then returns it unchanged
	 * without binding buttons or filling title and text.
	 */
	public DialogModifyConfirm(Context context, Object detegeObj, View view) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.view = view;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.deleteMethodName = "onSimpleDeletePopMenuCancelListener";
		initWindowAlpha();
	}

	public DialogModifyConfirm(Context context, Object detegeObj, String title) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.title = title;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.deleteMethodName = "onSimpleDeletePopMenuCancelListener";
		initWindowAlpha();
	}

	public DialogModifyConfirm(Context context, Object detegeObj,
			String title, String message) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.title = title;
		this.message = message;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.deleteMethodName = "onSimpleDeletePopMenuCancelListener";
		initWindowAlpha();
	}

	/**
	 * Lets the caller pick the callback names; a null or empty name makes that button only close
	 * the dialog.
	 */
	public DialogModifyConfirm(Context context, Object detegeObj, String title,
			String confirmMethodName, String cancelMethodName,
			String deleteMethodName) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.title = title;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
		this.deleteMethodName = deleteMethodName;
		initWindowAlpha();
	}

	/**
	 * 构建对话框内容并绑定按钮，按钮通过反射回调 detegeObj 上的方法
	 */
	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(this.getContext()).inflate(
					layout > 0 ? layout
							: R.layout.dialog_abacus_delete_confirm_pop_menu,
					null);
			// A null or empty title falls back to a fixed default title.
			if (title != null && !title.equalsIgnoreCase("")) {
				((UITextView) view.findViewById(R.popmenu.title)).setText(title);
			} else {
				((UITextView) view.findViewById(R.popmenu.title))
						.setText("温馨提示");
			}
			// A positive icon goes to the left of the title; otherwise any compound drawable is
			// removed.
			if (icon > 0) {
				((UITextView) view.findViewById(R.popmenu.title))
						.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			} else {
				((UITextView) view.findViewById(R.popmenu.title))
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			name = (UIEditText) view.findViewById(R.popmenu.message);
			// The field keeps its layout default unless getFormatStr yields a non-empty message.
			if(!JEREHCommonStrTools.getFormatStr(message).equalsIgnoreCase("")){
				name.setText(message);
			}
			
			UIButton confirmBtn = (UIButton) view.findViewById(R.id.confirmBtn);
			confirmBtn
					.setText(JEREHCommonStrTools
							.getFormatStr(confirmBtnText).equalsIgnoreCase("") ? "确认"
							: confirmBtnText);
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Each button closes the dialog first, so the callback runs after it is gone,
					// even when the reflective call later fails.
					dismiss();
					if(confirmMethodName!=null && !confirmMethodName.equalsIgnoreCase("")){
						// Empty text skips the callback and shows a short alert instead, but the
						// dialog is already closed.
						if(name.getText().toString()!=null && !name.getText().toString().equalsIgnoreCase("")){
							try {
								// getMethod matches the exact parameter types (Integer, String),
								// so a delegate method taking int will not be found and the
								// NoSuchMethodException is only printed.
								Method cMethod = detegeObj
										.getClass()
										.getMethod(
												confirmMethodName,
												new Class[] {
														Class.forName("java.lang.Integer"),
														Class.forName("java.lang.String") });
								// The int position is boxed to Integer; for example, position 3
								// and text "Home" call the confirm method with (3, "Home").
								cMethod.invoke(detegeObj,
										position,
										name.getText().toString());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							// The alert uses a cancel icon and the 1000 argument, built on the
							// stored context.
							new UIAlertNormal(ctx, "账薄名称不能为空", R.drawable.rcd_cancel_icon, 1000).showDialog();
						}
					}
				}
			});
			UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			cancelBtn
					.setText(JEREHCommonStrTools
							.getFormatStr(cancelBtnText).equalsIgnoreCase("") ? "取消"
							: cancelBtnText);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if(cancelMethodName!=null && !cancelMethodName.equalsIgnoreCase("")){
						try {
							// Cancel and delete look up a method with a single Integer parameter
							// and pass only the position, not the typed text.
							Method cMethod = detegeObj
									.getClass()
									.getMethod(
											cancelMethodName,
											new Class[] {
													Class.forName("java.lang.Integer")});
							cMethod.invoke(detegeObj, position);
						} catch (Exception e) {
							e.printStackTrace();
						}						
					}
				}
			});
			UIButton deleteBtn = (UIButton) view.findViewById(R.id.deleteBtn);
			deleteBtn
					.setText(JEREHCommonStrTools.getFormatStr(deleteBtnText)
							.equalsIgnoreCase("") ? "删除账薄" : deleteBtnText);
			deleteBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if(deleteMethodName!=null && !deleteMethodName.equalsIgnoreCase("")){
						try {
							Method cMethod = detegeObj
									.getClass()
									.getMethod(
											deleteMethodName,
											new Class[] {
													Class.forName("java.lang.Integer")});
							cMethod.invoke(detegeObj, position);
						} catch (Exception e) {
							e.printStackTrace();
						}						
					}
				}
			});
			// A positive contentAlpha is applied to the content view through
			// UIControlUtils.recursionViewAlpha.
			if (contentAlpha > 0) {
				UIControlUtils
						.recursionViewAlpha(view, contentAlpha);
			}
		}
		return view;
	}
	

	/**
	 * 一定时间后自动隐藏
	 */
	public void updateTime() {
		// The Timer runs its task on its own thread, so the task only posts a message and the
		// Handler performs the dismissal.
		final Timer mTimer = new Timer();
		// 说明一个Handler对象
		final Handler handleProgress = new Handler() {
			// 复写这个方法
			public void handleMessage(Message msg) {
				dismiss();
				// Cancelling after the first message stops the repeating schedule, so the dialog
				// is dismissed once.
				mTimer.cancel();
			}
		};
		// 用schedule发送
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				// 发送一个空的信息
				handleProgress.sendEmptyMessage(0);
			}
		};
		// The first run comes after showTime milliseconds and repeats every ALERT_SHOW_TIME; with
		// showTime 2000 the dialog closes about two seconds after showing.
		mTimer.schedule(mTimerTask, this.showTime,
				UserContants.ALERT_SHOW_TIME);
	}

	/**
	 * Dims what lies behind by DIALOG_BACKGROUND_ALPHA and makes the window background fully
	 * transparent, so only the inflated layout's own background shows.
	 */
	public void initWindowAlpha() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
		getWindow().setAttributes(lp);

		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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

	/**
	 * @return the detegeObj
	 */
	public Object getDetegeObj() {
		return detegeObj;
	}

	/**
	 * @param detegeObj
	 *            the detegeObj to set
	 */
	public void setDetegeObj(Object detegeObj) {
		this.detegeObj = detegeObj;
	}


	/**
	 * @param layout
	 *            the layout to set
	 */
	public void setLayout(int layout) {
		this.layout = layout;
	}

	/**
	 * @param showTime
	 *            the showTime to set
	 */
	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param alpha
	 *            the alpha to set
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * @param contentAlpha
	 *            the contentAlpha to set
	 */
	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}

	/**
	 * @param outSideClose
	 *            the outSideClose to set
	 */
	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	/**
	 * @param cancelMethodName
	 *            the cancelMethodName to set
	 */
	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}

	/**
	 * @param confirmMethodName
	 *            the confirmMethodName to set
	 */
	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		// The stored text is also pushed into the field when the content already exists and the
		// text is not empty after getFormatStr; before createView only the field is stored.
		this.message = message;
		if(name != null && !JEREHCommonStrTools.getFormatStr(message).equalsIgnoreCase("")){
			name.setText(message);
		}
	}

	/**
	 * @param view
	 *            the view to set
	 */
	public void setView(View view) {
		this.view = view;
	}

	/**
	 * @return the cancelMethodName
	 */
	public String getCancelMethodName() {
		return cancelMethodName;
	}

	/**
	 * @return the confirmMethodName
	 */
	public String getConfirmMethodName() {
		return confirmMethodName;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the cancelBtnText
	 */
	public String getCancelBtnText() {
		return cancelBtnText;
	}

	/**
	 * @param cancelBtnText
	 *            the cancelBtnText to set
	 */
	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}

	/**
	 * @return the confirmBtnText
	 */
	public String getConfirmBtnText() {
		return confirmBtnText;
	}

	/**
	 * @param confirmBtnText
	 *            the confirmBtnText to set
	 */
	public void setConfirmBtnText(String confirmBtnText) {
		this.confirmBtnText = confirmBtnText;
	}

	/**
	 * Replacing the field changes where the confirm button reads its text.
	 */
	public void setName(UIEditText name) {
		this.name = name;
	}

	public UIEditText getName() {
		return name;
	}

	/**
	 * Affects callbacks fired after this call, since each button reads position when clicked.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
	
}
