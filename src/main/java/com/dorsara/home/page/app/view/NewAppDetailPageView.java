/*
 * Shows the detail screen for one BbsMobileSoft. The constructor inflates the layout and fills the
 * title, icon, description and counter buttons from the passed object, then starts the inherited
 * search and a separate picture fetch. executeSearch fills the inherited result, which
 * searchDatCallBack reads to refresh the description and store the app locally.
 * executeSearchByLocal loads stored BbsResource rows, which searchDatCallBackByLocal lays out as a
 * picture wall. getShopDetailPic fetches pictures on a worker thread and hands them to a Handler
 * that saves them and rebuilds the same wall, so whichever path with pictures finishes last
 * decides what the wall shows.
 */
package com.dorsara.home.page.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.app.service.AppControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.JEREHImageView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 说明:New App 详情视图
 * 
 */
public class NewAppDetailPageView extends BasePage {
	/**
	 * Root of the inflated layout. initPages replaces it with a fresh inflation each time it runs,
	 * so a caller holding an earlier getView result keeps the old tree.
	 */
	private View view;
	private LinearLayout picWallLinear;				//图片墙
	private AppControlService controlService;
	/**
	 * The constructor overwrites this default with the passed object. The remark on it also
	 * selects the flag sent by executeSearch and getShopDetailPic.
	 */
	private BbsMobileSoft app = new BbsMobileSoft();
	public UIButton menuRightBtn;
	public UIButton  common_convert_text, common_like_text, common_share_text, common_reply_text;
	/**
	 * Pictures from the network fetch in getShopDetailPic; BbsResourceDB below holds those read
	 * back by executeSearchByLocal.
	 */
	private List<BbsResource> BbsResource = new ArrayList<BbsResource>();
	private List<BbsResource> BbsResourceDB = new ArrayList<BbsResource>();
	/**
	 * 构造函数
	 * 
	 * @param ctx
	 * @param app
	 */
	public NewAppDetailPageView(Context ctx, BbsMobileSoft app) {
		// Both fields are set before initPages, which inflates with ctx and reads the counters
		// from app.
		this.ctx = ctx;
		this.app = app;
		initPages();
		// Starts the inherited search; the picture fetch below runs on its own thread and does not
		// wait for it.
		startSearchData(true);
		getShopDetailPic();
	}

	/**
	 * 初始化页面
	 */
	public void initPages() {
		controlService = new AppControlService();
		pageUtils = new JEREHPageUtils();
		// Page size 20 is passed with the page index to getAppOplogsBySoftId in executeSearch.
		pageUtils.setPageSize(20);
		view = LayoutInflater.from(ctx).inflate(
				R.layout.app_details_layout_new, null);
		
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setText("");
		menuRightBtn.setBackgroundDrawable(ctx.getResources().getDrawable(
				R.drawable.comm_refresh_normal_btn));
		menuRightBtn.setDetegeObject(this);
		
		TextView menuBtn = (TextView) this.view.findViewById(R.id.menuBtn);
		menuBtn.setText("应用中心");
		
		UIButton btn = (UIButton) view.findViewById(R.id.download);
		// The download button only shows a data-traffic warning whose confirm button is labelled
		// for install; nothing else happens in this listener.
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIAlertConfirm uiAlert = new UIAlertConfirm(ctx, ctx,
						"提示:下载该软件会使用较大的数据流量，建议连接wifi下载。");
				uiAlert.setConfirmBtnText("下载安装");
				uiAlert.showDialog();
			}

		});
		
		
		
		picWallLinear = (LinearLayout) this.view.findViewById(R.id.pic_wall);
		
		// Each counter button shows its count in brackets only when it is positive. For example, a
		// like count of 5 gives "喜欢(5)", while 0 or a negative value gives the bare label.
		if (app.getLikeCount() > 0) {
			((UIButton) view.findViewById(R.id.common_like_text))
					.setText("喜欢("+app.getLikeCount()+")");
		} else {
			((UIButton) view.findViewById(R.id.common_like_text)).setText("喜欢");
		}
		if (app.getDownloadCount() > 0) {
			((UIButton) view.findViewById(R.id.common_convert_text))
					.setText("安装("+app.getDownloadCount()+")");
		} else {
			((UIButton) view.findViewById(R.id.common_convert_text))
			.setText("安装");
		}
		if (app.getShareCount() > 0) {
			((UIButton) view.findViewById(R.id.common_share_text))
					.setText("分享("+app.getShareCount()+")");
		} else {
			((UIButton) view.findViewById(R.id.common_share_text)).setText("分享");
		}
		if (app.getReplyCount() > 0) {
			((UIButton) view.findViewById(R.id.common_reply_text))
					.setText("评论("+app.getReplyCount()+")");
		} else {
			((UIButton) view.findViewById(R.id.common_reply_text)).setText("评论");
		}
		((TextView) this.view.findViewById(R.id.title)).setText(app.getSoftName());
		((TextView) this.view.findViewById(R.id.disctrion)).setText(app.getDownloadCount()+"人安装");
		// The remark is rendered as HTML. When it is null the description view keeps its layout
		// text until searchDatCallBack supplies one.
		if(app.getRemark()!=null){
			((TextView) this.view.findViewById(R.id.app_disctrion)).setText(Html.fromHtml(app.getRemark()));
			
		}
		//设置app图标
		((UIImageView) view.findViewById(R.id.pic))
		.setImageUrl(app.getSoftIcon(),1);
		
		// The buttons are looked up again into fields so changeMenuStyle and setMemuBackground can
		// recolour them.
		common_convert_text = (UIButton)view.findViewById(R.id.common_convert_text);
		common_like_text = (UIButton)view.findViewById(R.id.common_like_text);
		common_share_text = (UIButton)view.findViewById(R.id.common_share_text);
		common_reply_text = (UIButton)view.findViewById(R.id.common_reply_text);
		common_convert_text.setDetegeObject(this);
		common_like_text.setDetegeObject(this);
		common_share_text.setDetegeObject(this);
		common_reply_text.setDetegeObject(this);
	}
	
	/* (non-Javadoc)
	 * @see com.dorsara.home.page.BasePage#executeSearch()
	 */
	@Override
	protected void executeSearch(int from) {
		// A non-empty remark sends flag 0 and a null or empty one sends flag 1, together with the
		// last modification date. The same rule picks the flag in getShopDetailPic.
		if(app.getRemark()!=null && !app.getRemark().equalsIgnoreCase("")){
			
			result = controlService.getAppOplogsBySoftId(ctx, pageUtils.getPageIndex(),
					pageUtils.getPageSize(), app.getId(),0,app.getLastModifyDate());
		}else{
			
			result = controlService.getAppOplogsBySoftId(ctx, pageUtils.getPageIndex(),
					pageUtils.getPageSize(), app.getId(),1,app.getLastModifyDate());
		}
	}
	
	
	/**
	 * Rebuilds the whole view and searches again; the picture fetch in getShopDetailPic is not
	 * started again.
	 */
	public void onInfoEditBtnClickLisenter(Integer tag) {
		initPages();
		startSearchData(true);
	}
	
	public void onTabContentLisenter(Integer tagId) {
		switch (tagId) {
		case 0:
			
			break;
		case 1:

			break;

		default:
			break;
		}
	}
	
	public void changeMenuStyle() {
		common_convert_text.setTextColor(ctx.getResources().getColor(
				R.drawable.white));
		common_like_text.setTextColor(ctx.getResources().getColor(
				R.drawable.white));
		common_share_text.setTextColor(ctx.getResources().getColor(
				R.drawable.white));
		common_reply_text.setTextColor(ctx.getResources().getColor(
				R.drawable.white));
	}
	// 高亮选中的菜单
	public void setMemuBackground(int menu) {
		// All four buttons are first reset to white. Afterwards exactly one is green for 0
		// (install), 1 (like), 2 (share) or 3 (reply), and none is green for any other value.
		changeMenuStyle();
		switch (menu) {
		case 0:
			common_convert_text.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_pages_green));
			break;
		case 1:
			common_like_text.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_pages_green));
			break;
		case 2:
			common_share_text.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_pages_green));
			break;
		case 3:
			common_reply_text.setTextColor(ctx.getResources().getColor(
					R.drawable.comm_pages_green));
			break;
		default:
			break;
		}
	}

	@Override
	protected void executeSearchByLocal(int from) {
		// Only reads stored pictures for this app id; the wall itself is built in
		// searchDatCallBackByLocal.
		BbsResourceDB = controlService.getBbsResourceByDB(ctx, app.getId()
				);
	}
	@Override
	public void searchDatCallBack() {
		super.searchDatCallBack();
		// Only a success code is handled; any other result leaves the view and the stored app
		// unchanged.
		if(result !=null && result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)){
			if(result.getResultObject() !=null){
				List<BbsMobileSoft> softList = (List<BbsMobileSoft>) result.getResultObject();
				if(softList !=null && softList.size() >0){
					// Only the first returned entry is used, and only its remark is copied onto
					// app.
					BbsMobileSoft bbsms = softList.get(0);
					if (bbsms.getRemark() != null) {
						((TextView) view
								.findViewById(R.id.app_disctrion)).setText(Html.fromHtml(bbsms.getRemark()));
						app.setRemark(bbsms.getRemark());
					}
				}
			}
			
			// The app is saved on every success, even when the list was empty and nothing on it
			// changed.
			JEREHDBService.saveOrUpdate(ctx, app);
		}
	}
	@Override
	public void searchDatCallBackByLocal() {
		// An empty list leaves the wall and its scroll view as they are.
		if (BbsResourceDB.size() > 0) {
			((HorizontalScrollView)this.view
					.findViewById(R.id.horizontalScrollView1))
					.setVisibility(View.VISIBLE);
			// Clearing first keeps repeated callbacks from appending duplicate images.
			picWallLinear.removeAllViews();
			picWallLinear.setVisibility(View.VISIBLE);
			for (int i = 0; i < BbsResourceDB.size(); i++) {
				// Inside the loop this local view shadows the field of the same name. Each image
				// gets its index as tag and shows a placeholder until its small image loads.
				JEREHImageView view = new JEREHImageView(ctx);
				view.setTag(i);
				view.setPadding(10, 1, 2, 2);
				view.setImageDrawable(ctx.getResources().getDrawable(R.drawable.default_img_small));
				view.setImageUrl(BbsResourceDB.get(i).getImgSmall(),1);
				picWallLinear.addView(view);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.dorsara.home.page.BasePage#dealDataCenter()
	 */
	@Override
	protected void dealDataCenter() {
	}
	//获取app图片
	private void getShopDetailPic() {
		// The handler is created on the thread calling this method, so handleMessage runs there
		// and may touch views, while the worker thread below only fetches.
		final Handler handler = new Handler() {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message message) {
				DataControlResult rt = (DataControlResult) message.obj;
				if (rt.getResultObject() != null) {
					BbsResource = (List<BbsResource>) rt.getResultObject();
					
					//保存链接图片到手机数据库
					controlService.saveResources(ctx, BbsResource);
					if (BbsResource != null
							&& !BbsResource.isEmpty()) {
						((HorizontalScrollView)view
								.findViewById(R.id.horizontalScrollView1))
								.setVisibility(View.VISIBLE);
						// Replaces any pictures the local callback already placed on the wall.
						picWallLinear.removeAllViews();
						for (int i = 0; i < BbsResource.size(); i++) {
							
							
							JEREHImageView view = new JEREHImageView(ctx);
							view.setTag(i);
							view.setPadding(10, 1, 2, 2);
							view.setImageDrawable(ctx.getResources().getDrawable(R.drawable.default_img_small));
							view.setImageUrl(BbsResource.get(i).getImgSmall(),1);
							picWallLinear.addView(view);
						}
						
					}
				}
			}

		};
		new Thread() {
			public void run() {

				DataControlResult rt = new DataControlResult();
				if(app.getRemark()!=null && !app.getRemark().equalsIgnoreCase("")){
					
					rt = controlService.getBbsMobileSoftPic(ctx, app.getId(),0);
				}else{
					
					rt = controlService.getBbsMobileSoftPic(ctx, app.getId(),1);
				}
				// handleMessage reads only obj, so the what value 0 carries no meaning there.
				Message message = handler.obtainMessage(0, rt);
				handler.sendMessage(message);

			}

		}.start();
	}
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	

	public LinearLayout getPicWallLinear() {
		return picWallLinear;
	}

	public void setPicWallLinear(LinearLayout picWallLinear) {
		this.picWallLinear = picWallLinear;
	}

	
	public BbsMobileSoft getApp() {
		return app;
	}

	public void setApp(BbsMobileSoft app) {
		this.app = app;
	}

}
