/*
 * Shows an action menu for one chat message: resend, copy its summary, delete, or cancel.
 * setLocation must supply the message before showDialog, because createView reads it on every
 * call. Resend and delete call back into the host object by reflection, through public methods
 * reSendMessage and deleteaMessageCallBack that take a BbsMemberNewMessage. A failed lookup or
 * call is printed, not thrown. The view is cached, but button visibility is recomputed each time,
 * so one dialog can be reused for different messages.
 */
package com.dorsara.activity.user.col.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

/**
 * 消息操作选择窗体
 */
public class MessageOPChioceDialog extends BaseDialog implements DialogInterface {

	private View view;

	public Context ctx;

	public Object activity;

	public int location;

	public int showTime;

	public boolean outSideClose;

	/**
	 * Must be non-null before createView runs, or the getFlag check throws.
	 */
	public BbsMemberNewMessage message;

	public int contentAlpha;

	public float alpha = UserContants.DIALOG_BACKGROUND_ALPHA;

	public MessageOPChioceDialog(Context context, Object activity) {
		super(context);
		ctx = context;
		this.activity = activity;
		this.initWindowAlpha();
	}

	public void showDialog() {
		show();
		getWindow().setContentView(createView());
		setCanceledOnTouchOutside(true);
	}

	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_message_op_chioce, null);

			UIButton reSendMsgBtn = (UIButton) view
					.findViewById(R.id.reSendMsgBtn);
			reSendMsgBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					try {
						// getMethod only finds public methods. If the host lacks one, the
						// NoSuchMethodException is printed and nothing is resent.
						Method cMethod = activity.getClass().getMethod(
								"reSendMessage", BbsMemberNewMessage.class);
						cMethod.invoke(activity, message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			UIButton copyMsgBtn = (UIButton) view.findViewById(R.id.copyMsgBtn);
			copyMsgBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					// The legacy text ClipboardManager stores plain text. The summary is non-empty
					// here, because the button is hidden otherwise.
					ClipboardManager cmb = (ClipboardManager) ctx
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(message.getSummary());
					new UIAlertNormal(ctx, "已复制", R.drawable.mm_tick,
							UserContants.ALERT_SHOW_TIME).showDialog();
				}
			});

			UIButton deleteBtn = (UIButton) view.findViewById(R.id.deleteMsgBtn);
			deleteBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					// The deletion is stored first and the host is told afterwards. A failed
					// callback leaves the message deleted even if the host's list is not updated.
					SystemDataLisenter.deleteMessageFlush(ctx, message);
					try {
						Method cMethod = activity.getClass().getMethod(
								"deleteaMessageCallBack",
								BbsMemberNewMessage.class);
						cMethod.invoke(activity, message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		// Only a flag of -1 shows the resend button and its spacer, and any other value hides
		// both. This runs on every call because the cached view may still show a previous
		// message's state.
		if (message.getFlag() == -1) {
			view.findViewById(R.id.oneMargin).setVisibility(View.VISIBLE);
			view.findViewById(R.id.reSendMsgBtn).setVisibility(View.VISIBLE);
		} else {

			view.findViewById(R.id.oneMargin).setVisibility(View.GONE);
			view.findViewById(R.id.reSendMsgBtn).setVisibility(View.GONE);

		}
		// A null or empty summary hides copy, so nothing empty is ever placed on the clipboard.
		if (message.getSummary() == null
				|| message.getSummary().equalsIgnoreCase(""))
			view.findViewById(R.id.copyMsgBtn).setVisibility(View.GONE);
		else
			view.findViewById(R.id.copyMsgBtn).setVisibility(View.VISIBLE);
		return view;
	}

	public void cancel() {
		super.cancel();
	}

	public void dismiss() {
		super.dismiss();
	}

	public void setLocation(int location, BbsMemberNewMessage message) {
		this.location = location;
		this.message = message;
	}
}
