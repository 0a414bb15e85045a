/*
 * Provides the same category page as NewsCenterPageView but keeps BaseNewsPageView's own list
 * setup; the activity screen uses it for three of its tabs. The constructor sets the catalog code,
 * the second id and both lists before initPages and initListView run. Local searches fill templist
 * and network searches pass a successful result to dealDataCenter.
 */
package com.dorsara.home.page.near.news.page;

import android.annotation.TargetApi;
import android.content.Context;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.platform.constans.Constans;

import java.util.ArrayList;
import java.util.List;

@TargetApi(3)
public class NewsPageView extends BaseNewsPageView {

	private String FourmId;
	private int SecondFourmId;
	/**
	 * Guards loadData so that only its first call starts a search.
	 */
	private boolean isLoad;

	public NewsPageView(Context ctx, String title, String calalogNo,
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
	public void executeSearchByLocal(int index) {
		templist.clear();
		// pageUtils is replaced by the database result, and the page size comes from the previous
		// object.
		pageUtils = getControlService().getCommonNewsByDB(index,
				pageUtils.getPageSize(), FourmId, SecondFourmId, 0, 0, 0, "", 0);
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
		// Clears shown rows, switches filters and searches again whatever the state of isLoad.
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
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

}
