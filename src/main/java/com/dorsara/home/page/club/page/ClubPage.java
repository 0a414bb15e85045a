/*
 * Builds the main club screen: a paged list of all members' posts with a header panel, a "more"
 * menu dialog and an unread-count badge. Construction inflates the layout, wires the list, starts
 * the first load through the inherited startSearchData, then requests the unread count through
 * ClubUnReadDataControl, which is given this page. executeSearch and executeSearchByLocal fill the
 * list the same way as in ClubOwenPage, except they pass user id 0, which the service treats as no
 * author filter. showClubCount receives a count and pushes it to the badge and to the menu dialog.
 * Pull-to-refresh and the edit callback both reload the list and request the count again.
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

import com.dorsara.common.comparator.ComparatorClubZatan;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.club.activity.ClubPostActivity;
import com.dorsara.home.page.club.adapter.ClubListAdapter;
import com.dorsara.home.page.club.col.ClubUnReadDataControl;
import com.dorsara.home.page.club.dialog.DialogClubFlag;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.home.page.club.view.ClubTopPanelView;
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
 * 会员俱乐部
 * 
 */
public class ClubPage extends ClubBasePage {
	
	private TextView menuBtn;
	private UIButton menuRightBtn;
	private UILinearLayout postBtn;
	private UILinearLayout moreBtn;
	private ClubTopPanelView topPanelView;
	
	//会员未读数据Control
	private ClubUnReadDataControl unReadDataControl; 
	/**
	 * The text view that shows the unread badge, capped at "9+".
	 */
	private TextView clubCountTextView; //会员俱乐部未读标记数量
	private DialogClubFlag clubFlag;  //查看更多菜单页面
	/**
	 * Holds the last positive unread count. It is used when the menu dialog is first created.
	 */
	private int clubCount;  //会员未读标记数量
	
	/**
	 * 初始化页面
	 * 
	 * @param ctx
	 */
	public ClubPage(Context ctx) {
		this.ctx = ctx;
		initPages();
		initListView();	
		startSearchData(true);
		// Runs after the list search has started. unReadDataControl must already exist, and
		// initPages creates it.
		getUnReadClubMessage();
	}

	/**
	 * 页面控件初始化
	 */
	private void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		
		comparator = new ComparatorClubZatan(); 
		controlService = new ClubControlService(ctx);
		// The control is given this page, and it must be created here because the constructor
		// calls getUnReadClubMessage right after initialisation.
		unReadDataControl = new ClubUnReadDataControl(ctx, this);
		
		view = LayoutInflater.from(ctx).inflate(
				R.layout.club_page_layout, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		
		clubCountTextView = (TextView) view.findViewById(R.id.clubCountTextView);
		
		menuBtn = (TextView) view.findViewById(R.id.menuBtn);
		menuBtn.setText("\u4f1a\u5458\u4ff1\u4e50\u90e8");
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		postBtn = (UILinearLayout) view.findViewById(R.id.postBtn);
		moreBtn = (UILinearLayout) view.findViewById(R.id.moreBtn);
		
		menuRightBtn.setDetegeObject(this);
		postBtn.setDetegeObject(this);
		moreBtn.setDetegeObject(this);
	}
	
	/**
	 * 初始化ListView
	 */
	private void initListView(){
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		topPanelView = new ClubTopPanelView(ctx);
		footer = new FooterView(ctx, this);
		
		// The header and footer are added before setAdapter. The header takes list position 0, so
		// adapter rows start at position 1 in item-click callbacks.
		listView.addHeaderView(topPanelView.getView());
		listView.addFooterView(footer.getView());
		adapter = new ClubListAdapter(ctx, this, list, listView);
		listView.setAdapter(adapter);
		
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){

			@Override
			public void onRefresh() {
				flushPage();
				// A pull refresh reloads both the post list and the unread count.
				getUnReadClubMessage();
			}
		});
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
	
	public void onInfoEditBtnClickLisenter(Integer index) {
		flushPageBtn();
		// Same as getUnReadClubMessage: it reloads the list and requests the unread count again.
		unReadDataControl.getUnReadClubMessage();
	}
	
	/**
	 * The user must be logged in, and ctx must be a JEREHBaseActivity. Index 0 opens the post
	 * screen with request code 1988. Index 1 opens the menu dialog. Other values do nothing.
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
		case 1: //查看更多栏目
			// The dialog is built on first use with the count known at that moment. Later counts
			// reach it through setCount in showClubCount.
			if(clubFlag == null)
				clubFlag = new DialogClubFlag(ctx, this, clubCount);
			clubFlag.showDialog();
			return;
		default:
			return;
		}
	}

	@Override
	protected void executeSearch(int pageIndex) {
		// A userId of 0 makes getListByDB use "where 1=1", so posts from all authors are listed.
		result = controlService.getList(this.ctx, pageIndex, pageUtils.getPageSize(),0);
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	@Override
	protected void executeSearchByLocal(int pageIndex) {
		templist.clear();
		pageUtils = controlService.getListByDB(this.ctx, pageIndex, pageUtils.getPageSize(),0);
		try {
			if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
				pageUtils.setTotalCount(pageUtils.getTotalCount());
				List<BbsMemberZatan> list = (List<BbsMemberZatan>) pageUtils.getItem();
				templist.addAll(list);
			}
		} catch (Exception e) {
			// A failure while copying local rows is only logged, so templist keeps any rows added
			// before it.
			e.printStackTrace();
		}
	}

	/**
	 * 获取会员未读标记数量
	 */
	public void getUnReadClubMessage(){
		unReadDataControl.getUnReadClubMessage();
	}
	
	/**
	 * 设置会员俱乐部未读标记数量
	 * @param clubCount
	 */
	public void showClubCount(Integer clubCount){
		// Only positive counts are stored and shown. For example, 5 shows "5" and 12 shows "9+".
		// Zero or a negative count hides the badge and leaves the stored count and the dialog
		// unchanged.
		if(clubCount > 0){
			this.clubCount = clubCount;
			if(clubFlag != null)
				clubFlag.setCount(clubCount);
			clubCountTextView.setVisibility(View.VISIBLE);
			clubCountTextView.setText(clubCount > 9 ? "9+" : "" + clubCount);
		}else{
			clubCountTextView.setVisibility(View.GONE);
		}
	}
}
