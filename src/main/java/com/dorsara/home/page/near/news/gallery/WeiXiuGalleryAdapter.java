/*
 * Supplies one image view per topic to the gallery in WeiXiuGallery and keeps that gallery's dots
 * and title in sync when the data changes. It shares the topic list with the gallery. Changing the
 * topics and then calling notifyDataSetChanged rebuilds the dots through initPoint and shows the
 * title again at the gallery's saved location.
 */
package com.dorsara.home.page.near.news.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.dorsara.common.entity.BbsTopic;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 图片滚动广告适配器
 */
public class WeiXiuGalleryAdapter extends BaseAdapter {

	/** 图片滚动Panel */
	private WeiXiuGallery headGallery;

	/** 滚动图片列表 */
	private List<BbsTopic> topList;

	/** 数据绑定 */
	private LayoutInflater mInflater;

	private Context ctx;

	int mGalleryItemBackground;

	/**
	 * 
	 * @param topList
	 * @param indexView
	 * @param headGallery
	 */
	public WeiXiuGalleryAdapter(List<BbsTopic> topList, Context indexView, WeiXiuGallery headGallery) {
		this.topList = topList;
		this.ctx = indexView;
		this.headGallery = headGallery;
		mInflater = LayoutInflater.from(this.ctx);
		TypedArray a = indexView.obtainStyledAttributes(R.styleable.Gallerys);
		// Reads the first attribute of the Gallerys styleable, defaulting to 0, and recycles the
		// TypedArray at once as the API requires.
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	public int getCount() {
		// A null or empty list reports zero items, so the gallery shows nothing.
		if (topList == null || topList.isEmpty()) {
			return 0;
		}
		return topList.size();
	}

	public Object getItem(int position) {
		if (topList == null || topList.isEmpty()) {
			return null;
		}
		return topList.get(position);
	}

	public long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable across data changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are recycled: a new one is inflated only when the gallery offers none, and its
		// ViewHolder is kept in the tag so findViewById runs once per view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tb_header_activity_gallery_content, null);
			// 滚动图片
			holder.hotActivity = (UIImageView) convertView.findViewById(R.activity.hotActivity);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each item gets full width and a fixed height of 160 dp, converted to pixels for the
		// current screen density.
		convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, JEREHCommonBasicTools
				.dip2px(ctx, 160.0F)));
		// A failure while binding one item is swallowed, so the gallery still receives a view.
		try {
			// 数据初始化
			initViewData(holder, topList.get(position), position);
		} catch (Exception e) {

		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The dots are rebuilt first, which focuses the first dot, and upDataText then moves focus
		// back to the saved location if it is still inside the list. For example, location 4 with
		// a new list of 3 leaves the first dot focused.
		headGallery.initPoint(topList.size());

		if (topList != null && !topList.isEmpty() && topList.size() > headGallery.location) {
			headGallery.upDataText(topList.get(headGallery.location).getTitle(), headGallery.location);
		}
	}

	/**
	 * 初始化图片数据
	 * 
	 * @param viewHolder
	 * @param convertActivity
	 * @param position
	 */
	public void initViewData(ViewHolder viewHolder, BbsTopic convertActivity, int position) {
		// 数据填充滚动图片
		viewHolder.hotActivity.setBackgroundResource(R.drawable.default_img_small);
		// The small placeholder is always set. A remote image, with the middle placeholder set
		// through initSecond, is requested only when the topic has a small-image URL.
		if (convertActivity.getImgSmall() != null) {
			viewHolder.hotActivity.initSecond(R.drawable.default_img_middle);
			viewHolder.hotActivity.setImageUrl(convertActivity.getImgSmall());
		}
	}

	public final class ViewHolder {
		/** 滚动图片 */
		public UIImageView hotActivity;
	}
}
