/*
 * Builds a paged list screen of club posts limited to the logged-in user's own posts. The
 * constructor inflates the layout, wires the pull-to-refresh list and its footer, then starts the
 * first load through the inherited startSearchData. Remote loads run through executeSearch, which
 * asks ClubControlService.getList for the current user's id and passes a successful result to
 * dealDataCenter. Local loads run through executeSearchByLocal, which reads the same user's rows
 * from the database into templist. The fields pageUtils, list, templist, adapter and
 * controlService come from ClubBasePage and are shared by these steps, so initPages must run
 * before initListView.
 */
package com.dorsara.home.page.club.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.comparator.ComparatorClubZatan;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.club.activity.ClubPostActivity;
import com.dorsara.home.page.club.adapter.ClubListAdapter;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 会员俱乐部/我的提问
 * 
 */
public class ClubOwenPage extends ClubBasePage {

	private TextView menuBtn;
	private UIButton menuRightBtn;
	private UILinearLayout postBtn;
	
	/**
	 * 初始化页面
	 * 
	 * @param ctx
	 */
	public ClubOwenPage(Context ctx) {
		// ctx must be set first, because initPages and initListView inflate views and build
		// services from it.
		this.ctx = ctx;
		initPages();
		initListView();	
		startSearchData(true);
	}

	/**
	 * 页面控件初始化
	 */
	private void initPages() {
		pageUtils = new JEREHPageUtils();
		// Both search paths read this page size of 20 and pass it to the service as rows per page.
		pageUtils.setPageSize(20);
		
		comparator = new ComparatorClubZatan(); 
		controlService = new ClubControlService(ctx);
		
		view = LayoutInflater.from(ctx).inflate(
				R.layout.club_page_layout, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		
		// The right menu button is hidden, but it is still looked up and bound to this page below.
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		
		menuBtn = (TextView) view.findViewById(R.id.menuBtn);
		menuBtn.setText("\u4f1a\u5458\u4ff1\u4e50\u90e8");
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		postBtn = (UILinearLayout) view.findViewById(R.id.postBtn);
		view.findViewById(R.id.moreBtn).setVisibility(View.GONE);
		
		menuRightBtn.setDetegeObject(this);
		postBtn.setDetegeObject(this);
	}
	
	/**
	 * 初始化ListView
	 */
	private void initListView(){
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		
		// The footer is added before setAdapter so that ListView wraps the adapter with it.
		listView.addFooterView(footer.getView());
		adapter = new ClubListAdapter(ctx, this, list, listView);
		listView.setAdapter(adapter);
		
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){

			@Override
			public void onRefresh() {
				flushPage();
			}
		});
		// Scroll-triggered loading asks for another page only while pageUtils reports one. The
		// argument to the inherited nextPage is passed as-is.
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String data) {
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		
		AutoLoadListener autoListener = new AutoLoadListener(callBack);
		pullListView.setOnScrollListener(autoListener);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
			}
		});
	}
	
	/**
	 * Reloads the list through the inherited flushPageBtn. The index argument is ignored.
	 */
	public void onInfoEditBtnClickLisenter(Integer index) {
		flushPageBtn();
	}
	
	/**
	 * The login check goes through the hosting activity, so ctx must be a JEREHBaseActivity. When
	 * the user is not logged in, the method returns without doing anything. Index 0 opens
	 * ClubPostActivity for a result with request code 1988, so the host's result handling must use
	 * that code. Any other index does nothing.
	 */
	public void onClubBtnListener(Integer index){
		//判断是否是会员
		if(!((JEREHBaseActivity)ctx).checkLoginNotJump())
			return;
		switch (index) {
		case 0: //我要提问
			Intent intent = new Intent((Activity)ctx, ClubPostActivity.class);
			// 页面跳转
			((Activity)ctx).startActivityForResult(intent, 1988);
			((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			return;
		default:
			return;
		}
	}

	@Override
	protected void executeSearch(int pageIndex) {
		// Passing the user's id makes the service return only that user's posts. The list is
		// updated only when the result is non-null and its code equals CODE_SUCCESS.
		result = controlService.getList(this.ctx, pageIndex, pageUtils.getPageSize(),UserContants.getUserInfo(ctx).getId());
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	@Override
	protected void executeSearchByLocal(int pageIndex) {
		// templist is cleared first, so an empty database read leaves no rows from an earlier
		// page.
		templist.clear();
		// pageUtils is replaced by the service's object, which carries the page index, size, total
		// count and rows read from the database.
		pageUtils = controlService.getListByDB(this.ctx, pageIndex, pageUtils.getPageSize(),UserContants.getUserInfo(ctx).getId());
		try {
			if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
				pageUtils.setTotalCount(pageUtils.getTotalCount());
				List<BbsMemberZatan> list = (List<BbsMemberZatan>) pageUtils.getItem();
				templist.addAll(list);
			}
		} catch (Exception e) {
		}
	}
	
}
