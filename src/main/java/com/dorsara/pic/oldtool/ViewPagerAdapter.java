/*
 * Feeds ViewPagerItemView pages to a ViewPager, building each position's view once and caching it
 * by position in viewMap. A revisited position reuses its cached view and reloads it. Leaving a
 * position recycles the view but keeps it in viewMap.
 */
package com.dorsara.pic.oldtool;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorsara.platform.ui.UIImageButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片浏览的ViewPager适配器：每页一个ViewPagerItemView，数据为pages中对应位置的Map（资源在"objct"键下）。
 * 建过的页保存在viewMap中，再次显示时只重新加载数据；移出时回收。
 */
public class ViewPagerAdapter extends PagerAdapter {

	private Activity activity;
	private List<Map<String, Object>> pages;
	private int total;
	private UIImageButton downLoad;

	/**
	 * Gains one entry for each position ever shown, and this class never removes any.
	 */
	private HashMap<Integer, ViewPagerItemView> viewMap = new HashMap<Integer, ViewPagerItemView>();

	public ViewPagerAdapter(Activity activity, List<Map<String, Object>> pages,
			int total, UIImageButton downLoad) {
		this.activity = activity;
		this.pages = pages;
		this.total = total;
		this.downLoad = downLoad;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ViewPagerItemView itemView = viewMap.get(position);
		if (itemView != null) {
			// A cached view only gets reload with the current total. setData is not called again,
			// so the view keeps the data it was first built with.
			itemView.reload(total);
		} else {
			itemView = new ViewPagerItemView(activity, total, downLoad);
			itemView.setData((HashMap<String, Object>) pages.get(position));
			viewMap.put(position, itemView);
		}
		// The view is added only while detached, so one still attached is not added twice.
		if (itemView.getParent() == null) {
			((ViewPager) container).addView(itemView);
		}
		return itemView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewPagerItemView itemView = (ViewPagerItemView) object;
		itemView.recycle();
		((ViewPager) container).removeView(itemView);
	}
}
