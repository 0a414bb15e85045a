/*
 * Turns a list of drawable resources into image views with a mirrored, fading reflection and
 * serves them to a Gallery as a seemingly endless strip. The constructor sizes everything from the
 * screen and reserves one slot per resource. createReflectedImages fills those slots and has to
 * run before the gallery asks for views, because getView only returns the prebuilt views and wraps
 * every position onto them with a modulo.
 */
package com.dorsara.home.page.near.page.type.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorsara.platform.ui.UITextView;

import java.util.List;

/**
 * 
 * 方法目的--图片类型的相册
 */
public class ImageAdapter extends BaseAdapter{
	private Context context;
	private Bitmap originalImage;
	private Bitmap bitmapWithReflection;
	private Bitmap reflectionImage;
	private Canvas canvas;
	public int defaultHeight;
	public int defaultWidth;
	private List<Integer> imageId;
	private ImageView[] mImages;
	private UITextView typeTitle;
	
	/**
	 * The default sizes start at two thirds of the screen height and the screen width divided by
	 * 1.3; for example, 1920 by 1080 gives 1280 and 830.
	 */
	public ImageAdapter(Context ctx,List<Integer> imageId,UITextView typeTitle){
		context = ctx;
		this.imageId = imageId;
		this.typeTitle = typeTitle;
		defaultHeight = getDefaultHeight();
		defaultWidth = getDefaultWidth();
		mImages = new ImageView[this.imageId.size()];
	}
	/**
	 * 
	 * 方法目的--生成图片
	 * @return
	 */
	public boolean createReflectedImages() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT); //父容器布局属性
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		// The title is pinned to the bottom centre with a bottom margin of 18% of the default
		// height, for example 230 px for a height of 1280.
		layoutParams.setMargins(0, 0, 0, (int)(getDefaultHeight()*0.18f));
		typeTitle.setLayoutParams(layoutParams);
		int i=0;
		for (int  imageIds : imageId) {
			originalImage = BitmapFactory.decodeResource(context.getResources(),imageIds);//解码图片资源
			// These fields are overwritten with this bitmap's own size for drawing. The view size
			// further down is taken from the screen again, because the getters reassign both
			// fields.
			defaultWidth = originalImage.getWidth();
			defaultHeight = originalImage.getHeight();
			Matrix matrix = new Matrix();
			matrix.preScale(1,-1);
			// A y scale of -1 flips the lower half of the image to form the reflection.
			reflectionImage = Bitmap.createBitmap(originalImage, 0, defaultHeight / 2, defaultWidth, defaultHeight / 2,
					matrix, false);
			// The canvas is the image height plus a fifth of it, so a 400 px image gives 480. The
			// 200 px reflection, which starts 4 px below the image, is therefore cut off at the
			// bottom edge.
			bitmapWithReflection = Bitmap
					.createBitmap(defaultWidth, (defaultHeight + defaultHeight / 5), Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmapWithReflection);
			canvas.drawBitmap(originalImage, 0, 0, null);
			Paint deafaultPaint = new Paint();
			// The default Paint draws this 4 px strip in black, separating the image from its
			// reflection.
			canvas.drawRect(0, defaultHeight, defaultWidth, defaultHeight+4, deafaultPaint);
			canvas.drawBitmap(reflectionImage, 0, defaultHeight+4, null);
			Paint paint = new Paint();
			// With DST_IN, the pixels already drawn keep their colour, but their alpha is scaled
			// by the gradient's alpha. This makes the reflection fade downward from the image's
			// lower edge.
			LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0,
					bitmapWithReflection.getHeight()+4, 0x30ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//设置遮罩效果
			canvas.drawRect(0, defaultHeight, defaultWidth, bitmapWithReflection.getHeight()+4,
					paint);
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(bitmapWithReflection);//采用固定大小
			// Every view gets the same screen-based size, 1.2 times the default height tall, and
			// FIT_XY stretches the bitmap to fill it.
			imageView.setLayoutParams(new Gallery.LayoutParams(getDefaultWidth(), (int)(getDefaultHeight()*1.2f)));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImages[i++] = imageView;
			// After each pass, only the ImageView still holds the finished bitmap.
			originalImage = null;
			bitmapWithReflection = null;
			reflectionImage = null;
			canvas = null;
		}
		return true;
	}
	
	public int getCount() {
		// The huge count keeps the gallery from ever reaching an end, and getView maps each
		// position back onto the real images.
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position,View convertView,ViewGroup parent){

		// Positions wrap with a modulo; for example, with 5 images, position 12 shows the image at
		// index 2.
		if(position >= mImages.length){
			position = position % mImages.length;
		}

		if(position < 0){
			position = -position;
		}
		return mImages[position % mImages.length];
	}

	
	/**
	 * 
	 * 方法目的--得到默认的图片高度
	 * 
	 * @return int
	 */
	public int getDefaultHeight() {
		// The result is also stored in defaultHeight, so each call resets that field from the
		// current display.
		return defaultHeight = (int)(((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight()/1.5f);
	}
	
	/**
	 * 
	 * 方法目的--得到默认的图片宽度
	 * 
	 * @return int
	 */
	public int getDefaultWidth() {
		// Like the height getter, this stores its result in defaultWidth, here the display width
		// divided by 1.3.
		return defaultWidth = (int)(((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth()/1.3f);
	}
}
