/*
 * Reads and changes the device's network setup through Android system services: the active
 * connection, mobile data, Wi-Fi, telephony network type, SIM operator and APN rows held by a
 * content provider. The constructor caches the services and parses the two APN URIs that
 * getCurrentAPN, getAllAPN, createApn and setApn query or update. Mobile data is read and switched
 * by reflection on ConnectivityManager, with an UIAlertNormal dialog shown around the switch.
 * setApn must fill simOperator through getSimOperator first, then either picks a matching APN row
 * or calls createApn, which leaves the new row's id in the id field for setApn to write as the
 * current APN.
 */
package com.dorsara.checknet.checknet;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测当前手机网络状态
 */
public class CheckNetworkStatus {


	/**
	 * Values of the system auto-time setting; OFF is also the default that booleanAutoTime returns
	 * when no value is stored.
	 */
	private static final int OFF = 0;
	private static final int ON = 1;

	private ConnectivityManager connectivityManager;
	private TelephonyManager telephoneManager;
	private WifiManager mWifiManager;
	/**
	 * Last Wi-Fi state read from WifiManager, overwritten by getMobileNetState, getWifiState and
	 * closeWifi.
	 */
	private int wifiStateFlag;
	private Context context;
	/**
	 * Result of the last reflective getMobileDataEnabled call; if a call throws, it keeps its
	 * previous value, false at first.
	 */
	private boolean isMobileDataEnable;

	protected UIAlertNormal alert = null;

	private Uri APN_URI;
	private Uri CURRENT_APN_URI;
	/**
	 * Id of the APN row most recently inserted by createApn, which setApn reads back right after
	 * calling it.
	 */
	private int id;
	/**
	 * Two-character code cut from the SIM operator string; null until getSimOperator finds a
	 * non-empty operator.
	 */
	private String simOperator;

	public int getWifiStateFlag() {
		return wifiStateFlag;
	}

	public void setWifiStateFlag(int wifiStateFlag) {
		this.wifiStateFlag = wifiStateFlag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public CheckNetworkStatus(Context context) {
		this.context = context;
		telephoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		APN_URI = Uri.parse(Constans.APNNet.APN_URI);
		CURRENT_APN_URI = Uri.parse(Constans.APNNet.CURRENT_APN_URI);
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		alert = new UIAlertNormal(context);
	}

	public int booleanAutoTime(Context context) {
		int nAutoTimeStatus = Settings.System.getInt(
				context.getContentResolver(), Settings.System.AUTO_TIME, OFF);
		return nAutoTimeStatus;
	}

	public void setAutoTime(Context context) {
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.AUTO_TIME, ON);
	}

	/**
	 * Without an active network, fixed Chinese placeholder texts are stored instead of a type name
	 * and state.
	 */
	public NetworkModule getNetworkStatus() {
		NetworkModule nm = new NetworkModule();
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			nm.setNetworkStyle(networkInfo.getTypeName());
			nm.setNetworkStatus(networkInfo.getState().toString());
		} else {
			nm.setNetworkStyle("没有连接到网络");
			nm.setNetworkStatus("网络不可用");
		}
		return nm;
	}

	/**
	 * 检测手机端移动网络的状态
	 * 
	 * @return
	 */
	public boolean isMobileNetOpen() {
		// When the reflective call fails, a toast is shown and the cached earlier value is
		// returned, so the result can be stale rather than false.
		try {
			isMobileDataEnable = (Boolean) invokeMethod("getMobileDataEnabled",
					null);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "移动网络状态获取失败！", Toast.LENGTH_SHORT).show();
		}
		return isMobileDataEnable;
	}

	/**
	 * 获取当前设备移动网络状态
	 * 
	 * @return
	 */
	public boolean getMobileNetState() {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String currentAPN = getCurrentAPN();
		wifiStateFlag = mWifiManager.getWifiState();
		// True only when mobile data reports enabled and the current APN contains "net" ignoring
		// case, e.g. "3gnet" passes and "cmwap" does not; wifiStateFlag is refreshed as a side
		// effect.
		return (isMobileNetOpen()
				&& currentAPN.toLowerCase().indexOf("net") > -1);
	}

	/**
	 * 设置手机端移动网络的状态
	 * 
	 * @param enabled
	 */
	public void setMobileNet(boolean enabled) {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			isMobileDataEnable = (Boolean) invokeMethod("getMobileDataEnabled",
					null);
			// The four branches cover each pair of current state and request; only the two where
			// they differ call setMobileDataEnabled, the other two just show a finished message.
			// E.g. data off and enabled true shows the loading dialog, then switches data on.
			if (isMobileDataEnable == false && enabled) {
				alert.updateViewByLoading("正在开启",UserContants.ALERT_SHOW_TIME_LONG);		
				alert.showDialog();
				invokeBooleanArgMethod("setMobileDataEnabled",enabled);
			}
			if (isMobileDataEnable && enabled) {
				alert.updateView("网络已开启",R.drawable.mm_tick ,UserContants.ALERT_SHOW_TIME_LONG);		
				alert.showDialog();			
			} 
			if (isMobileDataEnable && enabled == false) {
				alert.updateViewByLoading("正在关闭",UserContants.ALERT_SHOW_TIME_LONG);		
				alert.showDialog();	
				invokeBooleanArgMethod("setMobileDataEnabled",enabled);
			}
			if (isMobileDataEnable == false && enabled == false) {
				alert.updateView("网络已关闭",R.drawable.mm_tick ,UserContants.ALERT_SHOW_TIME_LONG);		
				alert.showDialog();	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMobileNetAuto() {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			isMobileDataEnable = (Boolean) invokeMethod("getMobileDataEnabled",
					null);
			// isMobileDataEnable is not re-read between the two checks, so exactly one branch runs
			// and data is switched to the opposite of its current state.
			if (isMobileDataEnable == false) {
				alert.updateViewByLoading("开启移动网络",UserContants.ALERT_SHOW_TIME_LONG);		
				alert.showDialog();
				invokeBooleanArgMethod("setMobileDataEnabled", true);
			}
			if (isMobileDataEnable) {
				alert.updateViewByLoading("关闭移动网络",UserContants.ALERT_SHOW_TIME_LONG);		
				alert.showDialog();
				invokeBooleanArgMethod("setMobileDataEnabled", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up a public method by name on the runtime class of connectivityManager; with a null
	 * arg it matches the no-argument version, as every caller here uses it.
	 */
	public Object invokeMethod(String methodName, Object[] arg)
			throws Exception {
		Class ownerClass = connectivityManager.getClass();
		Class[] argsClass = null;
		if (arg != null) {
			argsClass = new Class[1];
			argsClass[0] = arg.getClass();
		}
		Method method = ownerClass.getMethod(methodName, argsClass);
		return method.invoke(connectivityManager, arg);
	}

	/**
	 * 反射方式调用ConnectivityManager类中的指定方法 此方法只适合只有boolean参数的方法
	 * 
	 * @param methodName
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public Object invokeBooleanArgMethod(String methodName, boolean value)
			throws Exception {
		Class ownerClass = connectivityManager.getClass();
		Class[] argsClass = new Class[1];
		// The primitive boolean.class is needed so getMethod matches a parameter declared as
		// boolean; value is autoboxed when passed to invoke.
		argsClass[0] = boolean.class;
		Method method = ownerClass.getMethod(methodName, argsClass);
		return method.invoke(connectivityManager, value);
	}

	/**
	 * 获取当前连接的wifi网络环境
	 * 
	 * @return
	 */
	public List<ScanResult> getWlanStatus() {
		// Returns the results WifiManager already holds; no new scan is started here.
		List<ScanResult> list = mWifiManager.getScanResults();
		return list;
	}

	public String getWifiState() {
		wifiStateFlag = mWifiManager.getWifiState();
		// Stays empty for any state outside the four checked, such as WIFI_STATE_UNKNOWN.
		String wifi_state = "";
		if (wifiStateFlag == WifiManager.WIFI_STATE_DISABLING) {
			wifi_state = Constans.Wifi.WIFI_STATE_DISABLING;
		}
		if (wifiStateFlag == WifiManager.WIFI_STATE_DISABLED) {
			wifi_state = Constans.Wifi.WIFI_STATE_DISABLED;
		}
		if (wifiStateFlag == WifiManager.WIFI_STATE_ENABLING) {
			wifi_state = Constans.Wifi.WIFI_STATE_ENABLING;
		}
		if (wifiStateFlag == WifiManager.WIFI_STATE_ENABLED) {
			wifi_state = Constans.Wifi.WIFI_STATE_ENABLED;
		}
		return wifi_state;
	}

	public void closeWifi() {
		wifiStateFlag = mWifiManager.getWifiState();
		// Only the enabling and enabled states call setWifiEnabled(false); the enabling case shows
		// no toast.
		if (wifiStateFlag == WifiManager.WIFI_STATE_DISABLING) {
			Toast.makeText(context, "WIFI正在关闭",
					Toast.LENGTH_SHORT).show();
		}
		if (wifiStateFlag == WifiManager.WIFI_STATE_DISABLED) {
			Toast.makeText(context, "WIFI已关闭",
					Toast.LENGTH_SHORT).show();
		}
		if (wifiStateFlag == WifiManager.WIFI_STATE_ENABLING) {
			mWifiManager.setWifiEnabled(false);
		}
		if (wifiStateFlag == WifiManager.WIFI_STATE_ENABLED) {
			mWifiManager.setWifiEnabled(false);
			Toast.makeText(context, "WIFI已关闭",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取sim基站标识判断是哪个运营商
	 * 
	 * @return
	 */
	public String getSimOperator() {
		// Keeps the characters at indices 3 and 4 of the operator string, e.g. "123456" gives
		// "45"; a null or empty operator returns whatever simOperator held before.
		if (telephoneManager.getSimOperator() != null
				&& !telephoneManager.getSimOperator().equals("")) {
			simOperator = telephoneManager.getSimOperator().substring(3, 5);
		}
		return simOperator;
	}

	/**
	 * Last network type read, shared by getNetworkType and getMobileNetwork.
	 */
	private int type;

	public int getNetworkType() {
		type = telephoneManager.getNetworkType();
		return type;
	}

	public String getMobileNetwork() {
		type = telephoneManager.getNetworkType();
		String mobileNetWork = "";
		// Maps a few TelephonyManager network type constants to Chinese labels; every other type
		// falls through to the generic label.
		if (type == telephoneManager.NETWORK_TYPE_UMTS
				|| type == telephoneManager.NETWORK_TYPE_HSDPA) {
			mobileNetWork = "联通3G";
		} else if (type == telephoneManager.NETWORK_TYPE_GPRS
				|| type == telephoneManager.NETWORK_TYPE_EDGE) {
			mobileNetWork = "移动或者联通2G";
		} else if (type == telephoneManager.NETWORK_TYPE_EVDO_0
				|| type == telephoneManager.NETWORK_TYPE_EVDO_A) {
			mobileNetWork = "电信3G";
		} else if (type == telephoneManager.NETWORK_TYPE_CDMA) {
			mobileNetWork = "电信2G";
		} else {
			mobileNetWork = "其他网络信号";
		}
		return mobileNetWork;
	}

	public String getCurrentAPN() {
		// Returned when the query gives no cursor or no row; otherwise the "apn" column of the
		// first row is used.
		String result = "接入点尚未设定";
		Cursor cr = context.getContentResolver().query(CURRENT_APN_URI, null,
				null, null, null);
		if (cr != null && cr.moveToNext()) {
			String apn = cr.getString(cr.getColumnIndex("apn"));
			result = apn;
		}
		return result;
	}

	public List<ApnModule> getAllAPN() {
		Cursor cr = context.getContentResolver().query(APN_URI, null, null,
				null, null);
		List<ApnModule> apnList = new ArrayList<ApnModule>();
		// A null cursor yields an empty list; each row becomes one ApnModule with _id, name, apn
		// and proxy copied as strings.
		while (cr != null && cr.moveToNext()) {
			String id = cr.getString(cr.getColumnIndex("_id"));
			String name = cr.getString(cr.getColumnIndex("name"));
			String apnstr = cr.getString(cr.getColumnIndex("apn"));
			String proxy = cr.getString(cr.getColumnIndex("proxy"));

			ApnModule apn = new ApnModule();
			apn.setId(id);
			apn.setName(name);
			apn.setApn(apnstr);
			apn.setProxy(proxy);
			apnList.add(apn);
		}
		return apnList;
	}

	public void createApn(Context context) {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();

		// simOperator must already be set, as setApn does before calling; values outside the two
		// matched constants take the third set with simOperator itself as mnc.
		if (simOperator.equals(Constans.Check.SIM_MNC_CUCC)) {
			values.put("name", "3gnet");
			values.put("apn", "3gnet");
			values.put("mcc", "460");
			values.put("mnc", Constans.Check.SIM_MNC_CUCC);
			values.put("numeric", "46001");
		} else if (simOperator.equals(Constans.Check.SIM_MNC_CT)) {
			values.put("name", "ctnet");
			values.put("apn", "ctnet");
			values.put("mcc", "460");
			values.put("mnc", Constans.Check.SIM_MNC_CT);
			values.put("numeric", "46003");
		} else {
			values.put("name", "cmnet");
			values.put("apn", "cmnet");
			values.put("mcc", "460");
			values.put("mnc", simOperator);
			values.put("numeric", "46002");
		}

		Cursor c = null;
		// After the insert, the returned row URI is queried to read its _id back into the id
		// field; if insert returns null, id keeps its old value.
		Uri newRow = resolver.insert(APN_URI, values);
		if (newRow != null) {
			c = resolver.query(newRow, null, null, null, null);
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			id = c.getShort(idIndex);
		}
		if (c != null)
			c.close();
	}

	public void setApn(Context context) {
		simOperator = getSimOperator();
		// No readable SIM operator means the current APN is left unchanged.
		if (simOperator == null) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		List<ApnModule> list = getAllAPN();
		boolean setOk = false;
		// Every matching row overwrites apn_id, so the last match in list order is the one
		// written.
		for (int i = 0; i < list.size(); i++) {
			if (simOperator.equals(Constans.Check.SIM_MNC_CUCC)
					&& list.get(i).getApn().toLowerCase()
							.equals(Constans.APNNet.GNET_3)) {
				values.put("apn_id", list.get(i).getId());
				setOk = true;
			}

			if ((simOperator.equals(Constans.Check.SIM_MNC_CMCC00)
					|| simOperator.equals(Constans.Check.SIM_MNC_CMCC02) || simOperator
					.equals(Constans.Check.SIM_MNC_CMCC07))
					&& list.get(i).getApn().toLowerCase()
							.equals(Constans.APNNet.CMNET)) {
				values.put("apn_id", list.get(i).getId());
				setOk = true;
			}
			if (simOperator.equals(Constans.Check.SIM_MNC_CT)
					&& list.get(i).getApn().toLowerCase()
							.equals(Constans.APNNet.CTNET)) {
				values.put("apn_id", list.get(i).getId());
				setOk = true;
			}
		}
		// With no matching row, a new one is created and its id used; the update then points the
		// current-APN URI at the chosen id.
		if (!setOk) {
			createApn(context);
			values.put("apn_id", id);
		}
		resolver.update(CURRENT_APN_URI, values, null, null);
	}

	/**
	 * Returns the first APN constant, in the order listed, that the lowercased name starts with,
	 * then "default", or an empty string when nothing matches; the order decides the result when
	 * one constant is a prefix of another.
	 */
	public static String matchAPN(String currentName) {
		String s = currentName.toLowerCase();
		return s.startsWith(Constans.APNNet.CMNET) ? Constans.APNNet.CMNET
				: s.startsWith(Constans.APNNet.CMWAP) ? Constans.APNNet.CMWAP
						: s.startsWith(Constans.APNNet.GNET_3) ? Constans.APNNet.GNET_3
								: s.startsWith(Constans.APNNet.GWAP_3) ? Constans.APNNet.GWAP_3
										: s.startsWith(Constans.APNNet.UNINET) ? Constans.APNNet.UNINET
												: s.startsWith(Constans.APNNet.UNIWAP) ? Constans.APNNet.UNIWAP
														: s.startsWith(Constans.APNNet.CTNET) ? Constans.APNNet.CTNET
																: s.startsWith(Constans.APNNet.CTWAP) ? Constans.APNNet.CTWAP
																		: s.startsWith("default") ? "default"
																				: "";
	}

}
