/*
 * Holds a bitmap's pixels as an int array for filters to edit, plus a separate output bitmap that
 * receives them when copyPixelsFromBuffer is called.
 */
package com.dorsara.pic.tools.filter.base;

import android.graphics.Bitmap;

/**
 * 滤镜处理的图片：构造时把原图的像素读入colorArray（ARGB，按行排列），滤镜修改colorArray，
 * copyPixelsFromBuffer把colorArray写入新图片destImage，getImage返回destImage。原图不被修改。
 */
public class Image {

	/** 原图 */
	public Bitmap image;
	/** 处理结果 */
	public Bitmap destImage;
	/** 像素，下标为 y * width + x */
	public int[] colorArray;

	public int width;
	public int height;

	public Image(Bitmap img) {
		this.image = img;
		this.width = img.getWidth();
		this.height = img.getHeight();
		this.destImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Holds width * height ints: a 1000 by 800 image needs 800000 of them, about 3.2 MB, on
		// top of the output bitmap.
		this.colorArray = new int[width * height];
		img.getPixels(colorArray, 0, width, 0, 0, width, height);
	}

	/**
	 * 把colorArray写入destImage
	 */
	public void copyPixelsFromBuffer() {
		destImage.setPixels(colorArray, 0, width, 0, 0, width, height);
	}

	public Bitmap getImage() {
		return destImage;
	}
}
