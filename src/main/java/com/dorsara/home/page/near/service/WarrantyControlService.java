/*
 * Fetches warranty orders from the server or from the local BbsPublicWarranty table. The server
 * call uses the inherited execute with request codes 26 and 8, and its result is wrapped in a
 * DataControlResult. Remote failures become a server-error result rather than an exception. The
 * local query returns a JEREHPageUtils page limited to rows for the user from
 * UserContants.getUserInfo.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsPublicWarranty;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class WarrantyControlService extends BaseControlService {
	/**
	 * Context used for failure messages, request building and database access.
	 */
	private Context ctx;

	public WarrantyControlService(Context ctx) {

		this.ctx = ctx;
	}
	
	/**
	 * 获取保修单列表
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public DataControlResult getWarrantyList(int pageIndex,int pageSize,String keyword){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Only paging and the keyword are sent; no numbered slots are set.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx,pageIndex,pageSize);
			resultValue.setKeyWord(keyword);// 关键字
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(
					26,
					8, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// Any exception leaves CODE_SERVER_ERROR with the generic failure text in place of the
			// server's values.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 从本地查询当前用户的保修单
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public JEREHPageUtils getDBWarrantyList(int pageIndex,int pageSize){
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		// Rows are restricted to the current user's id and the fixed public_account_id 21. The
		// same conditions feed both the count and the page query, so totalCount matches the pages.
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicWarranty.class.getSimpleName()) + " where user_id= " + UserContants.getUserInfo(this.ctx).getId() +" and public_account_id = 21";
		int totalCount = (int)JEREHDBService.count(this.ctx, sql);
		pageUtils.setTotalCount(totalCount);
		// The offset is (pageIndex - 1) * pageSize, so pageIndex 1 gives LIMIT 0,pageSize. The newest
		// last_Modify_Date comes first.
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicWarranty.class.getSimpleName()) + " where user_id= " + UserContants.getUserInfo(this.ctx).getId() +" and public_account_id = 21 ORDER BY last_Modify_Date DESC LIMIT " + (pageIndex - 1) * pageSize + "," + pageSize;
		ArrayList<BbsPublicWarranty> list = (ArrayList)JEREHDBService.list(this.ctx, BbsPublicWarranty.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
}
