/*
 * Builds a pull-to-refresh list of top-level areas, read from the local Bbs_Common_Area table
 * where parent_area_id is 0 and sorted with ComparatorNearSaleOutletsGroup. The constructor loads
 * and sorts this list before initPages and initListView run, so the adapter receives rows that are
 * already ordered. Tapping a row opens NearBySaleoutListActivity with that area's id under the
 * "areaId" key. Both search hooks are empty, so the base-class callbacks only re-sort the same
 * list and refresh the view.
 */
package com.dorsara.home.page.near.saleout.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.common.comparator.ComparatorNearSaleOutletsGroup;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearSaleOutletsGroupAdapter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.Collections;
import java.util.List;

public class NearBySaleoutGroupView extends BaseAsyPage {
	
	private ComparatorNearSaleOutletsGroup comparator; 		//比较器
	private List<BbsCommonArea> list;
	
	public NearBySaleoutGroupView(Context ctx,ProgressBar menuPg) {
		this.ctx = ctx;
		comparator = new ComparatorNearSaleOutletsGroup();
		this.menuPg = menuPg;
		// The rows are read from the database only here. Later callbacks sort this same list
		// object rather than reloading it.
		list = (List<BbsCommonArea>) JEREHDBService.list(ctx, BbsCommonArea.class,"select * from Bbs_Common_Area where parent_area_id=0 ");
		Collections.sort(list, comparator);
		initPages();
		initListView();
	}

	//创建布局及其他控件初始化
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.nearby_saleout_list_view, null);
		tempImgPanel = (LinearLayout)view.findViewById(R.id.tempImgPanel);		//默认图片面板
		pageUtils = new JEREHPageUtils();
		// A page size of 20000 lets a single page cover the whole list. The progress bar is hidden
		// because the rows were already loaded in the constructor.
		pageUtils.setPageSize(20000);
		menuPg.setVisibility(View.GONE);
	}
	
	 //初始化下拉列表框
    public void initListView() {
		pullListView = (PullToRefreshListView)view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		
		adapter = new NearSaleOutletsGroupAdapter(ctx,list,listView);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {			//下拉刷新时间监听事件
			@Override
			public void onRefresh() {
				// The progress bar becomes visible again only when the user pulls down to refresh.
				menuPg.setVisibility(View.VISIBLE);
				flushPage();
			}
		});
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack(){
			@Override
			public void execute(String url) {
				// Scroll-driven loading asks for another page only while pageUtils reports one.
				if(pageUtils.isHaveNext()){
					nextPage(1);
				}
			}
		};									
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);		
		pullListView.setOnScrollListener(autoLoadListener);						//监听滚动，自动加载
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {								//选中事件监听
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows that are null are ignored; every other row opens the detail list.
				if(list.get(position)== null || list.isEmpty()){
				}else{
					try{
						// The area id is sent as a Long extra under "areaId", and
						// NearBySaleoutListActivity reads it back with getFormatInt. The values 5
						// and false are passed to commonTransition unchanged.
						ActivityAnimationUtils.commonTransition((Activity)NearBySaleoutGroupView.this.ctx,NearBySaleoutListActivity.class,5,Long.valueOf(((BbsCommonArea)list.get(position)).getAreaId()),"areaId",false);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});	
	}

	@Override
	protected void executeSearchByLocal(int page) {
		
	}

	@Override
	protected void executeSearch(int page) {
		
	}
	
	@Override
	public void searchDatCallBack() {
		// Sorting happens before the base callback refreshes the view, so rows appear in
		// comparator order. The refresh time is set only when a server result exists.
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		if(result != null){
			pullListView.setLastRefreshTime(result.getLastUpdateDate());
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}
	
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}


}
