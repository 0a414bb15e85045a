/*
 * Serves a fixed list of views to a ViewPager. Each position returns its own list entry, which is
 * added to the pager on instantiate and removed on destroy, so the views are reused and never
 * rebuilt.
 */
package com.dorsara.home.page.near.pager;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over pages that are all built beforehand. A page's position in the list is its
 * tab index.
 */
public class HomePagerAdapter extends PagerAdapter {
	private Context ctx;
	private List<View> pages;

	public HomePagerAdapter(Context ctx, List<View> pages) {
		this.ctx = ctx;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The list is read when this is called, so if it changes, notifyDataSetChanged must be
		// called on the adapter.
		View page = pages.get(position);
		// A page kept from an earlier pass may still hang in the pager.
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		((ViewPager) container).addView(page, 0);
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
