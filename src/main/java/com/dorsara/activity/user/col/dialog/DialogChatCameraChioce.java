/*
 * Lets the user choose where a chat image comes from: a new photo from the camera or an existing
 * image from a content picker. Each choice closes the dialog and starts an activity for result on
 * the owning Activity, with request code 198 for the camera and 188 for the picker. For the
 * camera, createTempFile first makes an empty uniquely named .png file, and its Uri is passed as
 * the capture output. The file is kept in tempFile so the caller can read it through getTempFile
 * once the result arrives. The context must be an Activity because it is cast to one.
 */
package com.dorsara.activity.user.col.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.IOException;

/**
 * 聊天图片来源选择窗体
 */
public class DialogChatCameraChioce extends BaseDialog implements
		DialogInterface {

	private View view;

	/**
	 * Set by createTempFile to the capture target (<root>/tbbbs/image/<uuid>.png). Each camera
	 * launch replaces it, and it stays null until the first launch.
	 */
	private File tempFile = null;

	private Context ctx;

	private Object activity;

	public DialogChatCameraChioce(Context context, Object activity) {
		super(context, android.R.style.Theme_NoTitleBar);
		// This cast throws a ClassCastException in the constructor if the context is not an
		// Activity.
		this.setOwnerActivity((Activity) context);
		this.ctx = context;
		this.activity = activity;
		this.initWindowAlpha2();
	}

	public void showDialog() {
		show();
		// The content is set after show(), and createView returns the cached view, so calling
		// showDialog again reuses the same buttons.
		getWindow().setContentView(createView());
		setCanceledOnTouchOutside(true);
	}

	public View createView() {
		// The layout is inflated and the listeners wired only on the first call.
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.dialog_chat_camera_chioce, null);

			UIButton cameraBtn = (UIButton) view.findViewById(R.id.cameraBtn);
			cameraBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the external activity opens, so it is not
					// left showing when control returns.
					dismiss();
					addNewPic();
				}
			});

			UIButton ablumBtn = (UIButton) view.findViewById(R.id.ablumBtn);
			ablumBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					// If no app handles GET_CONTENT, the ActivityNotFoundException is swallowed
					// and the tap only closes the dialog.
					try {
						addPic();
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

	public void addNewPic() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT tells the camera app to write the full image into the file just created,
		// rather than returning a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
		((Activity) ctx).startActivityForResult(intent, 198);
	}

	public void addPic() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		((Activity) ctx).startActivityForResult(intent, 188);
	}

	/**
	 * Each call creates a new file on disk.
	 */
	public Uri getTempUri() {
		return Uri.fromFile(createTempFile());
	}

	private boolean isSDCARDMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Uses external storage when it is mounted, and otherwise a fixed app data path. Directories
	 * are built one level at a time because mkdir creates only the last segment. The result is
	 * <base>/image/<uuid>.png.
	 */
	private File createTempFile() {
		File file = null;
		if (isSDCARDMounted()) {

			File esd = new File(Constans.FileLocation.ESD);
			if (!esd.exists()) {
				esd.mkdir();
			}
			String basepath = Environment.getExternalStorageDirectory()
					+ "/tbbbs";

			File basefile = new File(basepath);
			if (!basefile.exists()) {
				basefile.mkdir();
			}

			tempFile = new File(Environment.getExternalStorageDirectory()
					+ "/tbbbs/image");
			try {
				if (!tempFile.exists()) {
					tempFile.mkdir();
				}

				tempFile = new File(Environment.getExternalStorageDirectory()
						+ "/tbbbs/image/"
						+ JEREHCommonStrTools.createUUID(true) + ".png");
				// This creates an empty file. An IOException is only logged, and tempFile still
				// holds the path.
				tempFile.createNewFile();
			} catch (IOException e) {
				Log.i("devtag", "文件建立出错");
			}
			return tempFile;
		} else {
			// Fallback when external storage is not mounted, using the same image/<uuid>.png
			// layout.
			try {
				File basefile = new File("/data/data/com.fenlarix.liugong.main/filedr");
				if (!basefile.exists()) {
					basefile.mkdir();
				}
				tempFile = new File("/data/data/com.fenlarix.liugong.main/filedr"
						+ "/image");
				try {
					if (!tempFile.exists()) {
						tempFile.mkdir();
					}
					tempFile = new File(
							"/data/data/com.fenlarix.liugong.main/filedr" + "/image/"
									+ JEREHCommonStrTools.createUUID(true)
									+ ".png");
					tempFile.createNewFile();
				} catch (Exception e) {
					Log.i("devtag", "内存文件建立出错");
				}
				return tempFile;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Still null here only when the outer catch of the fallback branch has run.
		return file;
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
