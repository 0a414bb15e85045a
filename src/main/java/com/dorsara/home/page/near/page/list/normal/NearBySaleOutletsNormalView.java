/*
 * Lists nearby sales outlets in a pull-to-refresh list with scroll-triggered paging and no
 * filters. A remote or local fetch fills templist, and the completion callback merges templist
 * into list by id, sorts list with the outlet comparator and calls the base class. Remote pages
 * also set the total count and are saved locally through saveEntity. Tapping a row does nothing.
 */
package com.dorsara.home.page.near.page.list.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.common.comparator.ComparatorNearSaleOutlets;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearSaleOutletsListAdapter;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: NearBySaleOutletsNormalView 
 * @Description: 销售机构 
 */
public class NearBySaleOutletsNormalView extends BaseAsyPage{

	private NearbyControlService controlService;
	/**
	 * Passed to the adapter in initListView; templist only carries the last fetched page into the
	 * merge.
	 */
	private List<BbsSalesOutlets> list=new ArrayList<BbsSalesOutlets>();
	private List<BbsSalesOutlets> templist=new ArrayList<BbsSalesOutlets>();
	private ComparatorNearSaleOutlets comparator;
	public NearBySaleOutletsNormalView(Context ctx,ProgressBar menuPg){
		this.ctx=ctx;
		this.menuPg=menuPg;
		comparator=new ComparatorNearSaleOutlets();
		initPages();
		initListView();
		startSearchData(true);
	}
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);

		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils=new JEREHPageUtils();
		// The page size of 20000, compared with 20 in the job and project lists, means each
		// request asks for up to 20000 outlets.
		pageUtils.setPageSize(20000);
		controlService=new NearbyControlService(ctx);
		menuPg.setVisibility(View.VISIBLE);
	}
	public void initListView() {
		pullListView=(PullToRefreshListView)view.findViewById(R.id.listview);
		listView=pullListView.getRefreshableView();
		footer=new FooterView(ctx,this);
		listView.addFooterView(footer.getView());
		adapter=new NearSaleOutletsListAdapter(ctx, list,listView);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				menuPg.setVisibility(View.VISIBLE);
				flushPage();
			}
		});
		AutoLoadListener.AutoLoadCallBack callBack=new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String url) {		
				if(pageUtils.isHaveNext()){
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener=new AutoLoadListener(callBack);
		pullListView.setOnScrollListener(autoLoadListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id) {
				// After the bounds check nothing happens, so a tap on a row has no effect.
				if(position<list.size()&&list.get(position)!=null&&!list.isEmpty()){
				}
			}
		});
	}
	@Override
	protected void executeSearchByLocal(int page) {
		templist.clear();
		// Passes the carried page size and three zero arguments; the returned pageUtils replaces
		// the current one.
		pageUtils=controlService.getDBSaleOutletsList(page, pageUtils.getPageSize(),0,0,0);
		if(pageUtils.getItem()==null||pageUtils.getItem().isEmpty()){


		}else{
			@SuppressWarnings("unchecked")
			List<BbsSalesOutlets> item=(List<BbsSalesOutlets>) pageUtils.getItem();
			templist.addAll(item);
		}
	}

	@Override
	protected void executeSearch(int page) {
		// Sends an empty keyword, 0.0, the previous result's last update date (null on the first
		// call), and two zeros.
		result = controlService.getSaleOutletsList(page, pageUtils.getPageSize(), "", 0.0,(result!=null)?result.getLastUpdateDate():null,0,0);
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && result.getResultObject()!=null){
			dealDataCenter();
		}
	}
	@Override
	protected void dealDataCenter() {
		templist.clear();
		List<BbsSalesOutlets> item = (List<BbsSalesOutlets>) result.getResultObject();
		if(item==null||item.isEmpty()){

			//没有实体对象了
		} else {
			// The total count comes from the first item, so a page must carry the overall total on
			// that item.
			pageUtils.setTotalCount(item.get(0).getTotalCount());	
			templist.addAll(item);
			controlService.saveEntity(ctx, item);
		}
	}
	@Override
	public void searchDatCallBack() {
		updateData(templist);
		// Sorting after the merge places newly appended outlets in comparator order before the
		// base callback runs.
		Collections.sort(list,comparator);
		super.searchDatCallBack();
		// Only the remote callback refreshes the empty-state panel and the last refresh time.
		tempImgPanelVisible();
		if(result!=null){
			pullListView.setLastRefreshTime(result.getLastUpdateDate());
		}
	}
	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list,comparator);
		super.searchDatCallBackByLocal();
	}

	public  void updateData(List<BbsSalesOutlets> tlist) {
		for(int i = 0; i < tlist.size(); i++) {
			// Outlets with an id already in list replace that entry; new ids are appended and then
			// moved into place by the sort.
			if(isExists(tlist.get(i))){
				update(tlist.get(i));
			}else{
				list.add(tlist.get(i));
			}

		}
	}
	public void tempImgPanelVisible(){
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsSalesOutlets obj){
		boolean flag = false;
		for(int i = 0;i<list.size();i++){
			if(list.get(i).getId()==obj.getId()){
				flag = true;
				break;
			}

		}
		return flag;
	}
	public void update(BbsSalesOutlets obj){
		for(int i=0;i<list.size();i++){

			if(list.get(i).getId()==obj.getId()){
				// Removing and inserting at index i swaps in the new object without moving other
				// rows; only the first id match changes.
				list.remove(i);
				list.add(i, obj);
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
}
