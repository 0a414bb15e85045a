/*
 * Launch screen that shows a welcome image, then rebuilds the database on a background thread if
 * needed and waits two seconds. It then posts the startup work back to the main thread through a
 * Handler. That work initialises the account, starts the location and push services and starts a
 * background version fetch. Finally it either asks once about a home-screen shortcut or goes
 * straight to the home activity. Each startup step is wrapped on its own, so one failing step
 * doesn't stop the steps after it.
 */
package com.dorsara.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorsara.activity.user.col.UserAccountCol;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsTb;
import com.dorsara.home.page.app.service.AppControlService;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIWelcomeImageView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class WelcomeActivity extends JEREHBaseFormActivity{
	
	/**
	 * Settings record holding the first-use flag, loaded in checkFirstUse.
	 */
	private BbsTb bbsTb;
	
	private UIWelcomeImageView welcomeImg;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		hiddenStateBar();  //隐藏上边的状态条
		
		setContentView(R.layout.welcome_index);
		welcomeImg = (UIWelcomeImageView) this.findViewById(R.id.welcomeImg);
		welcomeImg.setImageUrl("http://media.example/upload/21/image/welcome_img.jpg");
		
		initWelcome(); 
	}

	
	/**
	 * 初始化欢迎页面
	 */
	private void initWelcome(){
		// Created in onCreate on the main thread, so the posted callback runs on the UI thread,
		// where dialogs and activity transitions can be shown.
		final Handler handler = new Handler();  
		
		final Runnable callBack = new Runnable() {   
            public void run() {   
            	try {
            		UserAccountCol userCol = new UserAccountCol(WelcomeActivity.this);
					userCol.initAccount();  //初始化所有信息
            	} catch (Exception e) {
				}
            	try {
            		SystemStartCol.startLocalService(WelcomeActivity.this);
            	} catch (Exception e) {
				}
   				try {
   					SystemStartCol.startPushService(WelcomeActivity.this);
   				} catch (Exception e) {
   				}
   				try {
   					checkVersion();
   				} catch (Exception e) {
   				}
   				
   				checkFirstUse();
            }   
        };
		
		// initDB runs before the pause and before callBack, so account initialisation reads the
		// rebuilt database. The post still happens if initDB or the sleep throws.
		Thread connectNet = new Thread(){   
			public void run() {   
				try {
					SystemStartCol.initDB(WelcomeActivity.this);
					Thread.sleep(2000);  
				} catch (Exception e) {
				}
				handler.post(callBack);
			}
		};
		connectNet.start();
	}
	
	/**
	 * Only stores the latest server record; checkVersionByDB later compares it with the installed
	 * version.
	 */
	public void checkVersion() {
		Thread thread = new Thread(){
			public void run() {
				try {
					AppControlService appControl=new AppControlService();
					DataControlResult result =appControl.checkSoftVersion(WelcomeActivity.this);
					if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
						List <BbsMobileSoft> appList = (List) result.getResultObject();
						BbsMobileSoft bbsSoft = null;
						if(appList !=null && appList.size()>0)
						{
							bbsSoft = appList.get(0);
						}
						
						if(bbsSoft!=null){
							final BbsMobileSoft bbsSoft2 = (BbsMobileSoft) JEREHDBService.load(WelcomeActivity.this, BbsMobileSoft.class, 21);
							// Content-Length is requested only when no stored record exists or the
							// version changed. Otherwise the earlier total is carried over without
							// opening a connection. getContentLength returns -1 when the server
							// sends no length, and downloadSoft's size match then cannot succeed.
							if(bbsSoft2==null || !bbsSoft2.getSoftCurrentVersion().equalsIgnoreCase(bbsSoft.getSoftCurrentVersion())){
								URL url = new URL("http://media.example"+bbsSoft.getSoftCurrentDownloadAddress());
								HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
								httpConnection.setRequestProperty("User-Agent",
										"PacificHttpClient");
								httpConnection.setConnectTimeout(10 * 1000);
								httpConnection.setReadTimeout(20 * 1000);
								bbsSoft.setTotalCount(httpConnection.getContentLength());
							}else{
								bbsSoft.setTotalCount(bbsSoft2.getTotalCount());
							}
							JEREHDBService.saveOrUpdate(WelcomeActivity.this, bbsSoft);
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};
		thread.start();
	}
	
	/**
	 * 是否首次使用,是则提示创建快捷设置,然后跳转到主页
	 */
	public void checkFirstUse(){
		// The flag is cleared and saved before the dialog, so the shortcut prompt appears only
		// once even if the app closes before an answer. The dialog finds its callbacks by the
		// names "onConfirmSubmit" and "onConfirmCancel", so renaming those methods breaks it.
		bbsTb=UserContants.getBbsTbSetting(this);
		if(bbsTb.isFirstUsed()){
			bbsTb.setFirstUsed(false);
			JEREHDBService.saveOrUpdate(this, bbsTb);
			try {
				String remark = "是否创建快捷方式?";
				UIAlertConfirm confrim = new UIAlertConfirm(this, this, remark, "onConfirmSubmit","onConfirmCancel");
				confrim.showDialog();
			} catch (Exception e) {e.printStackTrace();}
		}else{
			goToHome();
		}
	}
	
	public void onConfirmSubmit(Integer recordId){
		// Broadcasts a launcher shortcut request with duplicate set to false. The shortcut targets
		// this activity through a main intent, with the app name and icon. Home is opened
		// afterwards whatever the launcher does with the request.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name)); 
		shortcut.putExtra("duplicate", false);
		
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);  
		shortcutIntent.setClassName(this, this.getClass().getName());  
		
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
		
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				this, R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);  
		
		sendBroadcast(shortcut); 
		goToHome();
	}
	
	public void onConfirmCancel(Integer recordId){
		goToHome();
	}

	@Override
	public void jumpToActivity() {
		System.exit(0);
	}


	public void goToHome(){
		ActivityAnimationUtils.commonTransition(this,NearByNewHomeActivity.class, 4, true);
	}
}
