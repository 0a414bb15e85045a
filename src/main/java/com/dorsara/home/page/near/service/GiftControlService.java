/*
 * Serves gift data from two sources. The list, detail and exchange methods each fill a request
 * object, send it through the inherited execute with a fixed pair of numbers, and copy the reply
 * into a DataControlResult. Any exception turns that result into a server error. getDBJobList
 * instead builds type and keyword filters and runs a count and a paged select on the gift table
 * through JEREHDBService. All methods share the Context stored at construction.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsGift;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

/**
 * 礼品名片业务数据类
 * 
 * 
 */
public class GiftControlService extends BaseControlService {

	/**
	 * Read by every request builder, failure message and database call in this class.
	 */
	private Context ctx;

	public GiftControlService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 获取名片礼品
	 * 
	 * @param pageIndex
	 *            页码
	 * @param rows
	 *            条数
	 * @param keyWord
	 *            关键字
	 * @param exchange
	 *            类型
	 * @return
	 */
	public DataControlResult getGiftList(int pageIndex, int rows,
			String keyWord, int exchange) {
		// Null until the failure preset exists; the catch block relies on this to know whether it
		// must create one.
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, rows);
			// The current user's id is looked up inside the try, so an exception here reaches the
			// catch with result still null and gets a fresh failure result.
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			// The exchange type uses the first numeric slot, and the keyword has its own field.
			resultValue.setRedundancy1(exchange);
			resultValue.setKeyWord(keyWord);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// The reply's code, message and payload replace the preset on success.
			SerializableResultObject resultObject = execute(23, 8, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			// Every exception is reported as CODE_SERVER_ERROR with the generic failure message
			// instead of being thrown.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 获取礼品详情
	 * 
	 * @param dataNo
	 *            id
	 * @return
	 */
	public DataControlResult getGiftDetails(int dataNo) {
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			// Only the gift id is sent, in the first slot.
			resultValue.setRedundancy1(dataNo);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Shares the request family with getGiftList but uses a different second number, 6.
			SerializableResultObject resultObject = execute(23, 6, resultValue);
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
	 * 名片礼品兑换
	 * 
	 * @param dataNo
	 *            礼品id
	 * @param UUId
	 *            礼品uuid
	 * @return
	 */
	public DataControlResult GiftConvert(int dataNo, String UUId) {
		DataControlResult result = null;
		try {
			// 构建基本参数
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			// The numeric id and the string UUId both go out, in the first numeric and first
			// string slots.
			resultValue.setRedundancy1(dataNo);
			resultValue.setRedundancyStr1(UUId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// The exchange goes through the same family with second number 7, and the same error
			// handling as the other calls.
			SerializableResultObject resultObject = execute(23, 7, resultValue);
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
	 * 从数据库获取礼品列表
	 * @param pageIndex 页码
	 * @param rows 条数
	 * @param type 类型id
	 * @param keyWord 关键字
	 * @return
	 */
	public JEREHPageUtils getDBJobList(int pageIndex, int rows,
			int type, String keyWord) {
		// The neutral " WHERE 1=1 " lets each optional condition start with " AND".
		String sWhere = " WHERE 1=1 ";
		// 关键字
		String typeWhere = "";
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(rows);
		// Zero or negative type adds no filter. Type 5 gives " WHERE 1=1 AND type_id=5".
		if (type > 0) {
			sWhere += " AND type_id=" + type;
		}
		// A null or zero-length keyword adds no text condition.
		if (keyWord != null && !keyWord.equalsIgnoreCase("")) {
			// 转义单引号，防止SQL注入
			String safeKeyWord = keyWord.replace("'", "''");
			// Matches rows whose name or summary contains the keyword anywhere.
			typeWhere = " AND (gift_name like '%" + safeKeyWord
					+ "%' or gift_summary  like '%" + safeKeyWord
					+ "%')";
		}
		// The count reuses both fragments, so the total reflects the same filtered set as the
		// page.
		String sCountSQL = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsGift.class
						.getSimpleName()) + sWhere + typeWhere;
		int count = JEREHDBService.count(ctx, sCountSQL);
		pageUtils.setTotalCount(count);
		// Orders by last_modify_date only. The offset is (pageIndex - 1) * rows, so pageIndex 2
		// and rows 10 give LIMIT 10,10.
		ArrayList<BbsGift> iuapServices = (ArrayList) JEREHDBService
				.list(ctx,
						BbsGift.class,
						"SELECT * FROM "
								+ JEREHCommonStrTools
										.replaceXHX(BbsGift.class
												.getSimpleName()) + sWhere
								+ typeWhere
								+ " ORDER BY last_modify_date DESC  LIMIT "
								+ (pageIndex - 1) * rows + "," + rows);
		pageUtils.setItem(iuapServices);
		return pageUtils;
	}

}
