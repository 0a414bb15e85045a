/*
 * Shows the detail page for one parts entry. It inflates the layout, fills the web content, name
 * and price from the BbsPublicPart, and loads the entry's resources through the base class's
 * search hooks, either from the network or from the local store. Those resources are merged into
 * the image grid's list, and the last resource with type id 3 is kept as the video. The video
 * plays from external storage when a local file of the server's size exists. Otherwise, after a
 * prompt, DownLoadService fetches it and a registered broadcast receiver starts playback.
 * getDetailMessage separately refreshes the part itself on a worker thread and re-runs setContent.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.entity.BbsPublicPart;
import com.dorsara.common.entity.BbsPublicResource;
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
import java.util.Collection;
import java.util.List;

@TargetApi(3)
public class NearByPartsNormalDetailView extends BaseNearByPage {
	
	private UIButton downLoadBtn;
	private UIButton sendMessage;
	private GridView gridView;
	private TextView vodieName;
	private TextView modelName;
	private TextView modelprice;
	private LinearLayout PicPanel;
	private LinearLayout videoLine;
	private RelativeLayout news;
	private RelativeLayout showNews;
	private RelativeLayout bottomEnquiry;
	private RelativeLayout contentView;
	private UIImageButton showVoid;
	private UIVideoView videoPlay;
	private UIImageView viewImg;
	/**
	 * Set only by setContent when a type 3 resource is found, so it stays null until then;
	 * downLoad, getFileSize and MyReceiver all dereference it.
	 */
	private BbsPublicResource videoResource;
	public NearbyControlService controlService;
	
	
	private BbsPublicPart obj;
	
	/**
	 * Backing list of ImgAdapter and the list handed to PicShowActivity; updateData merges into it
	 * by id and nothing clears it, so entries persist across refreshes.
	 */
	private List<BbsPublicResource> list=new ArrayList<BbsPublicResource>();

	/**
	 * Raw result of the latest search, emptied at the start of each execute method before being
	 * refilled.
	 */
	private List<BbsPublicResource> Resourcelist=new ArrayList<BbsPublicResource>();
	
	private File updateDir = null;// 外存sd卡存放路径
	private File updateFile = null;// 下载文件
	/**
	 * Last size read from the local video file; -1 means no file has been read yet.
	 */
	private int totalCount=-1;
	
	
	/**
	 * The receiver currently registered for download broadcasts; at most one is kept because the
	 * confirm handler unregisters the old one first.
	 */
	private MyReceiver receiver = null;
	
	protected UIAlertNormal alert = null;
	
	/**
	 * initPages must run first because setContent and the search callbacks use the views it binds;
	 * at this point Resourcelist is still empty, so the first setContent finds no video.
	 */
	public NearByPartsNormalDetailView(Context ctx,BbsPublicPart obj,ProgressBar menuPg){
		this.ctx = ctx;
		this.obj = obj;
		this.menuPg=menuPg;
		initPages();
		setContent();
		startSearchResult(true);
		getDetailMessage();

	}
	
	public void initPages(){
		pageUtils=new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService=new NearbyControlService(ctx);
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_parts_normal_detail, null);
		PicPanel=(LinearLayout)view.findViewById(R.id.PicPanel);
		
		gridView=(GridView)view.findViewById(R.id.imgResource);
		
		contentView=(RelativeLayout)view.findViewById(R.id.contentView);
		
		showVoid=(UIImageButton)view.findViewById(R.id.showVoid);
		videoPlay=(UIVideoView)view.findViewById(R.id.videoPlay);
		videoLine=(LinearLayout)view.findViewById(R.id.videoLine);
		vodieName=(TextView)view.findViewById(R.id.vodieName);
		downLoadBtn=(UIButton)view.findViewById(R.id.downLoadBtn);
		modelName=(TextView)view.findViewById(R.id.modelName);
		bottomEnquiry=(RelativeLayout)view.findViewById(R.id.bottomEnquiry);
		showNews=(RelativeLayout)view.findViewById(R.id.showNews);
		modelprice=(TextView)view.findViewById(R.id.modelprice);
		news=(RelativeLayout)view.findViewById(R.id.news);
		sendMessage=(UIButton)view.findViewById(R.id.sendMessage);
		
		modelName.getPaint().setFakeBoldText(true);
		MediaController mMediaController=new MediaController(ctx);
		videoPlay.setMediaController(mMediaController);
		viewImg=(UIImageView)view.findViewById(R.id.viewImg);
		adapter = new ImgAdapter(ctx,list,gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The whole image list is stored under IMG_LIST before the transition, and the
				// tapped position is passed so the viewer can open on that image.
				Constans.putObjMap(Constans.CodeFactroy.IMG_LIST, list);
				ActivityAnimationUtils.commonTransition((Activity)ctx,PicShowActivity.class, 5, position,"tag", false);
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
				// Opens the message screen for this part with parentType 2, and a title made by
				// joining the brand name and the part name with no separator.
				ActivityAnimationUtils.commonTransition((Activity)ctx,NearBySendMessageActivity.class, 5,new HysProperty[]{
						new HysProperty("parentId",obj.getId())
						,new HysProperty("parentType",2)
						,new HysProperty("Img",obj.getImgSmall())
						,new HysProperty("title",obj.getBrandName()+obj.getName())
						,new HysProperty("summary",obj.getSummary())});
			}
		});
		// Keeps the overlay in step with playback: the play button and preview image hide while
		// playing, and on stop the player hides and the preview returns.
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
	}
	
	private void downLoad(){
		// Plays only when a local file exists and its size equals the server size; for example, a
		// 3,000,000-byte partial file against a 5,000,000-byte resource falls through to the
		// download prompt.
		if(getFileSize()>0&&getFileSize()==videoResource.getFileSize()){
			videoPlay.setVisibility(View.VISIBLE);
			videoLine.setVisibility(View.VISIBLE);
			showVoid.setVisibility(View.GONE);
			viewImg.setVisibility(View.GONE);
			Uri mUri =Uri.parse(Environment.getExternalStorageDirectory()+"/tbbbsDload/"+videoResource.getResourceName());
			videoPlay.setVideoURI(mUri);
			videoPlay.start();
		}else{
			// This page is passed as the dialog's listener; the download itself is started by
			// onSimpleConfirmPopMenuCancelListener.
			UIAlertConfirm uiAlert = new UIAlertConfirm(ctx,this,"提示:下载该视频会使用较大的数据流量，建议连接wifi下载。");
			uiAlert.setConfirmBtnText("下载");
			uiAlert.showDialog();
						
		}
	}
	
	/**
	 * Called from the constructor, after each search callback and after the detail refresh. The
	 * loop keeps the last type 3 resource, and contentView is only ever made visible here, never
	 * hidden.
	 */
	public void setContent(){
		((UIWebView)view.findViewById(R.id.content)).execLoadData("http://portal.example", JEREHCommonStrTools.getFormatStr(obj.getParameter()) + JEREHCommonStrTools.getFormatStr(obj.getRemark()));
		modelName.setText(obj.getBrandName()+obj.getName());
		// For example, a min of 100 and a max of 200 gives "价格：100~200元".
		modelprice.setText("价格："+obj.getMinPrice()+"~"+obj.getMaxPrice()+"元");
		for(int i=0;i<Resourcelist.size();i++){
			// 资源类型3为视频
			if(Resourcelist.get(i).getResourceTypeId()==3){
				contentView.setVisibility(View.VISIBLE);
				videoResource = Resourcelist.get(i);
				viewImg.setImageUrl(videoResource.getImgSmall());
				vodieName.setText(videoResource.getResourceName());
			}
			
		}
	}
	
	/**
	 * Only tag 1 is handled, by opening the saleout activity; any other tag does nothing.
	 */
	public void onClickControlListener(Integer tag) {
		switch (tag) {
		case 1:
			ActivityAnimationUtils.commonTransition((Activity)ctx,NewNearBySaleoutActivity1.class, 5, false);
			break;
		}
	}
	@Override
	protected void executeSearchResult() {
		// Clearing first keeps repeated searches from piling duplicates into Resourcelist.
		Resourcelist.clear();
		DataControlResult imgResult=controlService.getPublicBbsResourceByNet(this.ctx, obj.getUuid());
		if(imgResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && 
				imgResult.getResultObject()!=null){
			List<BbsPublicResource> item=(List<BbsPublicResource>)imgResult.getResultObject();
			if(item!=null && ! item.isEmpty()){
				Resourcelist.addAll(item);
				// Caches the fetched resources so executeSearchResultByLocal can load them from
				// the database.
				controlService.saveEntity(this.ctx, Resourcelist);
			}
		}
	}
	
	@Override
	protected void executeSearchResultByLocal() {
		Resourcelist.clear();
		// Replaces the pageUtils instance built in initPages with the one the service returns.
		pageUtils=controlService.getBbsPublicResourceByDB(ctx, obj.getUuid());
		if(pageUtils.getItem()!=null && ! pageUtils.getItem().isEmpty()){
			Resourcelist.addAll((Collection<? extends BbsPublicResource>) pageUtils.getItem());
		}
	}
	
	@Override
	protected void searchResultCallBack() {
		// Merging comes before setContent and before the visibility check, so both see the merged
		// list; the picture panel shows only when that list is non-empty.
		updateData(Resourcelist);
		setContent();
		if(list!=null && !list.isEmpty()){
			PicPanel.setVisibility(View.VISIBLE);
		}else{
			PicPanel.setVisibility(View.GONE);
		}
		super.searchDatCallBack();
	}
	
	@Override
	protected void searchResultCallBackByLocal() {
		updateData(Resourcelist);
		setContent();
		if(list!=null && !list.isEmpty()){
			PicPanel.setVisibility(View.VISIBLE);
		}else{
			PicPanel.setVisibility(View.GONE);
		}
		super.searchDatCallBackByLocal();
	}
	
	/**
	 * Each incoming item replaces the entry with the same id in place, or is appended when none
	 * exists; for example, ids [1,2] merged with [2,3] give [1,2(new),3].
	 */
	public void updateData(List<BbsPublicResource> tlist){
		for(int i=0;i<tlist.size();i++){
			if(isExists(tlist.get(i)))
				update(tlist.get(i));
			else
				list.add(tlist.get(i));
		}
	}
	/**
	 * 获取本地已下载视频的大小，文件不存在时返回上次的值
	 * @return Integer
	 */
	private Integer getFileSize(){
		try {
			updateDir = new File(Environment.getExternalStorageDirectory()+ "/tbbbsDload");
			updateFile = new File(updateDir.getPath(),videoResource.getResourceName());
			// 判断本地下载视频大小跟服务器大小 是否相等,本地下载的视频是否存在
				if (updateFile.exists()){			
					FileInputStream fis =new FileInputStream(updateFile);
					// On a freshly opened file stream, available() is used as the file's byte
					// count; if the file is missing, the earlier totalCount is returned unchanged.
					totalCount=fis.available();
				 }
			} catch (Exception err) {
					err.printStackTrace();
				}
		return totalCount;
		
	}
	/**
	 * Shows a toast and a loading dialog, registers a fresh receiver for the
	 * "android.intent.action.syspic" action, then starts DownLoadService with the video resource
	 * as the "resource" extra.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tag) {
		
		Toast.makeText(ctx,"开始下载视频,请稍后", Toast.LENGTH_SHORT).show();
		alert = new UIAlertNormal(ctx);
		alert.updateViewByLoading("正在加载视频");
		alert.showDialog();
		// 开启广播接收
		if (receiver != null)
			ctx.unregisterReceiver(receiver);
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.syspic");
		ctx.registerReceiver(receiver, filter);
		// 启动服务下载更新
		Intent updateIntent = new Intent(ctx,DownLoadService.class);
		updateIntent.putExtra("resource", videoResource);
		ctx.startService(updateIntent);
	}
	//判断资源是否存在
	public boolean isExists(BbsPublicResource obj){
		// Resources are matched only by getId, so two different objects with the same id count as
		// the same resource.
		for(int i=0;i<list.size();i++)
			if(list.get(i).getId()==obj.getId())
			return true;
		return false;
	}
	//更新资源信息
	public void update(BbsPublicResource obj){
		// Removing and re-inserting at the same index keeps the grid order; the loop stops after
		// the first match.
		for(int i=0;i<list.size();i++)
			if(list.get(i).getId()==obj.getId()){
				list.remove(i);
				list.add(i,obj);
				break;
			}
	}
	
	public void startResultService() {
		// Differs from the constructor's call only in passing false to startSearchResult.
		startSearchResult(false);
	}
	
	/**
	 * Runs only when the network check passes. The worker thread asks the service for detail type
	 * 11 with this part's id, replaces obj with the first returned part and caches it. The Handler
	 * is created on the calling thread, and the posted callback re-runs setContent there.
	 */
	public void getDetailMessage(){
		
		if(netUtils == null)
			netUtils = new JEREHNetInfoUtils();
			if (netUtils.checkNetInfoStatus(this.ctx)) {			
				showSearchLoad();
				// 回调函数
				final Handler handler = new Handler(); // UI线程
				final Runnable callBack = new Runnable() {
					@Override
					public void run() {
						setContent();
					}
				};
				// 子线程 执行查询信息操作
				Thread thread = new Thread(){	
					@Override
					public void run() {
						try {
							result=controlService.getNearByDetail(11, obj.getId(),0,null);
							// 获取查询结果
							if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && 
									result.getResultObject()!=null){
								List<BbsPublicPart> partList=(List<BbsPublicPart>)result.getResultObject();
								if(partList!=null && partList.size()>0){
									obj = partList.get(0);
									controlService.saveEntity(ctx, obj);
								}
							}
						} catch (Exception e) {
							System.out.println(e.getMessage());				
						}
						// Posted even after a failure or an empty result, so setContent then
						// re-renders the existing obj.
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
	
	/**
	 * Acts only when the broadcast's extras hold true under the video's resource name. If the file
	 * size then matches, it starts playback; in every case it dismisses the loading dialog and
	 * unregisters itself.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// With no extras at all, getExtras returns null and this line fails.
			if (bundle.getBoolean(videoResource.getResourceName(), false)) {
				// 判断本地下载视频大小跟服务器大小 是否相等,本地下载的视频是否存在
				if(getFileSize()>0&&getFileSize()==videoResource.getFileSize()){
					videoPlay.setVisibility(View.VISIBLE);
					videoLine.setVisibility(View.VISIBLE);
					showVoid.setVisibility(View.GONE);
					viewImg.setVisibility(View.GONE);
					Uri mUri =Uri.parse(Environment.getExternalStorageDirectory()+"/tbbbsDload/"+videoResource.getResourceName());
					videoPlay.setVideoURI(mUri);
					videoPlay.start();	
				}
				if (alert != null)
					alert.dismiss();
				ctx.unregisterReceiver(this);
				// Clears the field only if it still points to this receiver, so a newer
				// registration is not forgotten.
				if (receiver == this)
					receiver = null;

			}
		}
	}
	
}
