/*
 * Provides job-listing data through remote requests and local queries. The list, favourite-list
 * and detail methods fill a request object from the inherited builders, send it through execute
 * with fixed number pairs, and copy the reply into a DataControlResult. Any exception is turned
 * into a server-error result instead of being thrown. getDBJobList and getDBCollectJobList build
 * SQL on the job table, run a count and then a 1-based paged select through JEREHDBService, and
 * return both in a JEREHPageUtils. The Context stored at construction supports every request,
 * message and query.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsResourcesJob;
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
 * 助聘业务控制对象
 * 
 * 
 */
public class JobControlService extends BaseControlService {

	/**
	 * Used by the request builders, all failure messages and each JEREHDBService call.
	 */
	private Context ctx;

	public JobControlService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 获取助聘列表
	 * 
	 * @param pageIndex
	 *            页码
	 * @param rows
	 *            条数
	 * @param employment
	 *            职业
	 * @param machineTypeId
	 *            机型id
	 * @param keyWord
	 *            关键字
	 * @param distance
	 *            距离（未使用，固定为50）
	 * @param lastUpdateDate
	 *            最后更新时间
	 * @param typeId
	 *            类型id
	 * @return
	 */
	public DataControlResult getJobList(int pageIndex, int rows,
			int employment, int machineTypeId, String keyWord, double distance, Timestamp lastUpdateDate, int typeId) {
		// Null until the failure preset is built, so the catch block knows whether it has to
		// create one.
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, rows, lastUpdateDate);
			// 设置条件
			resultValue.setRedundancy1(typeId);
			// Slot order differs from the parameter order: typeId goes in the first slot,
			// employment in the second and machineTypeId in the third.
			resultValue.setRedundancy2(employment);
			resultValue.setRedundancy3(machineTypeId);
			resultValue.setKeyWord(keyWord);
			// 设置距离
			resultValue.setRedundancyDouble1(50.00);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// On success the reply's code, message and payload replace the preset failure values.
			SerializableResultObject resultObject = execute(15, 7, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			// Any exception, before or after the preset, ends as CODE_SERVER_ERROR with the
			// generic failure message.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 获取收藏列表
	 * 
	 * @param pageIndex
	 *            页码
	 * @param rows
	 *            条数
	 * @param lastUpdateDate
	 *            最后更新时间
	 * @param userId
	 *            用户id
	 * @return
	 */
	public DataControlResult getJobCollectList(int pageIndex, int rows, Timestamp lastUpdateDate, int userId) {
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, rows, lastUpdateDate);
			// The user id rides in the first slot. Paging and update time come from the base
			// builder.
			resultValue.setRedundancy1(userId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Uses the same first number as getJobList but 71 as the second, with identical result
			// handling.
			SerializableResultObject resultObject = execute(15, 71, resultValue);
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

	/**
	 * 获取助聘详情
	 * @param dataNo id
	 * @param isFirst 是否第一次调用接口
	 * @param lastUpdateDate 最后更新时间
	 * @return
	 */
	public DataControlResult getJobDetails(int dataNo, int isFirst, Timestamp lastUpdateDate) {
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			// Looks up by numeric id in the first slot, with the first-call marker in the second.
			resultValue.setRedundancy1(dataNo);
			resultValue.setRedundancy2(isFirst);
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Shares execute(16, 5) with getJobDetailsBYUUID; only the slot holding the identifier
			// differs.
			SerializableResultObject resultObject = execute(16, 5, resultValue);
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

	/**
	 * 按uuid获取助聘详情
	 * @param dataNo uuid
	 * @param isFirst 是否第一次调用接口
	 * @param lastUpdateDate 最后更新时间
	 * @return
	 */
	public DataControlResult getJobDetailsBYUUID(String dataNo, int isFirst, Timestamp lastUpdateDate) {
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			// The uuid goes in the first string slot instead of the first numeric slot used by
			// getJobDetails.
			resultValue.setRedundancyStr1(dataNo);
			resultValue.setRedundancy2(isFirst);
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(16, 5, resultValue);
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

	/**
	 * 从数据库获取助聘列表
	 * @param pageIndex 页码
	 * @param rows 条数
	 * @param employment 求职/求员工
	 * @param typeId 职位类型id
	 * @param keyWord 关键字
	 * @return
	 */
	public JEREHPageUtils getDBJobList(int pageIndex, int rows,
			int employment, int typeId, String keyWord) {
		// A neutral base, so the job-type condition and the keyword fragment can be appended
		// unconditionally.
		String sWhere = " WHERE 1=1 ";
		// 关键字
		String typeWhere = " AND 1=1 ";
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(rows);
		// Employment 1 keeps rows with is_qiuzhi=1 and 2 keeps rows with is_qiuzhi=0. Employment 0
		// and any other value keep all rows.
		switch (employment) {
		case 0:
			sWhere = " WHERE 1=1 ";
			break;
		case 1:// 求职
			sWhere = " WHERE is_qiuzhi=1 ";
			break;
		case 2:// 求员工
			sWhere = " WHERE is_qiuzhi=0 ";
			break;
		default:
			break;
		}
		// A nonzero typeId narrows further. For example, employment 1 with typeId 3 gives " WHERE
		// is_qiuzhi=1  and job_type_id= 3 ".
		if (typeId != 0) {
			sWhere += new StringBuilder().append(" and job_type_id= ").append(typeId).append(" ").toString();
		}
		// A null or zero-length keyword leaves typeWhere as the neutral " AND 1=1 ".
		if (keyWord != null && !keyWord.equalsIgnoreCase("")) {
			// 转义单引号，防止SQL注入
			String safeKeyWord = keyWord.replace("'", "''");
			// A row matches when either the area address or the link name contains the keyword.
			typeWhere = " AND (area_address like '%" + safeKeyWord
					+ "%' or link_name  like '%" + safeKeyWord
					+ "%')";
		}
		// The count uses the same filters as the page query, so the total and the rows agree.
		String sCountSQL = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsResourcesJob.class
						.getSimpleName()) + sWhere + typeWhere;
		int count = JEREHDBService.count(ctx, sCountSQL);
		pageUtils.setTotalCount(count);
		// Newest-modified rows come first, with ties broken by smaller distance. pageIndex 2 and
		// rows 15 give LIMIT 15,15.
		ArrayList<BbsResourcesJob> iuapServices = (ArrayList) JEREHDBService
				.list(ctx,
						BbsResourcesJob.class,
						"SELECT * FROM "
								+ JEREHCommonStrTools
										.replaceXHX(BbsResourcesJob.class
												.getSimpleName()) + sWhere
								+ typeWhere
								+ " ORDER BY last_Modify_Date DESC,distance ASC LIMIT "
								+ (pageIndex - 1) * rows + ","
								+ rows);
		pageUtils.setItem(iuapServices);
		return pageUtils;
	}
	
	/**
	 * 从数据库获取收藏列表
	 * @param pageIndex 页码
	 * @param rows 条数
	 * @return
	 */
	public JEREHPageUtils getDBCollectJobList(int pageIndex, int rows) {
		// Lists only rows flagged is_favorite = 1, with no other filters, from the same job table.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(rows);
		// The count carries the same favourite condition as the page query below.
		String sCountSQL = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsResourcesJob.class
						.getSimpleName()) + " WHERE is_favorite = 1";
		int count = JEREHDBService.count(ctx, sCountSQL);
		pageUtils.setTotalCount(count);
		// The ordering matches getDBJobList. pageIndex 1 and rows 10 give LIMIT 0,10.
		ArrayList<BbsResourcesJob> iuapServices = (ArrayList) JEREHDBService
				.list(ctx,
						BbsResourcesJob.class,
						"SELECT * FROM "
								+ JEREHCommonStrTools
										.replaceXHX(BbsResourcesJob.class
												.getSimpleName())
								+ " WHERE is_favorite = 1"
								+ " ORDER BY last_Modify_Date DESC,distance ASC LIMIT "
								+ (pageIndex - 1) * rows + "," + rows);
		pageUtils.setItem(iuapServices);
		return pageUtils;
	}
}
