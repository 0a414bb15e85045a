/*
 * Lists the user's collected business posts as common-news items on top of BaseNewsPageView. The
 * constructor sets the title, comparator and both lists, builds the page and list view, then
 * starts a load with true. executeSearchByLocal refills templist from a local database query.
 */
package com.dorsara.activity.user.center.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.home.page.near.news.page.BaseNewsPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title JingYingColPageView 
 * @Description 我的经营博文数据收藏
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class JingYingColPageView extends  BaseNewsPageView {

	
	public JingYingColPageView(Context ctx, String title) {
		
		this.ctx = ctx;
		this.title = title;
		
		comparator = new ComparatorCommonNews();

		bbslist = new ArrayList<>();
		templist = new ArrayList<>();

		initPages();
		
		initListView();

		startSearchData(true);
	}
	
	
	@Override
	public void executeSearchByLocal(int pageIndex) {
		
		// Cleared first so that repeated loads replace the previous items rather than adding to
		// them.
		templist.clear();
		
		// Every filter argument is zero or empty, and pageIndex is not used, so each call runs the
		// same query.
		pageUtils = getControlService().getCommonNewsByDB(0, 0, "", 0, 0, 0, 0, "", 0);

		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {

			(pageUtils).setTotalCount(pageUtils.getTotalCount());

			List<BbsCommonNews> list = (List<BbsCommonNews>) pageUtils.getItem();

			if (list != null && !list.isEmpty()) {

				templist.addAll(list);
			}
		}

	}

}
