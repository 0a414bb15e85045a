/*
 * Supplies ad records for the home page. One method reads a page of ads from the local database
 * along with the total row count, ordered newest first by create_Date. Two others build fixed ad
 * entries in memory without touching the database. The paged method counts rows before querying,
 * so the returned page object carries both the overall total and the items of the requested page.
 */
package com.dorsara.home.page.ads.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsAds;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;

import java.util.ArrayList;

/**
 * 广告控制层
 */
public class AdsControlService extends BaseControlService {

	/**
	 * 获得广告列表数据
	 * 
	 * @return
	 */
	public JEREHPageUtils getAdsList(Context context, int usePageSize,
			int pageIndex) {
		// The total is the row count of the whole ad table, not just of the requested page, so
		// callers can work out how many pages exist.
		int totalCount = 0;
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(usePageSize);
		String countSql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAds.class.getSimpleName());
		totalCount = JEREHDBService.count(context, countSql);
		pageUtils.setTotalCount(totalCount);
		// 查询数据列表
		String querytSql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAds.class.getSimpleName())
				+ " ORDER BY create_Date DESC " + " LIMIT "
				+ (pageIndex - 1) * usePageSize
				+ "," + usePageSize;
		// pageIndex is 1-based because the query skips (pageIndex - 1) * usePageSize rows:
		// pageIndex 3 with a page size of 10 gives LIMIT 20,10, which is rows 21 to 30. The cast
		// assumes the database service returns an ArrayList; any other List type would throw
		// ClassCastException here.
		ArrayList<BbsAds> list = (ArrayList<BbsAds>) JEREHDBService.list(
				context, BbsAds.class, querytSql);
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * 1条消息
	 * 
	 * @return
	 */
	public BbsAds getSingleMessage() {
		// Builds a single-item ad entirely in memory with fixed text and links; only the send date
		// differs between calls, taken from the current time.
		BbsAds ads = new BbsAds();
		ads.setId(1);
		ads.setMessageCount(1);
		ads.setAuthor("王小明");
		ads.setTitle("32岁杨惠妍成中国女首富");
		ads.setSummary("我去看我‘女儿’了”，这是服务工程师李建国说过最多的一句话。他说，客户的设备就像他的女儿，嫁出去以后，她好不好都要定期去看一看、问一问。");
		ads.setImgUrl("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl("http://news.qq.com/a/20130917/016969.htm");
		ads.setSendDate(JEREHCommonDateTools.getCurrentTimestampDate());
		return ads;
	}

	/**
	 * 6条消息
	 * 
	 * @return
	 */
	public BbsAds getMoreMessage() {
		// Builds a fixed six-item ad in memory with messageCount set to 6. The first item uses the
		// plain setters, and items two to six use the numbered title, summary and image setters.
		// Each call returns a new object stamped with the current time.
		BbsAds ads = new BbsAds();
		ads.setId(2);
		ads.setMessageCount(6);
		ads.setAuthor("王小明");
		ads.setTitle("美海军基地枪击案13人丧生 至少1名嫌疑人在逃");
		ads.setSummary("当地时间16日下午4时左右，美国联邦调查局在官网公布了一名涉嫌参与当天华盛顿海军基地枪击事件的枪手身份信息，并称该男子已被警方当场击毙。截至记者发稿时，包括这名枪手在内");
		ads.setImgUrl("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl("http://news.qq.com/a/20130917/016969.htm");
		ads.setSendDate(JEREHCommonDateTools.getCurrentTimestampDate());
		ads.setTitle2("澳媒称数百澳人违法从中国购进“安乐死”药物");
		ads.setSummary2("“我去看我‘女儿’了”，这是服务工程师李建国说过最多的一句话。他说，客户的设备就像他的女儿，嫁出去以后，她好不好都要定期去看一看、问一问。");
		ads.setImgUrl2("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl2("http://news.qq.com/a/20130917/016969.htm");
		ads.setTitle3("山东青岛涉黑案主犯聂磊被执行死刑");
		ads.setSummary3("“我去看我‘女儿’了”，这是服务工程师李建国说过最多的一句话。他说，客户的设备就像他的女儿，嫁出去以后，她好不好都要定期去看一看、问一问。");
		ads.setImgUrl3("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl3("http://news.qq.com/a/20130917/016969.htm");
		ads.setTitle4("男子武汉机场航站楼放鞭炮 警方已将其控制");
		ads.setSummary4("“我去看我‘女儿’了”，这是服务工程师李建国说过最多的一句话。他说，客户的设备就像他的女儿，嫁出去以后，她好不好都要定期去看一看、问一问。");
		ads.setImgUrl4("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl4("http://news.qq.com/a/20130917/016969.htm");
		ads.setTitle5("台“爷孙恋”男方被女方父亲控告诱拐少女");
		ads.setSummary5("“我去看我‘女儿’了”，这是服务工程师李建国说过最多的一句话。他说，客户的设备就像他的女儿，嫁出去以后，她好不好都要定期去看一看、问一问。");
		ads.setImgUrl5("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl3("http://news.qq.com/a/20130917/016969.htm");
		ads.setTitle6("男子群发短信“请将钱汇卡上” 一下收到175万");
		ads.setSummary6("“我去看我‘女儿’了”，这是服务工程师李建国说过最多的一句话。他说，客户的设备就像他的女儿，嫁出去以后，她好不好都要定期去看一看、问一问。");
		ads.setImgUrl6("http://www.portal.example/upload/image/2013/04/small/20130424185205_287.jpg");
		ads.setUrl3("http://news.qq.com/a/20130917/016969.htm");
		return ads;
	}
}
