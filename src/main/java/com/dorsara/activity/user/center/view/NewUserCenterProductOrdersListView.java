/*
 * Shows a paged, pull-to-refresh list of product orders and merges remote and locally stored
 * results into one list. The BasePage parent drives each search: executeSearch or
 * executeSearchByLocal fills templist for a page, then the matching callback merges templist into
 * list by id, sorts it with the comparator and lets the parent finish. list is the adapter's
 * backing store, so every merge changes what the adapter shows. Scrolling near the end loads the
 * next page while pageUtils reports one, pulling down calls flushPage, and tapping a row opens the
 * order detail screen.
 */
package com.dorsara.activity.user.center.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.activity.user.center.UserCenterProductOrdersDetailActivity;
import com.dorsara.activity.user.center.adapter.NewProductListAdapter;
import com.dorsara.common.comparator.ComparatorResourcesMessage;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewUserCenterProductOrdersListView extends BasePage {
	// 列表
	private List<BbsResourcesMessage> list = new ArrayList<BbsResourcesMessage>();
	private ComparatorResourcesMessage comparator;
	private View view;
	/**
	 * Set by the first loadData call so that later calls do not start another search.
	 */
	private boolean isLoadData;
	private UIButton menuRightBtn;

	// 查询结果临时列表
	private List<BbsResourcesMessage> templist = new ArrayList<BbsResourcesMessage>();
	private NearbyControlService controlService;

	/**
	 * initPages must run before initListView, because the list view is looked up inside the view
	 * that initPages inflates.
	 */
	public NewUserCenterProductOrdersListView(Context ctx, ProgressBar menuPg,
			UIButton menuRightBtn) {
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.menuRightBtn = menuRightBtn;
		comparator = new ComparatorResourcesMessage();
		initPages();
		initListView();
	}

	public void loadData() {
		if (!isLoadData) {
			isLoadData = true;
			startSearchData(true);
		}
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		// Each remote and local request asks for 20 records.
		pageUtils.setPageSize(20);
		controlService = new NearbyControlService(ctx);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		view = inflater.inflate(R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		menuPg.setVisibility(View.VISIBLE);
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older Android ListView versions require for
		// footer views.
		listView.addFooterView(footer.getView());
		adapter = new NewProductListAdapter(ctx, list, this);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				menuPg.setVisibility(View.VISIBLE);
				flushPage();
			}
		});

		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String url) {
				// The url argument is ignored; the next page is requested only while pageUtils
				// reports more pages, so auto loading stops after the last page.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		pullListView.setOnScrollListener(autoLoadListener);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				// 点击底部加载视图时不跳转
				if (position < list.size() && list.get(position) != null && !list.isEmpty()) {
					try {
						ActivityAnimationUtils.commonTransition(
								(Activity) ctx,
								UserCenterProductOrdersDetailActivity.class,
								5, (Serializable) list.get(position),
								"orders", false);
					} catch (Exception e) {
					}
				}
			}
		});
	}

	// 执行搜索
	@Override
	protected void executeSearch(int page) {
		// Remote query for one page; success is a case-insensitive match on the result code, and
		// only then does dealDataCenter refill templist.
		result = controlService.getProductOrdersList(page, pageUtils
				.getPageSize(), "", 0, 0, 0);
		if (result.getResultCode()
				.equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	// 执行本地查询搜索
	@Override
	protected void executeSearchByLocal(int page) {
		templist.clear();
		// pageUtils is replaced by the object the local query returns, so later page-size and
		// next-page checks use its values.
		pageUtils = controlService.getDBProductOrdersList(page, pageUtils
				.getPageSize(), 0);
		try {
			if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
				pageUtils.setTotalCount(pageUtils.getTotalCount());
				List<BbsResourcesMessage> item = (List<BbsResourcesMessage>) pageUtils
						.getItem();
				templist.addAll(item);
			}
		} catch (Exception e) {
		}
	}

	// 远程查询回调函数
	@Override
	public void searchDatCallBack() {
		// The merge and sort run before the parent's callback, so the parent sees the final order;
		// the empty-state panel and last refresh time are updated afterwards.
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();
		if (result != null) {
			pullListView.setLastRefreshTime(result.getLastUpdateDate());
		}
	}

	// 本地查询回调函数
	@Override
	public void searchDatCallBackByLocal() {
		// Same merge and sort as the remote callback, without updating the empty-state panel or
		// the refresh time.
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void dealDataCenter() {
		// 处理抓取的数据
		templist.clear();
		if (result.getResultObject() != null) {
			List<BbsResourcesMessage> item = (List<BbsResourcesMessage>) result
					.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The paging total is read from the first record of the page, so each record must
				// carry the overall total.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				// Only a non-empty page is stored through saveEntity; an empty page leaves
				// templist empty and the total count unchanged.
				controlService.saveEntity(ctx, item);
			}
			Collections.sort(list, comparator);
		}
	}

	public void tempImgPanelVisible() {
		// The placeholder panel is shown only when no rows are loaded.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Merges by id. For list ids [1, 2] and tlist ids [2, 3], the stored 2 is replaced in place
	 * and 3 is appended, giving [1, 2, 3]. Each incoming item scans list twice, once in isExists
	 * and once in update.
	 */
	public void updateData(List<BbsResourcesMessage> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}

		}
	}

	public void update(BbsResourcesMessage soft) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == soft.getId()) {
				// Removing and then inserting at the same index keeps the replaced row in its
				// position; only the first matching row is replaced.
				list.remove(i);
				list.add(i, soft);
				break;
			}
		}
	}

	public boolean isExists(BbsResourcesMessage soft) {
		// Linear scan comparing ids; returns on the first match.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == soft.getId()) {
				return true;
			}
		}
		return false;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
