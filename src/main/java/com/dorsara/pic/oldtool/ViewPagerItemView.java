/*
 * Shows one BbsPublicResource as a pager page: a title, an HTML remark and a draggable image, with
 * a semi-transparent overlay that a tap on the image hides or shows. setData takes the resource
 * from the map entry "objct" and fills the views, and reload fills them again from the same
 * resource. For resource types 4 and 2 a play button appears. Pressing it plays the file under
 * external storage "/tbbbsDload" once its size matches the resource's size; otherwise it asks
 * before starting DownLoadService. A receiver registered for that download plays the video when
 * its broadcast arrives and then unregisters itself.
 */
package com.dorsara.pic.oldtool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.near.col.DownLoadService;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHImageViewCache;
import com.dorsara.platform.ui.UIDragImageView;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UIVideoView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ViewPagerItemView extends FrameLayout {

	/**
	 * The map given to setData; this class only stores it and hands it back through getmObject.
	 */
	private HashMap<String, Object> mObject;
	private UILinearLayout fram1;
	private UIImageButton showVoid;
	private TextView title;
	private TextView remark;
	private LinearLayout videoLine;
	private UIVideoView videoPlay;
	private UIImageButton downLoad;
	private Context context;

	private UIDragImageView viewImg;

	// 自适应屏幕所需的高度信息

	private int window_width, window_height;// 屏幕宽，高

	private int state_height;// 状态栏的高度

	private int total;

	/**
	 * The resource being shown. It is set only by setData, and the click handlers and the receiver
	 * dereference it, so setData must run before the user can tap.
	 */
	private BbsPublicResource objc;
	private UIAlertNormal alert = null;

	/**
	 * At most one receiver is registered at a time: a new download unregisters the old one, and
	 * MyReceiver clears this field after handling its broadcast.
	 */
	private MyReceiver receiver = null;
	private File updateDir = null;
	private File updateFile = null;

	/**
	 * Mirrors fram1's visibility; starts true because the overlay is visible after inflation.
	 */
	private boolean isShow = true;

	private ViewTreeObserver viewTreeObserver;

	/**
	 * Byte count last measured by getFileSize; -1 until a file has been measured, so the play
	 * check fails before then.
	 */
	private int totalCount = -1;

	/**
	 * The context is cast to Activity during setup, so it must be one. setupViews registers this
	 * view as downLoad's delegate.
	 */
	public ViewPagerItemView(Context context, int total,
			UIImageButton downLoad) {
		super(context);
		this.total = total;
		this.context = context;
		this.downLoad = downLoad;
		setupViews();
	}

	public ViewPagerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	private void setupViews() {
		// Inflated without a parent and attached at the end of setupViews with addView.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.tb_pic_show_view_layout, null);
		title = (TextView) view.findViewById(R.id.title);
		remark = (TextView) view.findViewById(R.id.remark);
		videoPlay = (UIVideoView) view.findViewById(R.id.videoPlay);
		videoLine = (LinearLayout) view.findViewById(R.id.videoLine);

		MediaController mMediaController = new MediaController(context);
		videoPlay.setMediaController(mMediaController);

		// The screen size is combined with the status-bar height below to give viewImg its bounds.
		WindowManager manager = ((Activity) context).getWindowManager();
		// 获取屏幕宽度、高度
		window_width = manager.getDefaultDisplay().getWidth();
		window_height = manager.getDefaultDisplay().getHeight();
		viewImg = (UIDragImageView) view.findViewById(R.id.viewImg);

		fram1 = (UILinearLayout) view.findViewById(R.id.fram1);
		// An alpha of 180 out of 255 keeps the overlay background partly see-through.
		fram1.getBackground().setAlpha(180);
		showVoid = (UIImageButton) view.findViewById(R.id.showVoid);

		showVoid.setDetegeObject(this);
		// A view inflated from a layout has no download button.
		if (downLoad != null) {
			downLoad.setDetegeObject(this);
		}
		viewImg.setmActivity(((Activity) context));
		viewTreeObserver = viewImg.getViewTreeObserver();
		viewTreeObserver
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// Global layout fires on every layout pass, but a zero height means
						// nothing has been measured yet, so the bounds are set only once; e.g. a
						// height of 1920 with frame.top 72 gives a usable height of 1848.
						if (state_height == 0) {
							// 获取状况栏高度
							Rect frame = new Rect();
							((Activity) context).getWindow().getDecorView()
									.getWindowVisibleDisplayFrame(frame);
							state_height = frame.top;
							viewImg.setScreen_H(window_height - state_height);
							viewImg.setScreen_W(window_width);

						}
					}
				});
		viewImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 点击后要改变它的显示状态
				if (isShow) {
					// 原来是处于显示状态，点击后隐藏
					fram1.setVisibility(View.GONE);
					isShow = false;
				} else {
					// 原来是处于隐藏状态，点击后显示
					fram1.setVisibility(View.VISIBLE);
					isShow = true;
				}

			}
		});

		showVoid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Playback starts only when a non-empty file exists and its length equals the size
				// the resource declares; a partial download falls through to the download prompt.
				if (getFileSize() > 0
						&& getFileSize() == objc.getFileSize()) {
					// 当文件已下载完毕的时候
					videoPlay.setVisibility(View.VISIBLE);
					videoLine.setVisibility(View.VISIBLE);
					showVoid.setVisibility(View.GONE);

					viewImg.setVisibility(View.GONE);

					// This path must match the directory and name that getFileSize checks.
					Uri mUri = Uri.parse(Environment.getExternalStorageDirectory()
							+ "/tbbbsDload/"
							+ objc.getResourceName());
					videoPlay.setVideoURI(mUri);

					videoPlay.start();
				} else {
					// The dialog receives this view as its delegate, and its confirm button is
					// relabelled.
					UIAlertConfirm uiAlert = new UIAlertConfirm(
							context, ViewPagerItemView.this,
							"提示:下载该视频会使用较大的数据流量，建议连接wifi下载。");
					uiAlert.setConfirmBtnText("下载");
					uiAlert.showDialog();
				}

			}
		});

		// Play hides the button and image, pause brings back only the play button, and stop
		// restores the image view.
		videoPlay.setPlayPauseListener(new UIVideoView.PlayPauseListener() {

			@Override
			public void onPlay() {
				showVoid.setVisibility(View.GONE);

				viewImg.setVisibility(View.GONE);

			}

			@Override
			public void onPause() {

				showVoid.setVisibility(View.VISIBLE);

				viewImg.setVisibility(View.GONE);
			}

			@Override
			public void onStop() {
				videoPlay.setVisibility(View.GONE);
				videoLine.setVisibility(View.GONE);
				showVoid.setVisibility(View.VISIBLE);

				viewImg.setVisibility(View.VISIBLE);

			}
		});

		addView(view);
	}

	/**
	 * Rebuilds the path from the resource name on every call and measures it with available(). If
	 * the file is missing or reading throws, it returns the earlier totalCount unchanged.
	 */
	private Integer getFileSize() {
		try {
			updateDir = new File(
					Environment.getExternalStorageDirectory()
							+ "/tbbbsDload");
			updateFile = new File(updateDir.getPath(),
					objc.getResourceName());

			if (updateFile.exists()) {

				FileInputStream fis = new FileInputStream(updateFile);
				int size = fis.available();
				totalCount = size;
				fis.close();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return totalCount;

	}

	/**
	 * Shows a loading alert, swaps in a fresh receiver for action "android.intent.action.syspic",
	 * and only then starts DownLoadService with the resource as extra "resource", so the receiver
	 * is already listening when the service runs.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {

		Toast.makeText(context, "开始下载视频,请稍后", Toast.LENGTH_SHORT).show();
		alert = new UIAlertNormal(context);
		alert.updateViewByLoading("正在加载视频");

		alert.showDialog();
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.syspic");
		context.registerReceiver(receiver, filter);
		Intent updateIntent = new Intent(context, DownLoadService.class);
		updateIntent.putExtra("resource", objc);

		context.startService(updateIntent);

	}

	/**
	 * A missing "objct" entry or a value of another type ends in an exception that is printed
	 * here, and the views keep their previous contents.
	 */
	public void setData(HashMap<String, Object> object) {

		mObject = object;

		try {
			objc = (BbsPublicResource) object.get("objct");

			setViewDate();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	public void recycle() {

	}

	/**
	 * The total argument is not used; the views are refilled from the current resource.
	 */
	public void reload(int total) {

		try {

			
			setViewDate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 根据视频还是图片 加载不同的样式
	private void setViewDate() {

		// 显示图片

		title.setText(JEREHCommonStrTools.getFormatStr(objc
				.getResourceName()));
		remark.setText(Html.fromHtml(JEREHCommonStrTools
				.getFormatStr(objc.getResourceContent())));
		viewImg.setImageUrl(objc.getResourceAddress());

		// Only these two type ids get the play button; every other type hides it.
		if (objc.getResourceTypeId() == 4
				|| objc.getResourceTypeId() == 2) {
			// 当是视频的时候更改样式
			showVoid.setVisibility(View.VISIBLE);

		} else {
			// 不是视频的时候隐藏播放按钮
			showVoid.setVisibility(View.GONE);

		}

	}

	/**
	 * Only tag 2 does anything: it writes the cached bitmap for the resource's full URL as a PNG.
	 * If the bitmap is not cached or has been recycled, nothing happens.
	 */
	public void picbtnButtonOnclickLisenter(Integer ing) {
		switch (ing) {

		case 2: { // 保存图片到本地

			String url = JEREHCommonImageTools
					.realWholeImageUrl(objc.getResourceAddress());
			Bitmap bitmap = JEREHImageViewCache.getInstance().get(url);
			String rootpath = "/data/data/com.fenlarix.liugong.main/filedr/image";
			if (bitmap != null && !bitmap.isRecycled()) {
				try {
					// The whole URL is appended to rootpath, and the parent directories are
					// created before the file.
					File f = new File(rootpath + url);
					f.getParentFile().mkdirs();
					f.createNewFile();

					FileOutputStream fOut = new FileOutputStream(f);

					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

					fOut.flush();
					fOut.close();
					Toast.makeText(context, "图片已保存到" + rootpath, Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
				}

			}
		}
			break;

		default:
			break;
		}
	}

	public HashMap<String, Object> getmObject() {
		return mObject;
	}

	public void setmObject(HashMap<String, Object> mObject) {
		this.mObject = mObject;
	}

	/**
	 * Ignores broadcasts whose extras lack a true flag under this resource's name, so downloads of
	 * other resources pass through untouched.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();
			if (bundle.getBoolean(objc.getResourceName(),
					false)) {

				// The size check is repeated so that a finished but incomplete file does not start
				// playback; the alert is dismissed either way.
				if (getFileSize() > 0
						&& getFileSize() == objc.getFileSize()) {
					// 当文件已下载完毕的时候
					videoPlay.setVisibility(View.VISIBLE);
					videoLine.setVisibility(View.VISIBLE);
					showVoid.setVisibility(View.GONE);
					viewImg.setVisibility(View.GONE);

					Uri mUri = Uri.parse(Environment.getExternalStorageDirectory()
							+ "/tbbbsDload/"
							+ objc.getResourceName());
					videoPlay.setVideoURI(mUri);

					videoPlay.start();
				}

				if (alert != null) {
					alert.dismiss();
				}
				// Unregistered on the outer view's context, where it was registered, and the field
				// is cleared so the next download registers anew.
				ViewPagerItemView.this.context.unregisterReceiver(this);
				receiver = null;
			}

		}
	}
}
