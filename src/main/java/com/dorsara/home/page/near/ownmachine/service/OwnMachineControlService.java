/*
 * Fetches machine, maintenance, repair-history and forum-resource data, either from the server
 * through the inherited execute call or from the local database through JEREHDBService. Server
 * methods fill a request, call execute with a pair of codes, and copy the code, message and
 * payload into a DataControlResult; any exception becomes CODE_SERVER_ERROR with the
 * control_failure text. Local methods build SQL by string concatenation, run a count over the
 * unpaged query and then a list with ORDER BY and LIMIT, and wrap both in a JEREHPageUtils. Text
 * values placed inside quoted SQL literals have their single quotes doubled first.
 */
package com.dorsara.home.page.near.ownmachine.service;

import android.content.Context;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberMachine;
import com.dorsara.common.entity.BbsPublicMachineMaintain;
import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.common.entity.BbsPublicWeixiuHistory;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.home.page.op.service.OPControlService;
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
 *
 * 功能描述 : 机手相关
 */
public class OwnMachineControlService extends OPControlService {

	/**
	 * Kept alongside the superclass copy for the string resources, user lookups and database calls
	 * made here.
	 */
	private Context ctx = null;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 */
	public OwnMachineControlService(Context ctx) {
		super(ctx);
		this.ctx = ctx;
	}

	/**
	 * Requests one page of the current user's member machines, sending the user's card id in
	 * redundancyStr1 and the search text in keyWord. Unlike the other server calls, this one also
	 * copies the server's last-update date.
	 */
	public DataControlResult getMemberMachineList(int pageIndex, int pageSize,
			String keyWord) {
		// Stays null if building the request throws, which is why the catch creates a result
		// before overwriting its code.
		DataControlResult result = null;
		try { // 服务调用
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setRedundancyStr1(UserContants.getUserInfo(ctx)
					.getCardId());
			resultValue.setKeyWord(keyWord);
			// Preset to failure so the result holds a failure state until the server answer is
			// copied over it.
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));// 控制层调用结果;
			SerializableResultObject resultObject = execute(
					28,
					1, resultValue);// 调用服务接口返回的结果;
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
			result.setLastUpdateDate(resultObject.getLastUpdateDate());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
			return result;
		}

		return result;
	}

	/**
	 * Reads a page of locally stored member machines, newest create_Date first. The arguments are
	 * pageSize then pageIndex, the reverse order of getMemberMachineList.
	 */
	public JEREHPageUtils getMemberMachineDB(int pageSize, int pageIndex,
			String keyWord) {
		// The always-true 1=1 lets the optional keyword filter be appended with a plain AND.
		String sql = "SELECT * FROM Bbs_Member_Machine WHERE  1=1";
		String order = " ORDER BY create_Date DESC";
		// A null or empty keyword adds no filter, so every row is counted and listed.
		if (keyWord != null && !keyWord.equalsIgnoreCase("")) {
			// 转义单引号，防止拼接SQL出错
			String safeKeyWord = keyWord.replace("'", "''");
			sql += " AND (machine_name like '%" + safeKeyWord
					+ "%' OR model_name like '%" + safeKeyWord + "%' )";
		}
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// Counted on the filtered query without ORDER BY or LIMIT, so the total covers all pages,
		// not just this one.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		// pageIndex is 1-based: pageIndex 3 with pageSize 10 gives LIMIT 20,10, i.e. rows 21 to
		// 30.
		ArrayList<BbsMemberMachine> bbsList = (ArrayList<BbsMemberMachine>) JEREHDBService
				.list(ctx, BbsMemberMachine.class, sql + order + " LIMIT "
						+ (pageIndex - 1) * pageSize + "," + pageSize);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}

	/**
	 * @description: 根据机器id查询本地保养列表
	 */
	public JEREHPageUtils getMachineMainTainByDB(int pageSize, int pageIndex,
			int machineId) {
		// machineId is an int, so it is concatenated without quotes; rows come back by
		// maintain_name ascending, paged the same 1-based way as getMemberMachineDB.
		String sql = "SELECT * FROM Bbs_Public_Machine_Maintain WHERE  machine_id = "
				+ machineId;
		String order = " ORDER BY maintain_name ASC";
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		ArrayList<BbsPublicMachineMaintain> bbsList = (ArrayList<BbsPublicMachineMaintain>) JEREHDBService
				.list(ctx, BbsPublicMachineMaintain.class, sql + order + " LIMIT "
						+ (pageIndex - 1) * pageSize + "," + pageSize);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}

	/**
	 * @description: 维修历史列表
	 */
	public DataControlResult getWeiXiuHistoryList(int pageIndex, int pageSize,
			String keyWord, BbsPublicUserMachine bbsObject) {
		DataControlResult result = null;
		try { // 服务调用
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setKeyWord(keyWord);
			// A null bbsObject throws here, inside the try, and comes back as a CODE_SERVER_ERROR
			// result rather than an exception.
			resultValue.setRedundancy1(bbsObject.getProductId()); // 产品机型id
			resultValue.setRedundancyStr1(bbsObject.getDeviceNumber()); // 机器编号
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));// 控制层调用结果;
			SerializableResultObject resultObject = execute(
					28,
					3, resultValue);// 调用服务接口返回的结果;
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
			return result;
		}

		return result;
	}

	/**
	 * @description: 更改作业时间
	 */
	public DataControlResult changeWorkHour(BbsPublicUserMachine bbsObject) {
		// Built before the try so the catch can set its code without a null check; the assignment
		// inside the try replaces it with another failure result. The whole bbsObject is sent as
		// the request instead of a SerializableValueObject.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try { // 服务调用
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));// 控制层调用结果;
			SerializableResultObject resultObject = execute(
					28,
					4, bbsObject);// 调用服务接口返回的结果;
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
			return result;
		}

		return result;
	}
	
	/**
	 * @description: 从本地库查询维修历史
	 */
	public JEREHPageUtils getDBWeiXiuHistoryList(int pageIndex,
			int pageSize, BbsPublicUserMachine bbsObject) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		// The count selects only id but applies the same filters as the list query below: the
		// current user's id, public_accoubt_id 21, the machine's product id and its quoted device
		// number. The two strings must change together or the total will not match the listed
		// rows. The table name comes from passing the entity's simple class name through
		// replaceXHX.
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools
						.replaceXHX(BbsPublicWeixiuHistory.class
								.getSimpleName())
				+ " where user_id= "
				+ UserContants.getUserInfo(ctx).getId()
				+ " and public_accoubt_id = 21"
				+ " and product_id = "
				+ bbsObject.getProductId()
				+ " and machine_no ='"
				+ escapeSqlText(bbsObject.getDeviceNumber()) + "'";

		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		// Newest last_Modify_Date first, with the same 1-based LIMIT paging as the other local
		// queries.
		ArrayList<BbsPublicWeixiuHistory> bbsList = (ArrayList<BbsPublicWeixiuHistory>) JEREHDBService
				.list(ctx,
						BbsPublicWeixiuHistory.class,
						"SELECT * FROM "
								+ JEREHCommonStrTools
										.replaceXHX(BbsPublicWeixiuHistory.class
												.getSimpleName())
								+ " where user_id= "
								+ UserContants.getUserInfo(ctx).getId()
								+ " and public_accoubt_id = 21"
								+ " and product_id = "
								+ bbsObject.getProductId()
								+ " and machine_no ='"
								+ escapeSqlText(bbsObject.getDeviceNumber()) + "'"
								+ " ORDER BY last_Modify_Date DESC LIMIT "
								+ (pageIndex - 1) * pageSize + "," + pageSize);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}

	/**
	 * @description: 获取论坛资源
	 */
	public DataControlResult getBBSResourse(int bbsId) {
		DataControlResult result = null;
		try { // 服务调用
			// Built without paging values; only bbsId is added, in redundancy1.
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancy1(bbsId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));// 控制层调用结果;
			SerializableResultObject resultObject = execute(
					19,
					8, resultValue);// 调用服务接口返回的结果;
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
			return result;
		}

		return result;
	}
	
	/**
	 * <p>
	 * Description: 根据父级uuid查询本地资源
	 * </p>
	 */
	public ArrayList<BbsResource> getBbsResourcesByDB(Context ctx, String parentId) {
		
		// Uses the ctx parameter, not the field, and returns every row whose parent_uuid equals
		// parentId, with no ordering or paging.
		ArrayList<BbsResource> oplogsList = (ArrayList<BbsResource>) JEREHDBService
				.list(ctx, BbsResource.class, 
						"SELECT * FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsResource.class
								.getSimpleName()) + " WHERE parent_uuid = '"
						+ escapeSqlText(parentId) + "'");
		return oplogsList;
	}

	/**
	 * 转义单引号，用于拼接SQL字符串常量
	 */
	private static String escapeSqlText(Object value) {
		// String.valueOf turns null into the text "null", so a null argument matches the literal
		// 'null' rather than failing; other objects go through toString before their quotes are
		// doubled.
		return String.valueOf(value).replace("'", "''");
	}
}
