/*
 * Pull-to-refresh grid of machine models. The constructor builds the layout, wires the grid and
 * starts a search. executeSearch fetches page 1 from QueryControlService, and dealDataCenter
 * copies a non-empty result into templist and saves it. The callbacks then merge templist into
 * list by case-insensitive name, re-sort list with ComparatorQueryModel and resize the grid.
 * Tapping a model opens NearByQueryModelOptionActivity with its name under "modelName".
 */
package com.dorsara.home.page.near.query.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorQueryModel;
import com.dorsara.common.entity.BbsQueryModel;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearQueryModelAdapter;
import com.dorsara.home.page.near.query.activity.NearByQueryModelOptionActivity;
import com.dorsara.home.page.near.query.view.service.QueryControlService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshGridView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByQueryModelListView extends BaseAsyPage {

	private QueryControlService controlService;
	private List<BbsQueryModel> list = new ArrayList<BbsQueryModel>();
	/**
	 * Staging list for the latest fetched batch. Only list is bound to the adapter, and entries
	 * reach it solely through updateData.
	 */
	private List<BbsQueryModel> templist = new ArrayList<BbsQueryModel>();
	private ComparatorQueryModel comparator;
	private View view;
	private GridView gridView;
	private PullToRefreshGridView pullGridView;

	public NearByQueryModelListView(Context ctx) {
		// ctx must be set before initPages, which inflates with it. initPages must run before
		// initGridView because the grid is looked up inside the view it inflates.
		this.ctx = ctx;
		initPages();
		initGridView();
		startSearchData(false);
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(200);
		controlService = new QueryControlService(ctx);
		comparator = new ComparatorQueryModel();
		this.view = LayoutInflater.from(ctx).inflate(R.layout.common_grid_view,
				null);
		(view.findViewById(R.id.menuRightBtn)).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.menuBtn)).setText("装载机数据查询系统");
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
	}

	public void initGridView() {
		pullGridView = (PullToRefreshGridView) view
				.findViewById(R.id.gridView);
		gridView = pullGridView.getRefreshableView();
		adapter = new NearQueryModelAdapter(ctx, list, gridView);
		gridView.setAdapter(adapter);
		pullGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						flushPage();
					}
				});
		// Scrolling calls nextPage(1) only while pageUtils reports a next page.
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String url) {
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		gridView.setOnScrollListener(autoLoadListener);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ActivityAnimationUtils
						.commonTransition(
								(Activity) ctx,
								NearByQueryModelOptionActivity.class,
								5,
								list.get(position).getName(),
								"modelName",
								false);
			}
		});
	}

	@Override
	protected void executeSearch(int page) {
		// The page argument is ignored and page 1 is always requested. A null result or a
		// non-success code leaves templist as it was.
		result = controlService.getQueryModelList(1);
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	@Override
	protected void executeSearchByLocal(int page) {
		// A local search only empties the staging list, so its callback merges nothing and just
		// re-sorts list.
		templist.clear();
	}

	@Override
	public void searchDatCallBack() {
		updateData(templist);
		pullGridView.onRefreshComplete();
		changeGridViewHeight();
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		pullGridView.onRefreshComplete();
		changeGridViewHeight();
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	/**
	 * Upserts by name: an incoming model whose name matches one already in list, ignoring case,
	 * replaces it, and otherwise it is appended. Each item rescans list, so the cost grows with
	 * both sizes.
	 */
	public void updateData(List<BbsQueryModel> tlist) {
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
		// Only a non-empty list reaches templist and local storage. A null or empty result leaves
		// templist empty.
		if (result.getResultObject() != null) {
			List<BbsQueryModel> item = (List<BbsQueryModel>) result
					.getResultObject();
			if (item != null && !item.isEmpty()) {
				templist.addAll(item);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	/**
	 * Replaces only the first name match, in place, so the item keeps its position until the next
	 * sort.
	 */
	public void update(BbsQueryModel model) {

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName().equalsIgnoreCase(model.getName())) {
				list.remove(i);
				list.add(i, model);
				break;
			}
		}
	}

	protected void changeGridViewHeight() {
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) pullGridView
				.getLayoutParams();
		// Forces the grid to fill its parent after each load.
		linearParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		pullGridView.setLayoutParams(linearParams);
	}

	public void tempImgPanelVisible() {
		// The placeholder panel shows only while list is empty.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsQueryModel model) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName()
					.equalsIgnoreCase(model.getName())) {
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

	public List<BbsQueryModel> getList() {
		return list;
	}

	public void setList(List<BbsQueryModel> list) {
		this.list = list;
	}

}
