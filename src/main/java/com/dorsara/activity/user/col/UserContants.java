/*
 * Holds app-wide constants and shared static state. The constants are catalog keys,
 * data-dictionary codes, dialog alpha values, times in milliseconds and preference keys. The
 * shared state is flags for new messages and receiver start, a settings record and the current
 * user. Both getters load from the database the first time the field is null and keep the result
 * for the rest of the process. Both setters replace only the in-memory value, so callers that want
 * it stored save it separately, as the account classes do.
 */
package com.dorsara.activity.user.col;

import android.content.Context;

import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsTb;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;

/**
 * 机械圈常量
 */
public class UserContants {

	/**
	 * 控制器
	 */
	public final class Catalog {
		/**
		 * Int ids and string keys grouped by module; the two groups are separate kinds of key.
		 */
		public static final int HUDONG = 1;
		public static final int USERCENTERINFO = 2;
		public static final int NEARBYSERVICE = 3;

		public static final String DYNAMIC = "DYNAMIC";
		public static final String HUOD = "HUOD";
		public static final String TATTLE = "TATTLE";
		public static final String QINGSYK = "QINGSYK";
		public static final String LELH = "LELH";
		public static final String USERCENTER = "USERCENTER";
		public static final String NEWS = "NEWS";
		public static final String NEARBY = "NEARBY";
		public static final String HORIZON = "HORIZON";
		public static final String PICTRUE = "PICTRUE";
		public static final String MAYBEKOWN = "MAYBEKOWN";
		public static final String MAYBELIKE = "MAYBELIKE";
		public static final String MESSAGE = "MESSAGE";
		public static final String WEIXIU = "WEIXIU";
	}

	/**
	 * 根据code查询数据字典相关key值
	 * 
	 */
	public static final class UserSpinnerCode {
		/**
		 * Codes used to look up entries in the data dictionary, one code per dropdown category.
		 */
		public static final String IS_BLANK = "CD60001"; // 为空判断
		public static final String TON = "CD00003"; // 吨位
		public static final String MACHINE_TYPE = "CD00004";
		public static final String PRODUCT = "CD90001"; // 产品型号
		public static final String BUY_TIME = "CD00006"; // 时间
		public static final String ZHIYE = "CD10001";
		public static final String GONGZUOLIANXIAN = "CD10002";
		public static final String AREA_PROVICE = "CDA0001"; // 省
		public static final String AREA_CITY = "CDA0002"; // 市
		public static final String AREA_STREET = "CDA0003"; // 街道
		public static final String WEATHER_AREA_PROVICE = "CDA00067"; // 省
		public static final String ORDER_TYPE = "CD20003"; // 订单类型
		public static final String JOB_TYPE = "CD20004"; // 岗位类型
		public static final String SALARY_TYPE = "CD20005"; // 薪酬类型
		public static final String MESSAGE_TYPE = "CD20006"; // 信息类型
		public static final String REGISTRATION_INDUSTRY_TYPE = "CD40023"; // 表单登记客户所属行业
		public static final String REGISTRATION_PRODUCTS_TYPE = "CD40022"; // 表单登记客户所属产品
		public static final String REGISTRATION_WORK_OBJECT = "CD40024"; // 表单登记作业对象
		public static final String Outlet_Type = "CD50015";
		
		public static final String CJWT = "CD30005"; // 常见问题

	}

	/**
	 * 背景透明度
	 */
	public static float DIALOG_BACKGROUND_ALPHA = 0.5f;

	/**
	 * 加深背景透明度
	 */
	public static float DIALOG_DEEP_BACKGROUND_ALPHA = 0.85f;
	/**
	 * 透明背景-无
	 */
	public static float DIALOG_TRANSPARENT_ALPHA = 0f;
	/**
	 * scroll延迟执行时间
	 */
	public static int SCROLL_DEALEY_TIME = 5 * 1000;

	/**
	 * 1000 ms is used for success and failure alerts. The LONG value of 2000 ms is used when a
	 * contact match fails offline. Both are mutable statics, so a change affects every later
	 * alert.
	 */
	public static int ALERT_SHOW_TIME = 1 * 1000;

	public static int ALERT_SHOW_TIME_LONG = 2 * 1000;

	/**
	 * 是第一次运行程序
	 */
	public static final String IS_FIRST = "IS_FIRST";

	/**
	 * 允许访问联系人
	 * 
	 */
	public static final String IS_ALLOW_VISIT_CONTACTS = "IS_ALLOW";

	/**
	 * 允许加陌生人
	 * 
	 */
	public static final String IS_ADD_STRANGER = "IS_ADD_STRANGER";

	/**
	 * 是否有新的消息
	 */
	public static boolean HAVE_NEW_MSG = false;
	/**
	 * 是否开启了消息推送接收器
	 */
	public static boolean NET_RECEIVER_START = false;
	
	
	/**
	 * 全局属性
	 */
	private static BbsTb bbsTbSetting;
	
	
	/**
	 * 全局属性
	 */
	public static void setBbsTbSetting(BbsTb setting) {
		// Only the in-memory copy changes; while it is non-null the getter never reloads from the
		// database.
		bbsTbSetting = setting;
		
	}

	/**
	 * 全局属性
	 */
	public static BbsTb getBbsTbSetting(Context ctx) {
		// The first call loads the record with id 1. If there is none, it creates one with id 1
		// and saves it, so later calls and later launches find the same row.
		if (bbsTbSetting == null) {
			bbsTbSetting = (BbsTb) JEREHDBService
					.load(ctx, BbsTb.class, 1);
			if (bbsTbSetting == null) {
				bbsTbSetting = new BbsTb();
				bbsTbSetting.setId(1);
				JEREHDBService.saveOrUpdate(ctx, bbsTbSetting);	
			}
		}
		return bbsTbSetting;
	}
	
	private static BbsMemberSelf userInfo;
	
	/**
	 * 全局属性
	 */
	public static BbsMemberSelf getUserInfo(Context ctx) {
		// If no member row exists, userInfo stays null, so each call queries the database again
		// until a user is set or saved.
		if (userInfo == null) {
			userInfo = (BbsMemberSelf) JEREHDBService
					.singleLoadBySQL(ctx, BbsMemberSelf.class, "SELECT * FROM Bbs_Member_Self");
		}
		return userInfo;
	}
	
	public static void setUserInfo(BbsMemberSelf self) {
		// Memory only; passing null makes the next getUserInfo call read from the database again.
		userInfo = self;
		
	}
	
	/**
	 * 全局弹出Confirm窗口
	 */
	private static UIAlertConfirm confirm;
	
	
}
