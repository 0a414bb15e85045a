/*
 * Shows a message over up to five stacked choice buttons and reports the tapped position to a
 * delegate by reflection. On its first call createView inflates ui_simple_popwindow_more and wires
 * all five buttons with fixed indices; on every call it relabels them from the buttons array and
 * hides the unused ones. showDialog re-sets this view as content and allows closing by outside
 * touch, which calls nothing.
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
 * A message over a column of up to five buttons, one per label. A tap closes the dialog and then
 * calls the delegate's public methodName(Integer) with the button's index (0 for the first label).
 */
public class UIAlertDialogNew extends BaseDialog implements DialogInterface {

	public Context ctx;

	public Object detegeObj;

	/**
	 * Labels in display order; entries past the fifth are never shown, and a null array shows no
	 * buttons.
	 */
	private String[] buttons;

	private String methodName;

	private String message;

	private View view;

	/**
	 * The position in this array is the index passed to the handler, so reordering it changes what
	 * the delegate receives.
	 */
	private static final int[] BUTTON_IDS = new int[] { R.id.firstBtn,
			R.id.secondBtn, R.id.thirdBtn, R.id.fourthBtn, R.id.fiveBtn };

	/**
	 * The margin above each button; the first has none.
	 */
	private static final int[] MARGIN_IDS = new int[] { 0, R.id.secondBtnMargin,
			R.id.thirdBtnMargin, R.id.fourthBtnMargin, R.id.fiveBtnMargin };

	public UIAlertDialogNew(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		// With this constructor alone nothing sets methodName, so taps only close the dialog.
		initWindowAlpha2();
	}

	public UIAlertDialogNew(Context ctx, Object detegeObj, String[] buttons,
			String methodName) {
		this(ctx);
		this.detegeObj = detegeObj;
		this.buttons = buttons;
		this.methodName = methodName;
	}

	public void showDialog() {
		show();
		setContentView(createView());
		// An outside touch cancels without calling the delegate.
		setCanceledOnTouchOutside(true);
	}

	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.ui_simple_popwindow_more, null);
			for (int i = 0; i < BUTTON_IDS.length; i++) {
				// Copied to a final local so that each listener keeps its own index.
				final int index = i;
				view.findViewById(BUTTON_IDS[i]).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismiss();
								onClickListener(index);
							}
						});
			}
		}
		((UITextView) view.findViewById(R.popmenu.message)).setText(JEREHCommonStrTools
				.getFormatStr(message));
		// Buttons without a label are hidden with their margins.
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			// Example: three labels give true for indices 0 to 2 and false for 3 and 4, which
			// hides fourthBtn, fiveBtn and their margins.
			boolean show = buttons != null && i < buttons.length;
			UIButton button = (UIButton) view.findViewById(BUTTON_IDS[i]);
			button.setText(show ? buttons[i] : "");
			button.setVisibility(show ? View.VISIBLE : View.GONE);
			// Index 0 has no margin view, which the 0 entry marks.
			if (MARGIN_IDS[i] != 0) {
				view.findViewById(MARGIN_IDS[i]).setVisibility(show ? View.VISIBLE : View.GONE);
			}
		}
		return view;
	}

	/**
	 * The delegate needs a public methodName(Integer); failures are printed.
	 */
	public void onClickListener(Integer index) {
		if (methodName == null || methodName.equalsIgnoreCase("")) {
			return;
		}
		try {
			Method cMethod = detegeObj.getClass().getMethod(methodName,
					Class.forName("java.lang.Integer"));
			// The index arrives boxed; a delegate method taking int would not be found.
			cMethod.invoke(detegeObj, index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
