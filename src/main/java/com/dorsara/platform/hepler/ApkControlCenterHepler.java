/*
 * Builds the "new version available" panel for the activity's dialog and wires its button to
 * download the APK and open the package installer. The download writes a .tmp file in a tbbbs
 * folder on external storage through SingleFileDownloadThread. A Timer ticks every 100 ms and
 * posts to a Handler, which copies the shared static progress onto the panel. At 100 the dialog is
 * dismissed, the .tmp file is renamed to the final name, and an ACTION_VIEW intent with the APK
 * MIME type opens the installer. If the final file is already present, the installer opens at
 * once. downLoadCenterPalform2 does the same with a separate progress label and a cancel button.
 */
package com.dorsara.platform.hepler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ApkControlCenterHepler {
	/**
	 * Returns the inflated panel, or null if inflation threw; any setup exception is swallowed.
	 * The caller must show this view inside act.dialog, because the completion path dismisses that
	 * dialog.
	 */
	public View downLoadCenterPalform(final JEREHBaseActivity act,
			final BbsMobileSoft version) {
		View view = null;
		try {
			view = LayoutInflater.from(act).inflate(
					R.layout.download_panel_layout, null);
			TextView tipView = (TextView) view.findViewById(R.id.downtip);
			String versionName = "";
			String versionDesc = "";
			// The version name stays empty when null or "", and the remark stays empty only when
			// null.
			if (version.getSoftCurrentVersion() != null
					&& !version.getSoftCurrentVersion().equals("")) {
				versionName = version.getSoftCurrentVersion();
			}
			if (version.getSoftCurrentVersionRemark() != null) {
				versionDesc = version.getSoftCurrentVersionRemark();
			}
			// Html.fromHtml turns the <br> tags into line breaks in the tip text.
			String tip = "发现软件新版本，请您先下载安装最新版本<br><br>-　版　　本："
					+ versionName + "<br>";
			tipView.setText(Html.fromHtml(tip + "<br>-　升级原因：" + versionDesc
					+ "<br>"));
			final Button downBtn = (Button) view.findViewById(R.id.downBtn);
			downBtn.setText("下载并更新");
			downBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Disabling the button after the first tap keeps a second tap from starting
					// another download thread.
					downBtn.setBackgroundColor(Color.parseColor("#ffffff"));
					downBtn.setFocusable(false);
					downBtn.setClickable(false);
					if (!Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						Toast.makeText(act, "内存卡不存在无法下载！", Toast.LENGTH_SHORT)
								.show();
					}
					String rd = Environment.getExternalStorageDirectory() + "/"
							+ "tbbbs/";
					File wf = new File(rd);
					if (!wf.exists()) {
						wf.mkdirs();
					}
					// For a version "2.1" this gives <external>/tbbbs/tbbbs_2.1.apk. Bytes go to
					// tbbbs_2.1.apk.tmp until completion, so the existence check below only
					// matches a file that was renamed after reaching 100.
					final String fileName = rd + "tbbbs_"
							+ version.getSoftCurrentVersion() + ".apk";
					File f = new File(fileName);
					if (!f.exists()) {
						String downLoadPath = "http://downloads.example"
								+ version.getSoftCurrentDownloadAddress();
						// process is static and shared, so it is reset before starting; otherwise
						// the first timer tick could read 100 left from an earlier download.
						SingleFileDownloadThread.process = 0;
						SingleFileDownloadThread sfdThread = new SingleFileDownloadThread(
								downLoadPath, 1, fileName + ".tmp");
						sfdThread.start();
						/**
						 * 每0.1秒刷新一次进度
						 * **/
						final Timer mTimer = new Timer();
						// Created on the click (UI) thread, so handleMessage may update the button
						// text.
						final android.os.Handler handleProgress = new android.os.Handler() {
							public void handleMessage(android.os.Message msg) {

								downBtn
										.setText(Html
												.fromHtml("正在下载,已完成<font color=\"blue\"> "
														+ SingleFileDownloadThread.process
														+ "%</font>"));
								// 文件下载完毕后，弹出安装提示框
								if (SingleFileDownloadThread.process >= 100) {
									try {
										act.dialog.dismiss();
										downBtn.setText("下载已完成");
										// Stops further ticks so the completion block is not
										// entered again by new timer messages.
										mTimer.cancel();
										File f = new File(fileName);
										// The partial file takes the final name here; f.exists
										// then confirms the rename before the installer is
										// launched.
										new File(fileName + ".tmp").renameTo(f);
										if (f.exists()) {
											Uri data = Uri.fromFile(f);
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											String type = "application/vnd.android.package-archive";
											intent.setDataAndType(data, type);
											intent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											act.startActivity(intent);
										}
									} catch (ActivityNotFoundException e) {
									}
								}
							};
						};
						TimerTask mTimerTask = new TimerTask() {
							public void run() {
								handleProgress.sendEmptyMessage(0);
							}
						};
						// First tick at once, then every 100 ms. The Timer runs on its own thread,
						// so it only sends an empty message and leaves the views to the Handler.
						mTimer.schedule(mTimerTask, 0, 100);
					} else {
						// A complete APK from an earlier run goes straight to the installer
						// without downloading.
						Uri data = Uri.fromFile(f);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						String type = "application/vnd.android.package-archive";
						intent.setDataAndType(data, type);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						act.startActivity(intent);
					}
				}
			});
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Same flow with download_panel2_layout: progress goes to the downpross label, the button row
	 * is hidden once downloading starts, and a cancel button dismisses act.dialog.
	 */
	public View downLoadCenterPalform2(final JEREHBaseActivity act,
			final BbsMobileSoft version) {
		View view = null;
		try {
			view = LayoutInflater.from(act).inflate(
					R.layout.download_panel2_layout, null);
			TextView tipView = (TextView) view.findViewById(R.id.downtip);
			final TextView downpross = (TextView) view
					.findViewById(R.id.downpross);
			final LinearLayout LineBtn = (LinearLayout) view
					.findViewById(R.id.LineBtn);
			String versionName = "";
			String versionDesc = "";
			if (version.getSoftCurrentVersion() != null
					&& !version.getSoftCurrentVersion().equals("")) {
				versionName = version.getSoftCurrentVersion();
			}
			if (version.getSoftCurrentVersionRemark() != null) {
				versionDesc = version.getSoftCurrentVersionRemark();
			}
			String tip = "发现软件新版本，请您先下载安装最新版本<br><br>-　版　　本："
					+ versionName + "<br>";
			tipView.setText(Html.fromHtml(tip + "<br>-　升级原因：" + versionDesc
					+ "<br>"));
			final Button downBtn = (Button) view.findViewById(R.id.downBtn);
			final Button canleBtn = (Button) view.findViewById(R.id.canleBtn);
			downBtn.setText("下载并更新");
			downBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					downBtn.setBackgroundColor(Color.parseColor("#ffffff"));
					downBtn.setFocusable(false);
					downBtn.setClickable(false);
					if (!Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						Toast.makeText(act, "内存卡不存在无法下载！", Toast.LENGTH_SHORT)
								.show();
					}
					String rd = Environment.getExternalStorageDirectory() + "/"
							+ "tbbbs/";
					File wf = new File(rd);
					if (!wf.exists()) {
						wf.mkdirs();
					}
					final String fileName = rd + "tbbbs_"
							+ version.getSoftCurrentVersion() + ".apk";
					File f = new File(fileName);
					if (!f.exists()) {
						String downLoadPath = "http://downloads.example"
								+ version.getSoftCurrentDownloadAddress();
						SingleFileDownloadThread.process = 0;
						SingleFileDownloadThread sfdThread = new SingleFileDownloadThread(
								downLoadPath, 1, fileName + ".tmp");
						sfdThread.start();
						// Hides both buttons, so cancel cannot be pressed mid-download, and shows
						// the progress label in their place.
						LineBtn.setVisibility(View.GONE);
						downpross.setVisibility(View.VISIBLE);
						/**
						 * 每0.1秒刷新一次进度
						 * **/
						final Timer mTimer = new Timer();
						final android.os.Handler handleProgress = new android.os.Handler() {
							public void handleMessage(android.os.Message msg) {

								downpross
										.setText(Html
												.fromHtml("正在下载,已完成<font color=\"blue\"> "
														+ SingleFileDownloadThread.process
														+ "%</font>"));
								// 文件下载完毕后，弹出安装提示框
								if (SingleFileDownloadThread.process >= 100) {
									try {
										act.dialog.dismiss();
										downpross.setText("下载已完成");
										mTimer.cancel();
										File f = new File(fileName);
										new File(fileName + ".tmp").renameTo(f);
										if (f.exists()) {
											Uri data = Uri.fromFile(f);
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											String type = "application/vnd.android.package-archive";
											intent.setDataAndType(data, type);
											intent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											act.startActivity(intent);
										}
									} catch (ActivityNotFoundException e) {
									}
								}
							};
						};
						TimerTask mTimerTask = new TimerTask() {
							public void run() {
								handleProgress.sendEmptyMessage(0);
							}
						};
						mTimer.schedule(mTimerTask, 0, 100);
					} else {
						Uri data = Uri.fromFile(f);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						String type = "application/vnd.android.package-archive";
						intent.setDataAndType(data, type);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						act.startActivity(intent);
					}
				}
			});
			// Cancel can only be tapped before a download starts, because the row is hidden
			// afterwards.
			canleBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					act.dialog.dismiss();
				}
			});
		} catch (Exception e) {
		}
		return view;
	}
}
