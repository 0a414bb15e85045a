/*
 * Loads parts orders either from the server or from the local database. getPartsOrdersList sends
 * the page, keyword and distance through the inherited execute and wraps the reply in a
 * DataControlResult, falling back to CODE_SERVER_ERROR on any exception. getDBPartsOrdersList runs
 * a count query and then a page query against the BbsResourcesPublicPartOrders table. Both queries
 * are restricted to rows created by the user that UserContants.getUserInfo returns for the stored
 * Context.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsResourcesPublicPartOrders;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class PartsOrdersControlService extends BaseControlService {

	private Context ctx;

	public PartsOrdersControlService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 获取配件订单列表
	 */
	public DataControlResult getPartsOrdersList(int pageIndex, int pageSize, String keyWord, double distance) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setKeyWord(keyWord);
			// distance travels in redundancyDouble1 alongside the keyword and the paging fields.
			resultValue.setRedundancyDouble1(distance);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// If execute throws or returns null, control reaches the catch and no payload is set.
			SerializableResultObject resultObject = this.execute(26, 6, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	public JEREHPageUtils getDBPartsOrdersList(int pageIndex, int pageSize) {

		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuffer sbSQL = new StringBuffer();
		sbSQL.append("SELECT id FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesPublicPartOrders.class
				.getSimpleName()));
		// Both queries apply the same user id and public_account_id = 21 filter, so the counted
		// total matches the rows being paged; getUserInfo is read once per query.
		sbSQL.append(" where create_user_id= ");
		sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21");
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sbSQL.toString()));
		sbSQL = new StringBuffer();
		sbSQL.append("SELECT * FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesPublicPartOrders.class
				.getSimpleName()));
		sbSQL.append(" where create_user_id= ");
		sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21");
		sbSQL.append(" ORDER BY last_Modify_Date DESC ");
		sbSQL.append(" LIMIT ");
		// The offset is (pageIndex - 1) * pageSize, so pageIndex 1 with pageSize 15 gives LIMIT
		// 0,15, newest last_Modify_Date first.
		sbSQL.append((pageIndex - 1) * pageSize);
		sbSQL.append(",");
		sbSQL.append(pageSize);
		@SuppressWarnings("unchecked")
		ArrayList<BbsResourcesPublicPartOrders> list = (ArrayList<BbsResourcesPublicPartOrders>) JEREHDBService
				.list(ctx, BbsResourcesPublicPartOrders.class, sbSQL.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}


}
