/*
 * Shows one news category as a pull-to-refresh list driven by the paging logic of
 * BaseNewsPageView, filtered by a catalog code and a second id. The constructor fixes those
 * filters and creates bbslist and templist before initPages and initListView, since the list
 * adapter is built around bbslist. Searches go either to the local database, where
 * executeSearchByLocal fills templist, or to the network, where executeSearch passes a successful
 * result to dealDataCenter. loadData starts the first search only once, while flushData switches
 * category and searches again.
 */
package com.dorsara.home.page.near.news.page;

import android.annotation.TargetApi;
import android.content.Context;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.near.news.adapter.NewsCenterListAdapter;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(3)
public class NewsCenterPageView extends BaseNewsPageView {

	private String FourmId;
	private int SecondFourmId;
	/**
	 * Set by the first loadData so later tab selections do not restart the search; flushData
	 * ignores it.
	 */
	private boolean isLoad;

	public NewsCenterPageView(Context ctx, String title, String calalogNo,
			int secondId) {
		this.ctx = ctx;
		this.title = title;
		this.FourmId = calalogNo;
		this.SecondFourmId = secondId;
		this.catalogNo = FourmId;
		comparator = new ComparatorCommonNews();
		bbslist = new ArrayList<BbsCommonNews>();
		templist = new ArrayList<BbsCommonNews>();
		initPages();
		initListView();
	}

	public void loadData() {
		if (!isLoad) {
			startSearchData(true);
			isLoad = true;
		}
	}

	@Override
	public void initListView() {
		// Older Android versions accept list footers only before setAdapter, so the footer view is
		// attached first.
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new NewsCenterListAdapter(ctx, bbslist, listView);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						flushPage();
					}
				});
		callBack = new AutoLoadListener.AutoLoadCallBack() {

			@Override
			public void execute(String url) {
				// The auto-load callback asks for another page only while pageUtils reports one.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		autoLoadListener = new AutoLoadListener(callBack);
		listView.setOnScrollListener(autoLoadListener);
	}

	@Override
	public void executeSearchByLocal(int index) {
		templist.clear();
		// Replaces pageUtils with the database result but reads the page size from the old object,
		// so pageUtils must already exist before the first local search.
		pageUtils = getControlService().getCommonNewsByDB(index,
				pageUtils.getPageSize(), FourmId, SecondFourmId, 0, 0, 0, "", 0);
		// On an empty result templist stays cleared and nothing is merged.
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
			return;
		}
		pageUtils.setTotalCount(pageUtils.getTotalCount());
		List<BbsCommonNews> tempList = (List<BbsCommonNews>) pageUtils
				.getItem();
		if (tempList == null || tempList.isEmpty()) {
			return;
		}
		for (int i = 0; i < tempList.size(); i++) {
			tempList.get(i).setViewCount(5);
		}
		templist.addAll(tempList);
	}

	public void flushData(String title, String calalogNo, int secondId) {
		// The shown list is emptied before the new search so rows from the previous category do
		// not mix with the new ones.
		bbslist.clear();
		this.title = title;
		this.FourmId = calalogNo;
		this.SecondFourmId = secondId;
		this.catalogNo = FourmId;
		startSearchData(true);
	}

	@Override
	public void executeSearch(int index) {
		result = getControlService().getCommonNewsByNet(index,
				pageUtils.getPageSize(), FourmId, SecondFourmId, 0, 0, 0, "",
				0, null);
		// Only a success code, compared without regard to case, reaches dealDataCenter; any other
		// result leaves the list untouched here.
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

}
