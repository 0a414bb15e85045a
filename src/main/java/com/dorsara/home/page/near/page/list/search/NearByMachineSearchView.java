/*
 * Shows a searchable grid of nearby used machines or parts, and tapping a cell opens that item's
 * detail screen. A search first clears the shared list and shows a loading row. It then passes
 * through the inherited startSearchData to executeSearch, which fetches one page from
 * NearbyControlService, and to dealDataCenter, which appends, saves and re-sorts the rows.
 * Scrolling to the bottom fetches further pages while pageUtils reports that more remain, and
 * searchDatCallBack hides the loading row when a load finishes.
 */
package com.dorsara.home.page.near.page.list.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorNearParts;
import com.dorsara.common.entity.BbsResourcesMachine;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.home.page.searchTextChanceListener;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 方法目的--查询附近二手机械或者配件
 */
public class NearByMachineSearchView extends BasePage {
	private GridView gridView;
	private UIButton searchBtn;
	private UIButton voiceBtn;
	private UIButton searchCancel;
	private LinearLayout loadLinearLayout;
	private UIEditText searchText;
	private NearbyControlService controlService;
	/**
	 * Accumulates the machines of the current query across pages. Its sorted order is the order
	 * the grid shows, and click positions index into it.
	 */
	private List<BbsResourcesMachine> list = new ArrayList<BbsResourcesMachine>();
	private ComparatorNearParts comparator;

	/**
	 * The order matters here: ctx feeds the inflater and the service in initPages, and
	 * initGridView needs the view that initPages inflates.
	 */
	public NearByMachineSearchView(Context ctx) {
		this.ctx = ctx;
		comparator = new ComparatorNearParts<BbsResourcesMachine>();
		initPages();
		initGridView();
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService = new NearbyControlService(ctx);
		// This reuses the dealer search layout, with the right menu button and the load-more row
		// hidden at the start.
		view = LayoutInflater.from(ctx).inflate(R.layout.search_nearby_dealer_view_layout, null);
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		loadLinearLayout = (LinearLayout) view.findViewById(R.id.add_more_layout);
		loadLinearLayout.setVisibility(View.GONE);
		searchBtn = (UIButton) view.findViewById(R.id.searchBtn);
		voiceBtn = (UIButton) view.findViewById(R.id.voiceBtn);
		searchCancel = (UIButton) view.findViewById(R.id.searchCancel);
		searchText = (UIEditText) view.findViewById(R.id.searchText);
		// Because the watcher is attached only after this call, clearing the box here never
		// triggers it.
		searchText.setText("");
		searchText.addTextChangedListener(new searchTextChanceListener(searchText, searchBtn));
		// Clicks on any of the three buttons come back to SearchOnclickLisenter, which tells them
		// apart by tag.
		searchBtn.setDetegeObject(this);
		voiceBtn.setDetegeObject(this);
		searchCancel.setDetegeObject(this);
	}

	public void initGridView() {
		gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {

			@Override
			public void execute(String url) {
				// The next page is requested only when pageUtils still reports rows left, so
				// scrolling past the last page does nothing.
				if (!pageUtils.isHaveNext()) {
				} else {
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		gridView.setOnScrollListener(autoLoadListener);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list.get(position) == null || list.isEmpty()) {
				} else {
					// The tapped machine is passed to the detail screen under the key "machine".
					ActivityAnimationUtils.commonTransition((Activity) ctx, NearByMachineDetailActivity.class, 5,
							(Serializable) list.get(position), "machine", false);
				}
			}
		});
	}

	/**
	 * A new search (tag 0) empties the list first; without that, the new query's results would be
	 * mixed with the previous ones. Tag 1 asks the hosting activity to start voice recognition,
	 * and tag 2 clears the search text.
	 */
	public void SearchOnclickLisenter(Integer tag) {
		switch (tag) {
		case 0:
			list.clear();
			startSearchData(false);
			break;
		case 1:
			((JEREHBaseActivity) ctx).getRecognizer();
			break;
		case 2:
			searchText.setText("");
			break;
		}

	}

	@Override
	protected void startSearchData(boolean isLocal) {
		// Notifying the adapter before the fetch lets the cleared list show as an empty grid while
		// the loading row and the spinner are visible.
		adapter.notifyDataSetChanged();
		searchBtn.setVisibility(View.GONE);
		loadLinearLayout.setVisibility(View.VISIBLE);
		view.findViewById(R.id.pg).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.bt_load)).setText(Constans.CodeFactroy.LOAD_MSG);
		super.startSearchData(isLocal);
	}

	/**
	 * Local search is unused on this screen, so both local hooks are empty.
	 */
	@Override
	protected void executeSearchByLocal(int page) {
	}

	@Override
	protected void executeSearch(int page) {
		// Only the search box text varies; dealDataCenter runs only on a success code with a
		// non-null payload.
		result = controlService.getMachineList(page, pageUtils.getPageSize(), 0, 0, 0, searchText.getText().toString());
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)
				&& result.getResultObject() != null) {
			dealDataCenter();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void dealDataCenter() {
		// The first row's total count sets the paging total. The rows are appended, saved through
		// saveEntity, and the full list is then re-sorted, so rows from earlier pages can change
		// position. For a null or empty page only the sort runs.
		List<BbsResourcesMachine> item = (List<BbsResourcesMachine>) result.getResultObject();
		if (!(item == null || item.isEmpty())) {
			pageUtils.setTotalCount(item.get(0).getTotalCount());
			list.addAll(item);
			controlService.saveEntity(ctx, item);
		}
		Collections.sort(list, comparator);
	}

	@Override
	public void searchDatCallBack() {
		super.searchDatCallBack();
		// The loading row is hidden after the inherited callback has finished.
		loadLinearLayout.setVisibility(View.GONE);
	}

	@Override
	public void searchDatCallBackByLocal() {
	}

	public View getView() {
		return this.view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
