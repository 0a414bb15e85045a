/*
 * Hosts the main home screen on a map base activity. onCreate builds MainMenuControlCenter and
 * triggers the SystemStartCol startup work. The lifecycle hooks keep the news page's TopGallery
 * timer in step: they stop it on pause and before leaving to the launcher, and call
 * startAutoScroll on resume. onResume and onRestart refresh messages and dealer data, and refresh
 * user center info when list view 1 is current.
 */
package com.dorsara.home.page.near;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.register.RegisterActivity;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.home.page.app.downloadTools.UpdateService;
import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.home.page.near.col.MainMenuControlCenter;
import com.dorsara.home.page.near.product.col.MachineSaleoutletCol;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;

public class NearByNewHomeActivity extends JEREHBaseMapActivity {
	private MainMenuControlCenter menuControlCenter;
	
	private BbsMobileSoft bbsSoft;
	private MachineSaleoutletCol saleoutletCol;
	
	// 加载数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_home_new_page);
		
		isRegMapViewTouchListener=false;
		
		menuControlCenter = new MainMenuControlCenter(this);
		
		SystemStartCol.initShareSDK(this);
		// 查询服务器版本
		SystemStartCol.checkVersionByDB(this, false);
		// 提交一次设备的GPS信息
		SystemStartCol.startLocalRegistrationService(this);
		// 初始化产品分类
		SystemStartCol.getProductTypeList(this);
		// 初始化上机类型
		SystemStartCol.getRegistrationTypeList(this);
		// 初始化基础数据
		SystemStartCol.getBaseDataByCondition(this, "CD50015", 0);
		// 初始化所有的经销商信息 
		SystemStartCol.initSaleoutNet(this, saleoutletCol);
	}
	
	@Override
	public void jumpToActivity() {
		// Chat and home listeners are torn down and the banner timer is stopped before the user is
		// sent away, so the gallery's Timer does not keep firing afterwards.
		SystemDataLisenter.destroyChatLisenter(this);
		SystemDataLisenter.destroyHomeLisenter(this);
		SystemDataLisenter.destroyChatListLisenter(this);
		if(menuControlCenter!=null && menuControlCenter.getNewPage()!=null && menuControlCenter.getNewPage().getTopGallery()!=null){
			menuControlCenter.getNewPage().getTopGallery().stopAutoScroll();
		}
		// ACTION_MAIN with CATEGORY_HOME opens the device home screen instead of finishing this
		// activity.
		Intent i = new Intent(Intent.ACTION_MAIN, null);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
	}
	
	
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		// Loads the stored BbsMobileSoft record under 21. When one exists, it shows a toast and
		// starts UpdateService with the record as the "App" extra.
		bbsSoft = (BbsMobileSoft) JEREHDBService.load(this,BbsMobileSoft.class,21);
		if (bbsSoft!=null) {
			commonToast(getResources().getString(R.string.app_download_tip));	
			Intent updateIntent = new Intent(this, UpdateService.class);
			updateIntent.putExtra("App", bbsSoft);
			//启动服务
			startService(updateIntent);
		}
	}
	
	public void gotoLogin(Integer tg) {
		ActivityAnimationUtils.commonTransition(this,LoginActivity.class,5,false);
	}
	public void gotoRegiest(Integer tg) {
		ActivityAnimationUtils.commonTransition(this,RegisterActivity.class,5,false);
	}
	
	
	@Override
	protected void onPause() {
		// The banner timer is stopped before super.onPause, so no fling is posted while the screen
		// is paused.
		if(menuControlCenter!=null && menuControlCenter.getNewPage()!=null && menuControlCenter.getNewPage().getTopGallery()!=null){
			menuControlCenter.getNewPage().getTopGallery().stopAutoScroll();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		menuControlCenter.showMessage();
		if(menuControlCenter!=null && menuControlCenter.getNewPage()!=null && menuControlCenter.getNewPage().getTopGallery()!=null){
			menuControlCenter.getNewPage().getTopGallery().startAutoScroll();
		}
		// The user center is refreshed only when its page exists and list view 1 is the current
		// one.
		if (menuControlCenter.getUserCenterPage()!=null && menuControlCenter.getCurrentListView() == 1) {
			menuControlCenter.setUserCenterInfo();
		}
		SystemStartCol.initSaleoutNet(this, saleoutletCol);
		super.onResume();
	}

	@Override
	protected void onRestart() {
		if(menuControlCenter.getNewPage()!=null){
			// Reloads news with the argument true. onResume runs after onRestart, so messages and
			// dealer data are requested twice on each return to this screen.
			menuControlCenter.getNewPage().startSearchNewsData(true);
		}
		if (menuControlCenter.getUserCenterPage()!=null && menuControlCenter.getCurrentListView() == 1) {
			menuControlCenter.setUserCenterInfo();
		}
		SystemStartCol.initSaleoutNet(this, saleoutletCol);
		menuControlCenter.showMessage();
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the ShareSDK that onCreate initialised.
		SystemStartCol.stopShareSDK(this);
		super.onDestroy();
	}
	
}
