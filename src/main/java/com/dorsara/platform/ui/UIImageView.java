package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorsara.pic.oldtool.AsyncImageLoader;

/**
 * 公共ImageView控件: loads a remote picture off the UI thread through AsyncImageLoader
 * (setImageUrl), with a default picture shown until it arrives (initSecond / initFade) and the
 * rounded corners of the JEREHUI sleek / sleekSize attributes. onclick + param call the handler
 * like UIButton.
 */
public class UIImageView extends ImageView {

	protected UIOnclick click = new UIOnclick();

	/** 是否圆角 */
	protected boolean sleek;

	/** 圆角大小 */
	protected int sleekSize;

	/** 默认图片 (0: none) */
	protected int defaultRes;

	/** 渐显时长, ms (0: no fade) */
	protected int fadeDuration;

	/** 1: the view keeps the ratio of the loaded picture; 0: the view keeps its own bounds */
	protected int rate;

	protected String imageUrl;

	public UIImageView(Context context) {
		super(context);
	}

	public UIImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		click = new UIOnclick(context, attrs);
		click.attach(this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.fenlarix.liugong.main.R.styleable.JEREHUI);
		this.sleek = typedArray.getBoolean(com.fenlarix.liugong.main.R.styleable.JEREHUI_sleek, false);
		this.sleekSize = typedArray.getInt(com.fenlarix.liugong.main.R.styleable.JEREHUI_sleekSize, 0);
		typedArray.recycle();
	}

	/**
	 * The picture shown while a remote one loads, or when it cannot be loaded.
	 */
	public void initSecond(int defaultRes) {
		this.defaultRes = defaultRes;
	}

	/**
	 * Like initSecond, and the loaded picture fades in over the default one in duration ms.
	 */
	public void initFade(int defaultRes, int duration) {
		this.defaultRes = defaultRes;
		this.fadeDuration = duration;
	}

	/**
	 * Loads url on a worker thread (AsyncImageLoader) and shows it when it arrives. A blank url
	 * only shows the default picture.
	 */
	public void setImageUrl(String url) {
		this.imageUrl = url;
		if (url == null || url.trim().equalsIgnoreCase("")) {
			if (this.defaultRes > 0) {
				super.setImageResource(this.defaultRes);
			}
			return;
		}
		AsyncImageLoader imageLoader = new AsyncImageLoader();
		imageLoader.initSecond(this.defaultRes, this.isSleek(), this.getSleekSize());
		imageLoader.displayImage(url, this);
	}

	/**
	 * setImageUrl with the ratio mode: 1 lets the view follow the picture's width/height ratio.
	 */
	public void setImageUrl(String url, int rate) {
		this.rate = rate;
		this.setImageUrl(url);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		if (this.rate > 0) {
			this.setAdjustViewBounds(true);
		}
		if (bm != null && this.fadeDuration > 0 && this.defaultRes > 0) {
			Drawable from = this.getResources().getDrawable(this.defaultRes);
			TransitionDrawable transition = new TransitionDrawable(new Drawable[] { from,
					new BitmapDrawable(this.getResources(), bm) });
			transition.setCrossFadeEnabled(true);
			super.setImageDrawable(transition);
			transition.startTransition(this.fadeDuration);
		} else {
			super.setImageBitmap(bm);
		}
	}

	/**
	 * Shows the bitmap as it is: no ratio change and no fade.
	 */
	public void setImageBitmapNoRate(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	/**
	 * Shows a drawable resource.
	 */
	public void setImageDrawable(int resId) {
		super.setImageResource(resId);
	}

	public boolean isSleek() {
		return sleek;
	}

	public void setSleek(boolean sleek) {
		this.sleek = sleek;
	}

	public int getSleekSize() {
		return sleekSize;
	}

	public void setSleekSize(int sleekSize) {
		this.sleekSize = sleekSize;
	}

	public int getDefaultRes() {
		return defaultRes;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setOnclick(String onclick) {
		click.onclick = onclick;
		click.attach(this);
	}

	public Integer getParam() {
		return click.param;
	}

	public void setParam(Integer param) {
		click.param = param;
	}

	public void setDetegeObject(Object detegeObject) {
		click.detegeObject = detegeObject;
	}
}
