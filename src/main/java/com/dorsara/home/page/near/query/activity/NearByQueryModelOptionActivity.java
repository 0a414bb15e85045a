/*
 * Query form for the model named in the launching Intent: it builds nine fixed query items, then
 * on a worker thread fetches that model's term options and accessories and posts back to the main
 * thread to build three sections of spinners. getQueryTermOption records one BbsQueryModelOption
 * per spinner, tagged with its queryId, so checkFormData can find each spinner again, copy the
 * choice into uuid or resolve the chosen accessory, and reject the form when a required item is
 * empty. executeSubmitFormData then passes optionList, modelName and accessory to
 * NearByQueryProductListActivity. list and accessoryList are written by the worker and read only
 * after the post.
 */
package com.dorsara.home.page.near.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.comparator.ComparatorQueryAccessory;
import com.dorsara.common.comparator.ComparatorQueryTermOption;
import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.common.entity.BbsQueryModelOption;
import com.dorsara.common.entity.BbsQueryTermOption;
import com.dorsara.home.page.near.query.view.service.QueryControlService;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAccessorySpinner;
import com.dorsara.platform.ui.UIBaseSpinner;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByQueryModelOptionActivity extends JEREHBaseFormActivity{
	private LinearLayout rootQuery;// 车型配置数据查询
	private DataControlResult dataResult;// 接收返回的车型配置数据
	/**
	 * One entry per spinner built by getQueryTermOption, cleared on each rebuild; checkFormData
	 * fills each uuid and the whole list is sent to the product list screen.
	 */
	private ArrayList<BbsQueryModelOption> optionList;// 保存选择的车型配置数据

	/**
	 * Server options for the model; filled on the worker thread and read on the main thread only
	 * after the post, so nothing should read it before searchDatCallBack runs.
	 */
	private List<BbsQueryTermOption> list;// 存储车型配置选择的子数据
	private ComparatorQueryTermOption comparator;// 存储车型配置选择的子数据排序器
	/**
	 * The nine fixed query items from initTermList; pid groups them into the three sections.
	 */
	private List<BbsQueryTermOption> termlist;// 存储车型配置的查询项

	/**
	 * Holds the spinner of the last accessory item built; term 9 is the only such item in
	 * termlist.
	 */
	private UIAccessorySpinner accessorySpinner;
	private ArrayList<BbsQueryAccessory> accessoryList;
	/**
	 * Accessory resolved in checkFormData by id and passed to the next screen; null when no id
	 * matched.
	 */
	private BbsQueryAccessory accessory;
	private DataControlResult accessoryResult;
	private ComparatorQueryAccessory comparatorAS;

	private QueryControlService controlService;
	private String modelName;// 车型名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zzj_search_info);
		// The model name from the launching Intent is the key for both server requests in
		// executeSearch.
		this.modelName = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("modelName"));// 获取车型的名称
		rootQuery = (LinearLayout) this.findViewById(R.id.rootQuery);
		TextView title = (TextView) this.findViewById(R.id.menuBtn);
		title.setText("装载机数据查询系统");

		this.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);

		// alert is inherited from the form base class; checkFormData uses it to warn about
		// unfilled items.
		alert = new UIAlertNormal(this);
		this.controlService = new QueryControlService(this);
		this.list = new ArrayList<BbsQueryTermOption>();
		this.termlist = new ArrayList<BbsQueryTermOption>();
		this.comparator = new ComparatorQueryTermOption();
		this.comparatorAS = new ComparatorQueryAccessory();
		this.optionList = new ArrayList<BbsQueryModelOption>();
		this.accessoryList = new ArrayList<BbsQueryAccessory>();

		// Hidden until searchDatCallBack has built the sections, so it only appears once there is
		// a form to read.
		findViewById(R.id.sendMessage).setVisibility(View.GONE);
		initTermList();
		startSearchData();
		this.commHiddenKeyboard();
	}

	/**
	 * Nine items in three groups: pid 1 holds ids 1 to 4, pid 2 holds ids 5 to 7 marked optional,
	 * pid 3 holds id 8 and the accessory item 9. queryId equals id for every item and is the value
	 * the spinners are tagged with.
	 */
	private void initTermList() {
		BbsQueryTermOption term1 = new BbsQueryTermOption();
		term1.setId(1);
		term1.setOrderno(1);
		term1.setPid(1);
		term1.setName("发动机");
		term1.setQueryId(1);
		termlist.add(term1);

		BbsQueryTermOption term2 = new BbsQueryTermOption();
		term2.setId(2);
		term2.setOrderno(2);
		term2.setPid(1);
		term2.setName("变速箱");
		term2.setQueryId(2);
		termlist.add(term2);

		BbsQueryTermOption term3 = new BbsQueryTermOption();
		term3.setId(3);
		term3.setOrderno(3);
		term3.setPid(1);
		term3.setName("驱动桥");
		term3.setQueryId(3);
		termlist.add(term3);

		BbsQueryTermOption term4 = new BbsQueryTermOption();
		term4.setId(4);
		term4.setOrderno(4);
		term4.setPid(1);
		term4.setName("液压系统");
		term4.setQueryId(4);
		termlist.add(term4);

		BbsQueryTermOption term5 = new BbsQueryTermOption();
		term5.setId(5);
		term5.setOrderno(5);
		term5.setPid(2);
		term5.setName("空调");
		term5.setQueryId(5);
		term5.setIsOptional(1);
		termlist.add(term5);

		BbsQueryTermOption term6 = new BbsQueryTermOption();
		term6.setId(6);
		term6.setOrderno(6);
		term6.setPid(2);
		term6.setName("音响");
		term6.setQueryId(6);
		term6.setIsOptional(1);
		termlist.add(term6);

		BbsQueryTermOption term7 = new BbsQueryTermOption();
		term7.setId(7);
		term7.setOrderno(7);
		term7.setPid(2);
		term7.setName("集中润滑");
		term7.setQueryId(7);
		term7.setIsOptional(1);
		termlist.add(term7);

		BbsQueryTermOption term8 = new BbsQueryTermOption();
		term8.setId(8);
		term8.setOrderno(8);
		term8.setPid(3);
		term8.setName("工作装置");
		term8.setQueryId(8);
		termlist.add(term8);

		BbsQueryTermOption term9 = new BbsQueryTermOption();
		term9.setId(9);
		term9.setOrderno(9);
		term9.setPid(3);
		term9.setName("工作属具");
		term9.setQueryId(9);
		term9.setIsAccessory(1);
		termlist.add(term9);
	}

	/**
	 * 后台处理数据
	 * 
	 */
	public void startSearchData() {
		// 判断网络
		if (SystemInfoUtils.checkNetWork(this)) {
			// 开启线程

			final Handler handler = new Handler();// 在主线程中获取Handler
			// handler was created on the thread running startSearchData, the main thread when
			// called from onCreate, so this callback builds the views on the UI thread.
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					// 真实回调主线程
					try {

						searchDatCallBack();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			Thread t = new Thread() {
				@Override
				public void run() {
					try {
						executeSearch();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Posted even when executeSearch threw, so the form is still built from
					// whatever data was loaded.
					handler.post(callBack);// 回调主线程
				}

			};
			// With no network no thread starts, the form stays empty and sendMessage stays hidden.
			t.start();
		}

	}

	// 获取服务器端传回来的数据
	public void executeSearch() {
		// Results count only when the code matches the success constant ignoring case; otherwise
		// list keeps its previous contents.
		dataResult = this.controlService.getQueryTermOption(modelName);
		if (dataResult != null
				&& dataResult.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			if (dataResult.getResultObject() != null) {
				list.addAll((ArrayList<BbsQueryTermOption>) dataResult
						.getResultObject());
			}
		}

		// 属具数据查询
		accessoryResult = this.controlService.getQueryAccessory(modelName);
		if (accessoryResult != null
				&& accessoryResult.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			if (accessoryResult.getResultObject() != null) {
				ArrayList<BbsQueryAccessory> templist = (ArrayList<BbsQueryAccessory>) accessoryResult
						.getResultObject();

				// Each accessory key becomes "@" plus its id, e.g. id 12 gives "@12";
				// checkFormData relies on that prefix to tell accessory choices from the others.
				for (int i = 0; i < templist.size(); i++) {
					templist.get(i).setKey("@" + templist.get(i).getId());
					this.accessoryList.add(templist.get(i));
				}
			}
		}
		// Sorting runs after both requests and also covers the local termlist, so sections and
		// spinner entries follow the comparators' order.
		Collections.sort(list, this.comparator);
		Collections.sort(termlist, this.comparator);
		Collections.sort(this.accessoryList,this.comparatorAS);
	}

	public void searchDatCallBack() {
		// Clearing first keeps optionList matched one to one with the spinners about to be built.
		this.optionList.clear();
		rootQuery.removeAllViews();
		// 基本配置
		View baseView = LayoutInflater.from(this).inflate(
				R.layout.zzj_search_stair, null);
		TextView stair1 = (TextView) baseView.findViewById(R.id.typeName);
		LinearLayout queryLn1 = (LinearLayout) baseView
				.findViewById(R.id.typeQuery);
		stair1.setText("基本配置");
		// Sections are built in pid order 1, 2, 3, each holding only the items of that pid.
		getQueryTermOption(queryLn1, 1);
		rootQuery.addView(baseView);

		View optionView = LayoutInflater.from(this).inflate(
				R.layout.zzj_search_stair, null);
		TextView stair2 = (TextView) optionView.findViewById(R.id.typeName);
		LinearLayout queryLn2 = (LinearLayout) optionView
				.findViewById(R.id.typeQuery);
		stair2.setText("可选配置");
		getQueryTermOption(queryLn2, 2);
		rootQuery.addView(optionView);

		View deviceView = LayoutInflater.from(this).inflate(
				R.layout.zzj_search_stair, null);
		TextView stair3 = (TextView) deviceView.findViewById(R.id.typeName);
		LinearLayout queryLn3 = (LinearLayout) deviceView
				.findViewById(R.id.typeQuery);
		stair3.setText("工作装置");
		getQueryTermOption(queryLn3, 3);
		rootQuery.addView(deviceView);
		
		findViewById(R.id.sendMessage).setVisibility(View.VISIBLE);
	}

	// 取ID为pid的选择数据，填充到rootQuery
	public void getQueryTermOption(ViewGroup rootquery, int pid) {
		for (int i = 0; i < termlist.size(); i++) {
			// Only items with optionId 0 and the requested pid are shown; isAccessory chooses
			// between the plain spinner and the accessory spinner.
			if (termlist.get(i).getOptionId() == 0
					&& termlist.get(i).getPid() == pid
					&& termlist.get(i).getIsAccessory() == 0) {
				View optionView = LayoutInflater.from(this).inflate(
						R.layout.zzj_spinner_query_term, null);
				TextView optionName = (TextView) optionView
						.findViewById(R.id.typeName);// 查询项名称
				UISpinner optionCode = (UISpinner) optionView
						.findViewById(R.id.typeId);// 具体产品选择
				// Required items (isOptional 0) take entries from getOptionList, optional ones
				// from getAbleOptionList, both filtered by the item's queryId.
				if (termlist.get(i).getIsOptional() == 0) {
					// 填充符合条件的子产品数据
					optionCode.init(new UIControlUtils.UIDataControlUtils().getOptionList(
							list,termlist.get(i).getQueryId()));
				} else {
					// 填充符合条件的可选配置产品数据
					optionCode.init(new UIControlUtils.UIDataControlUtils().getAbleOptionList(
							list,termlist.get(i).getQueryId()));
				}
				optionCode.setTag(termlist.get(i).getQueryId());
				optionName.setText(termlist.get(i).getName());
				rootquery.addView(optionView);

				BbsQueryModelOption option = new BbsQueryModelOption();
				// The option's id is read back from the tag, so it equals queryId; checkFormData
				// finds the spinner again with findViewWithTag on that id. For the first item both
				// are 1.
				option.setId(
						JEREHCommNumTools.getFormatInt(optionCode.getTag()));
				option.setQueryId(termlist.get(i).getQueryId());
				option.setIsOptional(termlist.get(i).getIsOptional());
				optionList.add(option);
			} else if(termlist.get(i).getOptionId() == 0
					&& termlist.get(i).getPid() == pid
					&& termlist.get(i).getIsAccessory() == 1){
				View optionView = LayoutInflater.from(this).inflate(
						R.layout.zzj_spinner_form_query_term, null);
				TextView optionName = (TextView) optionView
						.findViewById(R.id.typeName);// 查询项名称
				accessorySpinner = (UIAccessorySpinner) optionView
						.findViewById(R.id.typeId);// 具体产品选择
		
				// The accessory spinner gets the whole accessoryList, not a list filtered by
				// queryId.
				accessorySpinner.init(accessoryList);
				accessorySpinner.setTag(termlist.get(i).getQueryId());
				optionName.setText(termlist.get(i).getName());
				rootquery.addView(optionView);

				BbsQueryModelOption option = new BbsQueryModelOption();
				option.setId(
						JEREHCommNumTools.getFormatInt(accessorySpinner.getTag()));
				option.setQueryId(termlist.get(i).getQueryId());
				option.setIsOptional(termlist.get(i).getIsOptional());
				optionList.add(option);
			}
		}
	}

	@Override
	public void showLoad() {
	}

	@Override
	public boolean checkFormData() {
		boolean isAlert = true;
		// Walks optionList in build order, resetting each uuid to null first so a repeated check
		// never keeps an earlier choice.
		for (int i = 0; i < optionList.size(); i++) {
			UIBaseSpinner select = (UIBaseSpinner) findViewById(R.id.rootQuery)
					.findViewWithTag(optionList.get(i).getId());
			optionList.get(i).setUuid(null);
			// -2 is the position this code treats as no selection.
			if (select.getSpinnerSelectedPosistion() != -2) {
				// An "@" key marks an accessory entry: e.g. "@12" is stripped to 12 and resolved
				// through getQueryAccessory. Other keys store their value as uuid unless it is 不限
				// (no limit), which leaves uuid null.
				if(JEREHCommonStrTools.getFormatStr(select.getSpinnerKey()).contains("@")){
					String key = JEREHCommonStrTools.getFormatStr(select.getSpinnerKey()).replace("@", "");
					accessory = this.getQueryAccessory(JEREHCommNumTools.getFormatInt(key));
				}else{
					if(!JEREHCommonStrTools.getFormatStr(select.getSpinnerKeyValue()).equalsIgnoreCase("不限")){
						optionList.get(i).setUuid(select.getSpinnerKeyValue());
					}
				}
			} else {
				// An unselected required item shows the alert and stops the check at that item;
				// unselected optional items pass with a null uuid.
				if (optionList.get(i).getIsOptional() == 0) {
					if (isAlert) {
						alert.updateView("请完整选择各查询项",
								R.drawable.rcd_cancel_icon,
								UserContants.ALERT_SHOW_TIME);
						alert.showDialog();
					}
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void executeSubmitFormData() {
		// optionList is sent as a Serializable extra; accessory may be null when no accessory was
		// resolved.
		Intent it = new Intent();
		it.setClass(this, NearByQueryProductListActivity.class);
		it.putExtra("optionList", optionList);
		it.putExtra("modelName", modelName);
		it.putExtra("accessory", accessory);
		this.startActivity(it);
	}

	public BbsQueryAccessory getQueryAccessory(int accessoryId) {
		// Linear scan that keeps the last match, so a duplicate id returns the later entry; null
		// if none.
		BbsQueryAccessory accessory = null;
		for(int i = 0;i<this.accessoryList.size();i++){
			if(this.accessoryList.get(i).getId() == accessoryId){
				accessory = this.accessoryList.get(i);
			}
		}
		
		return accessory;
	}
	
	@Override
	protected void onRestart() {
		// The keyboard is hidden again each time the screen returns from another activity.
		this.commHiddenKeyboard();
		super.onRestart();
	}

	@Override
	public void jumpToActivity() {
		// finish comes before overridePendingTransition so the slide applies to this screen
		// closing.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
