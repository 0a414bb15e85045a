package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorsara.pull.lib.PullToRefreshBase;

/**
 * ListView that refreshes when pulled down from its first row (PullToRefreshBase).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The list takes the layout's list attributes (divider, selector, ...) and the id
	 * android.R.id.list, so that findViewById with the layout's id finds this view, not the list.
	 */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		// Shown or hidden through this layout only.
		listView.setVisibility(VISIBLE);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible(this.refreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible(this.refreshableView);
	}

	/**
	 * Scroll events of the list (for example an AutoLoadListener).
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.refreshableView.setOnScrollListener(listener);
	}
}
