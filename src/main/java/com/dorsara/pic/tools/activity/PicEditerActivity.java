/*
 * Edits a local image named by the "imagePath" extra. It can run filters on a background thread
 * and rotate in 90-degree steps, then return the result as a new file. oldImage holds the current
 * source and newImage the latest result. Confirm writes whichever exists to a file and sets the
 * activity result. Every exit goes through jumpToActivity, which recycles both bitmaps before
 * finishing.
 */
package com.dorsara.pic.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.dorsara.pic.tools.filter.base.IImageFilter;
import com.dorsara.pic.tools.filter.base.Image;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class PicEditerActivity extends JEREHBaseListActivity {


	private ImageView filterImg;

	private String imagePath;

	private Bitmap oldImage = null;

	private Bitmap newImage = null;

	private File newImageFile = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_pic_editer_layout);
		initImage();
		initLayout();
	}

	public void initImage() {
		imagePath = JEREHCommonStrTools.getFormatStr(this.getIntent()
				.getSerializableExtra("imagePath"));
		// If the image cannot be loaded the activity closes at once, before the layout is filled.
		oldImage = JEREHCommonImageTools.getLoacalFixBitmap(this,imagePath);
		if (oldImage == null) {
			jumpToActivity();
		}
		System.gc();
	}

	public void initLayout() {
		filterImg = (ImageView) findViewById(R.id.filterImg);
		filterImg.setImageBitmap(oldImage);
	}

	/**
	 * The Handler is created on the calling thread, so the callback runs there after the worker
	 * finishes. The callback is posted even on failure, in which case newImage has already been
	 * reset to null. A null filter leaves newImage as it was.
	 */
	public void processImage(IImageFilter filter) {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					filterImg.setImageBitmap(newImage);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};

		final Thread thread = new Thread() {

			@Override
			public void run() {
				try {
					if (filter != null) {
						newImage = null;
						Image image = filter.process(new Image(oldImage));

						// The filtered pixels are copied back from the buffer before getImage
						// reads the bitmap.
						image.copyPixelsFromBuffer();
						newImage = image.getImage();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();

	}

	
	/**
	 * Saves the filtered or rotated result if there is one, otherwise the untouched source, and
	 * returns it under "imagePath" with callback code 178.
	 */
	public void confirmButtonOnclickLisenter(Integer tg) {
		
		
		Intent it = new Intent();
		Bundle b = new Bundle();
		b.putInt("ActivityForCallBack", 178);
		if (newImage == null) {
			b.putSerializable("imagePath", new File(JEREHCommFileTools
					.createNewImageFile(oldImage, "")));
		} else {
			b.putSerializable("imagePath", new File(JEREHCommFileTools
					.createNewImageFile(newImage, "")));
		}

		it.putExtras(b);
		this.setResult(Activity.RESULT_OK, it);
		// 关闭掉这个Activity
		jumpToActivity();
	}


	public void rotationButtonOnclickLisenter(Integer tg) {

		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		// The rotated copy replaces the source, so rotations accumulate: four taps return to the
		// start. Width and height swap on each tap, and later filters work on the rotated image.
		oldImage = Bitmap.createBitmap(oldImage, 0, 0,
				oldImage.getWidth(), oldImage.getHeight(), matrix,
				false);
		
		// After a rotation both fields point to the same bitmap.
		newImage = oldImage;
		
		filterImg.setImageBitmap(newImage);

	}

	private File getOldImageFile() {
		return new File(imagePath);
	}

	public File getNewImageFile() {
		return newImageFile;
	}

	/**
	 * Because newImage and oldImage can be one bitmap after rotation, the isRecycled checks keep
	 * it from being recycled twice.
	 */
	@Override
	public void jumpToActivity() {
		if (newImage != null) {
			if (!newImage.isRecycled()) {
				newImage.recycle();	
			}
			newImage = null;
		}
		if (oldImage != null) {
			if (!oldImage.isRecycled()) {
				oldImage.recycle();	
			}
			oldImage = null;
		}
		finish();
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
	
}
