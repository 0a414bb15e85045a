/*
 * Shows a recording dialog, records audio into a new timestamped .3gp file and animates the dialog
 * while recording lasts. showDialog or showDialogWithBottom shows the window, installs the view
 * from createView and then calls startRecording, in that order, because the timer's handler writes
 * to the views createView looks up. startRecording starts a Timer that ticks every 150 ms; each
 * tick updates the rounded-up seconds in timeLength and posts to a Handler that refreshes the
 * label and the animation frame. stopRecording clears isRecording, takes the final length, stops
 * the recorder and cancels the timer.
 */
package com.dorsara.home.page.chat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.home.page.chat.col.AudioRecordCol;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ChatRecordingDialog extends BaseDialog implements DialogInterface {
	public int icon;
	public String message;
	public Context ctx;
	public float textSize;
	private View view;

	public int showTime;
	public LinearLayout messagePanel;
	public ImageView iconView;
	public Timer mTimer;
	public int contentAlpha;
	public boolean outSideClose;

	public boolean isRecording;
	public AudioRecordCol auCol;
	public AudioRecordCol pcCol;
	public UITextView messageTextView;

	public UITextView timeLengthView;
	/**
	 * Holds the moment recording started; both the timer task and stopRecording subtract it from
	 * the current time to get the elapsed milliseconds.
	 */
	public long endTime;

	/**
	 * Whole seconds recorded, rounded up, and only written once more than 1000 ms have passed, so
	 * it stays 0 during the first second of a recording.
	 */
	public int timeLength = 0;
	public String fileName;
	public float alpha;
	/**
	 * Animation frame counter running 1 to 14 and wrapping to 0; startRecording does not reset it,
	 * so a new recording continues from the last frame shown.
	 */
	public int iconViewTimes;

	public ChatRecordingDialog(Context context, Object object) {
		super(context);
		this.ctx = context;
		outSideClose = true;
		initWindowAlpha();
	}

	public ChatRecordingDialog(Context context, Object object, View view) {
		super(context);
		this.ctx = context;
		outSideClose = true;
		initWindowAlpha();
	}

	public void showDialog() {
		isRecording = true;
		show();
		getWindow().setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		startRecording();
	}

	public void showDialogWithBottom() {
		isRecording = true;
		getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		show();
		getWindow().setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		startRecording();
	}

	public void startRecording() {
		endTime = System.currentTimeMillis();
		timeLength = 0;
		updateIconView();
		// The recorder is created lazily and reused for later recordings in the same dialog.
		if (auCol == null)
			auCol = new AudioRecordCol();
		auCol.startRecording(getFileAddress(".3gp"));
	}

	public View createView() {
		// The layout is inflated once; later calls reuse it and only reset the icon to the first
		// frame and the label to "1'S".
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.ui_alert_recording, null);
			messageTextView = (UITextView) view.findViewById(R.alert.message);
			timeLengthView = (UITextView) view
					.findViewById(R.alert.timeLengthView);
			timeLengthView.setText("1'S");
			iconView = (ImageView) view.findViewById(R.alert.icon);
			messagePanel = (LinearLayout) view
					.findViewById(R.alert.messagePanel);
		}
		iconView.setImageResource(R.drawable.record_animate_01);
		timeLengthView.setText("1'S");
		return view;
	}

	public void updateIconView() {
		// Each call creates a new Timer and overwrites mTimer, so stopRecording can cancel only
		// the most recent one.
		mTimer = new Timer();

		// Runs on the UI thread: updates the elapsed time label and cycles the 14 animation frames
		final Handler handleProgress = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// The label changes only for 1 to 9999 seconds, so during the first second it
				// keeps the "1'S" set by createView.
				if (timeLength > 0 && timeLength < 10000)
					timeLengthView.setText(timeLength + "'S");
				iconViewTimes++;
				switch (iconViewTimes) {
				case 1:
					iconView.setImageResource(R.drawable.record_animate_01);
					break;
				case 2:
					iconView.setImageResource(R.drawable.record_animate_02);
					break;
				case 3:
					iconView.setImageResource(R.drawable.record_animate_03);
					break;
				case 4:
					iconView.setImageResource(R.drawable.record_animate_04);
					break;
				case 5:
					iconView.setImageResource(R.drawable.record_animate_05);
					break;
				case 6:
					iconView.setImageResource(R.drawable.record_animate_06);
					break;
				case 7:
					iconView.setImageResource(R.drawable.record_animate_07);
					break;
				case 8:
					iconView.setImageResource(R.drawable.record_animate_08);
					break;
				case 9:
					iconView.setImageResource(R.drawable.record_animate_09);
					break;
				case 10:
					iconView.setImageResource(R.drawable.record_animate_10);
					break;
				case 11:
					iconView.setImageResource(R.drawable.record_animate_11);
					break;
				case 12:
					iconView.setImageResource(R.drawable.record_animate_12);
					break;
				case 13:
					iconView.setImageResource(R.drawable.record_animate_13);
					break;
				case 14:
					iconView.setImageResource(R.drawable.record_animate_14);
					break;
				}
				// Wrapping to 0 makes the next tick show frame 1 again, so one full cycle takes 14
				// ticks, about 2.1 seconds at 150 ms each.
				if (iconViewTimes == 14) {
					iconViewTimes = 0;
				}
			}
		};

		TimerTask mTimerTask = new TimerTask() {
			public void run() {
				if (isRecording) {
					// Elapsed time rounded up to whole seconds
					long timeLengthLong = System.currentTimeMillis() - endTime;
					// Example: 2300 ms gives 2300/1000 + 1 = 3 seconds, and 2000 ms gives exactly
					// 2; 800 ms leaves timeLength unchanged.
					if (timeLengthLong > 1000) {
						if (timeLengthLong % 1000 == 0)
							timeLengthLong = timeLengthLong / 1000;
						else
							timeLengthLong = timeLengthLong / 1000 + 1;
						timeLength = (int) timeLengthLong;
					}
					handleProgress.sendEmptyMessage(0);
				}

			}
		};
		// No initial delay, then every 150 ms until mTimer is cancelled.
		mTimer.schedule(mTimerTask, 0, 150);
	}

	/**
	 * Requires startRecording to have run first, since auCol and mTimer are only set there;
	 * isRecording is cleared first so any tick still pending skips its update.
	 */
	public void stopRecording() {
		isRecording = false;
		long timeLengthLong = System.currentTimeMillis() - endTime;
		if (timeLengthLong > 1000) {
			if (timeLengthLong % 1000 == 0)
				timeLengthLong = timeLengthLong / 1000;
			else
				timeLengthLong = timeLengthLong / 1000 + 1;
			timeLength = (int) timeLengthLong;
		}

		auCol.stopRecording();
		mTimer.cancel();
	}

	/**
	 * On mounted external storage the three folders are created one level at a time, because mkdir
	 * creates only the last path segment; otherwise an app-private directory is used. The path is
	 * also kept in fileName.
	 */
	public String getFileAddress(String type) {
		String dirString = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dirString = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/tbbbs";
			File dirFile = new File(dirString);
			if (!dirFile.exists())
				dirFile.mkdir();

			dirString += "/chat";
			dirFile = new File(dirString);
			if (!dirFile.exists())
				dirFile.mkdir();

			dirString += "/recordingdir";
			dirFile = new File(dirString);
			if (!dirFile.exists())
				dirFile.mkdir();
		} else {
			dirString = "/data/data/com.fenlarix.liugong.main/recordingdir";

			File dirFile = new File(dirString);
			if (!dirFile.exists())
				dirFile.mkdir();
		}
		fileName = dirString + "/" + System.currentTimeMillis()
				+ type;
		return fileName;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
