/*
 * Shows one account book's detail entries in a pull-to-refresh list and opens a day list for the
 * tapped entry. Each load fills templist, either from controlService's local query for this book
 * or, in dealDataCenter, from a received result that is also stored through controlService. The
 * matching callback then copies templist into list, sorts it with the comparator and hands over to
 * BasePage. Pulling down starts again from page one, and scrolling calls nextPage only while
 * pageUtils reports another page.
 */
package com.dorsara.abacus.news.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.dorsara.abacus.news.activity.AbacusDetailsNewDayListActivity;
import com.dorsara.abacus.news.adapter.AbacusDetailsNewMonthAdapter;
import com.dorsara.abacus.news.page.col.CreateAbacusCol;
import com.dorsara.abacus.page.col.AbacusFootView;
import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.common.comparator.ComparatorAbacusDetails;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 账簿数据
 */
@SuppressLint("NewApi")
public class AbacusDetailsNewMonthListPageView extends BasePage {
	private AbacusFootView abacusFootView;
	private AbacusControlService controlService;
	private BbsAbacus abacus;
	private ComparatorAbacusDetails comparator;
	private AutoLoadListener autoLoadListener;
	private AutoLoadListener.AutoLoadCallBack callBack;
	private CreateAbacusCol abacusCol;
	private List<BbsAbacusDetails> templist;
	public int currentLocation;
	private List<BbsAbacusDetails> list;

	public AbacusDetailsNewMonthListPageView(Context ctx, BbsAbacus abacus,
			ProgressBar menuPg) {
		super();
		this.ctx = ctx;
		this.abacus = abacus;
		comparator = new ComparatorAbacusDetails();
		this.menuPg = menuPg;
		list = new ArrayList<BbsAbacusDetails>();
		templist = new ArrayList<BbsAbacusDetails>();
		// initPages must run before initListView, which looks up the list inside the view inflated
		// there; list must already exist because the adapter is built on it.
		initPages();
		initListView();
		startSearchData(true);
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		// The page size of 20 holds only until executeSearchByLocal puts the pageUtils returned by
		// the service in its place.
		pageUtils.setPageSize(20);
		controlService = new AbacusControlService();
		view = LayoutInflater.from(ctx).inflate(
				R.layout.abacus_detail_list_layout_view, null);
		menuPg.setVisibility(View.VISIBLE);
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new AbacusDetailsNewMonthAdapter(ctx, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView,
					int location, long id) {
				// The footer added below the entries sits at position list.size(), so tapping it,
				// or any position past the data, opens nothing.
				if (location >= list.size()) {
					return;
				}
				currentLocation = location;

				viewAbacusInfo(list.get(location));
			}
		});

		callBack = new AutoLoadListener.AutoLoadCallBack() {

			@Override
			public void execute(String url) {
				if (pageUtils.isHaveNext())
					nextPage(1);
			}
		};

		autoLoadListener = new AutoLoadListener(callBack);

		pullListView.setOnScrollListener(autoLoadListener);

		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				flushPage();
			}
		});
	}

	public void viewAbacusInfo(BbsAbacusDetails abacusDetails) {
		if (abacusDetails != null) {
			Intent intent = new Intent(ctx,
					AbacusDetailsNewDayListActivity.class);

			intent.putExtra("abacus", this.abacus);
			// The day list receives the book and the tapped entry's date. Request code 2013 lets
			// the host Activity recognise the result, and ctx must be an Activity for both casts.
			intent.putExtra("addDate", abacusDetails.getAddDate());
			((Activity) ctx).startActivityForResult(intent, 2013);
			((Activity) (ctx)).overridePendingTransition(
					R.anim.slide_left_in, R.anim.slide_left_out);
		}
	}

	@Override
	public void executeSearchByLocal(int page) {
		templist.clear();
		// The page argument is not used here: the whole set for this book's uuid comes back in one
		// call.
		pageUtils = controlService.getMonthAbacusDetailsList(ctx, this.abacus.getUuid());
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<BbsAbacusDetails> item = (List<BbsAbacusDetails>) pageUtils
					.getItem();
			templist.addAll(item);
		}
	}

	@Override
	public void dealDataCenter() {
		templist.clear();
		List<BbsAbacusDetails> item;

		if (result != null && result.getResultObject() != null) {
			item = (List<BbsAbacusDetails>) result.getResultObject();
			if (item != null && !item.isEmpty()) {
				// Only the first item's total count is read and used as the total for paging.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	/**
	 * Entries are matched by addDate, ignoring case; a list entry whose addDate is null makes
	 * equalsIgnoreCase throw.
	 */
	public boolean isExists(BbsAbacusDetails abacus) {
		boolean existsFlag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAddDate().equalsIgnoreCase(abacus.getAddDate())) {
				existsFlag = true;
				break;
			}
		}
		return existsFlag;
	}

	/**
	 * Only the first entry with the same addDate is replaced, and it keeps its position. With no
	 * match, the list is left unchanged.
	 */
	public void update(BbsAbacusDetails abacus) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAddDate().equalsIgnoreCase(abacus.getAddDate())) {
				list.remove(i);
				list.add(i, abacus);
				break;
			}
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		// list is refilled and sorted before the BasePage callback runs, so that callback sees the
		// final order.
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	@Override
	public void searchDatCallBack() {
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBack();
	}

	@Override
	public void flushPage() {
		menuPg.setVisibility(View.VISIBLE);
		// Resetting to page 1 before the search makes a pull-down start over instead of continuing
		// from the last page loaded.
		pageUtils.setPageIndex(1);
		startSearchData(true);
	}

	public void updateData(List<BbsAbacusDetails> tlist) {
		// The adapter holds this same list instance, so it is emptied and refilled in place.
		// Entries missing from the new load disappear; for example, list [A,B] with tlist [C]
		// becomes [C].
		list.removeAll(list);
		list.addAll(tlist);
	}

	public View getView() {
		return this.view;
	}

}
