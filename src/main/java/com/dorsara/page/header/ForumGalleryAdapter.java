/*
 * Feeds a gallery one page per BbsTopic, showing the topic image, the title and a row of position
 * dots. Each cell is inflated once, sized to full width and 150 dp high, and its child views are
 * cached in a ViewHolder kept as the view tag. getView then binds the topic at the requested
 * position through initViewData. A null or empty list yields no pages, and every list lookup uses
 * the same list reference held from construction.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsTopic;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.JEREHImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class ForumGalleryAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private List<BbsTopic> topBbsList;
	private Context context;
	private LayoutInflater mInflater;

	public ForumGalleryAdapter(List<BbsTopic> topBbsList, Context context) {
		this.topBbsList = topBbsList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// Styled attributes are read from the context theme and must be recycled after the first
		// resource id is taken.
		TypedArray a = context.obtainStyledAttributes(R.styleable.Gallerys);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		// The gallery asks for this count before any getView call, so a null list is never indexed
		// while the count is 0.
		return (topBbsList != null && !topBbsList.isEmpty()) == true ? topBbsList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (topBbsList != null && !topBbsList.isEmpty()) == true ? topBbsList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The holder saves repeated findViewById calls on recycled cells; a new cell gets a holder
		// whose fields point at its own children.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tb_header_gallery_content,
					null);
			// 设置高度和宽度
			convertView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, JEREHCommonBasicTools.dip2px(
							context, 150)));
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
			// A failure while binding leaves the cell partly filled, since the exception is caught
			// and discarded.
			initViewData(holder, topBbsList.get(position), position);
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

	public void initViewData(ViewHolder holder, BbsTopic topic, int position) {
		/**
		 * 底部文字背景 
		 */
		holder.galleryBottom.getBackground().setAlpha(Constans.UIConstant.ALPHA);
		holder.galleryImg.setBackgroundDrawable(R.drawable.default_img_small);
		// A topic with no image keeps the default_img_small background and skips the URL load.
		if (topic.getImg() != null) {
			holder.galleryImg.setImageUrl(topic.getImg(), 1);
		}
		holder.galleryTitle.setText(topic.getTitle());
		// Clearing first keeps the dot count equal to the list size on reused cells; for 5 topics
		// at position 4, only the fifth dot is focused.
		holder.pointGroup.removeAllViews();
		JEREHImageView[] indexs = new JEREHImageView[topBbsList.size()];
		for (int i = 0; i < topBbsList.size(); i++) {
			JEREHImageView iv = new JEREHImageView(context);
			indexs[i] = iv;
			if (i == position) {

				indexs[i]
						.setBackgroundDrawable(R.drawable.page_indicator_focused);
			} else {
				indexs[i].setBackgroundDrawable(R.drawable.page_indicator);
			}
			holder.pointGroup.addView(indexs[i]);
		}
	}

}
