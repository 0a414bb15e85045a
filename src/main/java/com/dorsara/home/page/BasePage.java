/*
 * Base class for list and form pages that moves slow work off the UI thread: each load or submit
 * runs a hook such as executeSearch or executeSubmitFormData on a new thread, then posts the
 * matching callback back through a Handler to refresh adapters, footer and progress views. Paging
 * state lives in pageUtils, which nextPage and flushPage advance or reset before a search starts.
 * Subclasses fill in the empty hooks, and network availability decides between the remote load,
 * the local load and the no-network dialog.
 */
package com.dorsara.home.page;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dorsara.checknet.checknet.CheckNetworkStatus;
import com.dorsara.common.view.FooterView;
import com.dorsara.common.view.NetErrorReceiver;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.popwindow.UIAlertDialogNew;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;

public abstract class BasePage {
	protected String submitHintMsg="正在提交请求";//提交时提示信息
	protected ProgressBar menuPg; 
	protected ListView listView;
	protected PullToRefreshListView pullListView;//刷新
	public BaseAdapter adapter; //listView的适配器
	protected BaseAdapter imageAdapter;//展位图所需要的适配器
	protected FooterView footer;//展示底边的View 
	protected View view; //对应的contentView
	/**
	 * Created lazily by startSearchData; nextPage uses it without a null check, so a search must
	 * have started at least once before paging.
	 */
	protected JEREHNetInfoUtils netUtils; //检查网络
	/**
	 * When null, searches always request page 1, but nextPage and flushPage dereference it, so
	 * paged navigation needs it set.
	 */
	protected JEREHPageUtils pageUtils; //分页工具 对于不需要 创建NULL即可
	protected CheckNetworkStatus netCheck;//网络控制
	protected  NetErrorReceiver netErrorReceiver;//网络列表异常接收广播
	protected  FrameLayout netErrorParentView;//网络列表异常广播 父级typePanel
	protected UIAlertDialogNew netConfirm; //提示信息类
	protected UIAlertNormal alert=null; //提示信息
	protected DataControlResult result ;//服务端的返回结果集
	protected LinearLayout tempImgPanel; //临时存放一个 轮播图片
	protected boolean isRemoveFooter; //是否不需要 再加载
	protected Context ctx;
	public Context getCtx() {
		return ctx;
	}
	
	/**
	 * page加载数据
	 */
	protected void executeSearch(int page){}
	/**
	 * 本地数据页面加载
	 */
	protected void executeSearchByLocal(int page){}
	
	/**
	 * 无网络页面加载
	 */
	protected  void dealDataCenter(){}
	/**
	 * 页面加载前状态
	 */
	public void showSearchLoad() {
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}
	}
	/**
	  返回page 加载数据后的回调
	 */
	public void searchDatCallBack() {
		// Runs on the thread that started the search, either after the worker finishes or at once
		// when offline; it ends pull-to-refresh, redraws both adapters, updates the footer from
		// pageUtils and hides the spinner shown by showSearchLoad.
		if (pullListView != null) {
			pullListView.onRefreshComplete();
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
		if (imageAdapter != null)
			imageAdapter.notifyDataSetChanged();
		if (footer != null) {
			footer.loadOver(Constans.CodeFactroy.LOAD_ORVER_MSG, pageUtils);
		} 
		if (menuPg != null) {
			menuPg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Redraws both adapters after a local load; unlike searchDatCallBack it leaves the spinner,
	 * footer and pull state alone, so ending the loading state is left to the network or offline
	 * callback.
	 */
	public void searchDatCallBackByLocal() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
		if (imageAdapter != null)
			imageAdapter.notifyDataSetChanged();
		if (netUtils != null) {
			if (!netUtils.checkNetInfoStatus(ctx))
				return;
		}
	}
	/**
	 * 无网络列表页面回调
	 */
	public void netErrorCallBack() {
		// Reuses the normal callback so that an offline attempt still hides the spinner and closes
		// any pull-to-refresh in progress.
		searchDatCallBack();
	}
	
	  /**
	   * page请求数据
	   * @param isLocal 是否在联网前 先加载本地
	 */
	protected void startSearchData(boolean isLocal) {
		// Order matters: the spinner is shown first, the local load is started next if asked for,
		// and only then is the network checked, so the local and remote threads can run together
		// and their callbacks may arrive in either order.
		showSearchLoad();
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		if (isLocal) {
			this.startSearchDataByLocal();
		}
		if (netUtils.checkNetInfoStatus(ctx)) {
			// new Handler() binds to the calling thread's Looper, so this must be called from the
			// UI thread for the callback to run there.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						searchDatCallBack();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// If pageUtils is null, the page needs no paging and the first page is
						// searched.
						executeSearch(pageUtils == null ? 1 : pageUtils.getPageIndex());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Posted even when executeSearch throws, so the UI always leaves its loading
					// state.
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			this.netErrorCallBack();
		}
	}

	  /**
	 * page分页 本地读取 
	 */
	protected void startSearchDataByLocal() {
			// Same worker-then-post pattern as startSearchData, calling executeSearchByLocal; the
			// page index is read on the worker thread when it runs.
			final Handler handler2 = new Handler();
			final Runnable callBackLocal = new Runnable() {
				@Override
				public void run() {
					try {
						searchDatCallBackByLocal();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			Thread threadLocal = new Thread() {
				@Override
				public void run() {
					try {
						executeSearchByLocal(pageUtils == null ? 1 : pageUtils.getPageIndex());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					handler2.post(callBackLocal);
				}
			};
			threadLocal.start();
	}

	/**
	    加载下一页
	 */
	protected void nextPage(Integer tg) {
		// The index is advanced before searching, e.g. index 2 becomes 3 and startSearchData then
		// requests page 3; offline, startSearchData(true) loads page 3 from local data and then
		// falls through to netErrorCallBack.
		if (pageUtils.isHaveNext()) {
			pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
			if (netUtils.checkNetInfoStatus(ctx)) {
				this.startSearchData(false);
			} else {
				this.startSearchData(true);
			}
		} else {
			// With no next page the index is left unchanged and only the footer is told there is
			// no more data.
			if (footer != null) {
				footer.loadOver(Constans.CodeFactroy.NO_DATA_MSG, pageUtils);
			}
		}
	}
	/**
	 * 前台验证  需要时重写 默认返回true
	 * @return true 表示通过前台验证 返回fasle 表示不通过
	 */
	public boolean checkFormData() {
		return true;
	}
	/**
	 * page提交数据 
	 */
	public void executeSubmitFormData(){}
	/**
	 * 提交数据成功之后的回调
	 */
	public void submitFormDataCallBack(){}

	/**
	 *	 前台验证失败回调
	 */
	public void onCheckFormDataVal(){

	}
	/**
	 * 
	  * onSubmitFormDataListener(提交按钮的回调)
	 */
	public void onSubmitFormDataListener(Integer tag) {
		try {
			// This local instance shadows the netUtils field, so the check works even before any
			// search has created the field.
			JEREHNetInfoUtils netUtils = new JEREHNetInfoUtils();
			if (netUtils.checkNetInfoStatus(ctx)) {
				if (checkFormData()) {
					newThreadToSubmit();
				} else {
					onCheckFormDataVal();
				}
			} else {
				// The dialog is built once and reused; it receives this page, the name
				// onNetAutoOpen and three labels whose order matches the tags handled there.
				if (netConfirm == null) {
					netConfirm = new UIAlertDialogNew(
							ctx,  this, new String[] { "自动打开3G网络", "手动设置网络", "取消" },
							"onNetAutoOpen");
					netConfirm.setMessage("网络不给力，请检查手机3G或Wi-Fi(无线)是否打开。");
				}
				netConfirm.showDialog();
			}
		} catch (Exception ex) {
			Log.i("Systemout", ex.toString());
			ex.printStackTrace();
		}
	}

	public void onNetAutoOpen(Integer tg) {
		// Tag 0 switches mobile data on through a lazily created CheckNetworkStatus and tag 1
		// opens the system wireless settings; any other tag, such as 2 for the cancel label, does
		// nothing.
		switch (tg) {
		case 0:
			if (netCheck == null) {
				netCheck = new CheckNetworkStatus(ctx);
			}
			netCheck.setMobileNet(true);
			break;
		case 1:
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			ctx.startActivity(intent);
		}

	}
	public void showLoad() {

		// Created once per page and showing submitHintMsg, so a subclass can change that field
		// before submitting.
		if (alert == null) {
			alert = new UIAlertNormal(ctx);
		}
		alert.updateViewByLoading(submitHintMsg);
		alert.showDialog();
	}
	    /**
	 * 
	  * newThreadToSubmit(提交后台数据)
	 */
	public void newThreadToSubmit() {
		try {
			showLoad();
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					// The dialog is dismissed before submitFormDataCallBack runs, and any
					// exception from that callback is dropped.
					if (alert != null) {
						alert.dismiss();
					}
					try {
						submitFormDataCallBack();
					} catch (Exception e) {

					}

				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						executeSubmitFormData();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Posted whether or not executeSubmitFormData threw, so the loading dialog is
					// always dismissed.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {

		}
	}

	/**
	 * 刷新这个page
	 */
	public void flushPage() {
		// Resets to the first page and reloads from the network only; pageUtils must be non-null
		// here.
		pageUtils.setPageIndex(1);
		this.startSearchData(false);
	}

	public void flushPageBtn() {
		if (pullListView != null) {

			// A synthetic ACTION_UP at the current uptime is passed to the list only when
			// isBeingDraggedToTrue(1) returns true; the event comes from the shared pool, so it is
			// recycled either way.
			MotionEvent es = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0,
					-200, 0);
			if (pullListView
					.isBeingDraggedToTrue(1))
				pullListView.onTouchEvent(es);
			es.recycle();
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
}
