/*
 * Shows one nearby trade listing: it inflates a detail layout, renders the listing's fields as
 * HTML in a web view, lists its image resources in a grid, and lets the user download and play an
 * attached video. The constructor wires the views, renders the listing as it was passed in, starts
 * the base page search and fetches fresh listing detail on a background thread. The overridden
 * search hooks fill Resourcelist from the network or the database, and the callbacks merge it into
 * list, which backs the grid adapter. setContent is then run again so it can pick the video from
 * Resourcelist. Playback needs the file on external storage at the expected size; otherwise a
 * confirm dialog leads to DownLoadService and a broadcast receiver that starts playback once the
 * download is reported.
 */
package com.dorsara.home.page.near.detail.page.normal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.home.page.BaseNearByPage;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.col.DownLoadService;
import com.dorsara.home.page.near.detail.page.normal.adapter.ImgAdapter;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.home.page.pic.PicShowActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UIVideoView;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@TargetApi(3)
public class NearByTradeNormalDetailView extends BaseNearByPage {

	private UIButton downLoadBtn;
	private TextView vodieName;
	private TextView modelName;
	private TextView modelprice;

	private RelativeLayout news;
	private RelativeLayout showNews;

	private RelativeLayout contentView;
	private LinearLayout PicPanel;
	private LinearLayout videoLine;
	private GridView gridView;
	/**
	 * Backs the grid adapter and is the list handed to the picture viewer. It is only ever merged
	 * into, never cleared, so entries from earlier searches stay.
	 */
	private List<BbsPublicResource> list = new ArrayList<BbsPublicResource>();
	/**
	 * Raw result of the latest search. It is cleared at the start of each execute hook and then
	 * refilled from the network or the database.
	 */
	private List<BbsPublicResource> Resourcelist = new ArrayList<BbsPublicResource>();
	public NearbyControlService controlService;

	private RelativeLayout bottomEnquiry;

	private UIImageButton showVoid;
	/**
	 * Chosen in setContent from Resourcelist. The download and playback paths read its name and
	 * expected size.
	 */
	private BbsPublicResource videoResource;
	private File updateDir = null;
	private File updateFile = null;
	/**
	 * Starts at -1, so getFileSize returns -1 when the file has never been found and the "> 0"
	 * check in downLoad fails.
	 */
	private int totalCount = -1;
	private UIVideoView videoPlay;
	private UIImageView viewImg;

	private UIButton sendMessage;

	public NearByTradeNormalDetailView(Context ctx,
			BbsResourcesPublicOrders obj, ProgressBar menuPg) {
		this.ctx = ctx;
		this.obj = obj;
		this.menuPg = menuPg;
		// The views must be inflated first, because setContent and the listeners below use the
		// fields set in initPages.
		initPages();

		// At this point Resourcelist is still empty, so only the listing text is rendered; the
		// video section appears after a search callback runs setContent again.
		this.setContent();
		this.startSearchResult(true);
		this.getDetailMessage();
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService = new NearbyControlService(ctx);
		view = LayoutInflater.from(ctx).inflate(
				R.layout.tb_pages_nearby_chus_normal_detail, null);

		PicPanel = (LinearLayout) view.findViewById(R.id.PicPanel);

		gridView = (GridView) view.findViewById(R.id.imgResource);

		contentView = (RelativeLayout) view.findViewById(R.id.contentView);

		showVoid = (UIImageButton) view.findViewById(R.id.showVoid);
		videoPlay = (UIVideoView) view.findViewById(R.id.videoPlay);
		videoLine = (LinearLayout) view.findViewById(R.id.videoLine);
		vodieName = (TextView) view.findViewById(R.id.vodieName);
		downLoadBtn = (UIButton) view.findViewById(R.id.downLoadBtn);
		modelName = (TextView) view.findViewById(R.id.modelName);
		modelprice = (TextView) view.findViewById(R.id.modelprice);

		bottomEnquiry = (RelativeLayout) view.findViewById(R.id.bottomEnquiry);
		showNews = (RelativeLayout) view.findViewById(R.id.showNews);
		news = (RelativeLayout) view.findViewById(R.id.news);
		sendMessage = (UIButton) view.findViewById(R.id.sendMessage);

		modelName.getPaint().setFakeBoldText(true);
		MediaController mMediaController = new MediaController(ctx);
		videoPlay.setMediaController(mMediaController);
		viewImg = (UIImageView) view.findViewById(R.id.viewImg);

		// The adapter holds the same list instance, so updateData changes it in place rather than
		// handing the adapter a new list.
		adapter = new ImgAdapter(ctx, list, gridView);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Stores the whole image list in the shared Constans map before the
						// transition and passes the tapped position along.
						Constans.putObjMap(Constans.CodeFactroy.IMG_LIST, list);

						ActivityAnimationUtils.commonTransition(
								(Activity) ctx, PicShowActivity.class, 5,
								position, "tag", false);

					}

				});

		showVoid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downLoad();
			}
		});

		downLoadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downLoad();
			}
		});
		
		sendMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the listing fields as name/value properties. The title joins product name
				// and model name with no separator, and String.valueOf turns a null product name
				// into "null".
				ActivityAnimationUtils.commonTransition((Activity)ctx, NearBySendMessageActivity.class, 5, 
						new HysProperty("parentId",obj.getId()),new HysProperty("parentType",1),
						new HysProperty("Img",obj.getImgSmall()),new HysProperty("telNo",obj.getTelNo()),
						new HysProperty("title",new StringBuilder(String.valueOf(obj.getProductName())).append(obj.getModelName()).toString()),
						new HysProperty("summary",obj.getSummary()),new HysProperty("tonId",obj.getTonId()));
			}
		});

		videoPlay.setPlayPauseListener(new UIVideoView.PlayPauseListener() {

			@Override
			public void onPlay() {
				showVoid.setVisibility(View.GONE);
				viewImg.setVisibility(View.GONE);
			}

			@Override
			public void onPause() {
				showVoid.setVisibility(View.VISIBLE);
				viewImg.setVisibility(View.GONE);
			}

			// When playback stops, the player is hidden and the thumbnail and play button are
			// shown again.
			@Override
			public void onStop() {
				videoPlay.setVisibility(View.GONE);
				videoLine.setVisibility(View.GONE);
				showVoid.setVisibility(View.VISIBLE);
				viewImg.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * Plays the local copy only when its byte count equals the resource's declared size. Example:
	 * declared 5,000,000 with 3,000,000 on disk shows the confirm dialog instead.
	 */
	private void downLoad() {
		if (getFileSize() > 0
				// 但大小要与资源一致,才能确保文件是正确的，下载完成

				&& getFileSize() == videoResource.getFileSize()) {
			videoPlay.setVisibility(View.VISIBLE);
			videoLine.setVisibility(View.VISIBLE);
			showVoid.setVisibility(View.GONE);
			viewImg.setVisibility(View.GONE);

			// The path must match the directory and name that getFileSize checks.
			Uri mUri = Uri.parse(new StringBuilder(Environment
					.getExternalStorageDirectory().toString()).append(
					"/tbbbsDload/").append(
					videoResource.getResourceName()).toString());
			videoPlay.setVideoURI(mUri);
			videoPlay.start();
		} else {
			// The dialog gets this page as its listener, so confirming leads to
			// onSimpleConfirmPopMenuCancelListener.
			UIAlertConfirm uiAlert = new UIAlertConfirm(ctx, this, "提示:下载该视频会使用较大的数据流量，建议连接wifi下载。");
			uiAlert.setConfirmBtnText("下载");
			uiAlert.showDialog();
		}
	}

	public void setContent() {
		String str = "";
		// The work-hours line is added only when the price is nonzero.
		if (obj.getPrice() != 0) {

			str = new StringBuilder(str).append("工 作 小 时：").append(
					JEREHCommonStrTools.getFormatStr(obj.getWorkHoures()))
					.append("小时<br><br>").toString();
		}
		if (obj.getProductiveYear() != null) {
			str = new StringBuilder(str).append("生 成 年 份：").append(
					JEREHCommonDateTools.getFormatDate("yyyy-MM-dd", obj
							.getProductiveYear())).append("<br><br>").toString();
		}

		// The product number is HTML-escaped because it is inserted into markup that the web view
		// renders.
		if (obj.getProductNum() != null
				&& !obj.getProductNum().equalsIgnoreCase("")) {
			str = new StringBuilder(str).append("设 备 编 号：").append(
					TextUtils.htmlEncode(JEREHCommonStrTools.getFormatStr(obj.getProductNum())))
					.append("<br>").toString();
		}
		UIWebView webView = (UIWebView) view.findViewById(R.id.content);

		// The HTML built above is followed by the remark text.
		webView.execLoadData("http://site.example", new StringBuilder(str)
				.append(JEREHCommonStrTools.getFormatStr(obj.getRemark()))
				.toString());
		

		// 显示产品名
		modelName.setText(obj.getModelName());
		modelprice.setText("价格：" + obj.getPrice() + "万元");
		
		// 显示视频
		for (int i = 0; i < Resourcelist.size(); i++) {
			// If several resources have type id 3, the last one in the list wins. contentView is
			// shown here but never hidden by this method.
			if (Resourcelist.get(i).getResourceTypeId() == 3) {

				contentView.setVisibility(View.VISIBLE);

				videoResource = Resourcelist.get(i);

				viewImg.setImageUrl(videoResource.getImgSmall());
				vodieName.setText(videoResource.getResourceName());
			}
		}

	}

	/**
	 * Only code 1 does anything: it opens NewNearBySaleoutActivity1. Any other code is ignored.
	 */
	public void onClickControlListener(Integer code) {
		switch (code) {
		case 1:
			ActivityAnimationUtils.commonTransition((Activity) ctx,
					NewNearBySaleoutActivity1.class, 5, false);

			break;

		}
	}

	@Override
	protected void executeSearchResult() {
		Resourcelist.clear();
		DataControlResult imgResult = controlService.getPublicBbsResourceByNet(
				ctx, obj.getUuid());
		if (imgResult.getResultCode()
				.equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)
				&& imgResult.getResultObject() != null) {
			List<BbsPublicResource> item = (List<BbsPublicResource>) imgResult
					.getResultObject();
		
			// Results are saved to the database only when the network returned a nonempty list, so
			// an empty reply leaves the stored copy as it was.
			if (item != null && !item.isEmpty()) {
				Resourcelist.addAll(item);
				controlService.saveEntity(ctx, Resourcelist);
			}

		}
	}
	@Override
	protected void executeSearchResultByLocal() {
		Resourcelist.clear();

		// This replaces the pageUtils created in initPages, which had a page size of 20, with the
		// one returned by the database query.
		pageUtils = controlService.getBbsPublicResourceByDB(ctx, obj.getUuid());
		
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			Resourcelist.addAll((List<BbsPublicResource>) pageUtils.getItem());
		}
	}

	@Override
	protected void searchResultCallBack() {

		// Merges the resources before setContent so that both the grid and the video section
		// reflect the same search.
		updateData(Resourcelist);
		setContent();
		
		// The picture panel is hidden when the merged list is empty.
		if (list != null && !list.isEmpty()) {
			PicPanel.setVisibility(View.VISIBLE);
		} else {
			PicPanel.setVisibility(View.GONE);
		}
		
		super.searchDatCallBack();
	}

	@Override
	protected void searchResultCallBackByLocal() {
		updateData(Resourcelist);
		setContent();
		
		if (list != null && !list.isEmpty()) {
			PicPanel.setVisibility(View.VISIBLE);
		} else {
			PicPanel.setVisibility(View.GONE);
		}
	
		super.searchDatCallBackByLocal();
	}

	/**
	 * Merges by id. Example: list ids 1,2 and tlist ids 2,3 give 1, new 2 at the same index, then
	 * 3 appended.
	 */
	public void updateData(List<BbsPublicResource> tlist) {

		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}

	}

	/**
	 * Uses FileInputStream.available() as the file length. Any exception is printed, and the
	 * method then returns whatever totalCount already holds.
	 */
	private Integer getFileSize() {

		try {
			updateDir = new File(Environment.getExternalStorageDirectory()
					+ "/tbbbsDload");
			updateFile = new File(updateDir.getPath(),
					videoResource.getResourceName());

			if (updateFile.exists()) {
				FileInputStream fis = new FileInputStream(updateFile);
				try {
					totalCount = fis.available();
				} finally {
					fis.close();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		return totalCount;
	}

	protected UIAlertNormal alert = null;

	/**
	 * Called from the confirm dialog opened in downLoad. It shows a loading alert, registers a
	 * receiver for the download broadcast and then starts DownLoadService.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tag) {
		Toast.makeText(ctx, "开始下载视频,请稍后", Toast.LENGTH_SHORT).show();
		alert = new UIAlertNormal(ctx);
		alert.updateViewByLoading("正在加载视频");
		alert.showDialog();
		// 注册 Receiver
		if (receiver != null) {
			ctx.unregisterReceiver(receiver);
		}
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.syspic");
		ctx.registerReceiver(receiver, filter);

		Intent updateIntent = new Intent(ctx, DownLoadService.class);
		// The resource travels as an intent extra, so BbsPublicResource must be serializable or
		// parcelable for this call to compile.
		updateIntent.putExtra("resource", videoResource);
		ctx.startService(updateIntent);
	}

	private MyReceiver receiver = null;

	/**
	 * Handles the download broadcast. It repeats the size check from downLoad before playing the
	 * file, then removes the loading alert.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// The extras carry a boolean keyed by the resource name. A broadcast for any other
			// name is ignored, and the receiver stays registered.
			if (bundle.getBoolean(videoResource.getResourceName(), false)) {
				if (getFileSize() > 0
						&& getFileSize() == videoResource.getFileSize()) {
					// 设置 音频或者视频的地址
					videoPlay.setVisibility(View.VISIBLE);
					videoLine.setVisibility(View.VISIBLE);
					showVoid.setVisibility(View.GONE);
					viewImg.setVisibility(View.GONE);
					Uri mUri = Uri.parse(new StringBuilder(Environment
							.getExternalStorageDirectory().toString()).append(
							"/tbbbsDload/").append(
							videoResource.getResourceName()).toString());
					videoPlay.setVideoURI(mUri);
					videoPlay.start();
				}

				if (alert != null) {
					alert.dismiss();
				}
				// The receiver unregisters itself and clears the field, so the check in
				// onSimpleConfirmPopMenuCancelListener does not unregister it a second time.
				ctx.unregisterReceiver(this);
				receiver = null;

			}
		}

	}

	/**
	 * Compares ids with ==. Returns true as soon as an item in list has the same id as obj.
	 */
	public boolean isExists(BbsPublicResource obj) {
		boolean flag = false;

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == obj.getId()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public void update(BbsPublicResource obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == obj.getId()) {
				// Replaces the item at the same index so its position in the grid does not change.
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}

	/**
	 * Starts a base search with false, whereas the constructor passes true.
	 */
	public void startResultService() {
		this.startSearchResult(false);
	}

	private BbsResourcesPublicOrders obj;

	/**
	 * Runs only when the network check passes. The fetch runs on a new thread and setContent is
	 * posted back through a Handler created on the calling thread, which therefore needs a Looper.
	 */
	public void getDetailMessage() {
		if(netUtils==null){
			netUtils=new JEREHNetInfoUtils();
		}
		if (netUtils.checkNetInfoStatus(ctx)) {
			showSearchLoad();
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				public void run() {
					setContent();
				}
			};
			final Thread thread = new Thread() {
				public void run() {
					try {

						// Writes the inherited result field from the worker thread.
						result = controlService.getNearByDetail(9, obj.getId(),
								0, null);
						if (result.getResultCode().equalsIgnoreCase(
								Constans.CodeFactroy.CODE_SUCCESS)) {

							if (result.getResultObject() != null) {
								List<BbsResourcesPublicOrders> orderList = (List<BbsResourcesPublicOrders>) result
										.getResultObject();

								if (orderList != null && orderList.size() > 0) {
									// Replaces the page's listing with the first fetched record
									// and saves it, so later setContent calls render the fresh
									// data.
									obj = orderList.get(0);

									// 保存到本地
									controlService.saveEntity(ctx, obj);

								}
							}
						}
					} catch (Exception e) {
					}
					// The callback is posted even when the fetch fails or throws, so setContent
					// then re-renders with the listing it already had.
					handler.post(callBack);
				}
			};
			thread.start();
		}
	}

	/**
	 * Returns the view inflated in initPages, or whatever setView replaced it with.
	 */
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
