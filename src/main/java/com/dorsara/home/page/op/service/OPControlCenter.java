/*
 * Records a member's actions on an item, such as likes, collects and shares identified by integer
 * codes, and reports how they turned out. Share requests go through onclickOPShareLisenter, which
 * remembers the item's parent id and catalog code before opening a ShareSDK OnekeyShare dialog
 * whose callback receives this instance; shareCallBack turns those remembered values into an
 * opInsert. opInsert builds the log record, sends it to the server on a background thread and, for
 * likes, mirrors the action into the local BbsMemberOpLogs table through saveOrUpdate. Outcomes
 * reach the screen through alerts and through invoke, which calls back into the owner by
 * reflection.
 */
package com.dorsara.home.page.op.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.dynamic.col.CatalogConvertCase;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.near.reply.service.OneKeyShareCallback;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

/**
 * @Title: 操作控制中心
 */
public class OPControlCenter {
	
	private UIAlertNormal alert;
	
	private Context ctx;
	
	/**
	 * Written by the worker threads in opInsert and read by the callback posted to the calling
	 * thread's Handler; it holds the reply of the most recent insert.
	 */
	private DataControlResult result;
	
	private OPControlService controlService;
	
	/**
	 * Owner notified by invoke; ctx is the fallback target when this object has no matching
	 * callback.
	 */
	private Object object;
	
	/**
	 * @Title: OPControlCenter
	 */
	public OPControlCenter(Context ctx, Object object) {
		this.ctx = ctx;
		this.alert = new UIAlertNormal(ctx);
		this.object = object;
		this.controlService = new OPControlService(ctx);
	}
	
	/**
	 * 方法描述：操作表监听
	 * 
	 * @param: OPFlag
	 */
	public void onclickOPNormalLisenter(int parentId, int OPFlag, String infoFlag, int logsId, String shareToSiteNo, String content, String imgUUID,
			String resourceUUID) {
		// Only codes 2, 9 and 4 go on to opInsert; any other code is ignored without a message.
		if (OPFlag == 2 || OPFlag == 9 || OPFlag == 4) {
			opInsert(parentId, OPFlag, infoFlag, logsId, shareToSiteNo, content, imgUUID, resourceUUID);
		}
	}
	
	/**
	 * Set by onclickOPShareLisenter and read by shareCallBack, so a share must start through that
	 * method before its callback arrives; starting a second share overwrites the values of the
	 * first.
	 */
	private int parentId;
	
	private String infoCatalogNo;
	
	/**
	 * @Title: shareCallBack
	 * @param: catalog
	 * @param: shareWeb
	 */
	public void shareCallBack(Integer catalog, String shareWeb) {
		// The share target becomes shareToSiteNo, logsId is 0 and content and both UUIDs are empty
		// strings.
		opInsert(parentId, (int) catalog, infoCatalogNo, 0, shareWeb, "", "", "");
	}
	
	/**
	 * 方法描述：分享监听
	 * 
	 * @param: OPFlag
	 */
	public void onclickOPShareLisenter(String platform, int parentId, int OPFlag, String infoFlag, String tle, String content,
			String infoUrl, String infoImg, String shareToSiteNo, String resourceUUID, String path) {
		this.parentId = parentId;
		this.infoCatalogNo = infoFlag;
		share(platform, parentId, OPFlag, infoFlag, tle, content, infoUrl, infoImg, path);
	}
	
	/**
	 * 方法描述：分享
	 * 
	 * @param: OPFlag
	 */
	public void share(String platform, int parentId, int OPFlag, String infoFlag, String tle, String message, String url, String img,
			String path) {
		// A null platform leaves the target unset so the OnekeyShare dialog lists platforms, while
		// a non-null one sends straight to it; the image is given both as the local path and as a
		// full URL built from img.
		final OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.icon, ctx.getString(R.string.app_name));
		oks.setAddress(LocationService.getBaiduLocation(ctx));
		oks.setTitle(tle);
		oks.setTitleUrl(url);
		oks.setText(message);
		oks.setImagePath(path);
		oks.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(img));
		oks.setUrl(url);
		oks.setFilePath(path);
		oks.setComment("分享");
		oks.setSite("柳工机械应用");
		oks.setSiteUrl(url);
		oks.setVenueName("柳工机械应用");
		oks.setVenueDescription("This is a beautiful place");
		oks.setLatitude((float) LocationService.getBaiduLatitude(ctx));
		oks.setLongitude((float) LocationService.getBaiduLongitude(ctx));
		oks.setSilent(true);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.setCallback(new OneKeyShareCallback(ctx, this, platform, OPFlag));
		oks.show(ctx);
	}
	
	/**
	 * 方法描述：用户主动进行操作的接口
	 * 
	 * @param: @param parentId
	 * @param: @param opCatalogNo
	 * @param: @param infoCatalogNo
	 */
	public void opInsert(final int parentId, final int opCatalogNo, final String infoCatalogNo, final int logsId, final String shareToSiteNo,
			final String content, final String imgUUID, final String resourceUUID) {
		/** 获取管理表中 操作记录 */
		final BbsMemberOpLogs oplogs = controlService.getBbsMemberOpLogs(ctx, parentId, infoCatalogNo, opCatalogNo);
		// Each insert gets a fresh UUID; a null or empty shareToSiteNo leaves the share site as
		// controlService returned it.
		oplogs.setUuid(JEREHCommonStrTools.createUUID(true));
		if (shareToSiteNo != null && !shareToSiteNo.equals("")) {
			oplogs.setShareToSiteNo(shareToSiteNo);
		}
		oplogs.setOplogContent(content);
		
		oplogs.setResourceUUID(resourceUUID);
		// A like (code 4) already stored locally stops here with a notice and sends no request, so
		// the same item is not liked twice.
		if (opCatalogNo == 4 && getIsLike(parentId, infoCatalogNo)) {
			alert.updateView("您已喜欢过了", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			/** 判断网络 */
			if (SystemInfoUtils.checkNetWork(ctx)) {
				/** 进行网络请求 */
				if (opCatalogNo != 3 && opCatalogNo != 100) {
					// The Handler binds to the thread calling opInsert, normally the UI thread, so
					// callBack runs there only after the worker has stored result.
					final Handler handler = new Handler();
					final Runnable callBack = new Runnable() {
						
						@Override
						public void run() {
							try {
								/** 成功之后的 */
								if (opCatalogNo == 4) {
									saveOrUpdate(parentId, opCatalogNo, infoCatalogNo);
								} else if (opCatalogNo != 2) {
									if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
										alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
										alert.showDialog();
										invoke(opCatalogNo);
									} else {
										alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
										alert.showDialog();
									}
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					};
					Thread thread = new Thread() {
						
						@Override
						public void run() {
							result = controlService.operatingInsert(oplogs);
							handler.post(callBack);
						}
					};
					thread.start();
				} else {
					/** 在新线程中提交操作记录 */
					try {
						// Looper.prepare throws when the thread already has a Looper, as the main
						// thread does, and the catch then starts the same insert on a plain
						// thread; otherwise Looper.loop keeps this thread looping after the worker
						// starts.
						Looper.prepare();
						Thread thread = new Thread() {
							
							@Override
							public void run() {
								result = controlService.operatingInsert(oplogs);
							}
						};
						thread.start();
						Looper.loop();
					} catch (Exception e) {
						e.printStackTrace();
						try {
							Thread thread = new Thread() {
								
								@Override
								public void run() {
									result = controlService.operatingInsert(oplogs);
								}
							};
							thread.start();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
					}
				}
			} else {
				/** 无网络时的处理 */
				if (opCatalogNo != 2) {
					alert.updateView(Constans.CodeFactroy.NET_ERROR_MSG, R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				} else {
					if (opCatalogNo == 4 || opCatalogNo == 9) {
						saveOrUpdate(parentId, opCatalogNo, infoCatalogNo);
					}
				}
			}
		}
	}
	
	/**
	 * @Title: saveOrUpdate
	 * @Description: 保存或更新
	 * @param parentIds
	 * @param OPFlag
	 * @param infoFlag
	 */
	public void saveOrUpdate(int parentIds, int OPFlag, String infoFlag) {
		int p = OPFlag;
		String info = infoFlag;
		/** 进行保存本地操作 */
		BbsMemberOpLogs obj = new BbsMemberOpLogs();
		// Takes the row with the highest id and uses that id plus one, e.g. a top id of 41 gives
		// 42, and an empty table gives 1.
		BbsMemberOpLogs obj2 = (BbsMemberOpLogs) JEREHDBService.singleLoadBySQL(ctx, BbsMemberOpLogs.class,
				"select   *  from Bbs_Member_Op_Logs order by id desc ");
		long l = 1;
		if (obj2 != null) {
			l = obj2.getId() + 1;
		}
		obj.setId(l); // 新记录id为当前最大id加一
		obj.setParentId(parentIds);
		// The stored op code is CatalogConvertCase's conversion of the integer flag, while the
		// lookups below compare op_catalog_no with text codes.
		obj.setOpCatalogNo(CatalogConvertCase.getOpFlag(p));
		obj.setInfoCatalogNo(info);
		JEREHDBService.saveOrUpdate(ctx, obj);
		// The owner is notified after the local write, with the original integer flag.
		invoke(OPFlag);
	}
	
	/**
	 * @Title: onGiftConfirmListener
	 * @Description: 礼物抽奖确定监听
	 * @param tg
	 */
	public void onGiftConfirmListener(Integer tg) {
		// The Integer argument is not read; ctx must be an Activity for this cast to succeed.
		ActivityAnimationUtils.commonTransition((Activity) ctx, LoginActivity.class, 5, false);
	}
	
	/**
	 * @Title: invoke
	 * @Description:执行方法
	 * @param flag
	 */
	public void invoke(int flag) {
		
		try {
			// getMethod finds only public methods, so the owner needs a public
			// onControlCenterCallBack(Integer), and flag is boxed to Integer for it. If object
			// lacks that method or the call throws, the same lookup is tried on ctx, and a second
			// failure is only printed.
			Method cMethod = object.getClass().getMethod("onControlCenterCallBack", Class.forName("java.lang.Integer"));
			cMethod.invoke(object, flag);
		} catch (Exception e) {
			try {
				Method cMethod = ctx.getClass().getMethod("onControlCenterCallBack", Class.forName("java.lang.Integer"));
				cMethod.invoke(ctx, flag);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
	}
	
	/**
	 * @Title: getIsLike
	 * @Description: 检测是否喜欢
	 * @param parentId
	 * @param infoCatalogNo
	 * @return boolean
	 */
	public boolean getIsLike(int parentId, String infoCatalogNo) {
		// Counts rows for this parent id and catalog whose op code is LIKE, and any count above
		// zero means liked; the catalog value goes through escapeSql so a quote in it stays inside
		// the string literal.
		int TableName = JEREHDBService.count(ctx, "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class
				.getSimpleName()) + " WHERE parent_id = " + parentId + " AND info_catalog_no LIKE'" + escapeSql(infoCatalogNo)
				+ "' AND op_catalog_no LIKE 'LIKE' ");
		if (TableName > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * @Title: getIsCOLLECT
	 * @Description: 检测是否收藏
	 * @param parentId
	 * @param infoCatalogNo
	 * @return boolean
	 */
	public boolean getIsCOLLECT(int parentId, String infoCatalogNo) {
		// Same query shape as getIsLike, but matching the op code FAVORITE.
		int TableName = JEREHDBService.count(ctx, "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class
				.getSimpleName()) + " WHERE parent_id = " + parentId + " AND info_catalog_no LIKE'" + escapeSql(infoCatalogNo)
				+ "' AND op_catalog_no LIKE 'FAVORITE' ");
		if (TableName > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * @Title: getIsLike
	 * @Description: 检测是否喜欢 long 类型id
	 * @param parentId
	 * @param infoCatalogNo
	 * @return boolean
	 */
	public boolean getIsLike(Long parentId, String infoCatalogNo) {
		// Same query as the int overload; a null parentId is written as the text null, and
		// parent_id = null matches no row, so the result is false.
		int TableName = JEREHDBService.count(ctx, "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class
				.getSimpleName()) + " WHERE parent_id = " + parentId + " AND info_catalog_no LIKE'" + escapeSql(infoCatalogNo)
				+ "' AND op_catalog_no LIKE 'LIKE' ");
		if (TableName > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * @Title: getIsCOLLECT
	 * @Description: 检测是否收藏 long 类型id
	 * @param parentId
	 * @param infoCatalogNo
	 * @return boolean
	 */
	public boolean getIsCOLLECT(Long parentId, String infoCatalogNo) {
		int TableName = JEREHDBService.count(ctx, "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class
				.getSimpleName()) + " WHERE parent_id = " + parentId + " AND info_catalog_no LIKE'" + escapeSql(infoCatalogNo)
				+ "' AND op_catalog_no LIKE 'FAVORITE' ");
		if (TableName > 0) {
			return true;
		}
		return false;
	}
	
	/** 转义SQL字符串中的单引号 */
	private static String escapeSql(String value) {
		// Doubles each single quote, e.g. it's becomes it''s; null comes back as null and is then
		// written into the query as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
}
