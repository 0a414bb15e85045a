/*
 * Shows one picture in a draggable view, either from a local path or from remote small and large
 * image paths given as intent extras. For remote images it shows the inherited loading alert and
 * sets the small URL, then the large one. Rotation works on the local bitmap or on a bitmap found
 * in the image cache. The picture buttons either close the screen or save the cached large image
 * as a PNG. loadOverCallback dismisses the alert or reports a failed save.
 */
package com.dorsara.pic.tools.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.Toast;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHImageViewCache;
import com.dorsara.platform.ui.UIDragImageView;
import com.dorsara.platform.ui.UIImageButton;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileOutputStream;

public class PicViewActivity extends JEREHBaseListActivity {

	private UIDragImageView viewImg;

	private UIImageButton goback;

	private UIImageButton downLoad;

	private String imagePath;
	
	private String bigImagePath;
	
	/**
	 * Chooses between decoding imagePath from disk and loading imagePath and bigImagePath as URLs.
	 */
	private boolean isLocal;

	private Bitmap oldImage = null;

	private Bitmap newImage = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_pic_view_layout);
		initImage();
		initLayout();
	}

	public void initImage() {
		isLocal = JEREHCommonStrTools.getFormatBoolean(this.getIntent()
				.getSerializableExtra("isLocal"));
		imagePath = JEREHCommonStrTools.getFormatStr(this.getIntent()
				.getSerializableExtra("imagePath"));
		bigImagePath = JEREHCommonStrTools.getFormatStr(this.getIntent()
				.getSerializableExtra("bigImagePath"));
		goback = (UIImageButton) findViewById(R.id.goback);
		downLoad = (UIImageButton) findViewById(R.id.downLoad);
	}

	public void initLayout() {
		
		viewImg = (UIDragImageView) findViewById(R.id.viewImg);
		// The local branch never shows the loading alert, so it never needs dismissing here.
		if (isLocal) {
			oldImage = JEREHCommonImageTools.getLoacalBitmap(imagePath);
			viewImg.setImageBitmap(oldImage);
		}else {
			loadBigPicture();
			// When both paths are set, the large URL is applied second and replaces the small one.
			if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
				viewImg.setImageUrl(imagePath);
			}
			if (bigImagePath != null && !bigImagePath.equalsIgnoreCase("")) {
				viewImg.setImageUrl(bigImagePath);
			}else {
				// With no large path to wait for, the loading alert is dismissed straight away.
				loadOverCallback(1);
			}
		}
	}

	public void loadBigPicture() {
		
		alert.updateViewByLoading("正在加载大图");
		alert.showDialog();
	}

	/**
	 * Tries the local bitmap first, then the cached large image, then the cached small one, with
	 * cache keys made of a fixed host prefix plus the path. The cached bitmap is read only when
	 * oldImage is empty; each rotated copy then replaces it, so taps accumulate. If none is
	 * available, nothing changes.
	 */
	public void rotationButtonOnclickLisenter(Integer tg) {
		if (isLocal && oldImage != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			oldImage = Bitmap.createBitmap(oldImage, 0, 0,
					oldImage.getWidth(), oldImage.getHeight(), matrix,
					true);
			
			newImage = oldImage;
			
			viewImg.setImageBitmap(newImage);

		}else if (JEREHImageViewCache.getInstance().isBitmapExit(
				"http://media-host.example" + bigImagePath)) {
			if (oldImage == null) {
				oldImage = JEREHImageViewCache.getInstance().get("http://media-host.example" + bigImagePath);
			}
			
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			oldImage = Bitmap.createBitmap(oldImage, 0, 0,
					oldImage.getWidth(), oldImage.getHeight(), matrix,
					true);
			
			newImage = oldImage;
			
			viewImg.setImageBitmap(newImage);
		}else if (JEREHImageViewCache.getInstance().isBitmapExit(
				"http://media-host.example" + imagePath)) {
			if (oldImage == null) {
				oldImage = JEREHImageViewCache.getInstance().get("http://media-host.example" + imagePath);
			}
			
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			oldImage = Bitmap.createBitmap(oldImage, 0, 0,
					oldImage.getWidth(), oldImage.getHeight(), matrix,
					true);
			
			newImage = oldImage;
			
			viewImg.setImageBitmap(newImage);
		}

	}

	/**
	 * Tag 1 closes the screen and tag 2 saves the large image. A save does nothing if the bitmap
	 * is not cached, and a failed write shows the error alert.
	 */
	public void picbtnButtonOnclickLisenter(Integer ing) {
		switch (ing) {
		case 1: {
			jumpToActivity();
		}
			break;

		case 2: { // 保存图片到本地

			String url = JEREHCommonImageTools
					.realWholeImageUrl(bigImagePath);
			Bitmap bitmap = JEREHImageViewCache.getInstance().get(url);
			String rootpath = "/data/data/com.fenlarix.liugong.main/filedr/image";
			if (bitmap != null && !bitmap.isRecycled()) {
				try {
					// The full URL is appended to rootpath, and its parent directories are created
					// first.
					File f = new File(rootpath + url);
					f.getParentFile().mkdirs();
					f.createNewFile();

					FileOutputStream fOut = new FileOutputStream(f);

					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

					fOut.flush();
					fOut.close();
					Toast.makeText(this, "图片已保存到" + rootpath, Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
					loadOverCallback(2);
				}

			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Tag 1 hides the loading alert; tag 2 reuses the same alert to show the failure message and
	 * icon for UserContants.ALERT_SHOW_TIME.
	 */
	public void loadOverCallback(Integer tag) {
		switch (tag) {

		case 1:

			alert.dismiss();

			break;

		case 2:

			alert.updateView("下载失败", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

			break;

		default:
			break;

		}

	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
}
