/*
 * Holds the string catalog ids and numeric sub-forum codes for the news section, and builds the
 * fixed list of child sections for a catalog id. getNewsListByCatalogNo pairs a catalog id with a
 * code and a display label in each CommonNews it returns. Numeric codes repeat across groups
 * (several are 1), so a code identifies a section only together with the catalog id it is paired
 * with.
 */
package com.dorsara.home.page.near.news.control;

import com.dorsara.common.entity.CommonNews;

import java.util.ArrayList;
import java.util.List;

public class NewsCatalogNo {

	/** 论坛 */
	public static final String FORUM_ID = "NEWS";

	/** 首页滚动 */
	public static final String RUNWAY_ID = "RUNWAY";
	/** 论坛新闻中心 */
	public static final int NEWS_CENTER_FORUM = 1;
	/** 品诚活动 */
	public static final int NEWS_BRAND_ACTIVITY = 1;
	/** 产品活动 */
	public static final int NEWS_PRODUCT_ACTIVITY = 2;
	/** 服务活动 */
	public static final int NEWS_SERVICE_ACTIVITY = 3;
	/** 展会活动 */
	public static final int NEWS_EXHIBITION_ACTIVITY = 4;

	/** 品诚活动 */
	public static final String ACTIVITY_ID = "ACTIVITY";

	/** 活动版块 */
	public static final int BBSNEWS_BRAND_SHOW = 2;

	/** 服务政策 */
	public static final int NEWS_SERVICE_POLICY = 5;
	/** 维修保养 */
	public static final int NEWS_REPAIR_MAINTENANCE = 6;
	/** 工程机械设备管理 */
	public static final int NEWS_EQUIPMENT_MANAGE = 11;
	/** 服务故事 */
	public static final int NEWS_SERVICE_STORY = 7;
	/** 使用保养 */
	public static final int NEWS_CUSTOMER_INSTRUCTIONS = 10;
	
	/**方案一 */
	public static final int NEWS_SOLUTION_ONE = 1;
	
	/**方案二 */
	public static final int NEWS_SOLUTION_TWO = 35;
	
	/**方案三 */
	public static final int NEWS_SOLUTION_THREE = 2;
	
	/** 下套版块-热版块 */
	public static final int SECOND_FORUM_HOT = 11;
	/** 下套版块-头条 */
	public static final int SECOND_FORUM_TOP = 31;
	/** 下套版块-温馨提示 */
	public static final int COMPANY_NOTICE_FORUM = 34;
	/** 下套版块-忙种 */
	public static final int BUSY_DYNAMIC_FORUM = 33;
	/** 下套版块-动态 */
	public static final int NEWS_DYNAMIC_FORUM = 32;

	/** 维修版块 */
	public static final int WEIXIU_FORUM = 0;

	/** 公司介绍 */
	public static final String INTRODUCTION_ID = "INTRODUCTION";
	public static final int BBSNEWS_COMPANY_INTRODUCTION = 1;
	/** 公司历程 */
	public static final String PROGRESS_ID = "PROGRESS";
	public static final int BBSNEWS_COMPANY_HISTORY = 1;
	/** 方案 */
	public static final String SOLUTION_ID = "SOLUTION";
	public static final int BBSNEWS_STUDY_PROGRESS = 2;
	/** 品质口碑 */
	public static final int BBSNEWS_QUALITY_REPUTATION = 3;
	/** 联系我们 */
	public static final int BBSNEWS_CONTACT_US = 4;

	/** 公司文化 */
	public static final String CULTURE_ID = "CULTURE";
	public static final int BBSNEWS_COMPANY_CULTURE = 1;

	
	/**某个栏目下的子版块*/
	public static final int NEWS_FUCTION_ABOUT = 16;
	
	/**
	 * 根据栏目编号获取子栏目列表
	 */
	public static List<CommonNews> getNewsListByCatalogNo(String catalogNo) {
		// A new list is built on every call, so callers may change the result freely. An id that
		// matches neither branch, such as CULTURE_ID, yields an empty list.
		List<CommonNews> newList = new ArrayList<CommonNews>();
		// catalogNo must be non-null, since equals is called on it, and ids are compared
		// case-sensitively.
		if (catalogNo.equals(RUNWAY_ID)) {

			// The rolling-header catalog always offers three sections, in this fixed order: codes
			// 5, 6 and 7.
			newList.add(new CommonNews(RUNWAY_ID,NEWS_SERVICE_POLICY, "服务政策"));
			newList.add(new CommonNews(RUNWAY_ID,NEWS_REPAIR_MAINTENANCE, "维修保养"));
			newList.add(new CommonNews(RUNWAY_ID,NEWS_SERVICE_STORY, "服务故事"));
		}
		else if(catalogNo.equals(SOLUTION_ID)){
			// The solution entry uses code 0 under SOLUTION_ID, while the customer-case entry is
			// filed under FORUM_ID with code 35, so the two children of this catalog point to
			// different catalogs.
			newList.add(new CommonNews(SOLUTION_ID,0, "解决方案"));
			newList.add(new CommonNews(FORUM_ID,NEWS_SOLUTION_TWO, "客户案例"));
		}
		return newList;
	}

}
