/*
 * Shows a paged list of the user's machines, backed by OwnMachineControlService. Construction
 * inflates the layout, wires the refresh button, pull-to-refresh and scroll auto-loading, then
 * starts the first search. executeSearch fetches a page remotely and stores it through saveEntity,
 * while executeSearchByLocal reads a page from the service's local query. Both fill templist, and
 * the matching callback merges templist into bbslist, the list the adapter shows. Merging is keyed
 * by id, so a reloaded item replaces its old entry in place.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorMachineAouth;
import com.dorsara.common.entity.BbsMemberMachine;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.ownmachine.adapter.OwnMachineAdapter;
import com.dorsara.home.page.near.ownmachine.service.OwnMachineControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(3)
public class OwnMachineListPageView extends BasePage {

	private OwnMachineControlService controlService;
	private LinearLayout listview;
	/**
	 * Every item shown; the adapter gets this same list, and it is only appended to or updated in
	 * place, never cleared here.
	 */
	private List<BbsMemberMachine> bbslist = new ArrayList<BbsMemberMachine>();
	/**
	 * The page from the most recent fetch; each fetch clears it before filling it.
	 */
	private List<BbsMemberMachine> templist = new ArrayList<BbsMemberMachine>();
	private ComparatorMachineAouth comparator;

	public OwnMachineListPageView(Context ctx) {
		this.ctx = ctx;
		comparator=new ComparatorMachineAouth();
		initPages();
		initListView();
		// The order matters: initPages creates pageUtils, controlService and the view that
		// initListView and the search both use.
		startSearchData(true);
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService = new OwnMachineControlService(ctx);
		view = LayoutInflater.from(ctx).inflate(R.layout.ownmachine_list_view_layout, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// Stays visible until searchDatCallBack hides it after a remote search.
		menuPg.setVisibility(View.VISIBLE);
		((TextView)view.findViewById(R.id.menuBtn)).setText("认证设备");
		// 刷新
		view.findViewById(R.id.menuRightBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flushPage();
			}
		});
	}

	
	
	public void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		
		// The footer is added before setAdapter because older Android versions require that order
		// for ListView footers.
		listView.addFooterView(new OwnMachineAddPageView(ctx).getView());
		
		// 初始化内容适配器
		adapter = new OwnMachineAdapter(ctx, bbslist,listView);
		
		listView.setAdapter(adapter);

		// 上拉下拉刷新
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				flushPage();
			}
		});

		// 自动分页加载
		 AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
		 @Override
		 public void execute(String methodName) {
			 // A scroll to the end loads the next page only while pageUtils reports more pages.
			 if (pageUtils.isHaveNext()) {
				 nextPage(1);
			 }
		 }
		 };
		 
		 AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		 listView.setOnScrollListener(autoLoadListener);

		// 设置列表项的点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(position < bbslist.size()&&bbslist.get(position)!=null&&!bbslist.isEmpty()){
				}
			}
		});
		
	}
	
	/**
	 * Shows the progress bar first; searchDatCallBack hides it again once the remote result is
	 * merged.
	 */
	public void flushPage() {
		menuPg.setVisibility(View.VISIBLE);
		super.flushPage();
	}

	public void executeSearchByLocal(int page) {
		templist.clear();
		// The object the service returns replaces pageUtils, so the page size and totals read
		// later come from it.
		pageUtils = controlService.getMemberMachineDB(pageUtils.getPageSize(),
				page, "");
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			pageUtils.setTotalCount(pageUtils.getTotalCount());
			List<BbsMemberMachine> item = (List<BbsMemberMachine>) pageUtils
					.getItem();
			if (item != null && !item.isEmpty()) {
				templist.addAll(item);
			}
		}
	}

	public void executeSearch(int page) {
		// The argument order here is page then size, the reverse of getMemberMachineDB.
		result = controlService.getMemberMachineList(page,
				pageUtils.getPageSize(), "");
		// On any other code templist is not cleared, so the callback merges the previous page
		// again; the merge is keyed by id, so nothing is duplicated.
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	public void dealDataCenter() {
		templist.clear();	
		if (result.getResultObject() != null) {
			List<BbsMemberMachine> item = (List<BbsMemberMachine>) result.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The total for paging is read from the first item of the page.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	/**
	 * Merges before the base callback so that the base class works on the updated bbslist.
	 */
	public void searchDatCallBack() {
		updateData(templist);
		super.searchDatCallBack();
		menuPg.setVisibility(View.GONE);
	}

	public void searchDatCallBackByLocal() {
		updateData(templist);
		super.searchDatCallBackByLocal();
	}

	
	
	/**
	 * Example: bbslist ids [3,5] and tlist ids [5,7] give [3,5',7]; id 5 is replaced at index 1
	 * and id 7 is appended. Each item scans bbslist, so the cost is size times size.
	 */
	public void updateData(List<BbsMemberMachine> tlist){
		for (int i = 0; i < tlist.size(); i++) {
			if(isExists(tlist.get(i))){
				update(tlist.get(i));
			}else{
				bbslist.add(tlist.get(i));
			}
		}
	}

	/**
	 * The placeholder panel shows only when bbslist is empty.
	 */
	public void tempImgPanelVisible() {
		if (bbslist.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsMemberMachine bbs){
		boolean ret=false;
		for (int i = 0; i < bbslist.size(); i++) {
			if(bbslist.get(i).getId()==bbs.getId()){
				ret=true;
				break;
			}
		}
		return ret;
	
	}
	
	/**
	 * Removing and re-adding at the same index keeps the item's place in the list; only the first
	 * entry with that id is replaced.
	 */
	public void update(BbsMemberMachine bbs){
		for (int i = 0; i < bbslist.size(); i++) {
			if(bbslist.get(i).getId()==bbs.getId()){
				bbslist.remove(i);
				bbslist.add(i, bbs);
				break;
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
