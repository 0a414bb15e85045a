/*
 * Fetches spare-part data in two ways. getPartsList, getPartDetails and getPartTypeList each fill
 * a SerializableValueObject from the base class, send it through the inherited execute with a
 * fixed request-number pair, and copy the reply into a DataControlResult. getDBPartsList reads one
 * page of BbsPublicPart rows from the local database instead. The Context given to the constructor
 * is the only shared state: it supplies the failure text and is passed to every JEREHDBService
 * call.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsPublicPart;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class PartsControlService extends BaseControlService {

	private Context ctx;

	public PartsControlService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 获取配件列表
	 */
	public DataControlResult getPartsList(int pageIndex, int pageSize, int cid, int sid, String keyWord) {
		// The result starts as CODE_FAILURE with the control_failure text, so a non-null result is
		// returned even when nothing gets sent.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// pageIndex and pageSize go to the base-class builder. The filter cid travels as
			// redundancy1, sid as redundancy2, and the search text as keyWord.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setRedundancy1(cid);
			resultValue.setRedundancy2(sid);
			resultValue.setKeyWord(keyWord);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// The reply's code, message and payload replace the defaults. If execute throws or
			// returns null, the dereference below falls into the catch.
			SerializableResultObject resultObject = this.execute(26, 2, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// Any exception while building or sending becomes CODE_SERVER_ERROR, and the result
			// object is left unset.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	public JEREHPageUtils getDBPartsList(int pageIndex, int pageSize, int cid, int sid) {
		// The count query and the page query share both fragments, so the total and the page cover
		// the same rows. A cid of 0 keeps the no-op WHERE 1=1, so every part type is listed.
		String where =" WHERE 1=1 ";
		if (cid != 0) {
			where = " WHERE part_Type_Id="+cid+" ";
		}
		String and =" AND 1=1 ";
		// Maps sid to a product_id filter; for example, sid 15 gives AND product_id=13. Any sid
		// other than 3, 15, 1000 and 1001 keeps AND 1=1, so no product filter applies.
		switch (sid) {
		case 3:
			and = " AND product_id=3 ";
			break;
		case 15:
			and = " AND product_id=13 ";
			break;
		case 1000:
			and = " AND product_id=1 ";
			break;
		case 1001:
			and = " AND product_id=35 ";
			break;
		}
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuffer sbSQL = new StringBuffer();
		sbSQL.append("SELECT id FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsPublicPart.class
				.getSimpleName()));
		sbSQL.append(where);
		sbSQL.append(and);
		// The id-only query goes to JEREHDBService.count and sets the page total before the SELECT
		// * query is built in a fresh buffer.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sbSQL.toString()));
		sbSQL = new StringBuffer();
		sbSQL.append("SELECT * FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsPublicPart.class
				.getSimpleName()));
		sbSQL.append(where);
		sbSQL.append(and);
		sbSQL.append(" ORDER BY last_Modify_Date DESC ");
		sbSQL.append(" LIMIT ");
		// pageIndex is 1-based: pageIndex 3 with pageSize 10 gives LIMIT 20,10, skipping two pages
		// of newest-first rows.
		sbSQL.append((pageIndex - 1) * pageSize);
		sbSQL.append(",");
		sbSQL.append(pageSize);
		@SuppressWarnings("unchecked")
		ArrayList<BbsPublicPart> list = (ArrayList<BbsPublicPart>) JEREHDBService
				.list(ctx, BbsPublicPart.class, sbSQL.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * 获取资源详情
	 */
	public DataControlResult getPartDetails(int dataNo) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			// Only the part number is added, as redundancy1, on top of what the one-argument
			// builder fills in.
			resultValue.setRedundancy1(dataNo);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26, 17, resultValue);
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
	 * 获取资源类别列表
	 */
	public DataControlResult getPartTypeList() {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// No filter fields are added; the request carries only what
			// getSerializableValueObject(ctx) sets.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26, 19, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

}
