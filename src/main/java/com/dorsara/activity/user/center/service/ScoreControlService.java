/*
 * Fetches the current user's score records in two ways. getScoreRecordList asks the server for one
 * page. It sends the user id, the paging values, the device id, and the longitude, latitude and
 * location text taken from LocationService. getDBScoreRecordList reads the locally stored
 * BbsScoreRecord rows, newest create_date first. It returns them in a JEREHPageUtils that holds
 * the total row count and the requested page.
 */
package com.dorsara.activity.user.center.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsScoreRecord;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class ScoreControlService extends BaseControlService {
	/**
	 * Set by the constructor, but both methods use the Context passed to them instead.
	 */
	private Context ctx;
	
	public ScoreControlService(Context ctx){
		this.ctx = ctx;
	}
	
	/**
	 * 获取我的积分列表
	 */
	public DataControlResult getScoreRecordList(Context ctx, int pageIndex, int pageSize) {
		// Stays a failure result unless the server call returns; any exception turns it into
		// CODE_SERVER_ERROR.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx .getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = new SerializableValueObject();
			// UserContants.getUserInfo(ctx) must return a logged-in user, or getId throws and the
			// catch reports a server error.
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setPageIndex(pageIndex);
			resultValue.setPageSize(pageSize);
			resultValue.setRedundancy1(0);
			resultValue.setRedundancy2(2);
			resultValue.setRedundancyDouble1(LocationService
					.getBaiduLongitude(ctx));
			resultValue.setRedundancyDouble2(LocationService
					.getBaiduLatitude(ctx));
			resultValue.setRedundancyStr1(SystemInfoUtils.getDeviceID(ctx));
			resultValue.setRedundancyStr2(LocationService.getBaiduLocation(ctx));

			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx
					.getString(R.string.control_failure));
			
			// The reply's code, message and object are copied unchanged into the result.
			SerializableResultObject resultObject = execute(26, 29, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}

		return result;
	}
	
	public JEREHPageUtils getDBScoreRecordList(Context ctx, int pageIndex, int pageSize) {
		// Both conditions are always true, so every row is counted and listed.
		String where = " WHERE 1=1 ";
		String andWhere = " AND 1=1 ";
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		String sql = "SELECT id FROM "+JEREHCommonStrTools.replaceXHX(BbsScoreRecord.class.getSimpleName())+where+andWhere;
		// The total comes from a separate count over the same filter, so it covers all rows, not
		// only the page returned.
		pageUtils.setTotalCount(JEREHDBService.count(ctx,sql));
		// pageIndex counts from 1: the offset is (pageIndex - 1) * pageSize, so page 3 with size
		// 10 gives LIMIT 20,10, which is rows 21 to 30.
		@SuppressWarnings("unchecked")
		ArrayList<BbsScoreRecord> list = (ArrayList<BbsScoreRecord>) JEREHDBService.list(ctx, BbsScoreRecord.class, "SELECT * FROM "+JEREHCommonStrTools.replaceXHX(BbsScoreRecord.class.getSimpleName())+where+andWhere
				+" ORDER BY create_date DESC  LIMIT " + (pageIndex - 1) * pageSize + "," + (pageSize));
		pageUtils.setItem(list);
		return pageUtils;
	}
}
