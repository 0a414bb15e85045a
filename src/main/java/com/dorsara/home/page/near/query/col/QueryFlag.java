/*
 * Constants for the query categories: a shared "no restriction" label and integer category ids.
 */
package com.dorsara.home.page.near.query.col;

/**
 * The ids are not unique, since 1, 2 and 3 each carry two names, so code comparing ids cannot tell
 * those paired categories apart. NearByQueryProductListView uses ids 1 to 8 as literals rather
 * than these names.
 */
public class QueryFlag {

	/**
	 * 查询设备ID
	 */
	public static final class QueryTermTag {

		//不限，通用
		public static final String NO_RESTRICTION = "不限";

		//基本参数
		public static final int BASIC_DEVICE_ID = 1;
		//发动机
		public static final int ENGINE_DEVICE_ID = 1;

		//标准属性
		public static final int OPTIONAL_DEVICE_ID = 2;
		//变速箱
		public static final int TRANSMISSION_DEVICE_ID = 2;

		//工作装置
		public static final int WORK_DEVICE_ID = 3;
		//传动桥
		public static final int DRIVEAXLE_DEVICE_ID = 3;

		//液压系统
		public static final int HYDRAULIC_DEVICE_ID = 4;

		//空调
		public static final int AIR_DEVICE_ID = 5;

		//音响
		public static final int SOUND_DEVICE_ID = 6;

		//润滑
		public static final int LUBRICATION_DEVICE_ID = 7;

		//工装装置
		public static final int WORK_DEVICE_DEVICE_ID = 8;

		//加装配置
		public static final int ACCESSORY_DEVICE_ID = 9;
	}
}
