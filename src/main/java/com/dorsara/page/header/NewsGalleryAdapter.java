/*
 * Feeds a looping news gallery from a list of BbsNews. It reports a near-endless page count and
 * maps each gallery position back onto the list by modulo, so scrolling past the last story shows
 * the first again. Each cell is inflated once with a fixed height of 150 pixels and cached through
 * a ViewHolder tag. initViewData sets the small image, the title and one dot per story, marking
 * the story on screen.
 */
package com.dorsara.page.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsNews;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.ui.JEREHImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NewsGalleryAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private List<BbsNews> topNewsList;
	private Context context;
	private LayoutInflater mInflater;

	public NewsGalleryAdapter(List<BbsNews> topNewsList, Context context) {
		this.topNewsList = topNewsList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		TypedArray a = context.obtainStyledAttributes(R.styleable.Gallerys);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages let the user keep scrolling in one direction; getView folds each
		// position back into the list's range.
		return (topNewsList != null && !topNewsList.isEmpty()) == true ? Integer.MAX_VALUE
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Unlike the dp-based height in the forum adapters, 150 here goes straight to
			// LayoutParams and so is a raw pixel height.
			convertView = mInflater.inflate(R.layout.tb_header_gallery_content,
					null);
			// 设置高度和宽度
			convertView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, 150));
			holder.galleryImg = (JEREHImageView) convertView
					.findViewById(R.id.galleryImg);
			holder.galleryBottom = (FrameLayout) convertView
					.findViewById(R.id.galleryBottom);
			holder.galleryTitle = (TextView) convertView
					.findViewById(R.id.gallTitle);
			holder.pointGroup = (LinearLayout) convertView
					.findViewById(R.id.viewGroup);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// 循环显示：位置取模映射到实际数据
			if (position >= topNewsList.size()) {
				// Wraps the gallery position onto a real story: with 3 stories, position 7 becomes
				// 7 % 3 = 1, the second story.
				position = position % topNewsList.size();
			}
			if (position < 0) {
				// A negative position is turned positive before the list lookup.
				position = -position;
			}
			// The wrapped position is passed on, so the focused dot matches the story shown and
			// not the raw gallery index.
			initViewData(holder, topNewsList.get(position), position);
		} catch (Exception e) {

		}
		return convertView;
	}

	public final class ViewHolder {
		public JEREHImageView galleryImg;
		public FrameLayout galleryBottom;
		public TextView galleryTitle;
		public LinearLayout pointGroup;
	}

	public void initViewData(ViewHolder holder, BbsNews news, int position) {
		/**
		 * 底部文字背景
		 */
		holder.galleryBottom.getBackground().setAlpha(
				Constans.UIConstant.ALPHA);
		holder.galleryImg.setBackgroundResource(R.drawable.default_img_big);
		if (news.getSmallImg() != null) {
			holder.galleryImg.setImageUrl(news.getSmallImg(), 1);
		}
		holder.galleryTitle.setText(news.getTitle());
		holder.pointGroup.removeAllViews();
		// One plain ImageView per story is rebuilt on each bind after the old dots are cleared;
		// with 4 stories at wrapped position 3, the last dot is focused.
		ImageView[] indexs = new ImageView[topNewsList.size()];
		for (int i = 0; i < topNewsList.size(); i++) {
			ImageView iv = new ImageView(context);
			indexs[i] = iv;
			if (i == position) {
				indexs[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indexs[i].setBackgroundResource(R.drawable.page_indicator);
			}
			holder.pointGroup.addView(indexs[i]);
		}
	}

}
