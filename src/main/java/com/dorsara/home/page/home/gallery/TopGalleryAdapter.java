/*
 * Supplies banner image views to TopGallery from the shared list and shows at most four items.
 * Views are recycled through ViewHolder tags. Each bind resets a placeholder, then loads the
 * item's image url with a fade. notifyDataSetChanged also rebuilds the owner's dots and reapplies
 * its stored location.
 */
package com.dorsara.home.page.home.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class TopGalleryAdapter extends BaseAdapter {
	private Context ctx;
	private List<BbsCommonNews> topList;
	private LayoutInflater mInflater;
	private TopGallery headGallery;
	int mGalleryItemBackground;
	
	public TopGalleryAdapter(List<BbsCommonNews> topList, Context indexView,
			TopGallery headGallery) {
		super();
		this.topList = topList;
		this.ctx = indexView;
		this.headGallery = headGallery;
		mInflater = LayoutInflater.from(ctx);
		
		TypedArray attr = indexView.obtainStyledAttributes(R.styleable.Gallerys);
		// Reads the first attribute of the Gallerys styleable, or 0 when it is unset, and recycles
		// the TypedArray right away.
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}
	
	public int getCount() {
		int i = 0;
		if (topList != null && !topList.isEmpty()) {
			// The count is capped: 2 items give 2, 7 items give 4, and a null or empty list gives
			// 0.
			if(topList.size() < 4){
				i = topList.size();
			}else{
				i = 4;
			}
		}
		return i;
	}

	public Object getItem(int position) {
		if (topList != null && !topList.isEmpty()) {
			return topList.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tb_header_activity_gallery_content, null);
			holder.hotActivity = (UIImageView) convertView.findViewById(R.activity.hotActivity);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Bind errors are swallowed, so a failing item keeps its placeholder instead of breaking
		// the gallery.
		try {
			initViewData(holder, topList.get(position), position);
		} catch (Exception e) {
		}
		return convertView;
	}
	
	public void initViewData(ViewHolder holder,BbsCommonNews news,int position) {
		// The placeholder is set first because a recycled view may still show an earlier item's
		// image.
		holder.hotActivity.setBackgroundResource(R.drawable.default_img_middle);
		if (news.getImgUrl()!=null) {
			holder.hotActivity.initFade(R.drawable.default_img_middle, 500);
			holder.hotActivity.setImageUrl(news.getImgUrl());
		}
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The dots are rebuilt from getCount, then the old location is reapplied only if it is
		// still below the list size.
		headGallery.initPoint(getCount());
		if (topList != null && !topList.isEmpty() && topList.size()>headGallery.location) {
			headGallery.upDataText(headGallery.location);
		}
	}
	
	public final class ViewHolder {
		public UIImageView hotActivity;
	}

}
