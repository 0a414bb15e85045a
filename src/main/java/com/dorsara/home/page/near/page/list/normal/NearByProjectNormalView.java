/*
 * Lists nearby engineering projects in a pull-to-refresh list that loads the next page on scroll,
 * with no search filters. Remote fetches (executeSearch) and local fetches (executeSearchByLocal)
 * fill templist. The completion callback merges templist into list by id, replacing matches in
 * place and appending the rest, then sorts list with the project comparator and passes control to
 * the base class. Remote pages also record the total count in pageUtils and are saved locally with
 * saveEntity.
 */
package com.dorsara.home.page.near.page.list.normal;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.common.comparator.ComparatorNearProject;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearProjectListAdapter;
import com.dorsara.home.page.near.detail.activity.NearByProjectDetailActivity;
import com.dorsara.home.page.near.service.NearbyControlService;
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

/**
 * @ClassName: NearByProjectNormalView 
 * @Description: 工程项目 
 */
public class NearByProjectNormalView extends BaseAsyPage {

	private NearbyControlService controlService;
	/**
	 * Passed to the adapter in initListView; templist holds only the latest fetched page until a
	 * callback merges it.
	 */
	private List<BbsResourcesProject> list=new ArrayList<BbsResourcesProject>();
	private List<BbsResourcesProject> templist=new ArrayList<BbsResourcesProject>();

	private ComparatorNearProject comparator;

	public NearByProjectNormalView(Context ctx,ProgressBar menuPg){
		this.ctx=ctx;
		this.menuPg=menuPg;
		comparator=new ComparatorNearProject();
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
	}
	public void initListView() {
		pullListView=(PullToRefreshListView)view.findViewById(R.id.listview);
		listView=pullListView.getRefreshableView();
		footer=new FooterView(ctx,this);
		listView.addFooterView(footer.getView());
		adapter=new NearProjectListAdapter(ctx, list,listView);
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
				// Requiring position below list.size() keeps taps on the footer row from reaching
				// list.get.
				if(position<list.size()&&list.get(position)!=null&&!list.isEmpty()){
					try {
						// Opens the detail screen with the tapped project under the key "project";
						// any exception from the transition is swallowed.
						ActivityAnimationUtils.commonTransition((Activity)ctx, NearByProjectDetailActivity.class, 5,(Serializable)list.get(position),"project",false);
					} catch (Exception e) {}
				}
			}
		});
	}
	@Override
	protected void executeSearchByLocal(int page) {
		templist.clear();
		// The returned pageUtils replaces the current one, and the page size is carried over from
		// the old one.
		pageUtils=controlService.getDBProjectList(page, pageUtils.getPageSize());
		if(pageUtils.getItem()==null||pageUtils.getItem().isEmpty()){

			//没有实体对象了
		}else{
			@SuppressWarnings("unchecked")
			List<BbsResourcesProject> item=(List<BbsResourcesProject>) pageUtils.getItem();
			templist.addAll(item);
		}
	}
	@Override
	protected void executeSearch(int page) {
		// Sends an empty keyword and 0.0, plus the previous result's last update date, or null on
		// the first call.
		result = controlService.getProjectList(page, pageUtils.getPageSize(), "", 0.0,(result!=null)?result.getLastUpdateDate():null);
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && result.getResultObject()!=null){
			dealDataCenter();
		}

	}
	@Override
	protected void dealDataCenter() {
		// On the remote path templist is emptied only here, which means only after a successful,
		// non-null result.
		templist.clear();
		List<BbsResourcesProject> item = (List<BbsResourcesProject>) result.getResultObject();
		if(item==null||item.isEmpty()){
			//没有实体对象了
		} else {
			// Each item is expected to carry the overall total, so the first item's value sets the
			// count for the whole query.
			pageUtils.setTotalCount(item.get(0).getTotalCount());	
			templist.addAll(item);
			controlService.saveEntity(ctx, item);
		}
	}
	@Override
	public void searchDatCallBack() {
		updateData(templist);
		// Sorting after the merge puts appended projects in comparator order before the base
		// callback runs.
		Collections.sort(list,comparator);
		super.searchDatCallBack();
		// Only the remote callback updates the empty-state panel and the last refresh time; the
		// local callback leaves both as they are.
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

	public  void updateData(List<BbsResourcesProject> tlist) {
		for(int i = 0; i < tlist.size(); i++) {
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

	public boolean isExists(BbsResourcesProject obj){
		boolean flag = false;
		for(int i = 0;i<list.size();i++){
			if(list.get(i).getId()==obj.getId()){
				flag = true;
				break;
			}

		}
		return flag;
	}
	public void update(BbsResourcesProject obj){
		for(int i=0;i<list.size();i++){
			// Removing and re-inserting at index i replaces the first project with the same id and
			// keeps its position.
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
}
