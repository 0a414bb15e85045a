package com.dorsara.activity.user.col.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.io.File;

/**
 * 视频来源选择窗体
 */
public class DialogVedioChioce extends BaseDialog implements DialogInterface {

	private View view;

	private File tempFile = null;

	public Context ctx;

	public Object activity;

	public float alpha = UserContants.DIALOG_BACKGROUND_ALPHA;

	public int showTime;

	/**
	 * Read only by showDialogWithBottom. It defaults to false, so an outside touch does not close
	 * a bottom-anchored dialog unless the caller sets it.
	 */
	public boolean outSideClose;

	public int contentAlpha;

	public DialogVedioChioce(Context context, Object activity) {
		super(context);
		this.ctx = context;
		this.activity = activity;
		this.initWindowAlpha();
	}

	public void showDialog() {
		show();
		getWindow().setContentView(createView());
		setCanceledOnTouchOutside(true);
	}

	public void showDialogWithBottom() {
		// Gravity is set before show() so the window first appears at the bottom centre.
		getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		show();
		getWindow().setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
	}

	public View createView() {
		if (view == null) {
			// Inflated once and cached, so the button labels and listeners are applied a single
			// time.
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_camera_chioce, null);

			UIButton cameraBtn = (UIButton) view.findViewById(R.id.cameraBtn);
			cameraBtn.setText("拍摄视频");
			cameraBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					Intent intent = new Intent(
							MediaStore.ACTION_VIDEO_CAPTURE);
					// A quality of 1 asks the recorder for high quality, where 0 would mean low.
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
					((Activity) ctx).startActivityForResult(intent, 199);

				}
			});

			UIButton ablumBtn = (UIButton) view.findViewById(R.id.ablumBtn);
			ablumBtn.setText("从视频库选择");
			ablumBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					// Only this launch is guarded: when no app can pick a video, the exception is
					// ignored and the dialog simply closes.
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_GET_CONTENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("video/*");
						((Activity) ctx).startActivityForResult(intent, 200);
					} catch (ActivityNotFoundException e) {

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
		return view;
	}

	public void cancel() {
		super.cancel();
	}

	public void dismiss() {
		super.dismiss();
	}

	public File getTempFile() {
		return tempFile;
	}
}
