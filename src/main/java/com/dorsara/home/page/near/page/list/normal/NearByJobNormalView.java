/*
 * Lists nearby jobs filtered by profession, type and the text in the shared search box, in a
 * pull-to-refresh list that loads the next page when scrolled to the end. A fetch, remote through
 * executeSearch or local through executeSearchByLocal, only fills templist. The matching
 * completion callback then merges templist into list by id, sorts list with the job comparator and
 * hands over to the base class. Remote pages also record the total count in pageUtils and are
 * written to local storage through saveEntity. The search buttons call back into
 * SearchOnclickLisenter because initPages registers this page with setDetegeObject.
 */
package com.dorsara.home.page.near.page.list.normal;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.common.comparator.ComparatorNearJob;
import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearJobListAdapter;
import com.dorsara.home.page.near.detail.activity.NearByJobDetailActivity;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.home.page.searchTextChanceListener;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: NearByJobNormalView 
 * @Description: 职位列表 
 */
public class NearByJobNormalView extends BaseAsyPage {

	private NearbyControlService controlService;
	/**
	 * Passed to the adapter in initListView; templist holds only the last fetched page until a
	 * callback merges it into list.
	 */
	private List<BbsResourcesJob> list=new ArrayList<BbsResourcesJob>();
	private List<BbsResourcesJob> templist=new ArrayList<BbsResourcesJob>();

	private ComparatorNearJob<BbsResourcesJob> comparator;
	private   UIButton searchCancel;
	private  UIEditText searchText;
	private  UIButton searchBtn;
	private int typeId;
	private int professionId;
	/**
	 * All three search widgets come from the caller, and initPages uses each of them at once, so
	 * none may be null.
	 */
	public NearByJobNormalView(Context ctx,int professionId,ProgressBar menuPg,int typeId,UIButton searchCancel, UIEditText searchText, UIButton searchBtn){
		this.ctx=ctx;
		this.professionId=professionId;
		this.menuPg=menuPg;
		this.typeId=typeId;
		this.searchCancel=searchCancel;
		this.searchText=searchText;
		this.searchBtn=searchBtn;
		comparator=new ComparatorNearJob<BbsResourcesJob>();
		initPages();
		initListView();
		startSearchData(true);
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);

		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils=new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService=new NearbyControlService(ctx);
		menuPg.setVisibility(View.VISIBLE);
		searchText.addTextChangedListener(new searchTextChanceListener(searchText,searchBtn));
		searchBtn.setDetegeObject(this);
		searchCancel.setDetegeObject(this);
	}
	/**
	 * A tg of 0 clears list and runs a fresh search, a tg of 1 does nothing, and any other value
	 * empties the search text.
	 */
	public void SearchOnclickLisenter(Integer tg) {
		if(tg==0){
			// Clearing first matters because the merge only adds or replaces, so rows that no
			// longer match the new text would otherwise stay.
			list.clear();
			startSearchData(true);

		}else if(tg==1){

		}else{
			searchText.setText("");	
		}
	}
	@Override
	public void showSearchLoad() {
		super.showSearchLoad();
		menuPg.setVisibility(View.VISIBLE);
	}
	public void initListView() {
		pullListView=(PullToRefreshListView)view.findViewById(R.id.listview);
		listView=pullListView.getRefreshableView();
		footer=new FooterView(ctx,this);
		listView.addFooterView(footer.getView());
		adapter=new NearJobListAdapter(ctx, list,listView);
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
				// Requiring position below list.size() also skips the footer row that is added
				// after the list items.
				if(position<list.size()&&list.get(position)!=null&&!list.isEmpty()){
					try {
						// Opens the detail screen with the tapped job under the key "job"; any
						// exception from the transition is swallowed.
						ActivityAnimationUtils.commonTransition((Activity)ctx, NearByJobDetailActivity.class, 5,(Serializable)list.get(position),"job",false);
					} catch (Exception e) {}
				}
			}
		});
	}
	@Override
	public void executeSearchByLocal(int page) {
		templist.clear();
		// The returned pageUtils replaces the current one, and the page size is carried forward
		// from the old one.
		pageUtils=controlService.getDBJobList(page,pageUtils.getPageSize(),professionId, typeId, searchText.getValue());
		if(pageUtils.getItem()==null||pageUtils.getItem().isEmpty()){		
		}else{
			@SuppressWarnings("unchecked")
			List<BbsResourcesJob> item=(List<BbsResourcesJob>) pageUtils.getItem();
			templist.addAll(item);
		}
	}

	@Override
	public void executeSearch(int page) {
		templist.clear();
		// Passes the previous result's last update date, or null on the first call, together with
		// the current search text.
		result = controlService.getJobList(page, pageUtils.getPageSize(),professionId,0, searchText.getValue(),0.0,(result!=null)?result.getLastUpdateDate():null,typeId);
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && result.getResultObject()!=null){
			dealDataCenter();
		}
	}
	@Override
	public void dealDataCenter() {
		templist.clear();
		List<BbsResourcesJob> item = (List<BbsResourcesJob>) result.getResultObject();
		if(item==null||item.isEmpty()){
			//没有实体对象了
		} else {
			// The total count is read from the first item, so each item of a page is expected to
			// carry the overall total.
			pageUtils.setTotalCount(item.get(0).getTotalCount());	
			templist.addAll(item);
			controlService.saveEntity(ctx, item);
		}
	}
	@Override
	public void searchDatCallBack() {
		updateData(templist);
		// Sorting runs after the merge and before the base callback, so newly appended jobs take
		// their comparator position.
		Collections.sort(list,comparator);
		super.searchDatCallBack();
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

	public  void updateData(List<BbsResourcesJob> tlist) {
		for(int i = 0; i < tlist.size(); i++) {
			if(isExists(tlist.get(i))){
				update(tlist.get(i));
			}else{
				list.add(tlist.get(i));
			}

		}
	}
	public void tempImgPanelVisible(){
		// tempImgPanel is shown only while list is empty.
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsResourcesJob obj){
		boolean flag = false;
		for(int i = 0;i<list.size();i++){
			if(list.get(i).getId()==obj.getId()){
				flag = true;
				break;
			}

		}
		return flag;
	}
	public void update(BbsResourcesJob obj){
		for(int i=0;i<list.size();i++){

			if(list.get(i).getId()==obj.getId()){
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
	@Override
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
