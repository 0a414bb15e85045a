/*
 * Shows a list of pinned news for one forum id on top of BaseNewsPageView. The constructor sets
 * the ids and empty lists, then calls initPages and initListView, and loadData starts the first
 * search once, guarded by isLoad. Network results go through dealDataCenter, which keeps only
 * entries whose isTop is 1, sets their view count to 5, stores them in templist and saves them
 * through the control service. The local path reads the page from the database by forum and second
 * forum id instead. Pull-to-refresh calls flushPage, and scrolling to the end calls nextPage while
 * pageUtils reports more data.
 */
package com.dorsara.home.page.near.news.page;

import android.annotation.TargetApi;
import android.content.Context;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.near.news.adapter.NewsCenterListAdapter;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(3)
public class HotestNewsPageView extends BaseNewsPageView {
	private String FourmId;
	private int SecondFourmId;
	/**
	 * False until loadData first runs, so repeated tab selections start the search only once.
	 */
	private boolean isLoad;
	/**
	 * 构造函数
	 * 
	 * @param menuTitle
	 *            标题
	 */
	public HotestNewsPageView(Context ctx, String menuTitle, String FourmId,
			int SecondFourmId) {
		this.ctx = ctx;
		this.title = menuTitle;
		this.FourmId = FourmId;
		this.SecondFourmId = SecondFourmId;
		catalogNo = FourmId;
		comparator = new ComparatorCommonNews();
		bbslist = new ArrayList<>();
		templist = new ArrayList<>();
		// initPages has to come first, because initListView looks up the list inside the view that
		// it creates.
		initPages();
		this.initListView();
	}
	public void loadData(){
		if(!isLoad){
			startSearchData(true);
			isLoad=true;
		}
	}

	@Override
	public void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footer.getView());
		adapter = new NewsCenterListAdapter(ctx, bbslist, listView);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				flushPage();
			}
		});
		// 加载回掉
		callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String param) {
				// Loads the next page only when pageUtils reports more. Otherwise scrolling to the
				// bottom does nothing.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		autoLoadListener = new AutoLoadListener(callBack);
		listView.setOnScrollListener(autoLoadListener);
	}

	@Override
	public void executeSearchByLocal(int curIndex) {
		templist.clear();
		// Replaces pageUtils with the database result. The page size is read from the previous
		// pageUtils before the replacement.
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
			// Every local entry is shown with a view count of 5, whatever was stored.
			tempList.get(i).setViewCount(5);
		}
		templist.addAll(tempList);
	}

	// 执行网络请求
	@Override
	public void executeSearch(int curIndex) {
		// The network query passes only FourmId. SecondFourmId is used only by the database query.
		result = getControlService().getCommonNewsByNet(curIndex,
				pageUtils.getPageSize(), FourmId, 0, 0, 0, 0,"",0,null);
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			// On any other result code, templist is left as it was.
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
			// Only pinned entries survive. For example, 10 results with 3 having isTop 1 give a
			// total count of 3, three items in templist and three saved entities.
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
