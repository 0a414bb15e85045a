/*
 * Lists op logs of type MEMBER_ZATAN fetched with getMyOplogsList, in a pull-to-refresh list that
 * auto-loads pages of 20. Network results go through executeSearch and dealDataCenter, and local
 * ones through executeSearchByLocal; both fill templist. The callbacks then merge templist into
 * list by id, sort it with comparator and defer to BasePage. The adapter is built on list itself,
 * so every merge changes the rows it reads. Op status is refreshed over the network once while the
 * page is set up.
 */
package com.dorsara.home.page.club.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorClubOplogs;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.club.adapter.ClubMessageListAdapter;
import com.dorsara.home.page.club.col.ClubStatusControl;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClubMessagePage extends BasePage {
	// 菜单1
	private TextView menuBtn;
	private List<BbsMemberOpLogs> list = new ArrayList<BbsMemberOpLogs>();
	private List<BbsMemberOpLogs> templist = new ArrayList<BbsMemberOpLogs>();
	private ComparatorClubOplogs comparator;
	private OPControlService controlService;
	private ClubStatusControl statusControl;

	public ClubMessagePage(Context ctx) {
		this.ctx = ctx;
		initPages();
		initListView();
		startSearchData(true);
	}

	private void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		comparator = new ComparatorClubOplogs();
		controlService = new OPControlService(ctx);
		// The shared list layout is reused; the right menu button is hidden and the title text is
		// set.
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_layout, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		menuBtn = (TextView) view.findViewById(R.id.menuBtn);
		menuBtn.setText("我的消息");
		// Runs during setup after controlService exists, because ClubStatusControl is built with
		// it.
		updateOpStatusByNet();
	}

	private void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		// The adapter receives list itself, so merges into list are what it shows, and clearData
		// empties that same object.
		adapter = new ClubMessageListAdapter(ctx, list, listView);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				flushPage();
			}
		});

		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			public void execute(String direction) {
				// Scrolling loads the next page only while pageUtils reports more pages; after a
				// local search, pageUtils is the object returned by the database query.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		pullListView.setOnScrollListener(autoLoadListener);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Taps on rows do nothing.
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			}
		});
	}

	public void updateOpStatusByNet() {
		// The status control is created once and reused on later calls.
		if (statusControl == null) {
			statusControl = new ClubStatusControl(ctx, controlService);
		}
		statusControl.updateOpStatusByNet();
	}

	protected void executeSearch(int startIndex) {
		result = controlService.getMyOplogsList("MEMBER_ZATAN", 1, startIndex, pageUtils.getPageSize());
		// Only a success code reaches dealDataCenter; otherwise templist keeps its previous batch,
		// which the id-based merge absorbs without duplicates.
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	protected void executeSearchByLocal(int startIndex) {
		templist.clear();
		pageUtils = controlService.getMyOplogsByDB("MEMBER_ZATAN", 1, pageUtils.getPageSize(), startIndex);
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			pageUtils.setTotalCount(pageUtils.getTotalCount());
			List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>) pageUtils.getItem();
			templist.addAll(item);
		}
	}

	protected void dealDataCenter() {
		templist.clear();
		if (result.getResultObject() != null) {
			List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>) result.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The paging total is read from the first row only.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	public void searchDatCallBack() {
		updateData(templist);
		Collections.sort(list, comparator);
		tempImgPanelVisible();
		super.searchDatCallBack();
	}

	/**
	 * Unlike searchDatCallBack, this path leaves the empty placeholder as it was.
	 */
	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	public void updateData(List<BbsMemberOpLogs> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			// A matching id replaces the old entry at its index and a new id is appended; the sort
			// afterwards sets the final order.
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	public void tempImgPanelVisible() {
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsMemberOpLogs bbs) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == bbs.getId()) {
				return true;
			}
		}
		return false;
	}

	public void update(BbsMemberOpLogs bbs) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == bbs.getId()) {
				list.remove(i);
				list.add(i, bbs);
				break;
			}
		}
	}

	public void clearData() {
		// Both lists end up null, so no search callback may run on this page afterwards.
		if (list != null) {
			list.clear();
			list = null;
		}
		if (templist != null) {
			templist.clear();
			templist = null;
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
