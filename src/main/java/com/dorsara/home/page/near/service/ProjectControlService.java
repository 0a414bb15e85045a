/*
 * Fetches service projects from the server and from the local BbsResourcesProject table. The
 * server methods fill a SerializableValueObject, send it through the inherited execute with a
 * request-number pair, and copy the code, message and payload into a DataControlResult, falling
 * back to CODE_SERVER_ERROR on any exception. The two local methods each run an id-only count
 * query and then a LIMIT page query with the same filter: one covers all projects, the other only
 * rows with is_favorite = 1. Both detail lookups send the same request pair and differ only in how
 * the project is identified.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsResourcesProject;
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

public class ProjectControlService extends BaseControlService {

	private Context ctx;

	public ProjectControlService(Context ctx) {
		this.ctx = ctx;
	}
	/**
	 * 获取服务项目
	 * 
	 * @param keyWord
	 *            搜索关键词
	 * @param lastUpdateDate
	 *            最后更新日期
	 */
	public DataControlResult getProjectList(int pageIndex, 
			int pageSize, String keyWord, double mapX,
			Timestamp lastUpdateDate) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// The four-argument builder takes lastUpdateDate along with the paging fields, so the
			// request carries the date as well.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx, pageIndex, pageSize, lastUpdateDate);
			resultValue.setKeyWord(keyWord);
			// redundancyDouble1 is always sent as 50 in this request.
			resultValue.setRedundancyDouble1((double) 50);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(15, 4, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	
	public DataControlResult getProjectCollectList(int pageIndex, 
			int pageSize, Timestamp lastUpdateDate,int userId) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx, pageIndex, pageSize, lastUpdateDate);
			// userId goes out as redundancy1, together with the page fields and lastUpdateDate.
			resultValue.setRedundancy1(userId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// If execute throws or returns null, control reaches the catch and the result becomes
			// CODE_SERVER_ERROR with no payload.
			SerializableResultObject resultObject = this.execute(15, 41, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	
	public JEREHPageUtils getDBProjectList(int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuffer sbSQL = new StringBuffer();
		sbSQL.append("SELECT id FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesProject.class
				.getSimpleName()));
		// There is no WHERE clause, so the total covers every cached project row.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sbSQL.toString()));
		sbSQL = new StringBuffer();
		sbSQL.append("SELECT * FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesProject.class
				.getSimpleName()));
		// Rows come newest last_Modify_Date first; rows with equal dates are ordered by ascending
		// distance.
		sbSQL.append(" ORDER BY last_Modify_Date DESC,distance ASC ");
		sbSQL.append(" LIMIT ");
		// pageIndex is 1-based: pageIndex 2 with pageSize 10 gives LIMIT 10,10.
		sbSQL.append((pageIndex - 1) * pageSize);
		sbSQL.append(",");
		sbSQL.append(pageSize);
		ArrayList<BbsResourcesProject> list = (ArrayList<BbsResourcesProject>) JEREHDBService
				.list(ctx, BbsResourcesProject.class, sbSQL.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	public JEREHPageUtils getDBCollectProjectList(int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuffer sbSQL = new StringBuffer();
		sbSQL.append("SELECT id FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesProject.class
				.getSimpleName()));
		// The favourite filter is repeated in the page query below, so the total and the page
		// cover the same rows.
		sbSQL.append(" WHERE is_favorite = 1 ");
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sbSQL.toString()));
		sbSQL = new StringBuffer();
		sbSQL.append("SELECT * FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesProject.class
				.getSimpleName()));
		sbSQL.append(" WHERE is_favorite = 1 ");
		sbSQL.append(" ORDER BY last_Modify_Date DESC,distance ASC ");
		sbSQL.append(" LIMIT ");
		sbSQL.append((pageIndex - 1) * pageSize);
		sbSQL.append(",");
		sbSQL.append(pageSize);
		ArrayList<BbsResourcesProject> list = (ArrayList<BbsResourcesProject>) JEREHDBService
				.list(ctx, BbsResourcesProject.class, sbSQL.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * 获取服务项目详情
	 */
	public DataControlResult getProjectDetails(int dataNo, int isFirst, Timestamp lastUpdateDate) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			// The numeric project id goes in redundancy1 and isFirst in redundancy2.
			// lastUpdateDate is set directly because the one-argument builder is used.
			resultValue.setRedundancy1(dataNo);
			resultValue.setRedundancy2(isFirst);
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(16, 2, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	/**
	 * Sends the same request pair as getProjectDetails, but identifies the project by the string
	 * dataNo in redundancyStr1; redundancy1 is not set in this method.
	 */
	public DataControlResult getProjectDetailsBYUUID(String dataNo, int isFirst, Timestamp lastUpdateDate) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(dataNo);
			resultValue.setRedundancy2(isFirst);
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(16, 2, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			// On success, the reply's code, message and payload overwrite the CODE_FAILURE
			// defaults set above.
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

}
