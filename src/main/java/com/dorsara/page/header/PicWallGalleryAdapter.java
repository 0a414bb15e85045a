/*
 * Feeds a picture-wall gallery from a list of BbsNews, one page per entry, using the
 * pic_wall_gallery_content layout. getView reuses a recycled cell through its ViewHolder tag or
 * inflates a new cell at full width and 150 pixels high. It then binds the entry with
 * initViewData, which loads the picture from the entry's address, sets the title and redraws the
 * page dots.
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

public class PicWallGalleryAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private List<BbsNews> topNewsList;
	private Context context;
	private LayoutInflater mInflater;

	public PicWallGalleryAdapter(List<BbsNews> topNewsList, Context context) {
		this.topNewsList = topNewsList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		TypedArray a = context.obtainStyledAttributes(R.styleable.Gallerys);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		// The count is the list size with no null check, so the list must be non-null before the
		// gallery asks for a count.
		return topNewsList.size();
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
			// The picture-wall layout must still contain galleryImg, galleryBottom, gallTitle and
			// viewGroup, because the holder looks up all four.
			convertView = mInflater.inflate(R.layout.pic_wall_gallery_content,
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
			// With the count equal to the list size, positions already fall in range; the modulo
			// only applies to a larger index, for example 5 % 4 = 1.
			if (position >= topNewsList.size()) {
				position = position % topNewsList.size();
			}
			if (position < 0) {
				position = -position;
			}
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
		// The picture URL comes from the entry's address field, and a null address leaves the
		// default_img_big background showing.
		if (news.getAddress() != null) {
			holder.galleryImg.setImageUrl(news.getAddress(), 1);
		}
		holder.galleryTitle.setText(news.getTitle());
		holder.pointGroup.removeAllViews();
		// Old dots are removed and one dot per entry is added, with only the dot at the bound
		// position drawn focused.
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
