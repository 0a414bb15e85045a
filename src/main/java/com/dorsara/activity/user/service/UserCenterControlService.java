/*
 * Sends profile, authentication, feedback, job-post and referral requests to the server, and reads
 * locally stored authentication records. Each remote method starts from the base request returned
 * by getSerializableValueObject and attaches its payload or parameters. It then calls execute with
 * its own number pair, each beginning with 5, and copies the reply's code, message and payload
 * into a DataControlResult that starts as CODE_FAILURE. An exception anywhere on that path turns
 * the result into CODE_SERVER_ERROR with the control_failure message. getDBAuthList alone skips
 * the network and pages BbsMemberAuth rows through JEREHDBService.
 */
package com.dorsara.activity.user.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsMemberAuth;
import com.dorsara.common.entity.BbsMemberPostInfo;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsOpinionFeedback;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

/**
 * @文件功能描述：---------------个人信息，积分相关
 */
public class UserCenterControlService extends BaseControlService {
	
	/**
	 * 修改用户基本信息
	 * @Title: modifyUserInfo
	 * @param ctx
	 * @param self
	 * @param type
	 * @return DataControlResult
	 */
	public DataControlResult modifyUserInfo(Context ctx, BbsMemberSelf self,int type) {
		// Built before the try so the catch can always update it; this ctx.getString call runs
		// outside the try, so an exception from it reaches the caller.
		DataControlResult result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
		try {
			// Mutates the caller's object: its platform ID stays 21 after this call whether or not
			// the request succeeds.
			self.setPlatformId(21);
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			resultVO.setSerialObject(self);
			// type is passed through unchanged in Redundancy1; newModifyUserInfo sends the same
			// request pair with this field fixed at 1.
			resultVO.setRedundancy1(type);
			SerializableResultObject resultRO = execute(5, 3, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 更新推广积分
	 * @Title: updateSpread
	 * @param ctx
	 * @param tuiguangId
	 * @return DataControlResult
	 */
	public DataControlResult updateSpread(Context ctx, String tuiguangId) {
		DataControlResult result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE,
				ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			// 推广人标识
			resultVO.setRedundancyStr1(tuiguangId);
			
			// Only the referrer ID is added to the base request; tuiguangId is not checked before
			// sending.
			SerializableResultObject resultRO = execute(5, 16, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 实名认证
	 * @Title: indetityAuth
	 * @param ctx
	 * @param self
	 * @param resource
	 * @return DataControlResult
	 */
	public DataControlResult indetityAuth(Context ctx, BbsMemberSelf self,BbsPublicResource resource) {
		DataControlResult result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			resultVO.setSerialObject(self);
			// The file is read and attached only when a resource is given and its formatted
			// address is non-empty; otherwise the request goes out with the member alone.
			if(resource!=null&&!JEREHCommonStrTools.getFormatStr(resource.getResourceAddress()).equalsIgnoreCase("")){
				// The file contents travel as a string in RedundancyStr1; if reading throws, the
				// catch reports CODE_SERVER_ERROR and no request is sent.
				resultVO.setRedundancyStr1(FileTools
						.getStrFromFile(resource
								.getResourceAddress()));
			}				
			SerializableResultObject resultRO = execute(5, 17, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 获取个人认证信息
	 * 
	 * @Title: getAuthList
	 * @param ctx
	 * @param pageIndex
	 * @param pageSize
	 * @return DataControlResult
	 */
	public DataControlResult getAuthList(Context ctx, int pageIndex,
			int pageSize) {
		// Null until the paged request is built, so the catch block creates it if
		// getSerializableValueObject throws.
		DataControlResult result = null;
		try {
			// Uses the paged overload so that pageIndex and pageSize go out together with the base
			// fields.
			SerializableValueObject resultVO = getSerializableValueObject(ctx,
					pageIndex, pageSize);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			
			SerializableResultObject resultRO = execute(5, 18, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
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
	 * 获取本地数据库个人认证信息
	 * 
	 * @param ctx
	 * @param currentPageIndex
	 * @param pageSize
	 * @return JEREHPageUtils
	 */
	public JEREHPageUtils getDBAuthList(Context ctx, int currentPageIndex,
			int pageSize) {
		// Both conditions are always true and only give later filters a place to attach; the count
		// and list queries share them, so the total matches the rows being paged.
		String conditionSql = " WHERE 1=1 ";
		String conditionSql1 = " AND 1=1 ";
		
		JEREHPageUtils pageUtil = new JEREHPageUtils();
		pageUtil.setPageIndex(currentPageIndex);
		pageUtil.setPageSize(pageSize);

		// The table name comes from the entity's simple class name passed through replaceXHX, the
		// same as in the list query below.
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberAuth.class
						.getSimpleName()) + conditionSql +conditionSql1;
		// The total comes from a separate query, so it counts all matching rows, not just the
		// current page.
		pageUtil.setTotalCount(JEREHDBService.count(ctx, sql));

		// The offset is (page - 1) * size, so page indexes start at 1: page 3 with size 10 gives
		// LIMIT 20,10, which is rows 21 to 30 ordered newest id first. The raw ArrayList cast is
		// unchecked.
		ArrayList<BbsMemberAuth> datas = (ArrayList) JEREHDBService
				.list(ctx, BbsMemberAuth.class, "SELECT * FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsMemberAuth.class
								.getSimpleName()) + conditionSql +conditionSql1
						+ " ORDER BY id DESC  LIMIT " + ((currentPageIndex-1) * pageSize) + "," + pageSize);
		pageUtil.setItem(datas);
		return pageUtil;
	}
	
	/**
	 * 修改用户基本信息
	 * @param ctx
	 * @param self
	 * @param resource
	 * @return DataControlResult
	 */
	public DataControlResult newModifyUserInfo(Context ctx, BbsMemberSelf self,BbsPublicResource resource) {
		DataControlResult result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
		try {
			// As in modifyUserInfo, this sets the platform ID on the caller's object before
			// anything can fail.
			self.setPlatformId(21);
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			resultVO.setSerialObject(self);
			// Fixed at 1 here, where modifyUserInfo takes the value from its type argument; both
			// methods use request pair (5, 3).
			resultVO.setRedundancy1(1);
			// Same optional file attachment as indetityAuth: the file is read into RedundancyStr1
			// only for a non-null resource with a non-empty formatted address.
			if(resource!=null&&!JEREHCommonStrTools.getFormatStr(resource.getResourceAddress()).equalsIgnoreCase("")){
				resultVO.setRedundancyStr1(FileTools
						.getStrFromFile(resource
								.getResourceAddress()));
			}		
			SerializableResultObject resultRO = execute(5, 3, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 提交反馈意见
	 * @Title: insertFeedBack
	 * @param ctx
	 * @param feedback
	 * @return DataControlResult
	 */
	public DataControlResult insertFeedBack(Context ctx, BbsOpinionFeedback feedback) {
		DataControlResult result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE,
				ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			resultVO.setSerialObject(feedback);
			// The feedback entity is the whole payload, sent with request pair (5, 20).
			SerializableResultObject resultRO = execute(5, 20, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * @param ctx
	 * @param bbsMemberPostInfo
	 * @return DataControlResult
	 * @Description：修改用户职位信息
	 */
	public DataControlResult ModifyUserPostInfo(Context ctx, BbsMemberPostInfo bbsMemberPostInfo) {
		DataControlResult result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE,
				ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			resultVO.setSerialObject(bbsMemberPostInfo);
			// The post-info entity is the whole payload, sent with request pair (5, 19).
			SerializableResultObject resultRO = execute(5, 19, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 获取用户最新信息
	 * @param ctx
	 * @return DataControlResult
	 */
	public DataControlResult getLatestUserInfo(Context ctx) {
		DataControlResult result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE,
				ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultVO = getSerializableValueObject(ctx);
			// Sends only the base request with no payload; whatever the server returns as its
			// serial object becomes the result object.
			SerializableResultObject resultRO = execute(5, 21, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

}
