/*
 * Holds app-wide constants and a few mutable static values. OBJECT_MAP is a cache shared between
 * screens and DEVICE_NO is a cached device number. The rest are server result codes, status texts,
 * UI alpha values, the external storage root, Wi-Fi status texts, access point names and SIM
 * network codes.
 */
package com.dorsara.platform.constans;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台常量类
 */
public class Constans {

	/**
	 * 内存缓存：页面间传递的列表、基础数据字典等。每次网络请求结束后由clearObj清空，
	 * 所以取值的一方必须判断null并重新加载。
	 */
	public static Map<String, Object> OBJECT_MAP = new HashMap<String, Object>();

	/**
	 * Recreates the map if OBJECT_MAP was set to null. Putting an existing key replaces its old
	 * value.
	 */
	public static void putObjMap(String key, Object value) {
		if (OBJECT_MAP == null) {
			OBJECT_MAP = new HashMap<String, Object>();
		}
		OBJECT_MAP.put(key, value);
	}

	/**
	 * 清空缓存；映射本身保留，读取方可直接get。
	 */
	public static void clearObj() {
		// Null-safe, so it can be called before anything has been cached.
		if (OBJECT_MAP != null) {
			OBJECT_MAP.clear();
		}
	}

	/**
	 * 服务器返回代码及公用提示信息
	 */
	public static final class CodeFactroy {
		/** 操作成功 */
		public static final String CODE_SUCCESS = "1";
		/** 操作失败 */
		public static final String CODE_FAILURE = "0";
		/** 服务器或网络异常 */
		public static final String CODE_SERVER_ERROR = "-1";

		/** OBJECT_MAP中图片列表的键 */
		public static final String IMG_LIST = "IMG_LIST";

		/**
		 * Status texts shown while a list loads, when loading ends, when no more data exists, and
		 * when the network is down.
		 */
		public static final String LOAD_MSG = "正在加载...";
		public static final String LOAD_ORVER_MSG = "加载完成";
		public static final String NO_DATA_MSG = "没有更多数据了";
		public static final String NET_ERROR_MSG = "网络不可用，请检查网络设置";
	}

	/**
	 * 界面常量
	 */
	public static final class UIConstant {
		/** 半透明背景（Drawable.setAlpha，0-255） */
		public static final int ALPHA = 150;
		/** 深色半透明背景 */
		public static final int DEEP_ALPHA = 200;
	}

	/**
	 * 设备信息缓存
	 */
	public static final class Device {
		/** 设备号，由SystemInfoUtils首次读取后写入 */
		public static String DEVICE_NO = null;
	}

	/**
	 * 文件存储位置
	 */
	public static final class FileLocation {
		/** 外部存储根目录 */
		public static final String ESD = Environment
				.getExternalStorageDirectory().getPath();
	}

	/**
	 * WIFI状态显示文字
	 */
	public static final class Wifi {
		/**
		 * Display texts, one for each Wi-Fi state.
		 */
		public static final String WIFI_STATE_DISABLING = "WIFI正在关闭";
		public static final String WIFI_STATE_DISABLED = "WIFI已关闭";
		public static final String WIFI_STATE_ENABLING = "WIFI正在打开";
		public static final String WIFI_STATE_ENABLED = "WIFI已打开";
	}

	/**
	 * 接入点名称（小写）及APN内容地址
	 */
	public static final class APNNet {
		/** 中国移动 */
		public static final String CMNET = "cmnet";
		/**
		 * All names are in lower case, so an access point name must be lowercased before it is
		 * compared with these.
		 */
		public static final String CMWAP = "cmwap";
		/** 中国联通 */
		public static final String GNET_3 = "3gnet";
		public static final String GWAP_3 = "3gwap";
		public static final String UNINET = "uninet";
		public static final String UNIWAP = "uniwap";
		/** 中国电信 */
		public static final String CTNET = "ctnet";
		public static final String CTWAP = "ctwap";

		/**
		 * The first URI lists every configured access point in the telephony provider; the second
		 * returns only the preferred one.
		 */
		public static final String APN_URI = "content://telephony/carriers";
		public static final String CURRENT_APN_URI = "content://telephony/carriers/preferapn";
	}

	/**
	 * SIM卡运营商网络代码（MNC，IMSI第4、5位）
	 */
	public static final class Check {
		/**
		 * The three 00/02/07 codes all map to one operator. For example, an IMSI whose 4th and 5th
		 * digits are "02" matches SIM_MNC_CMCC02.
		 */
		public static final String SIM_MNC_CMCC00 = "00";
		public static final String SIM_MNC_CMCC02 = "02";
		public static final String SIM_MNC_CMCC07 = "07";
		public static final String SIM_MNC_CUCC = "01";
		public static final String SIM_MNC_CT = "03";
	}
}
