/*
 * Builds a header view that holds a JEREHGallery of BbsPublicProduct pages, backed by
 * ForumGallery4productAdapter. The constructor stores the list and context before it inflates the
 * layout and wires the gallery, because initGallery reads both. Tapping a page opens
 * NearByMachineDetailActivity with the tapped product passed under the key "machine". Callers
 * place the result of getView in their own layout.
 */
package com.dorsara.page.header;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.ui.JEREHGallery;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.List;

public class ForumHeadGallery4product {
	// 用来存贮图片的View
	private View view;

	// Gallery
	private JEREHGallery gallery;

	// Context
	private Context ctx;

	private ForumGallery4productAdapter imageAdapter;

	private List<BbsPublicProduct> topActivity;

	public static boolean galleryScroll = false;

	/**
	 * 构造器
	 * 
	 * @param ctx
	 * @param topicList
	 */
	public ForumHeadGallery4product(Context ctx, List<BbsPublicProduct> topicList) {
		// The list and context must be set before initGallery runs, because it builds the adapter
		// from both.
		this.topActivity = this.getTopList(topicList);
		this.ctx = ctx;
		view = LayoutInflater.from(ctx).inflate(
				R.layout.tb_header_activity_gallery, null);
		this.initGallery();
	}

	/**
	 * 初始化Gallery
	 */
	public void initGallery() {
		gallery = (JEREHGallery) view.findViewById(R.id.gallery);
		imageAdapter = new ForumGallery4productAdapter(topActivity, ctx);
		gallery.setAdapter(imageAdapter);
		// A tap reads the product at the tapped index from topActivity, which is the same list the
		// adapter was built with unless settopActivity later replaced it.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if (topActivity.get(position)!=null&&!topActivity.isEmpty()) {
						// The cast requires ctx to be an Activity; otherwise the
						// ClassCastException is caught below and the tap does nothing.
						ActivityAnimationUtils.commonTransition((Activity) ctx,
								NearByMachineDetailActivity.class,
								5,
								(Serializable) topActivity.get(position), 0,
								"machine", false);
					}
				} catch (Exception e) {

				}

			}
		});

		// Returning false leaves the touch event unconsumed, so the gallery's own scrolling and
		// click handling still run.
		gallery.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	/**
	 * Returns the given list unchanged, so the header shares the caller's list instead of a copy.
	 */
	public List<BbsPublicProduct> getTopList(List<BbsPublicProduct> topicList) {

		return topicList;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public List<BbsPublicProduct> gettopActivity() {
		return topActivity;
	}

	/**
	 * Replaces only this field; the adapter keeps the list it was given when initGallery ran.
	 */
	public void settopActivity(List<BbsPublicProduct> topActivity) {
		this.topActivity = topActivity;
	}

	public ForumGallery4productAdapter getImageAdapter() {
		return imageAdapter;
	}

	public void setImageAdapter(ForumGallery4productAdapter imageAdapter) {
		this.imageAdapter = imageAdapter;
	}

}
