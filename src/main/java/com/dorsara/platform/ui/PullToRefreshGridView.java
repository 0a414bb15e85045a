package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import com.dorsara.pull.lib.PullToRefreshBase;

/**
 * GridView that refreshes when pulled down from its first row (PullToRefreshBase).
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The grid takes the layout's grid attributes (numColumns, spacing, ...) and the id
	 * android.R.id.list.
	 */
	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context, attrs);
		gridView.setId(android.R.id.list);
		// Shown or hidden through this layout only.
		gridView.setVisibility(VISIBLE);
		return gridView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible(this.refreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible(this.refreshableView);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.refreshableView.setOnScrollListener(listener);
	}
}
