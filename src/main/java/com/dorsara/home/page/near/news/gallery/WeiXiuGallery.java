/*
 * Builds a header view with an image gallery of topics, a title strip and a row of page-indicator
 * dots, and keeps them in step. The constructor inflates the layout and calls initGallery, which
 * finds the views, creates one dot per topic and attaches a WeiXiuGalleryAdapter that holds the
 * same topic list. Selecting an item calls upDataText to show its title and move the focused dot,
 * and records the index in location. The adapter reads location back after a data change to
 * restore the title and dot. Tapping an item opens NewsDetailActivity with that topic.
 */
package com.dorsara.home.page.near.news.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsTopic;
import com.dorsara.home.page.near.news.activity.NewsDetailActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHGallery;
import com.dorsara.platform.ui.JEREHImageView;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.List;

/**
 * 图片滚动Gallery
 */
public class WeiXiuGallery {

	/** 全局上下文 */
	private Context ctx;
	/** 整个GallerView */
	private View view;
	/** 滚动图片列表 */
	private List<BbsTopic> topList;
	/** Gallery */
	private JEREHGallery gallery;
	/** Gallery图片广告 */
	private WeiXiuGalleryAdapter imageAdapter;
	/** 选中滚动区 */
	public FrameLayout galleryBottom;
	/** 显示图片标题 */
	public TextView galleryTitle;
	/** 点所在区域 */
	public LinearLayout pointGroup;
	/** 点 */
	public JEREHImageView[] pointViews;

	/**
	 * Index of the last selected item, set only by upDataText. The adapter uses it to reapply the
	 * title and dot after notifyDataSetChanged.
	 */
	public int location;

	/**
	 * Static flag shared by all instances; the code here neither reads nor writes it.
	 */
	public static boolean GalleryScroll = false;

	/**
	 * 构造函数
	 * 
	 * @param indexView
	 * @param topList
	 */
	public WeiXiuGallery(Context indexView, List<BbsTopic> topList) {
		this.topList = topList;
		this.ctx = indexView;
		// Inflated with a null parent, so the caller must add getView() to its own layout.
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_header_activity_gallery, null);
		// topList must be non-null here because initGallery calls size() on it.
		initGallery();
	}

	/**
	 * 初始化Gallery
	 */
	public void initGallery() {
		gallery = (JEREHGallery) view.findViewById(R.id.gallery);
		galleryBottom = (FrameLayout) view.findViewById(R.id.galleryBottom);
		galleryTitle = (TextView) view.findViewById(R.id.gallTitle);
		pointGroup = (LinearLayout) view.findViewById(R.id.viewGroup);
		// The strip starts hidden, but initPoint below shows it again whenever the list is
		// non-empty.
		galleryBottom.setVisibility(View.GONE);

		// 初始化点
		initPoint(topList.size());
		imageAdapter = new WeiXiuGalleryAdapter(topList, ctx, this);
		gallery.setAdapter(imageAdapter);
		// 选项事件点击
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				try {
					if (topList.get(position) != null && !topList.isEmpty() ) {
						// The context is cast to Activity, so this gallery must be built with an
						// Activity. Any exception from the lookup or the transition is swallowed
						// and the tap is ignored.
						ActivityAnimationUtils.commonTransition((Activity) ctx, NewsDetailActivity.class, 5, (Serializable) topList.get(position), "bbs",false);
					}
				} catch (Exception e) {
				}
			}
		});
		gallery.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch event to the gallery's own handling.
				return false;
			}
		});
		// 选项事件
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> a, View v, int position, long id) {
				if (topList != null && !topList.isEmpty()) {
					upDataText(topList.get(position).getTitle(), position);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * 图片滚动时显示文字内容
	 * 
	 * @param content
	 * @param position
	 */
	public void upDataText(String content, int position) {
		// A title that formats to empty leaves the previous text and the strip's visibility
		// untouched.
		if (!JEREHCommonStrTools.getFormatStr(content).equalsIgnoreCase("")) {
			galleryTitle.setText(JEREHCommonStrTools.getFormatStr(content));
			if (galleryBottom.getVisibility() == View.GONE) {
				galleryBottom.setVisibility(View.VISIBLE);
			}
		}
		// The dots change only when position is a valid index into them. For example, with 3 dots
		// and position 2, all three are reset and then the third is focused.
		if (pointViews != null && pointViews.length > 0 && pointViews.length > position) {
			for (int i = 0; i < pointViews.length; i++) {
				pointViews[i].setBackgroundResource(R.drawable.page_indicator);
			}
			pointViews[position].setBackgroundResource(R.drawable.page_indicator_focused);
		}

		location = position;
	}

	/**
	 * 根据图片数量初始化点的装载区域
	 * 
	 * @param size
	 */
	public void initPoint(int size) {
		// Old dots are cleared first, so repeated calls after a data change do not stack them.
		// With size 0 the row is empty and the strip is hidden. The first dot starts focused to
		// match position 0.
		pointGroup.removeAllViews();
		pointViews = new JEREHImageView[size];
		for (int i = 0; i < size; i++) {
			JEREHImageView imageView = new JEREHImageView(ctx);
			pointViews[i] = imageView;
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageView.setBackgroundResource(R.drawable.page_indicator);
			}
			pointGroup.addView(imageView);

		}
		if (size > 0) {
			galleryBottom.setVisibility(View.VISIBLE);
		} else {
			galleryBottom.setVisibility(View.GONE);
		}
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

	public List<BbsTopic> gettopList() {
		return topList;
	}

	public void settopList(List<BbsTopic> topList) {
		this.topList = topList;
	}

	public JEREHGallery getGallery() {
		return gallery;
	}

	public void setGallery(JEREHGallery gallery) {
		this.gallery = gallery;
	}

	public WeiXiuGalleryAdapter getImageAdapter() {
		return imageAdapter;
	}

	public void setImageAdapter(WeiXiuGalleryAdapter imageAdapter) {
		this.imageAdapter = imageAdapter;
	}

}
