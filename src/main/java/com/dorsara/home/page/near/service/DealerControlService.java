/*
 * Wraps the dealer lookups in two ways. The first is remote requests: a base request object from
 * the inherited getSerializableValueObject is filled with filters in numbered slots, sent through
 * execute with a fixed pair of numbers, and the reply is copied into a DataControlResult. The
 * second is local queries: SQL is assembled from flag and machine-type switches, then a count and
 * a paged select are run against the dealer table through JEREHDBService. Every method reads the
 * Context held in the single field for resource strings, request building and database access.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsResourcesDealer;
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
 * 经销商业务控制对象
 * 
 * 
 */
public class DealerControlService extends BaseControlService {

	/**
	 * Supplied once at construction. The request builders, every failure message and each
	 * JEREHDBService call read it.
	 */
	private Context ctx;

	public DealerControlService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 获取经销商列表
	 * 
	 * @param pageIndex
	 *            页码
	 * @param rows
	 *            条数
	 * @param typeNo
	 *            类型
	 * @param flag
	 *            机型id
	 * @param keyWord
	 *            关键字
	 * @param distance
	 *            距离（未使用，固定为50）
	 * @param machineNo
	 *            品牌id
	 * @param lastUpdateDate
	 *            最后更新时间
	 * @return
	 */
	public DataControlResult getDealerList(int pageIndex, int rows,
			int typeNo, int flag, String keyWord, double distance, int machineNo, Timestamp lastUpdateDate) {
		// Starts as null so the catch block can tell whether the exception happened before the
		// failure preset below was created.
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, rows, lastUpdateDate);
			// 设置条件
			resultValue.setRedundancy1(typeNo);
			// Filters travel in generic numbered slots: typeNo in the first, flag in the second
			// and machineNo in the third.
			resultValue.setRedundancy2(flag);
			resultValue.setRedundancy3(machineNo);
			resultValue.setKeyWord(keyWord);
			// 设置距离
			resultValue.setRedundancyDouble1(50.00);
			// Built before the call so that, if execute throws, the catch block already has an
			// object to mark as a server error.
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// On a normal return, the code, message and payload from the reply overwrite every
			// field of the failure preset.
			SerializableResultObject resultObject = execute(15, 6, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// Reached only when the exception came from building the request object, before the
			// preset existed.
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			// Any exception ends as CODE_SERVER_ERROR with the generic failure message, so callers
			// get a result object instead of an exception.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 从数据库获取经销商列表
	 * @param pageIndex 页码
	 * @param rows 条数
	 * @param flag 经销商类型
	 * @param machineTypeId 机型
	 * @return
	 */
	public JEREHPageUtils getDBDealerList(int pageIndex, int rows,
			int flag, int machineTypeId) {
		// This default keeps the clause valid when flag matches no case, so typeWhere's leading "
		// AND" can always be appended.
		String sWhere = " WHERE 1=1 ";
		// A recognised flag replaces the whole clause with a single column test. For example, flag
		// 4 gives " WHERE is_Service=1". Flag 0 or any other value keeps every row.
		switch (flag) {
		case 1:// 销售商
			sWhere = " WHERE is_Dearler=1";
			break;
		case 2:// 配件生产商
			sWhere = " WHERE is_Part_Factroy=1";
			break;
		case 3:// 整车生产商
			sWhere = " WHERE is_Factroy=1";
			break;
		case 4:// 服务商
			sWhere = " WHERE is_Service=1";
			break;
		default:
			break;
		}
		// 机型
		String typeWhere = " AND 1=1 ";
		// Inputs 1 to 7 filter on the same id. Inputs 9, 10, 11 and 12 filter on ids 8, 9, 10 and
		// 11. Input 8 and anything else reach default, which adds no machine filter. For example,
		// 10 gives " AND machine_type_id=9 ".
		switch (machineTypeId) {
		case 1:
			typeWhere = " AND machine_type_id=1 ";
			break;
		case 2:
			typeWhere = " AND machine_type_id=2 ";
			break;
		case 3:
			typeWhere = " AND machine_type_id=3 ";
			break;
		case 4:
			typeWhere = " AND machine_type_id=4 ";
			break;
		case 5:
			typeWhere = " AND machine_type_id=5 ";
			break;
		case 6:
			typeWhere = " AND machine_type_id=6 ";
			break;
		case 7:
			typeWhere = " AND machine_type_id=7 ";
			break;
		case 9:
			typeWhere = " AND machine_type_id=8 ";
			break;
		case 10:
			typeWhere = " AND machine_type_id=9 ";
			break;
		case 11:
			typeWhere = " AND machine_type_id=10 ";
			break;
		case 12:
			typeWhere = " AND machine_type_id=11 ";
			break;
		default:
			break;
		}
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(rows);
		// The count uses exactly the same WHERE and AND fragments as the page query, so the total
		// matches the filtered set being paged.
		String sCountSQL = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsResourcesDealer.class
						.getSimpleName()) + sWhere + typeWhere;
		int count = JEREHDBService.count(ctx, sCountSQL);
		pageUtils.setTotalCount(count);
		// Rows are newest-modified first, with ties broken by smaller distance. pageIndex is
		// 1-based: pageIndex 3 and rows 20 give LIMIT 40,20, and pageIndex 1 gives offset 0.
		ArrayList<BbsResourcesDealer> dealerList = (ArrayList) JEREHDBService
				.list(ctx,
						BbsResourcesDealer.class,
						"SELECT * FROM "
								+ JEREHCommonStrTools
										.replaceXHX(BbsResourcesDealer.class
												.getSimpleName())
								+ sWhere
								+ typeWhere
								+ " ORDER BY last_Modify_Date DESC,distance ASC LIMIT "
								+ (pageIndex - 1) * rows + ","
								+ rows);
		// The returned object carries the page index, page size, filtered total and this page's
		// rows.
		pageUtils.setItem(dealerList);
		return pageUtils;
	}

	/**
	 * 从数据库获取经销商列表
	 * @param pageIndex 页码
	 * @param rows 条数
	 * @param sort 机型
	 * @return
	 */
	public JEREHPageUtils getDBVenderList(int pageIndex, int rows,
			int sort) {
		// Only the machine-type filter applies here, so it forms the WHERE clause itself rather
		// than an AND fragment.
		String sWhere = " WHERE 1=1 ";
		// Same mapping as getDBDealerList: 9 to 12 become ids 8 to 11, and 8 or any unlisted value
		// leaves the table unfiltered.
		switch (sort) {
		case 1:
			sWhere = " WHERE machine_type_id=1 ";
			break;
		case 2:
			sWhere = " WHERE machine_type_id=2 ";
			break;
		case 3:
			sWhere = " WHERE machine_type_id=3 ";
			break;
		case 4:
			sWhere = " WHERE machine_type_id=4 ";
			break;
		case 5:
			sWhere = " WHERE machine_type_id=5 ";
			break;
		case 6:
			sWhere = " WHERE machine_type_id=6 ";
			break;
		case 7:
			sWhere = " WHERE machine_type_id=7 ";
			break;
		case 9:
			sWhere = " WHERE machine_type_id=8 ";
			break;
		case 10:
			sWhere = " WHERE machine_type_id=9 ";
			break;
		case 11:
			sWhere = " WHERE machine_type_id=10 ";
			break;
		case 12:
			sWhere = " WHERE machine_type_id=11 ";
			break;
		default:
			break;
		}
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(rows);
		// Count and page query share sWhere so that the total agrees with the listed rows.
		String sCountSQL = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsResourcesDealer.class
						.getSimpleName()) + sWhere;
		int count = JEREHDBService.count(ctx, sCountSQL);
		pageUtils.setTotalCount(count);
		// Ordering and offset arithmetic match getDBDealerList.
		ArrayList<BbsResourcesDealer> dealerList = (ArrayList) JEREHDBService
				.list(ctx,
						BbsResourcesDealer.class,
						"SELECT * FROM "
								+ JEREHCommonStrTools
										.replaceXHX(BbsResourcesDealer.class
												.getSimpleName()) + sWhere
								+ " ORDER BY last_Modify_Date DESC,distance ASC LIMIT "
								+ (pageIndex - 1) * rows + ","
								+ rows);
		pageUtils.setItem(dealerList);
		return pageUtils;
	}

	/**
	 * 获取经销商详情
	 * 
	 * @param dataNo
	 *            id
	 * @param isFirst
	 *            是否第一次调用接口
	 * @param lastUpdateDate
	 *            最后更新时间
	 * @return
	 */
	public DataControlResult getDealerDetails(int dataNo, int isFirst, Timestamp lastUpdateDate) {
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			// The dealer id goes in the first slot and the first-call marker in the second.
			resultValue.setRedundancy1(dataNo);
			resultValue.setRedundancy2(isFirst);
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Follows the same preset, overwrite and server-error flow as getDealerList.
			SerializableResultObject resultObject = execute(16, 4, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
}
