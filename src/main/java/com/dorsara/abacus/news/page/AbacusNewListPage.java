/*
 * Shows the user's account books in a pull-to-refresh list, opens a book's detail list on tap, and
 * offers renaming and deleting through a dialog shown on long press. Loading goes through
 * BasePage's local search: executeSearchByLocal fills templist from controlService, then
 * searchDatCallBackByLocal closes the loading alert and merges templist into list by uuid before
 * sorting. Rename and delete each run the service call on a new Thread, keep its outcome in the
 * result field, and post a Runnable through a Handler that reports success or failure in the
 * alert. After a success the page is registered with the alert, and onUIAlertNormalDimiss reloads
 * the list.
 */
package com.dorsara.abacus.news.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.abacus.news.activity.AbacusDetailsNewListActivity;
import com.dorsara.abacus.news.activity.AbacusNewListActivity;
import com.dorsara.abacus.news.adapter.AbacusNewAdapter;
import com.dorsara.abacus.news.page.col.CreateAbacusCol;
import com.dorsara.abacus.page.col.AbacusFootView;
import com.dorsara.abacus.page.col.dialog.DialogModifyConfirm;
import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.comparator.ComparatorAbacus;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AbacusNewListPage extends BasePage {
	private UIAlertNormal alert;
	private CreateAbacusCol abacusCol;
	private AbacusFootView abacusFootView;
	private AbacusControlService controlService;
	private AutoLoadListener autoLoadListener;
	private AutoLoadListener.AutoLoadCallBack callBack;
	private UIButton menuRightBtn;
	private List<BbsAbacus> list;
	private List<BbsAbacus> templist;
	private ComparatorAbacus comparator;
	private DialogModifyConfirm dialogcConfirm;
	/**
	 * Written by the rename and delete threads and read by the Runnable each one posts, so it
	 * holds the outcome of the latest operation only.
	 */
	private DataControlResult result;

	public AbacusNewListPage(Context ctx) {
		super();
		this.ctx = ctx;
		comparator = new ComparatorAbacus();
		alert = new UIAlertNormal(ctx);
		list = new ArrayList<BbsAbacus>();
		templist = new ArrayList<BbsAbacus>();
		// This loading alert stays up until searchDatCallBackByLocal dismisses it after the first
		// load finishes.
		alert.updateViewByLoading("正在更新数据，请稍后");
		alert.showDialog();
		initPages();
		initListView();
		flushPage();
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		// This size is passed to getAbacusList, so one request covers up to 20000 books.
		pageUtils.setPageSize(20000);
		controlService = new AbacusControlService();
		// ctx must be an AbacusNewListActivity for this cast, and the helper shares controlService
		// with the page.
		abacusCol = new CreateAbacusCol((AbacusNewListActivity) ctx,
				controlService);
		view = LayoutInflater.from(ctx).inflate(R.layout.weixiu_list_view_layout, null);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		menuPg.setVisibility(View.VISIBLE);
		TextView stateview = (TextView) view.findViewById(R.id.menuBtn);
		stateview.setText("记账");
		
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		// The button is hidden, but its listener is still attached, so making it visible is enough
		// to route taps to abacusCol.
		menuRightBtn.setVisibility(View.GONE);
		menuRightBtn.setBackgroundResource(R.drawable.comm_abacus_top_right_btn);
		menuRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				abacusCol.onCreateClickListener(0);
			}
		});
		
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		abacusFootView = new AbacusFootView(ctx, abacusCol);
		listView.addFooterView(abacusFootView.getView());
		adapter = new AbacusNewAdapter(ctx, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView,
					int location, long id) {
				// Tapping the footer gives a position equal to list.size(). The exception list.get
				// throws for it is caught, so the tap does nothing.
				try {
					viewAbacusInfo(list.get(location));
				} catch (Exception e) {

				}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
               @Override
               public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            	   try {
		               // One dialog is built on the first long press and reused afterwards, with
		               // only its message and position updated.
		               if (dialogcConfirm == null) {
		            	   dialogcConfirm = new DialogModifyConfirm(
		   						ctx,AbacusNewListPage.this, list.get(position).getName(),
		   						position);
		               } else {
		                    dialogcConfirm.setMessage(list.get(position).getName());
		                    dialogcConfirm.setPosition(position);
		               }
		               dialogcConfirm.setTitle("修改账薄名称");
		               dialogcConfirm.showDialog();
            	   } catch (Exception e) {
            	   }
                   // Returning true consumes the long press, so no click follows.
                   return true;
               }
          });

		callBack = new AutoLoadListener.AutoLoadCallBack() {

			@Override
			public void execute(String url) {
				if (pageUtils.isHaveNext())
					nextPage(1);
			}
		};

		autoLoadListener = new AutoLoadListener(callBack);

		pullListView.setOnScrollListener(autoLoadListener);

		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				flushPage();
			}
		});
	}

	/**
	 * Carries the row position and the new name into the anonymous Thread, which reads them
	 * through a final reference after the method returns.
	 */
	public class ViewHolder {
		public int position;
		public String name;

		public ViewHolder(int position, String name) {
			this.position = position;
			this.name = name;
		}
	}
	
    public void onSimpleConfirmPopMenuCancelListener(Integer tg,String name) {
    	final ViewHolder viewHolder=new ViewHolder(tg, name);
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		// The Handler binds to the calling thread's Looper, so the posted callback updates the
		// alert on that thread and not on the worker.
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (result != null
						&& result.getResultCode().equalsIgnoreCase(
								Constans.CodeFactroy.CODE_SUCCESS)) {
					// The page is registered with the alert only after a successful save.
					alert.setDetegeObject(AbacusNewListPage.this);
					alert.updateView("修改成功", R.drawable.mm_tick,
							UserContants.ALERT_SHOW_TIME);
				}
				else
					alert.updateView("修改失败", R.drawable.rcd_cancel_icon,
							UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// The name is set on the book held in list, and saveAbacus receives that same
				// object.
				list.get(viewHolder.position).setName(viewHolder.name);
				result = controlService.saveAbacus(ctx,
						list.get(viewHolder.position), true);
				
				handler.post(callback);
			}
		};
		thread.start();
		
	}

    public void onSimpleDeletePopMenuCancelListener(Integer tg) {
    	final ViewHolder viewHolder=new ViewHolder(tg,"");
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (result != null
						&& result.getResultCode().equalsIgnoreCase(
								Constans.CodeFactroy.CODE_SUCCESS)) {
					// The row leaves list only after a successful delete, and this happens on the
					// Handler's thread rather than the worker.
					list.remove(viewHolder.position);
					alert.setDetegeObject(AbacusNewListPage.this);
					alert.updateView("删除成功", R.drawable.mm_tick,
							UserContants.ALERT_SHOW_TIME);
				}
				else
					alert.updateView("删除失败", R.drawable.rcd_cancel_icon,
							UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
				
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				result = controlService.deleteAbacus(ctx,
						list.get(viewHolder.position).getUuid());
				
				handler.post(callback);
			}
		};
		thread.start();
		
	}
    /**
     * Reloads through flushPage, which runs the local search again.
     */
    public void onUIAlertNormalDimiss(Integer tg) {
    	flushPage();
    }

	public void viewAbacusInfo(BbsAbacus abacus) {
		if (abacus != null)
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					AbacusDetailsNewListActivity.class, 5, abacus, "abacus", false);
	}

	
	@Override
	public void executeSearchByLocal(int page) {
		templist.clear();
		// The page argument selects which run of pageSize books the service returns, and the
		// returned pageUtils replaces the current one.
		pageUtils = controlService.getAbacusList(ctx,
				pageUtils.getPageSize(),page);
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<BbsAbacus> item = (List<BbsAbacus>) pageUtils.getItem();
			templist.addAll(item);
		}
	}

	

	/**
	 * Books are matched by uuid, ignoring case.
	 */
	public boolean isExists(BbsAbacus abacus) {
		boolean existsFlag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUuid().equalsIgnoreCase(abacus.getUuid())) {
				existsFlag = true;
				break;
			}
		}
		return existsFlag;
	}

	public void update(BbsAbacus abacus) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUuid().equalsIgnoreCase(abacus.getUuid())) {
				list.remove(i);
				list.add(i, abacus);
				break;
			}
		}
	}

	@Override
	public void flushPage() {
		menuPg.setVisibility(View.VISIBLE);
		// The page index is not reset here; only the local search is started.
		startSearchDataByLocal();
	}

	@Override
	public void searchDatCallBackByLocal() {
		// Closes the constructor's loading alert if it is still showing, then takes the same
		// merge-and-sort path as searchDatCallBack.
		if(alert!=null&&alert.isShowing())
			alert.dismiss();
		searchDatCallBack();
	}

	@Override
	public void searchDatCallBack() {
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBack();
	}

	

	/**
	 * Merges instead of replacing: a book whose uuid is already in list is swapped in place, new
	 * ones are appended, and books absent from tlist stay. For example, list [A,B] with tlist
	 * [B',C] becomes [A,B',C] before sorting. Each isExists call scans all of list.
	 */
	public void updateData(List<BbsAbacus> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	public View getView() {
		return this.view;
	}

	
}
