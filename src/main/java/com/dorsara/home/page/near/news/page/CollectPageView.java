/*
 * Lists the user's collected news by reusing BaseNewsPageView and loading pages through the
 * collect-news service calls. The constructor prepares the comparator and both lists before
 * initPages and initListView, then starts the first search. Network pages mark every item as a
 * favourite, while local pages set each item's view count to 5.
 */
package com.dorsara.home.page.near.news.page;

import android.annotation.TargetApi;
import android.content.Context;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.platform.constans.Constans;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏新闻列表页面
 */
@TargetApi(3)
public class CollectPageView extends BaseNewsPageView{
	private int SecondFourmId;
	private String FourmId;

	public CollectPageView(Context ctx,String title,String FourmId,
			int SecondFourmId) {
		this.ctx = ctx;
		this.title=title;
		this.FourmId =FourmId;
		this.SecondFourmId = SecondFourmId;
		comparator = new ComparatorCommonNews();
		bbslist = new ArrayList<BbsCommonNews>();
		templist = new ArrayList<BbsCommonNews>();
		
		initPages();
		initListView();
		// Loading starts only after initPages and initListView have created pageUtils, the service
		// and the list that the search uses.
		startSearchData(true);
	}
	
	public void executeSearchByLocal(int pageNo){
		templist.clear();
		// The local query replaces pageUtils with the object the service returns, so the page size
		// and total come from that result.
		pageUtils = getControlService().getCollectNewsByDB(pageNo, pageUtils.getPageSize(), "");
		if (pageUtils.getItem()!=null&&!pageUtils.getItem().isEmpty()) {
			pageUtils.setTotalCount(pageUtils.getTotalCount());
			List<BbsCommonNews> item = (List<BbsCommonNews>) pageUtils.getItem();
			if (item != null && !item.isEmpty()) {
				for (int i = 0; i < item.size(); i++) {
					item.get(i).setViewCount(5);
				}
				templist.addAll(item);
			}
		}
	}
	
	public void executeSearch(int pageNo){
		result=getControlService().getCollectNewsByNet(pageNo, pageUtils.getPageSize(),"");
		// Only a success code leads to dealDataCenter; any other code leaves templist with its
		// previous contents.
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}
	
	 public void dealDataCenter(){
			templist.clear();
			if (result.getResultObject() != null) {
				List<BbsCommonNews> item = (List<BbsCommonNews>) result
						.getResultObject();
				if (item != null && !item.isEmpty()) {
			
					pageUtils.setTotalCount(item.get(0).getTotalCount());
					for (int i = 0; i < item.size(); i++) {
						// Unlike the base class, items are flagged as favourites rather than given
						// a view count, and are then saved in the same way.
						item.get(i).setFavourite(true);
					}
					templist.addAll(item);
					getControlService().saveEntity(ctx, item);
				}
			}
		}
}
