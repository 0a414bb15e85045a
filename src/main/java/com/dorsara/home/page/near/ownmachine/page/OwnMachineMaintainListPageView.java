/*
 * Shows the maintenance reminders of one user machine as a list, with controls to change the
 * machine's work hours and to add, delete or confirm reminders. Loading follows the BasePage
 * search flow: executeSearchByLocal reads local database rows and dealDataCenter takes a remote
 * result, both staging rows in templist. The search callbacks then rebuild bbslist, the list the
 * adapter displays, and sort it with ComparatorMachineMaintain. Buttons and dialogs call back into
 * this page by an integer code or by a method name. Add, delete and confirm edits are saved
 * locally and then reloaded with startSearchData(true).
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.comparator.ComparatorMachineMaintain;
import com.dorsara.common.entity.BbsPublicMachineMaintain;
import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.ownmachine.adapter.OwnMachineMaintainAdapter;
import com.dorsara.home.page.near.ownmachine.col.dialog.ChangeWorkHouseDialogConfirm;
import com.dorsara.home.page.near.ownmachine.service.OwnMachineControlService;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(3)
public class OwnMachineMaintainListPageView extends BasePage {
	/**
	 * Backing list handed to the adapter in initListView; it is cleared and refilled in place, so
	 * the adapter keeps showing the same list object.
	 */
	private List<BbsPublicMachineMaintain> bbslist = new ArrayList<BbsPublicMachineMaintain>();

	/**
	 * Staging buffer that the local and remote search steps fill; the search callbacks copy it
	 * into bbslist through updateData.
	 */
	private List<BbsPublicMachineMaintain> templist = new ArrayList<BbsPublicMachineMaintain>();

	/**
	 * Machine whose reminders are shown; its id filters the local query and the delete, and its
	 * work hours decide whether a new reminder starts as done.
	 */
	private BbsPublicUserMachine bbsObject;

	private OwnMachineControlService controlService;

	// 更换工时
	private ChangeWorkHouseDialogConfirm changeHouse;
	// 添加保养提醒
	private LinearLayout lineartop;
	private UIButton changewhBtn;
	private UIButton addOne;
	private UIButton delOne;
	// 呼叫客服中心
	private UIAlertConfirm callCenter;

	private ComparatorMachineMaintain comparator;

	private UITextView GPS;

	private UITextView hande;

	public OwnMachineMaintainListPageView(Context ctx,
			BbsPublicUserMachine bbsObject) {
		// ctx and bbsObject must be set before initPages, which reads both; the first search
		// starts only after the list view and adapter exist.
		this.ctx = ctx;
		this.bbsObject = bbsObject;
		comparator = new ComparatorMachineMaintain();

		this.initPages();
		this.initListView();

		this.startSearchData(true);
	}

	private LinearLayout listview;

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		// Every local query uses this page size, so one page holds up to 20000 reminders.
		pageUtils.setPageSize(20000);

		controlService = new OwnMachineControlService(ctx);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		view = inflater.inflate(R.layout.ownmachine_maintain_list_view_layout,
				null);

		UITextView machineName = (UITextView) view
				.findViewById(R.id.machineName);
		// Product and model names are joined with no separator.
		machineName.setText(bbsObject.getProductName()
				+ bbsObject.getModelName());

		UITextView machineWorkHouse = (UITextView) view
				.findViewById(R.id.machineWorkHouse);
		machineWorkHouse.setText("工作" + bbsObject.getWorkHour() + "小时");

		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);

		changewhBtn = (UIButton) view.findViewById(R.id.changewhBtn);
		changewhBtn.setDetegeObject(this);

		GPS = (UITextView) view.findViewById(R.id.GPS);
		GPS.setDetegeObject(this);

		hande = (UITextView) view.findViewById(R.id.hande);
		hande.setDetegeObject(this);

		addOne = (UIButton) view.findViewById(R.id.addOne);
		addOne.setDetegeObject(this);

		delOne = (UIButton) view.findViewById(R.id.delOne);
		delOne.setDetegeObject(this);

		lineartop = (LinearLayout) view.findViewById(R.id.lineartop);

		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		menuPg.setVisibility(View.VISIBLE);
		TextView menuBtn = (TextView) view.findViewById(R.id.menuBtn);
		menuBtn.setText("我的设备");

		// The right header button reloads the same way pull-to-refresh does.
		view.findViewById(R.id.menuRightBtn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						flushPage();
					}
				});

	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		adapter = new OwnMachineMaintainAdapter(ctx, bbslist, listView);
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
				// Scrolling to the end loads more only while pageUtils reports a further page.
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
				if (bbslist.get(position) == null || bbslist.isEmpty()) {
					return;
				}
				try {
					// Rows already done ignore the tap; for any other row the index is kept in
					// whiceOne and a dialog is shown whose buttons name this page's hadDoneMT and
					// playCallCenter methods to run.
					if (bbslist.get(position).isDone()) {
					} else {
						// 还未保养完,提醒是否保养完了
						whiceOne = position;
						callCenter = new UIAlertConfirm(
								ctx,
								OwnMachineMaintainListPageView.this,
								"设备保养情况",
								"请选择您的设备保养情况，如果未按时保养或者出现异常，可拨打投诉电话?");
						// 设置确定按钮
						callCenter.setConfirmBtnText("已保养");
						callCenter.setConfirmMethodName("hadDoneMT");

						// 设置取消按钮
						callCenter.setCancelBtnText("投诉");
						callCenter.setCancelMethodName("playCallCenter");
						callCenter.showDialog();
					}
				} catch (Exception e) {
				}

			}
		});
	}

	@Override
	public void flushPage() {
		menuPg.setVisibility(View.VISIBLE);
		super.flushPage();
	}

	@Override
	public void executeSearchByLocal(int page) {
		templist.clear();
		// pageUtils is replaced by the object the service returns, so the page size, total count
		// and next-page flag come from this query.
		pageUtils = controlService.getMachineMainTainByDB(
				pageUtils.getPageSize(), page, bbsObject.getId());
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
		} else {
			pageUtils.setTotalCount(pageUtils.getTotalCount());
			List<BbsPublicMachineMaintain> tempList = (List<BbsPublicMachineMaintain>) pageUtils
					.getItem();
			if (tempList == null || tempList.isEmpty()) {
			} else {
				templist.addAll(tempList);
			}
		}
	}

	/**
	 * Static, so every instance of this page shares it; it holds the tapped row index until
	 * hadDoneMT reads it.
	 */
	private static int whiceOne = 0;

	public void playCallCenter(Integer ing) {

	}

	// 标记为已保养并刷新列表
	public void hadDoneMT(Integer ing) {
		// The row is saved as done and the list reloaded, so the comparator can place it among the
		// done rows.
		bbslist.get(whiceOne).setDone(true);
		JEREHDBService.saveOrUpdate(ctx, bbslist.get(whiceOne));
		this.startSearchData(true);
	}

	@Override
	public void executeSearch(int page) {
	}

	@Override
	public void dealDataCenter() {
		templist.clear();
		if (result.getResultObject() == null) {
		} else {
			List<BbsPublicMachineMaintain> tempList = (List<BbsPublicMachineMaintain>) result
					.getResultObject();
			if (tempList == null || tempList.isEmpty()) {
			} else {
				templist.addAll(tempList);
				// Remote rows are also written to the local database, so later local searches
				// return them.
				controlService.saveEntity(ctx, tempList);
			}

		}
	}

	@Override
	public void searchDatCallBack() {
		updateData(templist);
		// Sorting after the merge makes the order follow the comparator, not the order the rows
		// arrived in.
		Collections.sort(bbslist, comparator);
		super.searchDatCallBack();
		// Hides the progress bar that flushPage and initPages show.
		menuPg.setVisibility(View.GONE);
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(bbslist, comparator);
		super.searchDatCallBackByLocal();
	}

	public void updateData(List<BbsPublicMachineMaintain> tlist) {
		// bbslist is emptied first, so duplicates are found only within tlist: ids [5, 7, 5'] give
		// [5', 7], the later row taking the earlier one's position.
		bbslist.clear();
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				bbslist.add(tlist.get(i));
			}
		}

	}

	public void onBtnClickListen(Integer ing) {
		// Codes 1 to 5 select the action; 1 toggles the reminder panel and 2 only shows a toast.
		switch (ing) {
		case 1:
			// 保养提醒
			if(lineartop.getVisibility()==View.VISIBLE){
				lineartop.setVisibility(View.GONE);
			}else{
				lineartop.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(ctx, "正在更新", 0).show();
			break;
		// Cases 3 to 5 reuse one dialog field; the string passed names the method of this page
		// that receives the number the user enters.
		case 3:
			// 更换工时
			this.changeHouse = new ChangeWorkHouseDialogConfirm(
					ctx, this, "输入工作小时数", "changeWorkHouse", null);
			this.changeHouse.showDialog();

			break;
		case 4:
			// 增加一条保养
			this.changeHouse = new ChangeWorkHouseDialogConfirm(
					ctx, this, "输入要增加的小时数", "addOne", null);
			this.changeHouse.showDialog();

			break;
		case 5:
			// 删除一条保养
			this.changeHouse = new ChangeWorkHouseDialogConfirm(
					ctx, this, "输入要删除的小时数", "delOne", null);
			this.changeHouse.showDialog();

			break;
		default:
			break;
		}
	}

	// 更改工时
	public void changeWorkHouse(Integer workhouse) {
		bbsObject.setWorkHour(workhouse);
		UITextView machineWorkHouse = (UITextView) view
				.findViewById(R.id.machineWorkHouse);
		machineWorkHouse.setText("工作" + workhouse + "小时");
		// The new hours are saved locally before the upload; the upload runs on a background
		// thread and its errors are ignored, so the local value stands either way.
		JEREHDBService.saveOrUpdate(ctx, bbsObject);
		// 上传
		Thread workHouse = new Thread() {

			public void run() {
				try {
					controlService.changeWorkHour(bbsObject);

				} catch (Exception e) {
				}
			}
		};
		workHouse.start();
	}

	// 新增保养提醒
	public void addOne(Integer workhouse) {
		BbsPublicMachineMaintain addOne = new BbsPublicMachineMaintain();
		addOne.setMachineId(bbsObject.getId());
		addOne.setMachineNo(bbsObject.getDeviceNumber());
		// Reminders below the current hours count as done: with 600 hours worked, 500 is done,
		// while 600 is not because the test is strictly greater.
		if (bbsObject.getWorkHour() > workhouse) {
			addOne.setDone(true);
		} else {
			addOne.setDone(false);
		}
		// The reminder's name field holds its hour value, which delOne matches on.
		addOne.setMaintainName(workhouse);
		JEREHDBService.saveOrUpdate(ctx, addOne);
		startSearchData(true);
	}

	// 删除保养提醒
	public void delOne(Integer workhouse) {
		// Removes every reminder of this machine whose name equals the entered hours, then
		// reloads.
		JEREHDBService.executeSQL(ctx,"delete from  Bbs_Public_Machine_Maintain  where machine_id = "+bbsObject.getId()+" and maintain_name = "+workhouse);
		startSearchData(true);
	}

	public boolean isExists(BbsPublicMachineMaintain bbs) {
		boolean temp = false;
		for (int i = 0; i < bbslist.size(); i++) {
			// Rows match on id alone.
			if (bbslist.get(i).getId() == bbs.getId()) {
				temp = true;
				break;
			}
		}
		return temp;
	}

	public void update(BbsPublicMachineMaintain bbs) {
		for (int i = 0; i < bbslist.size(); i++) {
			if (bbslist.get(i).getId() == bbs.getId()) {
				// Removing and re-adding at the same index keeps the row's position in the list.
				bbslist.remove(i);
				bbslist.add(i, bbs);
				break;
			}
		}
	}

	// get and set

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

	public LinearLayout getLineartop() {
		return lineartop;
	}

	public void setLineartop(LinearLayout lineartop) {
		this.lineartop = lineartop;
	}

}
