/*
 * A confirmation dialog on BaseDialog whose buttons report back by reflection. Fields are set
 * through constructors and setters; then showDialog shows the window, installs the view from
 * createView and turns off closing by outside touch. createView inflates the layout and wires the
 * listeners only on its first call, and it reapplies the texts and the third button's visibility
 * every time. Subclasses change only layout, which must be set before the first showDialog because
 * the inflated view is cached.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

/**
 * Confirmation dialog: a title, a message and a confirm, a cancel and an optional third button.
 * Each button closes the dialog and then calls the public method of detegeObj named for it, with
 * Integer 0; the delegate must declare it with an Integer (not int) parameter. Without names the
 * buttons call onSimpleConfirmPopMenuCancelListener and onSimpleCancelPopMenuCancelListener; an
 * empty name calls nothing.
 */
public class UIAlertConfirm extends BaseDialog implements DialogInterface {

	/**
	 * Public for callers; the class itself inflates from getContext().
	 */
	public Context ctx;

	/**
	 * Receives every button call; if it is null when a named button is tapped, the lookup throws
	 * inside invokeMethod and is only printed.
	 */
	public Object detegeObj;

	private String title;

	private String message;

	private String confirmMethodName;

	private String cancelMethodName;

	/**
	 * Null by default, so the third button only closes the dialog until setThreeMethodName is
	 * used.
	 */
	private String threeMethodName;

	private String confirmBtnText;

	private String cancelBtnText;

	private String threeBtnText;

	/**
	 * A login prompt: leaving it with the back key counts as its cancel button.
	 */
	private boolean isLogin;

	/**
	 * The content view, cached after the first createView so the listeners are set only once.
	 */
	private View view;

	/**
	 * The layout inflated; it holds R.popmenu.message, R.id.confirmBtn and R.id.cancelBtn, and may
	 * hold R.popmenu.title and the third button R.id.otherBtn with its margin R.id.threeMargin.
	 */
	protected int layout = R.layout.ui_simple_pop_menu;

	public UIAlertConfirm(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		// Default handler names for every constructor; the five-argument one overwrites them, and
		// a null or empty name silences that button.
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		initWindowAlpha2();
		initCancelListener();
	}

	public UIAlertConfirm(Context ctx, Object detegeObj, String message) {
		// Chaining through the one-argument constructor keeps the default names and the cancel
		// listener.
		this(ctx);
		this.detegeObj = detegeObj;
		this.message = message;
	}

	public UIAlertConfirm(Context ctx, Object detegeObj, String title,
			String message) {
		this(ctx);
		this.detegeObj = detegeObj;
		this.title = title;
		this.message = message;
	}

	public UIAlertConfirm(Context ctx, Object detegeObj, String message,
			String confirmMethodName, String cancelMethodName) {
		this(ctx);
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
	}

	private void initCancelListener() {
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Without isLogin, a back-key cancel closes the dialog without calling anything.
				if (isLogin) {
					invokeMethod(cancelMethodName);
				}
			}
		});
	}

	/**
	 * The texts are applied on every call, so a dialog kept and shown again shows its current
	 * settings.
	 */
	public void showDialog() {
		// On each call setContentView runs after show and re-sets the cached view; with outside
		// touch off, only the back key and the buttons can close it.
		show();
		setContentView(createView());
		setCanceledOnTouchOutside(false);
	}

	public View createView() {
		// Inflation and wiring happen once, so changing layout after this has no effect.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layout, null);
			view.findViewById(R.id.confirmBtn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog is asked to close before the callback runs, so a handler
							// that opens another dialog does so after this one.
							dismiss();
							invokeMethod(confirmMethodName);
						}
					});
			view.findViewById(R.id.cancelBtn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismiss();
							invokeMethod(cancelMethodName);
						}
					});
			// The third button is optional in the layout, so every use of otherBtn is guarded by a
			// lookup.
			if (view.findViewById(R.id.otherBtn) != null) {
				view.findViewById(R.id.otherBtn).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismiss();
								invokeMethod(threeMethodName);
							}
						});
			}
		}
		// A null or empty title gets the default heading.
		if (view.findViewById(R.popmenu.title) != null) {
			((UITextView) view.findViewById(R.popmenu.title)).setText(JEREHCommonStrTools
					.getFormatStr(title).equalsIgnoreCase("") ? "温馨提示" : title);
		}
		((UITextView) view.findViewById(R.popmenu.message)).setText(JEREHCommonStrTools
				.getFormatStr(message));
		((UIButton) view.findViewById(R.id.confirmBtn)).setText(JEREHCommonStrTools
				.getFormatStr(confirmBtnText).equalsIgnoreCase("") ? "确认" : confirmBtnText);
		((UIButton) view.findViewById(R.id.cancelBtn)).setText(JEREHCommonStrTools
				.getFormatStr(cancelBtnText).equalsIgnoreCase("") ? "取消" : cancelBtnText);
		// The third button shows only when it has a text.
		if (view.findViewById(R.id.otherBtn) != null) {
			// A label shows otherBtn and threeMargin together; no label hides both, so no gap is
			// left beside the remaining two buttons.
			boolean showThree = !JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("");
			((UIButton) view.findViewById(R.id.otherBtn)).setText(JEREHCommonStrTools.getFormatStr(threeBtnText));
			view.findViewById(R.id.otherBtn).setVisibility(showThree ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.threeMargin).setVisibility(showThree ? View.VISIBLE : View.GONE);
		}
		return view;
	}

	/**
	 * Calls detegeObj's public methodName(Integer) with 0. A null or empty name does nothing; a
	 * missing method or a failure inside it is printed.
	 */
	private void invokeMethod(String methodName) {
		if (methodName == null || methodName.equalsIgnoreCase("")) {
			return;
		}
		try {
			Method cMethod = detegeObj.getClass().getMethod(methodName,
					Class.forName("java.lang.Integer"));
			// Always 0: the callback learns which button was tapped only from its method name.
			cMethod.invoke(detegeObj, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setConfirmBtnText(String confirmBtnText) {
		this.confirmBtnText = confirmBtnText;
	}

	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}

	public void setThreeBtnText(String threeBtnText) {
		this.threeBtnText = threeBtnText;
	}

	/**
	 * A null or empty name makes the confirm button close the dialog without a call.
	 */
	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}

	public void setThreeMethodName(String threeMethodName) {
		this.threeMethodName = threeMethodName;
	}

	/**
	 * Affects only back-key cancels; the buttons call their methods either way.
	 */
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setDetegeObj(Object detegeObj) {
		this.detegeObj = detegeObj;
	}
}
