/*
 * Loads news lists and news details either from the server or from the local database. The ByNet
 * methods pack their arguments into a SerializableValueObject and send it through the inherited
 * execute call. They copy the returned code, message, payload and last-update date into a
 * DataControlResult, and any exception becomes CODE_SERVER_ERROR. The ByDB methods build a WHERE
 * clause from the filters that are set and run a count query, then a page query, on that same
 * clause. Both queries use the table named from the entity class, and both results are returned in
 * a JEREHPageUtils.
 */
package com.dorsara.home.page.near.news.service;

import android.content.Context;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Shares the context with OPControlService and keeps its own reference for string resources and
 * database calls.
 */
public class NewsControlService extends OPControlService {

	private Context ctx;

	public NewsControlService(Context ctx) {
		super(ctx);
		this.ctx = ctx;
	}

	/**
	 * 获取资讯列表通过网络加载
	 * 
	 * 
	 * @param pageIndex
	 *            请求页面
	 * @param pageSize
	 *            请求记录数
	 * @param catalogNo
	 *            保留
	 * @param secondCatalogId
	 *            二级类型ID
	 * @param productId
	 *            产品
	 * @param machineTypeId
	 *            机型
	 * @param sortId
	 *            保留，用做排序
	 * @param keyWord
	 *            关键字
	 * @param localTemp
	 *            保留
	 * @param lastUpDataTime
	 *            最后更新时间
	 * @return 返回状态码类
	 */
	public DataControlResult getCommonNewsByNet(int pageIndex, int pageSize,
			String catalogNo, int secondCatalogId, int productId,
			int machineTypeId, int sortId, String keyWord, int localTemp,
			Timestamp lastUpDataTime) {
		// This failure default is what the caller gets if no later step replaces it.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Paging and the last update time come from the inherited helper. The other filters go
			// into generic slots: catalogNo into redundancyStr1, and secondCatalogId, productId,
			// machineTypeId, sortId and localTemp into redundancy1 to redundancy5 in that order,
			// so the server side must read them from the same slots.
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize, lastUpDataTime);
			resultValue.setKeyWord(keyWord);
			resultValue.setRedundancyStr1(catalogNo);
			resultValue.setRedundancy1(secondCatalogId);
			resultValue.setRedundancy2(productId);
			resultValue.setRedundancy3(machineTypeId);
			resultValue.setRedundancy4(sortId);
			resultValue.setRedundancy5(localTemp);

			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// The two numbers pick the server operation; the detail and favourites requests below
			// use different pairs.
			SerializableResultObject resultObject = execute(24, 3, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
			result.setLastUpdateDate(resultObject.getLastUpdateDate());
		} catch (Exception e) {
			// Any exception, from packing the request or from execute, marks the result as a
			// server error with the generic failure text.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 获取资讯列表通过数据库记载
	 * 
	 * 
	 * @param pageIndex
	 *            请求页面
	 * @param pageSize
	 *            请求记录数
	 * @param catalogNo
	 *            保留
	 * @param secondCatalogId
	 *            二级类型ID
	 * @param productId
	 *            产品
	 * @param machineTypeId
	 *            机型
	 * @param sortId
	 *            保留，用做排序
	 * @param keyWord
	 *            关键字
	 * @param localTemp
	 *            保留
	 * @return JEREHPageUtils PO类
	 */
	public JEREHPageUtils getCommonNewsByDB(int pageIndex, int pageSize,
			String catalogNo, int secondCatalogId, int productId,
			int machineTypeId, int sortId, String keyWord, int localTemp) {
		// Starting with 1=1 lets every optional filter be appended with a leading and.
		String where = " WHERE 1=1 ";
		int count;
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);

		// catalogNo is applied only when its formatted value is not empty, as a quoted literal
		// with each single quote doubled, so O'Neil becomes 'O''Neil'.
		if (!JEREHCommonStrTools.getFormatStr(catalogNo).equalsIgnoreCase("")) {
			where += " and catalog_no= '" + String.valueOf(catalogNo).replace("'", "''") + "' ";
		}

		// Numeric filters apply only when positive; 0 or a negative value means match all.
		if (secondCatalogId > 0) {
			where += " and news_type_id = " + secondCatalogId;
		}

		if (productId > 0) {
			where += " and product_id=" + productId;
		}

		if (machineTypeId > 0) {
			where += " and machine_type_id=" + machineTypeId;
		}

		// The count uses the same where clause as the page query, so totalCount reflects the
		// filtered set rather than the whole table.
		String countSql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName()) + where;
		count = JEREHDBService.count(ctx, countSql);
		pageUtils.setTotalCount(count);

		// pageIndex is 1-based: pageIndex 3 with pageSize 10 gives LIMIT 20,10, which is rows 21
		// to 30, with the newest last_Modify_Date first.
		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName())
				+ where
				+ " ORDER BY last_Modify_Date DESC LIMIT " + (pageIndex - 1) * pageSize
				+ "," + pageSize;
		ArrayList<BbsCommonNews> list = (ArrayList<BbsCommonNews>) JEREHDBService
				.list(ctx, BbsCommonNews.class, sql);
		pageUtils.setItem(list);

		return pageUtils;
	}

	/**
	 * 获取资讯列表通过数据库记载
	 * 
	 * 
	 * @param pageIndex
	 *            请求页面
	 * @param pageSize
	 *            请求记录数
	 * @param catalogNo
	 *            保留
	 * @param secondCatalogId
	 *            二级类型ID
	 * @param productId
	 *            产品
	 * @param machineTypeId
	 *            机型
	 * @param sortId
	 *            保留，用做排序
	 * @param keyWord
	 *            关键字
	 * @param localTemp
	 *            保留
	 * @return JEREHPageUtils PO类
	 */
	public JEREHPageUtils getCommonTempNewsByDB(int pageIndex, int pageSize,
			String catalogNo, int secondCatalogId, int productId,
			int machineTypeId, int sortId, String keyWord, int localTemp) {
		// Same query shape as getCommonNewsByDB, with one extra condition on the tem column.
		String where = " WHERE 1=1 ";
		int count;
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);

		if (!JEREHCommonStrTools.getFormatStr(catalogNo).equalsIgnoreCase("")) {
			where += " and catalog_no='" + String.valueOf(catalogNo).replace("'", "''") + "' ";
		}

		if (secondCatalogId > 0) {
			where += " and news_type_id=" + secondCatalogId;
		}

		if (productId > 0) {
			where += " and product_id=" + productId;
		}

		if (machineTypeId > 0) {
			where += " and machine_type_id=" + machineTypeId;
		}
		
		where += " AND tem = " + localTemp + " ";

		// Unlike getCommonNewsByDB, the clause always ends with tem = localTemp. A localTemp of 0
		// therefore selects rows whose tem is 0 instead of switching the filter off. The count and
		// page queries then work as in getCommonNewsByDB.
		String countSql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName()) + where;
		count = JEREHDBService.count(ctx, countSql);
		pageUtils.setTotalCount(count);

		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName())
				+ where
				+ " ORDER BY last_Modify_Date DESC LIMIT " + (pageIndex - 1) * pageSize
				+ "," + pageSize;
		ArrayList<BbsCommonNews> list = (ArrayList<BbsCommonNews>) JEREHDBService
				.list(ctx, BbsCommonNews.class, sql);
		pageUtils.setItem(list);

		return pageUtils;
	}

	/**
	 * 获取资讯详细信息-联网加载
	 * 
	 * @param newsId
	 *            资讯ID
	 * @return 返回状态码类
	 */
	public DataControlResult getCommonNewsDetailByNet(int newsId) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = new SerializableValueObject();
			// Sends the current user's id with the news id in redundancy1. An exception while
			// looking up the user is caught below and reported as CODE_SERVER_ERROR.
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(newsId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(24, 4, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
			result.setLastUpdateDate(resultObject.getLastUpdateDate());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 获取资讯详细信息-数据库加载
	 * 
	 * 
	 * @param newsId
	 *            资讯ID
	 * @return JEREHPageUtils PO类
	 */
	public JEREHPageUtils getCommonNewsDetailByDB(int newsId) {
		// Looks up a BbsCommonNewsDetail row by id. pageIndex is left unset, and LIMIT 0,1 keeps
		// the item list to at most one row, while totalCount reports how many rows carry that id.
		String where = " WHERE id=" + newsId;
		int count;
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(1);

		String countSql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNewsDetail.class
						.getSimpleName()) + where;
		count = JEREHDBService.count(ctx, countSql);
		pageUtils.setTotalCount(count);

		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNewsDetail.class
						.getSimpleName()) + where
				+ " ORDER BY last_Modify_Date DESC LIMIT 0,1";
		ArrayList<BbsCommonNewsDetail> list = (ArrayList<BbsCommonNewsDetail>) JEREHDBService
				.list(ctx, BbsCommonNewsDetail.class, sql);
		pageUtils.setItem(list);

		return pageUtils;
	}

	/**
	 * 获取某个用户的收藏的资讯列表
	 * 
	 * @param pageIndex
	 *            要求页数
	 * @param pageSize
	 *            每页条数
	 * @param keyWord
	 *            查询关键字
	 * @return 返回状态码类
	 */
	public DataControlResult getCollectNewsByNet(int pageIndex,
			int pageSize, String keyWord) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Uses the helper overload without an update time and adds only the keyword, then
			// calls a different server operation than the news list.
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setKeyWord(keyWord);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(19, 4, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
			result.setLastUpdateDate(resultObject.getLastUpdateDate());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 获取用户收藏的资讯列表
	 * 
	 * 
	 * @param pageIndex
	 *            请求页面
	 * @param pageSize
	 *            请求记录数
	 * @param keyWord
	 *            关键字
	 * @return JEREHPageUtils PO类
	 */
	public JEREHPageUtils getCollectNewsByDB(int pageIndex, int pageSize,
			String keyWord) {
		// The only filter is is_favourite=1, applied to the same table the news lists read.
		String where = " WHERE 1=1 AND is_favourite=1 ";
		int count = 0;
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		
		String countSql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName()) + where;
		count = JEREHDBService.count(ctx, countSql);
		pageUtils.setTotalCount(count);

		// Paging follows the same 1-based offset, e.g. pageIndex 1 with pageSize 20 gives LIMIT
		// 0,20.
		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName()) + where
				+ " ORDER BY last_modify_date DESC LIMIT " + (pageIndex - 1) * pageSize
				+ "," + pageSize;
		ArrayList<BbsCommonNews> list = (ArrayList<BbsCommonNews>) JEREHDBService
				.list(ctx, BbsCommonNews.class, sql);
		pageUtils.setItem(list);

		return pageUtils;
	}
	
	/**
	 * 获取活动资讯列表通过数据库记载
	 * 
	 * 
	 * @param pageIndex
	 *            请求页面
	 * @param pageSize
	 *            请求记录数
	 * @param catalogNo
	 *            保留
	 * @param secondCatalogId
	 *            二级类型ID
	 * @param productId
	 *            产品
	 * @param machineTypeId
	 *            机型
	 * @param sortId
	 *            保留，用做排序
	 * @param keyWord
	 *            关键字
	 * @param localTemp
	 *            保留
	 * @return JEREHPageUtils PO类
	 */
	public JEREHPageUtils getLatestActiveNewsByDB(int pageIndex, int pageSize,
			String catalogNo, int secondCatalogId, int productId,
			int machineTypeId, int sortId, String keyWord, int localTemp) {
		// Restricts results to rows with is_top=1. Unlike getCommonNewsByDB, it filters only on
		// catalog, product and machine type.
		String where = " WHERE 1=1 and is_top =1  ";
		int count;
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);

		if (!JEREHCommonStrTools.getFormatStr(catalogNo).equalsIgnoreCase("")) {
			where += " and catalog_no= '" + String.valueOf(catalogNo).replace("'", "''") + "' ";
		}

		if (productId > 0) {
			where += " and product_id=" + productId;
		}

		if (machineTypeId > 0) {
			where += " and machine_type_id=" + machineTypeId;
		}

		String countSql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName()) + where;
		count = JEREHDBService.count(ctx, countSql);
		pageUtils.setTotalCount(count);

		// Sorted by start_date newest first rather than by last modify date; pageIndex 2 with
		// pageSize 5 gives LIMIT 5,5.
		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsCommonNews.class
						.getSimpleName())
				+ where
				+ " ORDER BY start_date DESC LIMIT " + (pageIndex - 1) * pageSize
				+ "," + pageSize;
		ArrayList<BbsCommonNews> list = (ArrayList<BbsCommonNews>) JEREHDBService
				.list(ctx, BbsCommonNews.class, sql);
		pageUtils.setItem(list);

		return pageUtils;
	}

}
