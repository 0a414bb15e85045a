/*
 * Plain holder pairing a bitmap with an x and y position.
 */
package com.dorsara.platform.tools;

import android.graphics.Bitmap;

public class BmpXY {

	public Bitmap bmp;
	public int x;
	public int y;

}
