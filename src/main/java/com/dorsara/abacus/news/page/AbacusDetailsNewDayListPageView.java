/*
 * Shows the daily BbsAbacusDetails of one BbsAbacus as a pull-to-refresh list that loads more
 * pages on scroll, placed inside a host view that lends it a ProgressBar. Loaded rows go first
 * into templist, either from the local day list in executeSearchByLocal or from result in
 * dealDataCenter. The callbacks copy them into list, sort it with ComparatorAbacusDetails and then
 * defer to BasePage. Because the adapter shares the list object, list is changed only in place. A
 * tapped row opens its details screen.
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

import com.dorsara.abacus.news.activity.AbacusDetailsNewActivity;
import com.dorsara.abacus.news.adapter.AbacusDetailsNewDayAdapter;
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

@SuppressLint("NewApi")
public class AbacusDetailsNewDayListPageView extends BasePage {
	
	private AbacusControlService controlService;
	private BbsAbacus abacus;
	/**
	 * Both lists are created at declaration, so they exist before the constructor runs
	 * initListView and passes list to the adapter.
	 */
	private List<BbsAbacusDetails> list = new ArrayList<BbsAbacusDetails>();
	private List<BbsAbacusDetails> templist = new ArrayList<BbsAbacusDetails>();
	private AbacusFootView abacusFootView;
	private CreateAbacusCol abacusCol;
	
	public int currentLocation;

    private ComparatorAbacusDetails comparator;
    
	/**
	 * menuPg has to be set before initPages, which makes it visible. initListView then needs the
	 * view that initPages inflates.
	 */
	public AbacusDetailsNewDayListPageView(Context _ctx, BbsAbacus abacus,ProgressBar menuPg){
		ctx = _ctx;
		this.abacus = abacus;
		comparator = new ComparatorAbacusDetails();
		this.menuPg = menuPg;
		initPages();
		initListView();
		startSearchData(true);
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService = new AbacusControlService();
		view = LayoutInflater.from(ctx).inflate(R.layout.abacus_detail_list_layout_view,
				null);
		menuPg.setVisibility(View.VISIBLE);
	}

	public void initListView(){
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new AbacusDetailsNewDayAdapter(this,abacus,list,controlService);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int location, long id) {
				// Positions at or past list.size() fall on the footer row and are skipped.
				if (location < list.size()) {
					viewAbacusInfo(list.get(location));
				}
			}
		});
		
		//自动加载完成事件
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String totalItemCount) {
				// Scrolling to the end fetches another page only while pageUtils reports one is
				// left.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		//自动加载事件接口
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);

		pullListView.setOnScrollListener(autoLoadListener);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						flushPage();
					}
				});

	}
	
	/**
	 * ctx is cast to Activity, so this works only inside an Activity. The intent carries the
	 * parent abacus and the tapped row, with request code 2013.
	 */
	public void viewAbacusInfo(BbsAbacusDetails abacus){
		if(abacus!=null){
			Intent intent = new Intent(ctx,AbacusDetailsNewActivity.class);
			intent.putExtra("abacus", this.abacus);
			intent.putExtra("abacusDetails", abacus);
			((Activity)ctx).startActivityForResult(intent, 2013);
			((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}
	}

	public void executeSearchByLocal(int method) {
		templist.clear();
		// Queries by the abacus uuid only and replaces pageUtils with the result. With no items
		// templist stays empty, and the callback then clears list.
		pageUtils = controlService.getDayAbacusDetailsList(ctx, abacus.getUuid());
		if ((pageUtils.getItem() != null) && !pageUtils.getItem().isEmpty()) {
			List<BbsAbacusDetails> item = (List<BbsAbacusDetails>)pageUtils.getItem();
			templist.addAll(item);
		}
	}

	public void dealDataCenter(){
		templist.clear();
		if(result != null && result.getResultObject()!=null){
			List<BbsAbacusDetails> item = (List<BbsAbacusDetails>)result.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The paging total comes from the first row alone. The whole batch is also passed
				// to saveEntity.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				controlService.saveEntity(ctx,item);
			}
		}
    }
	
	public boolean isExists(BbsAbacusDetails abacus){
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAddDate().equalsIgnoreCase(abacus.getAddDate())) {
				return true;
			}
		}
		return false;
	}
	
	public void update(BbsAbacusDetails abacus){
		for (int i = 0; i < list.size(); i++) {
			// Matching is on add date, ignoring case. The first match is swapped in at its own
			// index.
			if (list.get(i).getAddDate().equalsIgnoreCase(abacus.getAddDate())) {
				list.remove(i);
				list.add(i, abacus);
				break;
			}
		}
	}

	public void searchDatCallBackByLocal() {
		updateData(templist);
		// The sort runs before super, so the base class sees the rows in comparator order.
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}
	
	public void searchDatCallBack(){
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBack();
	}
	
	public void flushPage() {
		menuPg.setVisibility(View.VISIBLE);
		pageUtils.setPageIndex(1);
		startSearchData(true);
	}

	public void updateData(List<BbsAbacusDetails> tlist) {
		// removeAll on itself empties list without replacing the object the adapter holds.
		list.removeAll(list);
		list.addAll(tlist);
	}

	public View getView() {
		return view;
	}
}
