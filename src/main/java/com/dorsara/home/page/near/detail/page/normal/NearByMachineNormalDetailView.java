/*
 * Shows the detail page of one machine product, with optional remark and parameter HTML, a header
 * view, a share dialog and a downloadable video. The constructor binds views, fills them from the
 * product passed in, starts the resource search, then refreshes the product over the network and
 * re-runs setContent when that finishes. Search results from network or local storage land in
 * Resourcelist and are merged by id into list by updateData, which also remembers the video
 * resource. downLoad plays the video file from external storage when its size matches the
 * resource's, otherwise asks to download it, and a broadcast receiver starts playback once the
 * download service reports completion.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.col.DownLoadService;
import com.dorsara.home.page.near.detail.page.normal.adapter.NearByDetailTopView;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UIVideoView;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@TargetApi(3)
public class NearByMachineNormalDetailView extends BasePage {
	private NearByDetailTopView detailTopView;
	private TextView title;
	private UIImageView viewImg;
	private FrameLayout topView;
	private UILinearLayout shareBtn;
	private UIImageButton showVoid;
	private UIVideoView videoPlay;
	private UIButton downLoadBtn;
	private LinearLayout videoLine;
	
	private NearbyControlService controlService;
	private DialogShare dialogShare;
	
	private TextView remarkTitle;
	private UIWebView remarkContent;
	private TextView parameterTitle;
	private UIWebView parameterContent;
	
	private OPControlCenter controlCenter;
	
	private UIAlertNormal alert = null;
	private MyReceiver receiver = null;
	/**
	 * Merged resources, one entry per id, kept across searches.
	 */
	private List<BbsPublicResource> list = new ArrayList<BbsPublicResource>();
	/**
	 * Holds only the most recent search result; each search clears it first.
	 */
	private List<BbsPublicResource> Resourcelist = new ArrayList<BbsPublicResource>();
	/**
	 * Last resource of type 3 seen by updateData; null until a search returns one, and downLoad,
	 * getFileSize and the receiver read it directly, so they rely on it being set.
	 */
	private BbsPublicResource videoResource;
	
	private File updateDir = null;
	private File updateFile = null;
	/**
	 * Size in bytes from the latest successful read of the video file; -1 until a file has been
	 * read.
	 */
	private	int totalCount  = -1;
	
	private BbsPublicProduct obj;
	
	public NearByMachineNormalDetailView(Context ctx,BbsPublicProduct obj,ProgressBar menuPg,TextView title,OPControlCenter controlCenter){
		this.ctx = ctx;
		this.obj = obj;
		this.menuPg = menuPg;
		this.title = title;
		this.controlCenter = controlCenter;
		initPages();
		// setContent runs first with the product as passed in so the page shows data at once;
		// getDetailMessage later replaces obj and runs setContent again.
		setContent();
		startSearchData(true);
		getDetailMessage();
	}
	
	public void initPages(){
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService = new NearbyControlService(ctx);
		
		
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_machine_normal_detail, null);
		topView=(FrameLayout)view.findViewById(R.id.topView);
		detailTopView =new NearByDetailTopView(ctx,obj);
		topView.addView(detailTopView.getView());
		shareBtn =(UILinearLayout)view.findViewById(R.id.shareBtn);
		showVoid=(UIImageButton)view.findViewById(R.id.showVoid);
		videoPlay=(UIVideoView)view.findViewById(R.id.videoPlay);
		videoLine=(LinearLayout)view.findViewById(R.id.videoLine);
		downLoadBtn=(UIButton)view.findViewById(R.id.downLoadBtn);
		((UIButton)view.findViewById(R.id.dealerBtn)).setDetegeObject(this);
		remarkTitle=(TextView)view.findViewById(R.id.remarkTitle);
		remarkContent=(UIWebView)view.findViewById(R.id.remarkContent);
		parameterTitle=(TextView)view.findViewById(R.id.parameterTitle);
		parameterContent=(UIWebView)view.findViewById(R.id.parameterContent);
		
		MediaController mMediaController = new MediaController(ctx);
		videoPlay.setMediaController(mMediaController);
		
		viewImg =(UIImageView)view.findViewById(R.id.viewImg);
		
		// Both the overlay play button and the download button go through downLoad, which plays if
		// the file is complete or else prompts.
		showVoid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				downLoad();
			}
		});
		
		downLoadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				downLoad();
			}
		});
		
		// Playing hides the play button and cover image, pausing brings the play button back, and
		// stopping hides the video area and restores both play button and cover image.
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
            
            @Override
            public void onStop() {
            	videoPlay.setVisibility(View.GONE);
            	videoLine.setVisibility(View.GONE);
            	showVoid.setVisibility(View.VISIBLE);
            	viewImg.setVisibility(View.VISIBLE);
            }
        });
		
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built on the first tap and reused, so the dialog keeps the product fields read
				// at that moment even if getDetailMessage replaces obj later.
				if(dialogShare == null){
					dialogShare = new DialogShare(ctx,controlCenter,obj.getId(),"MACHINE",
				      		obj.getProductName()+obj.getModelName(),
				      		JEREHCommonStrTools.getFormatStr(obj.getSummary()),
				      		"http://www.portal.example/costomer/share/machine/detail.jsp?id="+obj.getId(),
				      		obj.getImgSmall());
				}
				dialogShare.showDialog();
			}
		});
	}
	
	private void downLoad() {
		// The file counts as complete only when it is non-empty and matches the resource's
		// expected size; for example an expected 5,000,000 bytes with 3,000,000 on disk goes to
		// the download prompt.
		if ((getFileSize() > 0)&& (getFileSize() == videoResource.getFileSize())) {
			videoPlay.setVisibility(View.VISIBLE);
        	videoLine.setVisibility(View.VISIBLE);
        	showVoid.setVisibility(View.GONE);
        	viewImg.setVisibility(View.GONE);
			
			// Same location getFileSize reads: the tbbbsDload folder under external storage plus
			// the resource name.
			Uri mUri = Uri.parse(Environment.getExternalStorageDirectory()
	                 + "/tbbbsDload/"
	                 + videoResource.getResourceName());
			videoPlay.setVideoURI(mUri);
			videoPlay.start();
		} else {
			// The dialog is given this page as its callback target; the download itself is started
			// in onSimpleConfirmPopMenuCancelListener.
			UIAlertConfirm uiAlert = new UIAlertConfirm(ctx, this,"提示:下载该视频会使用较大的数据流量，建议连接wifi下载。");
			uiAlert.setConfirmBtnText("下载");
			uiAlert.showDialog();
		}
	}
	
	/**
	 * Runs once from the constructor and again after the network refresh; each HTML section and
	 * its title are shown only when the formatted text is non-empty.
	 */
	public void setContent(){
		if(!JEREHCommonStrTools.getFormatStr(obj.getRemark()).equalsIgnoreCase("")){
			remarkTitle.setVisibility(View.VISIBLE);
			remarkContent.setVisibility(View.VISIBLE);
			remarkContent.execLoadData("http://www.portal.example",JEREHCommonStrTools.getFormatStr(obj.getRemark()));
		}else{
			remarkTitle.setVisibility(View.GONE);
			remarkContent.setVisibility(View.GONE);
		}
		
		if(!JEREHCommonStrTools.getFormatStr(obj.getParameter()).equalsIgnoreCase("")){
			parameterTitle.setVisibility(View.VISIBLE);
			parameterContent.setVisibility(View.VISIBLE);
			parameterContent.execLoadData("http://www.portal.example",JEREHCommonStrTools.getFormatStr(obj.getParameter()));	
		}else{
			parameterTitle.setVisibility(View.GONE);
			parameterContent.setVisibility(View.GONE);
		}
		title.setText(obj.getModelName());
		detailTopView.initData();
	}
	
	public void onClickControlListener(Integer tag) {
		switch (tag) {
			case 1:
				ActivityAnimationUtils.commonTransition((Activity)ctx,NewNearBySaleoutActivity1.class,5,false);
					break;
			default: 
				break;
		}
	}
	
	@Override
	protected void executeSearch(int page) {
		Resourcelist.clear();
		DataControlResult imgResult = controlService.getPublicBbsResourceByNet(ctx, obj.getUuid());
		// The result is cached locally only when the call succeeds with a non-empty list, so a
		// failed fetch leaves the stored copy untouched.
		if (imgResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)&&imgResult.getResultObject() != null) {
			List<BbsPublicResource> item = (List<BbsPublicResource>) imgResult.getResultObject();
			if (item != null && !item.isEmpty()) {
				Resourcelist.addAll(item);
				controlService.saveEntity(ctx, Resourcelist);
			}
		}
	}

	@Override
	protected void executeSearchByLocal(int page) {
		Resourcelist.clear();
		// Replaces pageUtils itself with the page returned from the database.
		pageUtils = controlService.getBbsPublicResourceByDB(ctx, obj.getUuid());
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			Resourcelist.addAll((Collection<? extends BbsPublicResource>) pageUtils.getItem());
		}
	}

	@Override
	public void searchDatCallBack() {
		// Merges the fetched resources into list before the base class finishes its callback
		// handling.
		updateData(Resourcelist);
		super.searchDatCallBack();
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(Resourcelist);
		super.searchDatCallBackByLocal();
	}

	/**
	 * Each item replaces the entry with the same id in list or is appended; list [id1, id2] with
	 * tlist [id2', id3] becomes [id1, id2', id3]. When several items have type 3, the last one
	 * wins.
	 */
	public void updateData(List<BbsPublicResource> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
			// 资源类型3为视频
			if (tlist.get(i).getResourceTypeId() == 3) {
				videoResource = tlist.get(i);
			}
		}
	}
	
	/**
	 * Uses available() on the file as its size; if the file does not exist or reading throws, the
	 * previously stored totalCount is returned unchanged.
	 */
	private Integer getFileSize() {
		try {
			updateDir = new File(Environment.getExternalStorageDirectory()+ "/tbbbsDload");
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalCount;
	}
	
	public void onSimpleConfirmPopMenuCancelListener(Integer tag) {
		Toast.makeText(ctx, "开始下载视频,请稍后", Toast.LENGTH_SHORT).show();
		alert = new UIAlertNormal(ctx);
		alert.updateViewByLoading("正在加载视频");
		alert.showDialog();
		// Unregistering any earlier receiver first keeps only one registered while a new download
		// starts.
		if (receiver != null) {
			ctx.unregisterReceiver(receiver);
		}
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.syspic");
		ctx.registerReceiver(receiver, filter);
		// The download service receives the video resource as the "resource" extra; completion is
		// reported back through the broadcast action registered above.
		Intent updateIntent = new Intent(ctx, DownLoadService.class);
		updateIntent.putExtra("resource", videoResource);
		ctx.startService(updateIntent);
	}
	
	private class MyReceiver extends BroadcastReceiver {  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        Bundle bundle = intent.getExtras();
	        // Completion is flagged in the extras under a key equal to the resource name; a
	        // broadcast without it, or with false, is ignored and leaves the receiver registered.
	        boolean flag = bundle .getBoolean(videoResource.getResourceName(),false);
	        if(flag){
	        	// Playback starts only if the finished file's size matches, but the loading alert
	        	// is dismissed and the receiver unregistered either way.
	        	if ((getFileSize() > 0)&& (getFileSize() == videoResource.getFileSize())) {
	        		videoPlay.setVisibility(View.VISIBLE);
		        	videoLine.setVisibility(View.VISIBLE);
		        	showVoid.setVisibility(View.GONE);
		        	viewImg.setVisibility(View.GONE);
					
					Uri mUri = Uri.parse(Environment.getExternalStorageDirectory()
			                 + "/tbbbsDload/"
			                 + videoResource.getResourceName());
					videoPlay.setVideoURI(mUri);
					videoPlay.start();
				}
		        if(alert != null){
		        	alert.dismiss();
		        }
		        ctx.unregisterReceiver(this);
		        // Clearing the field stops onSimpleConfirmPopMenuCancelListener from unregistering
		        // this receiver a second time.
		        receiver = null;
	        }
	    }
	}  
	
	/**
	 * Linear scan of list comparing ids with ==.
	 */
	public boolean isExists(BbsPublicResource obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == obj.getId()) {
				return true;
			}
		}
		return false;
	}

	public void update(BbsPublicResource obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == obj.getId()) {
				// Removing and re-inserting at the same index keeps the entry's position in list.
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}
	
	public void startResultService(){
		// Re-runs the resource search with false, where the constructor passes true.
		startSearchData(false);
	}
	
	public void getDetailMessage(){
		// Does nothing without a network connection, leaving the product as passed in.
		if(netUtils.checkNetInfoStatus(ctx)){
			showSearchLoad();
			// The Handler is created on the thread calling getDetailMessage, so setContent runs
			// there rather than on the worker thread.
			final Handler handler = new Handler();   
			final Runnable callBack = new Runnable() {
		         public void run() {
		      		   setContent();
		         }
		    };
		    Thread thread = new Thread() {   
		         public void run() {
		        	 try {
		        		 // On success with a non-empty list, the first product replaces obj and is
		        		 // saved locally.
		        		 result=controlService.getNearByDetail(7,obj.getId(),0, null);
		        		 if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)&&result.getResultObject()!=null){
		        			 List<BbsPublicProduct> objList = (List<BbsPublicProduct>) result.getResultObject();
		        			 if(objList.size()>0){
		        				 obj = objList.get(0);
		        				 controlService.saveEntity(ctx, obj);
		        			 }
	     				}
		             } catch (Exception e) {
		            	 e.printStackTrace();  
		             }
		             // Posted whether the request succeeded, failed or threw, so setContent always
		             // runs again afterwards.
		             handler.post(callBack);   
		        }
		    };
		    thread.start(); 
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
