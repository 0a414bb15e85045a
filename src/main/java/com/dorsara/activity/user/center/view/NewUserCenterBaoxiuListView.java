/*
 * Shows a pull-to-refresh list of repair orders that loads more pages as it scrolls, and opens the
 * detail screen for an order that is tapped. Fetched data lands in templist in one of two ways.
 * executeSearch and dealDataCenter fill it from the network and also save each non-empty batch,
 * while executeSearchByLocal fills it from the local database. The two callbacks then merge
 * templist into list by id and sort list with ComparatorBaoxiu. loadData starts the first search
 * only once, guarded by isLoadData.
 */
package com.dorsara.activity.user.center.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.activity.user.center.UserCenterBaoxiuDetailActivity;
import com.dorsara.activity.user.center.adapter.NewBaoxiuListAdapter;
import com.dorsara.common.comparator.ComparatorBaoxiu;
import com.dorsara.common.entity.BbsBaoXiu;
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

public class NewUserCenterBaoxiuListView extends BasePage {

	private View view;
	/**
	 * Orders on display, handed to the adapter; templist holds only the latest fetched batch until
	 * it is merged in.
	 */
	private List<BbsBaoXiu> list = new ArrayList<BbsBaoXiu>();
	private List<BbsBaoXiu> templist = new ArrayList<BbsBaoXiu>();
	private NearbyControlService controlService;
	/**
	 * Set by the first loadData call, so later calls start no further search.
	 */
	private boolean isLoadData;
	private UIButton menuRightBtn;
	private ComparatorBaoxiu comparator;
	
	/**
	 * initPages must come first, because initListView looks up the list inside the view that
	 * initPages inflates.
	 */
	public NewUserCenterBaoxiuListView(Context ctx ,ProgressBar menuPg,UIButton menuRightBtn){
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.menuRightBtn = menuRightBtn;
		comparator = new ComparatorBaoxiu();
		initPages();
		initListView();
	}

	public void loadData(){
		if(!isLoadData){
			isLoadData = true;
			startSearchData(true);
		}
	}
	
	public  void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		
		controlService = new NearbyControlService(ctx);
		
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view,null);
		tempImgPanel = (LinearLayout)view.findViewById(R.id.tempImgPanel);
		menuPg.setVisibility(View.VISIBLE);
	}
	
	public void initListView(){
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		
		footer = new FooterView(ctx,this);
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		listView.addFooterView(footer.getView());
		
		adapter = new NewBaoxiuListAdapter(ctx, list);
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
			public void execute(String param) {
				// Reaching the end of the list requests the next page only while the paging helper
				// reports that more pages remain.
				if(pageUtils.isHaveNext()){
					nextPage(1);
				}
			}
		};
		
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		pullListView.setOnScrollListener(autoLoadListener);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 点击底部加载栏时位置超出列表范围
				if(position < 0 || position >= list.size()) return;
				if(list.get(position) == null) return;
				if(list.isEmpty())return ;
				try{
					// The tapped order is passed as Serializable under the key "orders". Any
					// exception, such as a context that is not an Activity, is swallowed, so the
					// tap then does nothing.
					ActivityAnimationUtils.commonTransition((Activity)ctx, UserCenterBaoxiuDetailActivity.class,5, (Serializable)list.get(position), "orders",false);
				}catch (Exception e) {
				}
			}
		});
	}
	
	@Override
	protected void executeSearch(int action) {
		result = controlService.getBaoxiuList(action, pageUtils.getPageSize(), 0);
		
		// Only a success code refills templist; on any other code templist keeps what the previous
		// search left in it.
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			dealDataCenter();
		}
	}
	
	@Override
	protected void executeSearchByLocal(int action) {
		templist.clear();
		// pageUtils is replaced by the helper that the database query returns, so paging state now
		// comes from that result.
		pageUtils = controlService.getDBBaoxiuList(action, pageUtils.getPageSize(), 0);
		
		try{
			if(pageUtils.getItem()== null || pageUtils.getItem().isEmpty() ){
			}else{
				pageUtils.setTotalCount(pageUtils.getTotalCount());
				List<BbsBaoXiu> item = (List<BbsBaoXiu>)pageUtils.getItem();
				templist.addAll(item);
			}
		}catch (Exception e) {
		}
	}
	
	@Override
	public void searchDatCallBack() {
		// The merge and sort run before the base callback. The empty-state panel and refresh time
		// are updated after it.
		updateData(templist);
		Collections.sort(list,comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(result != null){
			pullListView.setLastRefreshTime(result.getLastUpdateDate());
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list,comparator);
		super.searchDatCallBackByLocal();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void dealDataCenter() {
		templist.clear();
		if (null != result.getResultObject()) {
			List<BbsBaoXiu> item = (List<BbsBaoXiu> )result.getResultObject();
			if(item == null || item.isEmpty());
			else{
				pageUtils.setTotalCount(result.getTotalCount());
				templist.addAll(item);
				// Each non-empty network batch is saved through the control service as well as
				// queued for display.
				controlService.saveEntity(ctx, item);
			}
			Collections.sort(list,comparator);
		}
	}
	
	public void tempImgPanelVisible(){
		// The empty-state panel shows only when list holds no orders.
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * add
	 * @param tlist
	 */
	public void updateData(List<BbsBaoXiu> tlist){
		// Merges a batch by id: an order whose id is already in list replaces that entry in place,
		// and any other order is appended. For example, list ids [1,2] merged with batch [2,3]
		// give [1,2',3]. Each item scans the whole list, so the cost grows with list size times
		// batch size.
		BbsBaoXiu bboutlet = null;
		for(int i=0;i<tlist.size();i++){
			if(isExists(tlist.get(i))){
				bboutlet = tlist.get(i);
				update(bboutlet);
			}else{
				list.add(tlist.get(i));
			}
		}
	}
	
	/**
	 * edit
	 * @param bboutlet
	 */
	public void update(BbsBaoXiu bboutlet){
		for(int j=0;j<list.size();j++){
			// Only the first matching entry is replaced, and the replacement keeps that entry's
			// position.
			if(list.get(j).getId() == bboutlet.getId()){
				list.remove(j);
				list.add(j, bboutlet);
				break;
			}
		}
	}
	
	
	/**
	 * is exist 
	 * @param bboutlet
	 * @return
	 */
	public boolean isExists(BbsBaoXiu bboutlet){
		// Scans list in order and stops at the first entry with the same id; an empty list gives
		// false.
		boolean result = false;
		for(int j=0;j<list.size();j++){
			if(list.get(j).getId() == bboutlet.getId()){
				result = true;
				break;
			}
		}
		return result;
	}
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
