/*
 * Lists pinned news for one forum id, following the same load, filter and save steps as
 * HotestNewsPageView but keeping the list setup that BaseNewsPageView provides. loadData starts
 * the first search once, guarded by isLoad. The database path loads the page by forum and second
 * forum id, and the network path keeps entries with isTop 1.
 */
package com.dorsara.home.page.near.news.page;

import android.annotation.TargetApi;
import android.content.Context;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.platform.constans.Constans;

import java.util.ArrayList;
import java.util.List;

@TargetApi(3)
public class LatestActivePageView extends BaseNewsPageView {
	private String FourmId;
	private int SecondFourmId;
	/**
	 * Set after the first loadData so that later calls do not start another search.
	 */
	private boolean isLoad;
	/**
	 * 构造函数
	 * 
	 * @param menuTitle
	 *            标题
	 */
	public LatestActivePageView(Context ctx, String menuTitle, String FourmId,
			int SecondFourmId) {
		this.ctx = ctx;
		this.title = menuTitle;
		this.FourmId = FourmId;
		this.SecondFourmId = SecondFourmId;
		catalogNo = FourmId;
		comparator = new ComparatorCommonNews();
		bbslist = new ArrayList<>();
		templist = new ArrayList<>();
		initPages();
		// Runs after initPages, because the list setup needs the inflated view.
		this.initListView();
	}
	public void loadData(){
		if(!isLoad){
			startSearchData(true);
			isLoad=true;
		}
	}

	@Override
	public void executeSearchByLocal(int curIndex) {
		templist.clear();
		// pageUtils is replaced by the database page, with the page size taken from the old
		// object.
		pageUtils = getControlService().getLatestActiveNewsByDB(curIndex,
				pageUtils.getPageSize(), FourmId, SecondFourmId, 0, 0, 0,"",0);
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
			return;
		}
		pageUtils.setTotalCount(pageUtils.getTotalCount());
		List<BbsCommonNews> tempList = (List<BbsCommonNews>) pageUtils.getItem();
		if (tempList == null || tempList.isEmpty()) {
			return;
		}
		//显示模拟阅读数
		for (int i = 0; i < tempList.size(); i++) {//显示模拟阅读数
			// Sets every local entry's view count to 5.
			tempList.get(i).setViewCount(5);
		}
		templist.addAll(tempList);
	}

	// 执行网络请求
	@Override
	public void executeSearch(int curIndex) {
		// Only FourmId is sent, so the network result is not narrowed by SecondFourmId.
		result = getControlService().getCommonNewsByNet(curIndex,
				pageUtils.getPageSize(), FourmId, 0, 0, 0, 0,"",0,null);
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	// 处理返回的数据，只保留置顶新闻
	@Override
	public void dealDataCenter() {
		templist.clear();
		if (result.getResultObject() == null) {
			return;
		}
		List<BbsCommonNews> tempList = (List<BbsCommonNews>) result.getResultObject();
		List<BbsCommonNews> newtemlist = new ArrayList<BbsCommonNews>();
		if (tempList == null || tempList.isEmpty()) {
			return;
		}
		for (int i = 0; i < tempList.size(); i++) {
			// Entries whose isTop is not 1 are dropped, and the total count becomes the number
			// kept, not the number returned.
			if (tempList.get(i).getIsTop() == 1) {// 显示模拟阅读数
				tempList.get(i).setViewCount(5);
				newtemlist.add(tempList.get(i));
			}
		}
		pageUtils.setTotalCount(newtemlist.size());
		templist.addAll(newtemlist);
		// 保存数据
		getControlService().saveEntity(ctx, newtemlist);
	}
}
