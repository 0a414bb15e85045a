/*
 * Shows one pull-to-refresh list of BbsGift items for a single typeId, ten per page, inside a
 * pager tab. loadData starts the first search at most once. BaseAsyPage then runs executeSearch
 * (remote) or executeSearchByLocal (local store), and each of these fills templist. The matching
 * callback merges templist into list by id, sorts it with ComparatorGift and hands off to the base
 * class. Remote results are also saved locally through GiftControlService, and scrolling near the
 * end fetches the next page while pageUtils reports one.
 */
package com.dorsara.home.page.near.gift.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorsara.common.comparator.ComparatorGift;
import com.dorsara.common.entity.BbsGift;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearGiftAdapter;
import com.dorsara.home.page.near.detail.activity.NearByGiftDetailActivity;
import com.dorsara.home.page.near.service.GiftControlService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByGiftNormalView1 extends BaseAsyPage {
	private View view;
	/**
	 * Backs the adapter directly. Merges change it in place instead of replacing it.
	 */
	private List<BbsGift> list = new ArrayList<BbsGift>();
	/**
	 * Holds only the latest fetched page. It is cleared before each fetch and merged into list by
	 * the callbacks.
	 */
	private List<BbsGift> templist = new ArrayList<BbsGift>();
	/**
	 * Set on the first loadData call, so switching back to a tab does not start its first-page
	 * load again.
	 */
	private boolean isLoad;
	private ComparatorGift comparator;
	private GiftControlService controlService;
	/**
	 * Category sent with every remote and local query.
	 */
	private int typeId;

	public NearByGiftNormalView1(Context ctx, int typeId) {
		this.ctx = ctx;
		this.typeId = typeId;
		initPages();
		initListView();
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(10);
		controlService = new GiftControlService(ctx);
		comparator = new ComparatorGift();
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
	}

	/**
	 * Guarded by isLoad, so the owning pager can call this on every tab switch and only the first
	 * call fetches page 1.
	 */
	public void loadData() {
		if (!isLoad) {
			isLoad = true;
			pageUtils.setPageIndex(1);
			startSearchData(true);
		}
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new NearGiftAdapter(ctx, list, listView);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				flushPage();
			}
		});
		// The url argument is ignored. More data is requested only when pageUtils says another
		// page exists, so the list stops growing at the total count.
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String url) {
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		listView.setOnScrollListener(autoLoadListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer row sits at position list.size(), so this bound keeps footer taps
				// from opening the detail screen.
				if (position < list.size() && list.get(position) != null) {
					try {
						// The tapped gift is passed as a Serializable to NearByGiftDetailActivity.
						// Any failure here, including a context that is not an Activity, is only
						// printed.
						ActivityAnimationUtils.commonTransition(
								(Activity) ctx,
								NearByGiftDetailActivity.class,
								5, 
								(Serializable) list.get(position),  
								0,
								"machine", 
								false);  
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void executeSearch(int page) {
		// The empty string and typeId go to the service as filters. dealDataCenter runs only when
		// the result code matches the success code, case-insensitively.
		result = controlService.getGiftList(page, pageUtils.getPageSize(), "", typeId);
		if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	@Override
	protected void executeSearchByLocal(int page) {
		templist.clear();
		// Replaces pageUtils with the object the local query returns. The page size is read from
		// the old object before the swap.
		pageUtils = controlService.getDBJobList(page, pageUtils.getPageSize(), typeId, "");
		try {
			if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
				pageUtils.setTotalCount(pageUtils.getTotalCount());
				List<BbsGift> item = (List) pageUtils.getItem();
				templist.addAll(item);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void searchDatCallBack() {
		// The remote path also toggles the empty-list placeholder. The local path below does not.
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	/**
	 * Replaces items whose id is already present and appends the rest. For example, list ids [3,5]
	 * merged with [5',8] becomes [3,5',8], and the callers then sort it.
	 */
	public void updateData(List<BbsGift> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	@Override
	protected void dealDataCenter() {
		templist.clear();
		if (result.getResultObject() != null) {
			List<BbsGift> item = (List) result.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The total row count is read from the first item of the page, so an empty page
				// leaves the previous total unchanged.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				// Saves fetched items so that executeSearchByLocal can serve them later.
				controlService.saveEntity(ctx, item);
			}
		}
	}

	/**
	 * Swaps in the new object at the same index so the position is kept. Only the first id match
	 * is replaced.
	 */
	public void update(BbsGift gift) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == gift.getId()) {
				list.remove(i);
				list.add(i, gift);
				break;
			}
		}
	}

	/**
	 * Shows the placeholder panel only while no gifts are loaded.
	 */
	public void tempImgPanelVisible() {
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsGift gift) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == gift.getId()) {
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

	public List<BbsGift> getList() {
		return list;
	}

	public void setList(List<BbsGift> list) {
		this.list = list;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
