/*
 * Static startup helpers that touch only the local database, shared preferences and Android
 * services, and hold no state of their own. Version checking runs checkVersionByDB, then
 * getSystemVersion, then downloadSoft. It compares the stored BbsMobileSoft record with the
 * installed package's version and offers a download or install dialog. Other helpers start the
 * location and push services, and rebuild the bundled database when its version changes while
 * keeping new messages and the user record. The rest refresh reference code tables from the
 * server, wipe cached content, and start background threads that fetch and store base data only
 * when the network is reachable.
 */
package com.dorsara.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.CommonControlService;
import com.dorsara.common.entity.BbsActivity;
import com.dorsara.common.entity.BbsActivityDetails;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommBaseCodeHead;
import com.dorsara.common.entity.BbsCommProductType;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsGift;
import com.dorsara.common.entity.BbsHorizon;
import com.dorsara.common.entity.BbsHorizonDetails;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsPicturesTruth;
import com.dorsara.common.entity.BbsPublicPart;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsPublicWarranty;
import com.dorsara.common.entity.BbsResourcesCuxiao;
import com.dorsara.common.entity.BbsResourcesDealer;
import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.common.entity.BbsResourcesMachine;
import com.dorsara.common.entity.BbsResourcesOrders;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.common.entity.BbsResourcesPublicPartOrders;
import com.dorsara.common.entity.BbsResourcesSearh;
import com.dorsara.common.entity.BbsTopic;
import com.dorsara.home.page.near.product.col.MachineSaleoutletCol;
import com.dorsara.home.page.near.service.MachineControlService;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBCopyTools;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.hepler.CheckSystemVersion;
import com.dorsara.platform.service.LocationRegistration;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.ui.popwindow.UIAlertDownLoad;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.push.client.ServiceManager;
import com.dorsara.push.tools.XmppAccount;
import com.dorsara.push.tools.XmppAccountManager;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.List;

public class SystemStartCol  {
	
	/**
	 * Decides between an update prompt and an up-to-date notice. A null or empty server version
	 * counts as up to date. Any case-insensitive mismatch with the installed version name triggers
	 * downloadSoft, whether the server version is older or newer. The loading alert is dismissed
	 * first so two dialogs don't stack, and with a null alert nothing is shown on the up-to-date
	 * path.
	 */
	public static void getSystemVersion(JEREHBaseActivity act,BbsMobileSoft installApk,UIAlertNormal alert) {
		CheckSystemVersion cs=new CheckSystemVersion();
		String versionName=cs.loadSoftVersion(act, "com.fenlarix.liugong.main");
		if(installApk.getSoftCurrentVersion()!=null  && installApk.getSoftCurrentVersion().equals("")== false ){
			if (!installApk.getSoftCurrentVersion().equalsIgnoreCase(versionName)) {
				if(alert!=null)alert.dismiss();
				downloadSoft(act, installApk);
			}else{
				if(alert!=null){
					alert.updateView("已是最新版本", R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				}
			}
		}else{
			if(alert!=null){
				alert.updateView("已是最新版本", R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}
		}
	}
	
	/**
	 * 检测是否有新版本
	 */
	public static void checkVersionByDB(JEREHBaseActivity ctx,boolean isAlert) {
		// alert stays null when isAlert is false, and every later use is guarded, so a silent
		// check shows a dialog only when an update is found.
		UIAlertNormal alert=null;
		if(isAlert){
			alert=new UIAlertNormal(ctx);
			alert.updateViewByLoading("正在检测...");
			alert.showDialog();
		}
		// Reads the stored software record with id 21. When nothing is stored yet, the check
		// reports up to date instead of prompting.
		BbsMobileSoft  bbsSoft = (BbsMobileSoft) JEREHDBService.load(ctx, BbsMobileSoft.class, 21);
		if(bbsSoft!=null){
			getSystemVersion(ctx,bbsSoft,alert);
		}else{
			if(isAlert && alert!=null){
				alert.updateView("已是最新版本", R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}
		}
	}
	
	/**
	 * 下载新软件
	 */
	public static void downloadSoft(JEREHBaseActivity act,BbsMobileSoft bbsSoft) {
		// The server's version remark becomes the dialog message when it is non-empty; otherwise a
		// generic update prompt is used.
		UIAlertDownLoad downLoad=null;
		if(bbsSoft.getSoftCurrentVersionRemark()!=null && !bbsSoft.getSoftCurrentVersionRemark().equalsIgnoreCase(""))
			downLoad = new UIAlertDownLoad(act, act, "检测到新版本", bbsSoft.getSoftCurrentVersionRemark());
		else    
			downLoad = new UIAlertDownLoad(act, act, "检测到新版本", "检测到新版本，是否立即更新?");
		
		try {
			// Stays -1 when no file exists, so the size comparison below can never match a missing
			// file.
			int fileSize=-1;
			File updateDir = new File(Environment.getExternalStorageDirectory()
					+ "/tbbbsDload");
			// 创建文件供下载软件使用
			File updateFile = new File(updateDir.getPath(), bbsSoft.getSoftName() + ".apk");
			if(updateFile.exists()){
				FileInputStream fis = new FileInputStream(updateFile);
				fileSize=fis.available(); 
			}
			// The install-only button appears only when an earlier APK exists, is non-empty and
			// its byte count equals totalCount, which checkVersion took from the server's
			// Content-Length. For example, a 5,000,000-byte file against a totalCount of 5,000,000
			// shows install. A partial 3,000,000-byte file shows download-and-install instead.
			if(updateFile.exists() && fileSize !=0 && fileSize==bbsSoft.getTotalCount()){
				downLoad.setConfrimBtnText("安装");
			}else{
				downLoad.setConfrimBtnText("下载并安装");
			}
			
			downLoad.showDialog();
			
		} catch (Exception e) {e.printStackTrace();	}
		
	}
	
	/**
	 * 启动位置服务
	 * @param act
	 */
	public static void startLocalService( Activity act ){
		// Calling startService on a service that is already running only delivers another start
		// command, so repeated calls don't create a second instance.
		act.startService(new Intent(act,LocationService.class));
	}
	
	/**
	 * 启动位置服务
	 * @param act
	 */
	public static void startLocalRegistrationService( Activity act ){
		// Starts the registration location service the same way as startLocalService.
		act.startService(new Intent(act,LocationRegistration.class));
	}
	
	/**
	 * 检测 推送服务
	 * @param act
	 */
	public static void checkPushService(Activity act){
		// Restarts push only when the account name saved under XMPP_USERNAME differs, ignoring
		// case, from the current user's username. Stopping comes before starting so the new
		// session picks up the new account. A logged-in user info object is required here, because
		// the call on getUserInfo's result is unguarded.
		XmppAccountManager xmppAM=new XmppAccountManager(act);
		String currentUserName = xmppAM.getSharedPreferences().getString(
				"XMPP_USERNAME", "");
		
		if(!currentUserName.equalsIgnoreCase( UserContants.getUserInfo(act).getUsername() )){
			stopPushService(act);
			startPushService(act);
		}
		
	}
	
	/**
	 * 停止推送服务
	 * @param act
	 */
	public static void stopPushService(Activity act){
		ServiceManager serviceManager=new ServiceManager(act);
		serviceManager.stopService();
	}
	
	/**
	 * 启动推送服务
	 * @param act
	 */
	public static void startPushService(Activity act){
		
		try {
			// The push account name is the current username prefixed with "21_", with every
			// notification type enabled.
			XmppAccountManager xmppAM=new XmppAccountManager(act);
			XmppAccount ba=new XmppAccount(act, xmppAM.getSharedPreferences());
			ba.setUsername("21_"+UserContants.getUserInfo(act).getUsername());
			ba.setPassword("XMPP_PASSWORD_PLACEHOLDER");
			ba.setNotificationEnabled(true);
			ba.setNotificationSoundEnabled(true);
			ba.setNotificationToastEnabled(true);
			ba.setNotificationVibrateEnabled(true);
			
			String currentUserName = xmppAM.getSharedPreferences().getString(
					"XMPP_USERNAME", "");
			
			// With no stored account, or one whose name already matches, the service starts from
			// the existing preferences. Otherwise the account is reinitialised with register set
			// to false and passed to the service explicitly. The surrounding catch swallows every
			// exception, so a push failure never interrupts the caller.
			if (currentUserName.equalsIgnoreCase("") || currentUserName.equalsIgnoreCase(ba.getUsername())) {
				ServiceManager serviceManager=new ServiceManager(act);
				serviceManager.setNotificationIcon(R.drawable.icon_user);
				serviceManager.startService();
			}else{
				ba.setRegister(false);
				xmppAM.reInitXmppAccount(ba);
				ServiceManager serviceManager=new ServiceManager(act,ba);
				serviceManager.setNotificationIcon(R.drawable.icon_user);
				serviceManager.startService();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 初始化数据库
	 */
	public static void initDB(Activity act){
		// Replaces the database with the copy bundled in the APK whenever the bundled version
		// differs from the recorded one, or when no version is recorded (0).
		int newVersion=JEREHDBCopyTools.getApkDataBaseVersion(act);
		int oldVersion=JEREHDBCopyTools.getBD(act);
		if(newVersion != oldVersion || oldVersion==0){ 
			// New messages must be read before coverDatabase overwrites the file, then written
			// back after it. The current user is also re-saved; all other local data is replaced
			// by the bundled copy.
			List<BbsMemberNewMessage> newMessages=(List<BbsMemberNewMessage>) JEREHDBService.list(act, BbsMemberNewMessage.class);
			JEREHDBCopyTools.coverDatabase(act);
			if(newMessages!=null && newMessages.size() >0){
				for(int i=0;i<newMessages.size();i++){
					JEREHDBService.saveOrUpdate(act, newMessages.get(i));
				}
			}
			
			if(UserContants.getUserInfo(act)!=null)
				JEREHDBService.saveOrUpdate(act,UserContants.getUserInfo(act));
			
			// An UPDATELOGS op-log entry stamped with the current time records when the rebuild
			// happened. Timestamp.valueOf needs the yyyy-MM-dd hh:mm:ss shape that the pattern
			// produces.
			BbsMemberOpLogs oplogs = new BbsMemberOpLogs();
			String time = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd hh:mm:ss");
			Timestamp CreateDate = Timestamp.valueOf(time);
			oplogs.setLastModifyDate(CreateDate);
			oplogs.setInfoCatalogNo("UPDATELOGS");
			JEREHDBService.saveOrUpdate(act,oplogs);
		}
	}
	
	/**
	 * 初始化数据库基础数据
	 * @param act
	 */
	public static void initDBData(Activity act){
		CommonControlService service=new CommonControlService();
		// If a result object or list is null, that table is left untouched.
		DataControlResult result= service.commonCodeBaseList(act);
		if(result.getResultObject()!=null){
			List<BbsCommBaseCodeDetail> list= (List<BbsCommBaseCodeDetail>) result.getResultObject();
			if(list!=null){
				// Code details are cleared and re-saved with ids 0 to n-1 in the order the server
				// returned them.
				JEREHDBService.deleteAll(act, BbsCommBaseCodeDetail.class);
				for(int i=0 ; i<list.size() ;i++){
					list.get(i).setId(i);
					System.out.println("+++"+i);
					JEREHDBService.saveOrUpdate(act,list.get(i));
				}
			}
		}
		
		result= service.commonCodeBaseHeadList(act);
		if(result.getResultObject()!=null){
			List<BbsCommBaseCodeHead> list= (List<BbsCommBaseCodeHead>) result.getResultObject();
			if(list!=null){
				// Head rows are cleared and then saved with the ids they already carry.
				JEREHDBService.deleteAll(act, BbsCommBaseCodeHead.class);
				for(int i=0 ; i<list.size() ;i++){
					System.out.println("+++"+i);
					JEREHDBService.saveOrUpdate(act,list.get(i));
				}
			}
		}
		
		result= service.commonAreaList(act);
		if(result.getResultObject()!=null){
			List<BbsCommonArea> list= (List<BbsCommonArea>) result.getResultObject();
			// Area rows are not deleted first. They get ids 1 to n, so saveOrUpdate overwrites
			// rows with matching ids, and rows above n from an earlier, longer list remain.
			if(list!=null){
				for(int i=0 ; i<list.size() ;i++){
					list.get(i).setId(i+1);
					System.out.println("+++"+i);
					JEREHDBService.saveOrUpdate(act,list.get(i));
				}
			}
		}
		
	}

	/**
	 * 清除数据
	 */
	public static void clearData(Context ctx){
		// Removes cached content tables and clears Constans' in-memory objects. Base codes, areas,
		// product types, messages and the user record stay. Deleting BbsMobileSoft makes
		// checkVersionByDB report up to date until checkVersion stores a record again.
		JEREHDBService.deleteAll(ctx, BbsActivity.class);
		JEREHDBService.deleteAll(ctx, BbsActivityDetails.class);
		JEREHDBService.deleteAll(ctx, BbsGift.class);
		JEREHDBService.deleteAll(ctx, BbsMobileSoft.class);
		JEREHDBService.deleteAll(ctx, BbsPicturesTruth.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesMachine.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesProject.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesDealer.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesCuxiao.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesOrders.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesJob.class);
		JEREHDBService.deleteAll(ctx, BbsTopic.class);
		JEREHDBService.deleteAll(ctx, BbsHorizon.class);
		JEREHDBService.deleteAll(ctx, BbsHorizonDetails.class);
		JEREHDBService.deleteAll(ctx, BbsMemberZatan.class);
		JEREHDBService.deleteAll(ctx, BbsPicturesTruth.class);
		JEREHDBService.deleteAll(ctx, BbsMemberOpLogs.class);
		JEREHDBService.deleteAll(ctx, BbsPublicPart.class);
		JEREHDBService.deleteAll(ctx, BbsPublicProduct.class);
		JEREHDBService.deleteAll(ctx, BbsPublicWarranty.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesPublicOrders.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesPublicPartOrders.class);
		JEREHDBService.deleteAll(ctx, BbsResourcesSearh.class);
		Constans.clearObj();
		
	}
	/**
	 * 初始化ShareSDK
	 * @param ctx
	 */
	public static void initShareSDK(Context ctx){
		ShareSDK.initSDK(ctx);
	}
	
	/**
	 * 停止SHARESDK
	 */
	public static void stopShareSDK(Context ctx){
		ShareSDK.stopSDK(ctx);
	}
	
	/**
	 * 初始化网点
	 * @param ctx
	 */
	public static void initSaleoutNet(Context ctx,MachineSaleoutletCol saleoutletCol){
		// A new MachineSaleoutletCol is built only when the caller passes null, so a caller
		// holding one reuses it.
		if (null == saleoutletCol )
			saleoutletCol = new MachineSaleoutletCol(ctx);
		saleoutletCol.initSaleoutNet();
	}
	
	
	
	/**
	 * Does nothing without a network; otherwise it fetches on a new thread and returns at once.
	 * The product type table is cleared and refilled only on a success code with a non-empty list,
	 * so a failed or empty response keeps the old rows. Exceptions are only logged.
	 */
	public static void getProductTypeList(final Context ctx){
		if(SystemInfoUtils.checkNetWork(ctx)){
			Thread thread = new Thread(){
				public void run() {
					try {
						MachineControlService machineService=new MachineControlService(ctx);
						DataControlResult result =machineService.getProductTypeList();
						if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
							List <BbsCommProductType> list = (List) result.getResultObject();
							if(list !=null && list.size()>0)
							{
								JEREHDBService.deleteAll(ctx,BbsCommProductType.class);
								machineService.saveEntity(ctx, list);
							}
						}
					} catch (Exception e) {
						Log.i("gino",""+e.getMessage());
					}
				}
			};
			thread.start();
		};
	}
	
	/**
	 * Same background pattern as getProductTypeList, but nothing is deleted first. Returned
	 * entries are added to or updated in the code detail table.
	 */
	public static void getRegistrationTypeList(final Context ctx){
		if(SystemInfoUtils.checkNetWork(ctx)){
			Thread thread = new Thread(){
				public void run() {
					try {
						BaseControlService baseService=new BaseControlService();
						DataControlResult result =baseService.getBaseRegistionByTypeNo(ctx);
						if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
							List <BbsCommBaseCodeDetail> list = (List) result.getResultObject();
							if(list !=null && list.size()>0)
							{
								baseService.saveEntity(ctx, list);
							}
						}
					} catch (Exception e) {
						Log.i("gino",""+e.getMessage());
					}
				}
			};
			thread.start();
		};
	}
	
	
	/**
	 * typeNo and level are passed straight to the server query. The results merge into the code
	 * detail table without clearing it, as in getRegistrationTypeList.
	 */
	public static void getBaseDataByCondition(final Context ctx,final String typeNo, final int level){
		if(SystemInfoUtils.checkNetWork(ctx)){
			Thread thread = new Thread(){
				public void run() {
					try {
						BaseControlService baseService=new BaseControlService();
						DataControlResult result =baseService.getBaseDataByTypeNo(ctx,typeNo,level);
						if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
							List <BbsCommBaseCodeDetail> list = (List) result.getResultObject();
							if(list !=null && list.size()>0)
							{
								baseService.saveEntity(ctx, list);
							}
						}
					} catch (Exception e) {
						Log.i("gino",""+e.getMessage());
					}
				}
			};
			thread.start();
		};
	}
	
	
	
}
