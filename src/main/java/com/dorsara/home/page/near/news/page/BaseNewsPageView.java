/*
 * Base list page for news: builds the page header and a pull-to-refresh list, loads pages of
 * BbsCommonNews through the BasePage flow and merges each page into bbslist. Subclasses set ctx,
 * title, comparator, bbslist and templist, then call initPages before initListView, because the
 * latter reads the view and list that the former sets up. A load fills templist (dealDataCenter
 * handles network results), and the search callbacks merge templist into bbslist by id, sort it
 * with comparator and refresh the list. Scrolling to the end asks for the next page while
 * pageUtils reports one.
 */
package com.dorsara.home.page.near.news.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.news.adapter.NewsListAdapter;
import com.dorsara.home.page.near.news.control.NewsCatalogNo;
import com.dorsara.home.page.near.news.service.NewsControlService;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.Collections;
import java.util.List;

/**
 * 基础论坛
 */
public class BaseNewsPageView extends BasePage {

	protected int position;

	protected String catalogNo;
	
	protected NewsControlService controlService ;

	/** 标题 */
	protected String title;	
	
	protected ComparatorCommonNews comparator;

	protected List<BbsCommonNews> bbslist;
	
	protected List<BbsCommonNews> templist;

	protected AutoLoadListener autoLoadListener;

	protected AutoLoadListener.AutoLoadCallBack callBack;
	
	public void initPages(){
		pageUtils = new JEREHPageUtils();
		// Subclasses pass this page size to the service as the per-page count.
		pageUtils.setPageSize(20);
		/** 设置服务类 */
		setControlService(new NewsControlService(ctx));

		/** 界面显示 */
		view = LayoutInflater.from(ctx).inflate(R.layout.weixiu_list_view_layout, null);

		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);

		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// The progress bar starts visible and is hidden in searchDatCallBack once network data has
		// been merged.
		menuPg.setVisibility(View.VISIBLE);

		((TextView) view.findViewById(R.id.menuBtn)).setText(title);
		view.findViewById(R.id.menuRightBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				flushPageBtn();
			}
		});
	}
	
	/**
	 * 初始化ListVIew
	 */
	public void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footer.getView());
		// The about-us catalogs, activity, any other id and a null catalogNo all use NewsListAdapter.
		if(catalogNo!=null&&
				(catalogNo.equals(NewsCatalogNo.INTRODUCTION_ID)
						||catalogNo.equals(NewsCatalogNo.CULTURE_ID)
					 ||catalogNo.equals(NewsCatalogNo.PROGRESS_ID))) {
			 adapter = new NewsListAdapter(ctx, bbslist,listView);
		
		}
		else if(catalogNo!=null&&
				(catalogNo.equals(NewsCatalogNo.ACTIVITY_ID))){
			 adapter = new NewsListAdapter(ctx, bbslist,listView);
		}
		
		else{
		 adapter = new NewsListAdapter(ctx, bbslist,listView);
		}
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				flushPage();
			}
		});
		callBack = new AutoLoadListener.AutoLoadCallBack() {
			public void execute(String data) {
				// Auto-loading asks for another page only while pageUtils reports that one
				// remains.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		
		autoLoadListener = new AutoLoadListener(callBack);
		listView.setOnScrollListener(autoLoadListener);
	}

	/**
	 * 回调数据
	 * 
	 * @param tag
	 */
	public void onControlCenterCallBack(Integer tag) {

	}

	/**
	 * 主要针对于显示已读数据
	 */
	public void dealDataCenter() {
		// templist holds only the latest page, and it is cleared first, so a null or empty result
		// leaves nothing to merge.
		templist.clear();
		if (result.getResultObject() != null) {
			List<BbsCommonNews> item = (List<BbsCommonNews>) result
				.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The total used for paging is taken from the first item of the page. For example,
				// with page size 20 and a total of 45, pageUtils can report further pages after
				// the first.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				for (int i = 0; i < item.size(); i++) {
					// Each loaded item's view count is set to 5 before the page is kept and saved.
					item.get(i).setViewCount(5);
				}
			
				templist.addAll(item);
				
				// The whole page is also saved through the control service.
				getControlService().saveEntity(ctx, item);
			}
		}
	}

	/**
	 * 开始搜索数据
	 */
	public void flushPage() {
		menuPg.setVisibility(View.VISIBLE);
		super.flushPage();
	}

	/**
	 * 回调函数
	 */
	public void searchDatCallBack() {
		// Merging comes before sorting, so new items appear in comparator order rather than load
		// order.
		updateData(templist);
		Collections.sort(bbslist, comparator);
		tempImgPanelVisible();
		super.searchDatCallBack();
		// 8 is View.GONE; the bar is hidden only after the base callback has run.
		menuPg.setVisibility(8);
	}

	/**
	 * 本地回调函数
	 */
	public void searchDatCallBackByLocal() {
		// Local results are merged and sorted the same way, but the empty-state panel and progress
		// bar are left as they are.
		updateData(templist);
		Collections.sort(bbslist, comparator);
		super.searchDatCallBackByLocal();
	}

	public void updateData(List<BbsCommonNews> tlist) {
		// An item whose id is already in bbslist replaces the old entry in place, and the others
		// are appended, so reloading a page does not duplicate entries. For example, bbslist ids
		// [1,2] merged with templist ids [2,3] gives [1,2(new),3].
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				bbslist.add(tlist.get(i));
			}
		}
	}

	public void tempImgPanelVisible() {
		// The placeholder panel shows only when bbslist is empty after merging.
		if (bbslist.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsCommonNews bbs) {
		for (int i = 0; i < bbslist.size(); i++) {
			if (bbslist.get(i).getId() == bbs.getId()) {
				return true;
			}
		}
		return false;
	}

	public void update(BbsCommonNews bbs) {
		for (int i = 0; i < bbslist.size(); i++) {
			if (bbslist.get(i).getId() == bbs.getId()) {
				// Removing and re-inserting at i keeps the item's position in the list, and break
				// stops at the first match.
				bbslist.remove(i);
				bbslist.add(i, bbs);
				break;
			}
		}
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setControlService(NewsControlService controlService) {
		this.controlService = controlService;
	}

	public NewsControlService getControlService() {
		return controlService;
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
