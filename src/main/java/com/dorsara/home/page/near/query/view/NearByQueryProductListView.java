/*
 * List of products matching a model, its chosen options and an accessory. The constructor stores
 * these, builds the list screen and starts a search. executeSearch sends QueryControlService an
 * XML filter built from optionList, together with accessory and modelName, and dealDataCenter
 * stages a non-empty result in templist and saves it. The callbacks merge templist into list by
 * product id and sort it with ComparatorQueryProduct. Tapping a product opens
 * NearByQueryProductParameterActivity with that product under "product".
 */
package com.dorsara.home.page.near.query.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorQueryProduct;
import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.common.entity.BbsQueryModelOption;
import com.dorsara.common.entity.BbsQueryProduct;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.adapter.NearQueryProductAdapter;
import com.dorsara.home.page.near.query.activity.NearByQueryProductParameterActivity;
import com.dorsara.home.page.near.query.view.service.QueryControlService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByQueryProductListView extends BasePage {

	private QueryControlService controlService;
	private List<BbsQueryProduct> list = new ArrayList<BbsQueryProduct>();
	private List<BbsQueryProduct> templist = new ArrayList<BbsQueryProduct>();
	private ComparatorQueryProduct comparator;
	private View view;
	private String modelName;
	private BbsQueryAccessory accessory;
	private List<BbsQueryModelOption> optionList;

	public NearByQueryProductListView(Context ctx, String modelName,
			List<BbsQueryModelOption> optionList, BbsQueryAccessory accessory) {
		this.ctx = ctx;
		this.modelName = modelName;
		this.accessory = accessory;
		initPages();
		initListView();
		// optionList is assigned before startSearchData because getQueryProductParamter reads it
		// on every remote search, and a null list there would throw.
		this.optionList = optionList;
		startSearchData(false);
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20000);
		controlService = new QueryControlService(ctx);
		comparator = new ComparatorQueryProduct();
		this.view = LayoutInflater.from(ctx).inflate(
				R.layout.common_list_view_layout, null);
		(view.findViewById(R.id.menuRightBtn)).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.menuBtn)).setText("匹配物料");
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		adapter = new NearQueryProductAdapter(ctx, list, listView);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						flushPage();
					}
				});
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String url) {
				// Further pages load on scroll only while pageUtils reports one, and executeSearch
				// ignores the page number anyway.
				if (pageUtils.isHaveNext()) {
					nextPage(1);
				}
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		listView.setOnScrollListener(autoLoadListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ActivityAnimationUtils.commonTransition(
						(Activity) ctx,
						NearByQueryProductParameterActivity.class,
						5,
						(Serializable) list.get(position),
						"product",
						false);
			}
		});
	}

	/**
	 * Builds the XML filter by mapping each option's queryId to one element that holds its uuid: 1
	 * fdj, 2 bsx, 3 qdq, 4 yyxt, 5 kongtiao, 6 yinxiang, 7 jzrh, 8 gzzz. Ids outside 1 to 8 are
	 * dropped, and each option adds its own element, so duplicate ids give repeated elements. For
	 * example, options (1, uuid a) and (9, uuid b) yield the root and Bbs_Query_Product wrappers
	 * around a single fdj element containing a.
	 */
	public String getQueryProductParamter() {
		StringBuffer sb = new StringBuffer();
		sb.append("<root><Bbs_Query_Product>");
		for (int i = 0; i < optionList.size(); i++) {
			if (optionList.get(i).getQueryId() == 1) {
				sb.append("<fdj>" + optionList.get(i).getUuid() + "</fdj>");
			} else if (optionList.get(i).getQueryId() == 2) {
				sb.append("<bsx>" + optionList.get(i).getUuid() + "</bsx>");
			} else if (optionList.get(i).getQueryId() == 3) {
				sb.append("<qdq>" + optionList.get(i).getUuid() + "</qdq>");
			} else if (optionList.get(i).getQueryId() == 4) {
				sb.append("<yyxt>" + optionList.get(i).getUuid() + "</yyxt>");
			} else if (optionList.get(i).getQueryId() == 5
					&& !JEREHCommonStrTools.getFormatStr(
							optionList.get(i).getUuid()).equalsIgnoreCase("")) {
				// Reached only when queryId is 5 and the uuid is non-empty after getFormatStr. Ids
				// 6 and 7 carry the same check, whereas ids 1 to 4 and 8 write their element even
				// for an empty uuid.
				sb.append("<kongtiao>" + optionList.get(i).getUuid()
						+ "</kongtiao>");
			} else if (optionList.get(i).getQueryId() == 6
					&& !JEREHCommonStrTools.getFormatStr(
							optionList.get(i).getUuid()).equalsIgnoreCase("")) {
				sb.append("<yinxiang>" + optionList.get(i).getUuid()
						+ "</yinxiang>");
			} else if (optionList.get(i).getQueryId() == 7
					&& !JEREHCommonStrTools.getFormatStr(
							optionList.get(i).getUuid()).equalsIgnoreCase("")) {
				sb.append("<jzrh>" + optionList.get(i).getUuid() + "</jzrh>");
			} else if (optionList.get(i).getQueryId() == 8) {
				sb.append("<gzzz>" + optionList.get(i).getUuid() + "</gzzz>");
			}
		}
		sb.append("</Bbs_Query_Product></root>");
		String str = sb.toString();
		// The buffer is emptied after the string is taken, and the returned string is unaffected.
		sb.setLength(0);
		return str;
	}

	@Override
	protected void executeSearch(int page) {
		// The page argument is unused, and each call sends the full filter. A null result or a
		// failure code leaves templist untouched.
		result = controlService.getQueryProductList(getQueryProductParamter(),
				accessory, modelName);
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			dealDataCenter();
		}
	}

	@Override
	protected void executeSearchByLocal(int page) {
		// A local search only clears the staging list, so the matching callback merges nothing and
		// just re-sorts.
		templist.clear();
	}

	@Override
	public void searchDatCallBack() {
		updateData(templist);
		pullListView.onRefreshComplete();
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		pullListView.onRefreshComplete();
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}

	/**
	 * Upserts by id: an incoming product with the same id as one in list replaces it in place, and
	 * otherwise it is appended.
	 */
	public void updateData(List<BbsQueryProduct> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	@Override
	protected void dealDataCenter() {
		templist.clear();
		// Only a non-empty result is staged and saved through controlService. A null or empty
		// result leaves templist empty.
		if (result.getResultObject() != null) {
			List<BbsQueryProduct> item = (List<BbsQueryProduct>) result
					.getResultObject();
			if (item != null && !item.isEmpty()) {
				templist.addAll(item);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	public void update(BbsQueryProduct product) {

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == product.getId()) {
				list.remove(i);
				list.add(i, product);
				break;
			}
		}
	}

	public void tempImgPanelVisible() {
		// The placeholder panel appears only when list holds no products.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsQueryProduct product) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == product.getId()) {
				return true;
			}
		}
		return false;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public List<BbsQueryProduct> getList() {
		return list;
	}

	public void setList(List<BbsQueryProduct> list) {
		this.list = list;
	}

}
