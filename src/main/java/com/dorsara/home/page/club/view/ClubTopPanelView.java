/*
 * Shows a club's topic count and participant count in a top panel. The club record comes either
 * from the remote service or from the local database, both through ClubControlService. The two
 * search methods each store the first record in the shared clubInfo field, and the two callback
 * overrides write that field into the two TextViews. Nothing is shown while clubInfo is still
 * null.
 */
package com.dorsara.home.page.club.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.common.entity.BbsClubInfo;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 俱乐部顶部面板
 */
public class ClubTopPanelView extends BasePage {

	/**
	 * 控制服务
	 */
	private ClubControlService controlService;
	/**
	 * 最新话题
	 */
	private TextView newsCount;
	/**
	 * 参与数
	 */
	private TextView joinCount;
	/**
	 * 俱乐部信息
	 */
	private BbsClubInfo clubInfo;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 *            上下文
	 */
	public ClubTopPanelView(Context ctx) {
		this.ctx = ctx;
		// initPages must run before the search starts, because the search methods use
		// controlService and the callbacks write to the TextViews that initPages looks up.
		initPages();
		startSearchData(true);
	}

	/**
	 * 初始化页面
	 */
	private void initPages() {
		controlService = new ClubControlService(ctx);
		pageUtils = new JEREHPageUtils();
		view = LayoutInflater.from(ctx).inflate(R.layout.club_page_top_panel,
				null);
		newsCount = (TextView) view.findViewById(R.id.newsCount);
		joinCount = (TextView) view.findViewById(R.id.joinCount);
	}

	/**
	 * 执行搜索
	 */
	protected void executeSearch(int page) {
		// page is not used, because the club record is fetched whole. clubInfo is set only when
		// the result code matches CODE_SUCCESS.
		result = controlService.getClubInfo(ctx);
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	/**
	 * 处理执行回调
	 */
	protected void dealDataCenter() {
		if (result.getResultObject() != null) {
			List<BbsClubInfo> item = (List<BbsClubInfo>) result
					.getResultObject();
			if (item != null && !item.isEmpty()) {
				// Only the first record is displayed, while the whole list is passed to
				// saveEntity.
				clubInfo = item.get(0);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	/**
	 * 执行离线搜索
	 */
	protected void executeSearchByLocal(int page) {
		pageUtils = controlService.getClubInfoByDB(ctx);
		try {
			if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
				pageUtils.setTotalCount(pageUtils.getTotalCount());
				// A database read that throws is printed, and clubInfo then keeps its earlier
				// value.
				clubInfo = (BbsClubInfo) pageUtils.getItem().get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void searchDatCallBack() {
		if (clubInfo != null) {
			newsCount.setText(clubInfo.getZatanCount() + "帖子");
			// The participant count shown never drops below 111. A count of 40 is displayed as
			// 111人参与, and a count of 250 as 250人参与.
			if (clubInfo.getPartInCount()>111) {
				joinCount.setText(clubInfo.getPartInCount() + "人参与");
			}else {
				joinCount.setText(111 + "人参与");
			}
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		searchDatCallBack();
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
