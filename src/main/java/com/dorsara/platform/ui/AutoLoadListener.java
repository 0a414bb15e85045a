/*
 * Only the scroll state is watched. onScroll is left empty, so nothing fires during a fling. The
 * callback can be replaced at any time through setCallBack.
 */
package com.dorsara.platform.ui;

import android.widget.AbsListView;

/**
 * Scroll listener that asks for more data when a list has been scrolled to its end: once the
 * scrolling stops with the last row (for example the list's footer) in sight, the callback's
 * execute runs.
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

	public interface AutoLoadCallBack {
		void execute(String data);
	}

	private AutoLoadCallBack callBack;

	public AutoLoadListener(AutoLoadCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Counts include headers and footers, so with a footer the last position is the footer
		// row. An empty list never triggers. Stopping again while still at the end fires again, so
		// the callback must handle repeated calls.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// A null callback is allowed; the load is then simply skipped.
			if (this.callBack != null) {
				this.callBack.execute("");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public AutoLoadCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(AutoLoadCallBack callBack) {
		this.callBack = callBack;
	}
}
