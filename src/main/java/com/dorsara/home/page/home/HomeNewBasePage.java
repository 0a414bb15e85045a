/*
 * Loads pages of news records from the network or the local database on a worker thread, then
 * merges them into topList and sorts it on the thread that started the load. Each load fills
 * tempTopList, and the posted callback merges it by id, replacing records already present and
 * appending new ones. A single-permit semaphore keeps each load and its callback from overlapping
 * another, because both share tempTopList. Subclasses must set newsControlService, topPageUtils,
 * topList, tempTopList and comparatorTopic, since this class creates none of them.
 */
package com.dorsara.home.page.home;

import android.content.Context;
import android.os.Handler;

import com.dorsara.common.comparator.ComparatorCommonNews;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.home.page.near.news.service.NewsControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * 资讯列表页面基类
 */
public abstract class HomeNewBasePage extends HomeBasePage {

	/**
	 * 更新网络判断
	 */
	protected JEREHNetInfoUtils netUtils = new JEREHNetInfoUtils();
	/**
	 * 控制类
	 */
	protected NewsControlService newsControlService;
	/**
	 * 请求结果
	 */
	protected DataControlResult topResult;
	/**
	 * 论坛ID
	 */
	protected String FourmId;
	/**
	 * 二级论坛ID
	 */
	protected int SecondTopId;
	/**
	 * 顶级记录集合
	 */
	protected List<BbsCommonNews> topList;

	/**
	 * 临时集合
	 */
	protected List<BbsCommonNews> tempTopList;

	/**
	 * 页面工具类
	 */

	protected JEREHPageUtils topPageUtils;

	/**
	 * 顶级排序比较器
	 */
	protected ComparatorCommonNews comparatorTopic;

	/**
	 * 串行化每次搜索及其回调
	 */
	private Semaphore searchLock;

	/**
	 * The semaphore is created lazily with one permit. Each worker takes the permit before
	 * loading, and it is released after the callback finishes or when the post fails.
	 */
	private Semaphore getSearchLock() {
		if (searchLock == null) {
			searchLock = new Semaphore(1);
		}
		return searchLock;
	}

	public HomeNewBasePage(Context ctx) {
		super(ctx);
	}

	/**
	 * 执行搜索
	 */
	protected void executeSearchNews(int page) {
		topResult = newsControlService.getCommonNewsByNet(page,
				topPageUtils.getPageSize(), FourmId, SecondTopId, 0, 0, 0, "",
				0, null);
		// On a non-success code, tempTopList keeps the previous batch and the callback merges it
		// again. Because merging goes by id, this adds no duplicates.
		if (topResult.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			dealTopDataCenter();
		}
	}
	
	/**
	 * 执行数据离线搜索
	 */
	protected void executeSearchNewsByLocal(int page) {
		tempTopList.clear();
		// topPageUtils is replaced by the object the database query returns, so later page-index
		// and next-page checks read from that object.
		topPageUtils = newsControlService.getCommonNewsByDB(page,
				topPageUtils.getPageSize(),FourmId, SecondTopId, 0, 0, 0, "",
				0);

		if (topPageUtils.getItem() != null && !topPageUtils.getItem().isEmpty()) {
			topPageUtils.setTotalCount(topPageUtils.getTotalCount());
			List<BbsCommonNews> item = (List<BbsCommonNews>) topPageUtils
					.getItem();
			if (item != null && !item.isEmpty()) {
				tempTopList.addAll(item);
			}
		}
	}

	/**
	 * 处理执行返回结果1
	 */
	protected void dealTopDataCenter() {
		tempTopList.clear();
		if (topResult.getResultObject() != null) {
			List<BbsCommonNews> item = (List<BbsCommonNews>) topResult.getResultObject();
			if (item != null && !item.isEmpty()) {
				topPageUtils.setTotalCount(item.get(0).getTotalCount());
				tempTopList.addAll(item);
				newsControlService.saveEntity(ctx, item);
			}
		}
	}


	/**
	 * 执行回调方法
	 */
	public void searchNewsCallBack() {
		updateTopData(tempTopList);
		// 排序
		Collections.sort(topList, comparatorTopic);

	}

	public void startSearchNewsData(boolean isLocal) {
		// netUtils can be null if this is called during construction, for example from
		// initUIControl, before this class's field initializers have run.
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		// 先加载本地数据
		if (isLocal) {
			startSearchNewsDataByLocal();
		}
		// 再加载远程数据
		Handler handler;
		Runnable callBack;
		Thread thread;
		if (netUtils.checkNetInfoStatus(ctx)) {
			// The Handler binds to the calling thread's Looper, so the callback and the merge into
			// topList run on that thread. That thread must have a Looper.
			handler = new Handler();
			Semaphore lock = getSearchLock();
			callBack = new Runnable() {

				@Override
				public void run() {
					try {
						searchNewsCallBack();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						lock.release();
					}
				}
			};
			thread = new Thread() {
				public void run() {
					// When isLocal is true, the local and remote loads wait on the same lock.
					// Either may take it first, but each load's callback completes before the
					// other load starts.
					lock.acquireUninterruptibly();
					try {
						executeSearchNews(topPageUtils.getPageIndex());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// If the post fails, the callback never runs to release the permit, so it is
					// released here to keep later loads from blocking.
					if (!handler.post(callBack)) {
						lock.release();
					}
				}
			};
			thread.start();
		}
	}

	/**
	 * 执行离线搜索
	 */
	protected void startSearchNewsDataByLocal() {
		Handler handler;
		Runnable callBack;
		Thread thread;
		handler = new Handler();
		Semaphore lock = getSearchLock();
		callBack = new Runnable() {

			@Override
			public void run() {
				try {
					searchNewsCallBack();
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					lock.release();
				}
			}
		};
		thread = new Thread() {
			public void run() {
				lock.acquireUninterruptibly();
				try {
					executeSearchNewsByLocal(topPageUtils.getPageIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (!handler.post(callBack)) {
					lock.release();
				}
			}
		};
		thread.start();
	}

	/**
	 * 加载下一页
	 * 
	 * @param tg
	 */
	protected void nextPage(Integer tg) {

		if (topPageUtils.isHaveNext()) {
			topPageUtils.setPageIndex(topPageUtils.getPageIndex() + 1);
			if (netUtils.checkNetInfoStatus(ctx)) {
				startSearchNewsData(false);
			} else {
				// With no network, the true flag makes startSearchNewsData load from the database,
				// and its own network check then skips the remote load.
				startSearchNewsData(true);
			}
		}
	}

	/**
	 * 刷新
	 */
	public void flushPage() {
		// A refresh restarts at page 1 and loads remotely only. Fetched records replace matching
		// ids in topList rather than clearing it.
		topPageUtils.setPageIndex(1);
		startSearchNewsData(false);
	}

	/**
	 * 合并顶级记录
	 * 
	 * @param tlist
	 */
	public void updateTopData(List<BbsCommonNews> tlist) {
		// With topList ids [1, 2] and tlist ids [2, 3], the result is [1, new 2, 3] before
		// sorting.
		for (int i = 0; i < tlist.size(); i++) {
			if (isExistsTop(tlist.get(i))) {
				updateTop(tlist.get(i));
			} else {
				topList.add(tlist.get(i));
			}
		}
	}

	/**
	 * 判断是否存在记录中
	 * 
	 * @param vo
	 * @return
	 */
	public boolean isExistsTop(BbsCommonNews vo) {
		boolean bool = false;
		for (int i = 0; i < topList.size(); i++) {
			if (topList.get(i).getId() == vo.getId()) {
				bool = true;
				break;
			}
		}
		return bool;
	}

	/**
	 * 替换已存在的顶级记录
	 */
	public void updateTop(BbsCommonNews vo) {
		for (int i = 0; i < topList.size(); i++) {
			if (topList.get(i).getId() == vo.getId()) {
				// Removing and then inserting at i keeps the replaced record in the same position.
				topList.remove(i);
				topList.add(i, vo);
				break;
			}
		}
	}

}
