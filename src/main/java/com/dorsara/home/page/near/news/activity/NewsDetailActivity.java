/*
 * Shows one news item passed in the intent. It first renders a stored or passed copy, then
 * refreshes the body and reply count from the network on a worker thread and renders again on the
 * UI thread. Replies are posted the same way, and the result comes back through a Handler to
 * submitFormDataCallBack. The worker threads rewrite newsDetail and controlResult, and the UI
 * thread reads them. initActivity must run before startSearchDetail, because it creates the views
 * and services that both paths use.
 */
package com.dorsara.home.page.near.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsara.activity.user.col.dialog.OpConfirmDialog;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.near.news.service.NewsControlService;
import com.dorsara.home.page.near.news.view.NewsTopView;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.home.page.op.dialog.DialogShareAndCol;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 微修课堂内容、话题
 */
public class NewsDetailActivity extends JEREHBaseActivity {
	// 回复内容
	private EditText replyContent;

	// 标志位
	private int flag;

	// 帖子
	private BbsCommonNewsDetail newsDetail;
	// 回复
	private BbsMemberOpLogs reply;

	// 底部按钮
	private UIButton menuOpBtn;

	// 提示对象
	private UIAlertNormal alert;

	// 页面内容
	private UIWebView content;

	// 菜单进度条
	private ProgressBar menuPg;

	/**
	 * Loaded with the item's image address in initActivity.
	 */
	private UIImageView imageView;

	// 进度条
	private ProgressBar pg;

	// 控制中心服务
	private OPControlCenter controlCenter;

	// 控制中心回调结果
	private DataControlResult controlResult;

	// 新闻详细控制服务类
	private NewsControlService controlService;

	// 分享帖子对象
	private DialogShareAndCol dialogShareAndCol;

	// onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_weixiu_content);
		initActivity();
		OpConfirmDialog drivingLice = new OpConfirmDialog();
		drivingLice.openFirstTipDialog(NewsDetailActivity.this,
				NewsDetailActivity.this, 2, "");
		// This runs last because it relies on menuPg, controlService and newsDetail, which
		// initActivity sets.
		startSearchDetail();
	}

	/**
	 * 初始化页面
	 */
	public void initActivity() {
		// controlCenter is used only when the share dialog is built.
		controlCenter = new OPControlCenter(this, this);
		// 论坛帖子的标志位
		flag = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra(
				"flag"));
		// 帖子信息
		newsDetail = (BbsCommonNewsDetail) getIntent().getSerializableExtra(
				"newsDetail");

		// Only the intent's copy gets this catalog number. If a stored copy is found next, it
		// replaces the whole object with the catalog number it was saved with.
		newsDetail.setCatalogNo("NEWS_DETAIL");

		// The database is queried twice for the same id. A non-null result replaces the intent's
		// object, so a previously saved body and reply count show before the network answers.
		newsDetail = (BbsCommonNewsDetail) JEREHDBService.load(this,
				BbsCommonNewsDetail.class, newsDetail.getId()) == null ? newsDetail
				: (BbsCommonNewsDetail) JEREHDBService.load(this,
						BbsCommonNewsDetail.class, newsDetail.getId());

		pg = (ProgressBar) this.findViewById(R.id.pg);
		menuPg = (ProgressBar) this.findViewById(R.id.menuPg);
		TextView v = (TextView) this.findViewById(R.id.menuBtn);
		v.setText(JEREHCommonStrTools.SubString(newsDetail.getTitle(), 0, 12,
				true));

		// 楼主UI组合类
		FrameLayout layoutTop = (FrameLayout) this.findViewById(R.id.LouZhuTop);
		NewsTopView topView = new NewsTopView(this, newsDetail);
		layoutTop.addView(topView.getView());

		replyContent = (EditText) this.findViewById(R.id.replyContent);

		menuOpBtn = (UIButton) this.findViewById(R.id.menuOpBtn);
		imageView = (UIImageView) this.findViewById(R.id.loadImg);
		imageView.setImageUrl(newsDetail.getImg());
		
		menuOpBtn.setVisibility(View.VISIBLE);
		// With zero replies the button keeps its layout text.
		if (newsDetail.getReplyCount() > 0) {
			menuOpBtn.setText(newsDetail.getReplyCount() + "评论");
		}

		this.findViewById(R.id.menuRightBtn).setBackgroundResource(R.drawable.comm_top_button_more);

		controlService = new NewsControlService(this);

		alert = new UIAlertNormal(this);

		content = (UIWebView) this.findViewById(R.id.content);

		// This is the first render, done before any network request.
		this.searchContentCallBack(newsDetail.getRemark(),
				newsDetail.getReplyCount());
	}

	/**
	 * 开始查询帖子的详细信息
	 */
	public void startSearchDetail() {
		// menuPg stays visible until searchContentCallBack hides it at the end of the second
		// render.
		showContentSearchLoad();
		// The Handler is created on the calling UI thread, so a callBack posted from the worker
		// runs there.
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					searchContentCallBack(newsDetail.getRemark(),
							newsDetail.getReplyCount());
				} catch (Exception e) {
					//
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				// When offline, no fetch is made, but the callback is still posted. The page is
				// then re-rendered from the unchanged newsDetail and menuPg is hidden.
				if (!SystemInfoUtils.checkNetWork(NewsDetailActivity.this)) {
					
				} else {
					executeContentSearch();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * 回复帖子 OnClickListener
	 * 
	 * @param tag
	 */
	public void onReplyClickListener(Integer tag) {
		// The guards run in order: network, login, then non-empty text. Only the offline case
		// gives feedback; a failed login check or empty text ends the method silently.
		if (SystemInfoUtils.checkNetWork(NewsDetailActivity.this)) {
			if (checkLoginNotJump()) {
				if (!JEREHCommonStrTools.getFormatStr(
						replyContent.getText().toString()).equalsIgnoreCase("")) {

					// The reply's parent is the news id, and its info catalog comes from
					// newsDetail, for example "NEWS_DETAIL" when no stored copy replaced the
					// intent's object.
					reply = new BbsMemberOpLogs();
					reply.setUuid(JEREHCommonStrTools.createUUID(true));
					reply.setInfoCatalogNo(newsDetail.getCatalogNo());
					reply.setOpCatalogNo("REPLY");
					reply.setParentId(JEREHCommNumTools
							.getFormatInt(newsDetail.getId()));
					reply.setOplogContent(JEREHCommonStrTools
							.getFormatStr(replyContent.getText().toString()));

					// Built on the UI thread, so submitFormDataCallBack runs there after the
					// insert.
					final Handler handler = new Handler();
					final Runnable callBack = new Runnable() {
						@Override
						public void run() {
							submitFormDataCallBack();
						}
					};

					Thread th = new Thread() {
						@Override
						public void run() {
							try {
								// This runs on the worker thread. If operatingInsert throws,
								// controlResult is cleared.
								controlResult = controlService
										.operatingInsert(reply);
								
							} catch (Exception e) {
								controlResult = null;
							}
							// The callback is posted on success and on failure, so it runs once
							// for each submitted reply.
							handler.post(callBack);
						}
					};
					th.start();
				}
			}
		} else {
			ActivityAnimationUtils.commomToast(NewsDetailActivity.this,
					"网络不给力");
		}
	}

	/**
	 * 回调函数
	 */
	public void submitFormDataCallBack() {
		// the insert may have failed with an exception and left no result
		if (controlResult == null) {
			return;
		}
		// The success code is compared ignoring case. On success the input is cleared; otherwise
		// the server's message shows for 2000 ms with the same tick icon and the text stays for
		// another try.
		if (controlResult.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.updateView("发表成功", R.drawable.mm_tick, 2000);
			alert.showDialog();
			replyContent.setText("");
		} else {
			alert.updateView(controlResult.getResultMessage(),
					R.drawable.mm_tick, 2000);
			alert.showDialog();
		}
	}

	/**
	 * 
	 * @param contentStr
	 * @param replyCount
	 */
	private void searchContentCallBack(String contentStr, int replyCount) {
		// Runs from initActivity and again from each startSearchDetail callback. pg is made
		// visible and handed to the web view through setPg.
		if (pg.getVisibility() == View.GONE) {
			pg.setVisibility(View.VISIBLE);
		}

		UIWebView webView = content;
		content.setPg(pg);

		((ScrollView) this.findViewById(R.id.toTop)).smoothScrollTo(0, 0);
		// If the body is empty, pg is hidden only when the device is offline; when online it stays
		// as set above.
		if (!JEREHCommonStrTools.getFormatStr(contentStr).equalsIgnoreCase("")) {
			webView.execLoadData("http://news.example",contentStr);
		} else {
			netErrorContentCallBack();
		}

		// The condition reads newsDetail while the text uses replyCount. Both callers pass
		// newsDetail.getReplyCount(), so they agree.
		if (newsDetail.getReplyCount() > 0) {
			menuOpBtn.setText(replyCount + "评论");
		}
		menuPg.setVisibility(View.GONE);
	}

	private void netErrorContentCallBack() {
		if (!SystemInfoUtils.checkNetWork(NewsDetailActivity.this)) {
			
			pg.setVisibility(View.GONE);
		} 
	}

	/**
	 * execute Search
	 */
	protected void executeContentSearch() {
		// Runs on the worker thread. newsDetail changes only if every check passes: a non-null
		// result, an exact case-sensitive success code, a non-empty list and a first element with
		// a non-empty remark. Later list elements are ignored.
		DataControlResult rs = controlService.getCommonNewsDetailByNet(newsDetail.getId());
		List<BbsCommonNewsDetail> topicList = null;
		if (rs != null && rs.getResultCode().equals(Constans.CodeFactroy.CODE_SUCCESS)) {
			if (rs.getResultObject() != null) {
				topicList = (List<BbsCommonNewsDetail>) rs.getResultObject();

				if (topicList != null && topicList.size() > 0) {
					BbsCommonNewsDetail obj = topicList.get(0);
					if (obj != null && obj.getRemark() != null && !obj.getRemark().equals("")) {
						StringBuffer sb = new StringBuffer();
						// For example, a remark "<p>Hi</p>" is wrapped in a div with 8px padding,
						// a 15px font and the font family from resources.
						sb.append("<div style=\"padding:8px;font-size:15px;font-family:"+this.getResources().getString(R.string.font_family)+"\">"
								+ JEREHCommonStrTools.getFormatStr(obj
										.getRemark()) + "<div/>");
						newsDetail.setRemark(sb.toString());
						newsDetail.setReplyCount(obj.getReplyCount());
						sb.setLength(0);
						// Saved so that the next opening of the same id loads this wrapped body in
						// initActivity.
						controlService.saveEntity(this, newsDetail);
					}
				}
			}
		}

	}

	/**
	 * 显示Load条
	 */
	private void showContentSearchLoad() {
		menuPg.setVisibility(View.VISIBLE);
	}

	/**
	 * 打开分享、收藏对话框
	 * 
	 * @param tag
	 */
	public void onInfoEditBtnClickLisenter(Integer tag) {
		// The dialog is built on the first click and reused, so later clicks share the id, title
		// and link captured then.
		if (dialogShareAndCol == null) {
			String shareSite = "";
			// Only a catalog number equal to "NEWS", ignoring case, picks the first base;
			// "NEWS_DETAIL" takes the second. The id is appended to whichever base is chosen.
			if (JEREHCommonStrTools.getFormatStr(newsDetail.getCatalogNo())
					.equalsIgnoreCase("NEWS")) {
				shareSite = "http://news.example/costomer/share/news/detail.jsp?id=";
			} else {
				shareSite = "http://news.example/costomer/share/runway/detail.jsp?id=";
			}
			dialogShareAndCol = new DialogShareAndCol(this, controlCenter,
					newsDetail.getId(), flag, newsDetail.getCatalogNo(),
					newsDetail.getTitle(),
					JEREHCommonStrTools.getFormatStr(newsDetail.getSummary()),
					shareSite + newsDetail.getId(), newsDetail.getImg());
		}
		dialogShareAndCol.showDialog();
	}

	/**
	 * 控制中心的回调函数
	 * 
	 * @param tag
	 */
	public void onControlCenterCallBack(Integer tag) {
		tag.intValue();
	}

	/**
	 * 底部按钮的点击事件
	 * 
	 * @param tag
	 */
	public void onCommonBottomBtnClickLisenter(Integer tag) {

	}

	/**
	 * 回复帖子 OnClickListener
	 * 
	 * @param tag
	 */
	public void onInfoOpClickLisenter(Integer tag) {
		try {

			// The whole detail goes as the "bbs" extra with request code 1101. Any exception while
			// starting is swallowed.
			Intent intent = new Intent(this, TopicReplyListActivity.class);
			intent.putExtra("bbs", newsDetail);
			startActivityForResult(intent, 1101);

			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} catch (Exception e) {
			//
		}
	}

	/**
	 * 回调函数 OnActivityResult
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (resultCode) {
		// -1 is the value of Activity.RESULT_OK.
		case -1:
			data.getIntExtra("ActivityForCallBack", 2);

			break;
		default:
			break;
		}

	}

	@Override
	public void jumpToActivity() {
		finish();
		// Called after finish() so that the right-slide pair replaces the default exit animation.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
