/*
 * Shows one paged, pull-to-refresh list of job posts for a given profession and type, filtered by
 * the search text. Server loads and local-database loads each fill templist with one page. The
 * callbacks then merge templist into list by id, replacing matches in place and appending new
 * posts, and sort list with ComparatorNearJob. Pull-down refresh, auto-load on scroll and the
 * search button all start loads through inherited BaseAsyPage methods. The constructor inflates
 * the layout, then wires the list, then starts the first search.
 */
package com.dorsara.home.page.near.job.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.common.comparator.ComparatorNearJob;
import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearJobListAdapter;
import com.dorsara.home.page.near.detail.activity.NearByJobDetailActivity;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.home.page.searchTextChanceListener;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByJobNormalView1 extends BaseAsyPage {

	private NearbyControlService controlService;
	private int professionId;
	private int typeId;
	private UIButton searchCancel;
	private UIEditText searchText;
	private UIButton searchBtn;
	private List<BbsResourcesJob> list;
	/**
	 * Holds one fetched page before it is merged. list is what the adapter shows, so results go
	 * through templist and updateData rather than straight into list.
	 */
	private List<BbsResourcesJob> templist;
	private ComparatorNearJob<BbsResourcesJob> comparator;

	/**
	 * The progress bar and the three search widgets come from the caller and can be shared with
	 * other pages. initPages must run before initListView, because it inflates the view in which
	 * initListView finds the list.
	 */
	public NearByJobNormalView1(Context ctx, int professionId,
			ProgressBar menuPg, int typeId, UIButton searchCancel,
			UIEditText searchText, UIButton searchBtn) {
		this.ctx = ctx;
		this.professionId = professionId;
		this.menuPg = menuPg;
		this.typeId = typeId;
		this.searchCancel = searchCancel;
		this.searchText = searchText;
		this.searchBtn = searchBtn;

		this.list = new ArrayList<BbsResourcesJob>();
		this.templist = new ArrayList<BbsResourcesJob>();
		this.comparator = new ComparatorNearJob<BbsResourcesJob>();

		this.initPages();
		this.initListView();
		this.startSearchData(true);
	}

	public void initPages() {
		this.view = LayoutInflater.from(ctx).inflate(
				R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);

		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);// 页面尺寸
		controlService = new NearbyControlService(ctx);

		menuPg.setVisibility(View.VISIBLE);
		searchText.addTextChangedListener(new searchTextChanceListener(
				searchText, searchBtn));

		searchBtn.setDetegeObject(this);
		searchCancel.setDetegeObject(this);
	}

	/**
	 * tg 0 clears list before searching, so a new query is not merged into old results. tg 1 does
	 * nothing. Any other value only empties the search text.
	 */
	public void SearchOnclickLisenter(Integer tg) {
		if (tg == 0) {// 搜索单击事件
			list.clear();// 清空
			this.startSearchData(true);
		} else if (tg == 1) {
		} else {
			searchText.setText("");
		}
	}

	public void showSearchLoad() {
		super.showSearchLoad();
		menuPg.setVisibility(View.VISIBLE);
	}

	public void loadingData() {
		this.showSearchLoad();
		this.startSearchData(true);
	}

	/**
	 * 初始化listview
	 */
	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer row sits at position list.size(), after the job rows.
		listView.addFooterView(footer.getView());
		adapter = new NearJobListAdapter(ctx, list, listView);
		listView.setAdapter(adapter);

		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// 下拉刷新
						menuPg.setVisibility(View.VISIBLE);
						flushPage();
					}
				});

		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String url) {
				// Asks for the next page only while pageUtils reports one.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};

		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		pullListView.setOnScrollListener(autoLoadListener);

		// 加载点击的listview项时
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Skips clicks on the footer row or on any position without a job. For example,
				// with 20 jobs, position 20 is the footer and returns here. Exceptions from
				// opening the detail screen are swallowed, so a failed launch leaves the list as
				// it is.
				if (list.isEmpty() || position >= list.size() || list.get(position) == null) {
					return;
				}
				try {
					ActivityAnimationUtils.commonTransition(
							(Activity) ctx, NearByJobDetailActivity.class,
							5, (Serializable) list.get(position), "job",
							false);
				} catch (Exception e) {
				}
			}
		});
	}

	public void executeSearchByLocal(int page) {
		// 本地加载
		templist.clear();
		// pageUtils is replaced by the object the local query returns. The page size used here
		// comes from the previous pageUtils, and later paging state comes from the database
		// result.
		pageUtils = controlService.getDBJobList(page,
				pageUtils.getPageSize(), professionId, typeId,
				searchText.getValue());
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<BbsResourcesJob> item = (List<BbsResourcesJob>) pageUtils
					.getItem();
			this.templist.addAll(item);
		}
	}

	public void executeSearch(int page) {
		result = controlService.getJobList(
				page,
				pageUtils.getPageSize(),
				professionId,
				0,
				searchText.getValue(),
				0.0,
				result == null ? null : result.getLastUpdateDate(),
				typeId); // 从服务器加载
		// Only a success code with a result object refills templist. Otherwise templist keeps its
		// last contents; updateData matches by id, so merging them again adds no duplicates.
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)
				&& result.getResultObject() != null) {
			dealDataCenter();
		}
	}

	public void dealDataCenter() {
		templist.clear();
		List<BbsResourcesJob> item = (List<BbsResourcesJob>) result
				.getResultObject();
		if (item != null && !item.isEmpty()) {
			// The total count is read from the first item, so each page's first item must carry
			// the overall total for paging to work.
			pageUtils.setTotalCount(item.get(0).getTotalCount());
			this.templist.addAll(item);
			// The fetched page is passed to saveEntity on the same service whose getDBJobList
			// serves local loads.
			controlService.saveEntity(ctx, item);
		}
	}

	public void searchDatCallBack() {
		updateData(templist);
		// Sorting after the merge keeps list in comparator order, whatever order the pages arrive
		// in.
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();
		if (result != null) {
			// The refresh header shows the last update date of the latest server result.
			pullListView.setLastRefreshTime(result.getLastUpdateDate());
		}
	}

	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	/**
	 * Merges by id. For example, list ids [3, 5] and tlist ids [5, 8] give [3, new copy of 5, 8].
	 * Each incoming item scans all of list, so a page costs list size times page size comparisons.
	 */
	public void updateData(List<BbsResourcesJob> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	/**
	 * The empty-state panel is shown only when list has no jobs.
	 */
	public void tempImgPanelVisible() {
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsResourcesJob obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == obj.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Swaps the first job with the same id at its existing index, so its position is kept until
	 * the next sort. Does nothing if no id matches.
	 */
	public void update(BbsResourcesJob obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == obj.getId()) {
				list.remove(i);
				list.add(i, obj);
				return;
			}
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

}
