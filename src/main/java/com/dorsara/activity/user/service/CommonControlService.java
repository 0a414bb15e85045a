/*
 * Fetches four sets of shared reference data from the server through the inherited execute method.
 * Each method builds a SerializableValueObject from the stored user, the device ID and the Baidu
 * location. It calls execute with its own pair of numbers, then copies the reply's code, message
 * and payload into a DataControlResult. Any exception, including one thrown before the request is
 * sent, yields a result coded CODE_SERVER_ERROR with the control_failure message. The methods
 * share no state and can be called in any order.
 */
package com.dorsara.activity.user.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

/**
 * @文件功能描述：拉取通用数据（码表头信息;码表;地区信息;专题分类信息）
 */
public class CommonControlService extends BaseControlService {
	
	/**
	 * 拉取码表头信息
	 * @Title: commonCodeBaseHeadList
	 * @param ctx
	 * @return DataControlResult
	 */
	public DataControlResult commonCodeBaseHeadList(Context ctx) {
		// Stays null until every request field is set, so the catch block must create it when the
		// user lookup or a location call throws.
		DataControlResult result = null;
		try {
			SerializableValueObject resultVO = new SerializableValueObject();
			// The return of getUserInfo(ctx) is dereferenced directly, so if no user is stored,
			// the resulting NullPointerException is caught below and the caller gets
			// CODE_SERVER_ERROR.
			resultVO.setUserId(UserContants.getUserInfo(ctx).getId());
			resultVO.setDeviceId(2);
			resultVO.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			resultVO.setLongitude(LocationService.getBaiduLongitude(ctx));
			resultVO.setLatitude(LocationService.getBaiduLatitude(ctx));
			resultVO.setAddress(LocationService.getBaiduLocation(ctx));
			// Default failure result; its code, message and object are each overwritten by the
			// server reply once execute returns.
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));

			// The pair (1, 3) selects this request; the sibling methods send the same first value
			// with 1, 2 and 4 as the second.
			SerializableResultObject resultRO = execute(1, 3, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			// Covers exceptions thrown before the default result was built.
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			// An exception from building the request, from execute or from reading a null reply
			// reports CODE_SERVER_ERROR rather than CODE_FAILURE.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 拉取码表信息
	 * @Title: commonCodeBaseList
	 * @param ctx
	 * @return DataControlResult
	 */
	public DataControlResult commonCodeBaseList(Context ctx) {
		DataControlResult result = null;
		try {
			SerializableValueObject resultVO = new SerializableValueObject();
			resultVO.setUserId(UserContants.getUserInfo(ctx).getId());
			resultVO.setDeviceId(2);
			resultVO.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			resultVO.setLongitude(LocationService.getBaiduLongitude(ctx));
			resultVO.setLatitude(LocationService.getBaiduLatitude(ctx));
			resultVO.setAddress(LocationService.getBaiduLocation(ctx));
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));

			// Same request shape as commonCodeBaseHeadList; only the second number passed to
			// execute differs.
			SerializableResultObject resultRO = execute(1, 1, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 拉取地区信息
	 * @Title: commonAreaList
	 * @param ctx
	 * @return DataControlResult
	 */
	public DataControlResult commonAreaList(Context ctx) {
		DataControlResult result = null;
		try {
			SerializableValueObject resultVO = new SerializableValueObject();
			resultVO.setUserId(UserContants.getUserInfo(ctx).getId());
			resultVO.setDeviceId(2);
			resultVO.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			resultVO.setLongitude(LocationService.getBaiduLongitude(ctx));
			// Unlike the two methods above, latitude and address go into RedundancyDouble2 and
			// RedundancyStr2 instead of the latitude and address fields, while longitude keeps its
			// own field.
			resultVO.setRedundancyDouble2(LocationService.getBaiduLatitude(ctx));
			resultVO.setRedundancyStr2(LocationService.getBaiduLocation(ctx));
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));

			SerializableResultObject resultRO = execute(1, 2, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 拉取专题分类信息
	 * @Title: commonCatalogList
	 * @param ctx
	 * @return DataControlResult
	 */
	public DataControlResult commonCatalogList(Context ctx) {
		DataControlResult result = null;
		try {
			SerializableValueObject resultVO = new SerializableValueObject();
			// Every value here goes into a redundancy field, and the user is identified by UUID
			// rather than ID: UUID in RedundancyStr2, the 2 in Redundancy2, device ID in
			// RedundancyStr1, coordinates in RedundancyDouble1 and RedundancyDouble2, address in
			// RedundancyStr3.
			resultVO.setRedundancyStr2(UserContants.getUserInfo(ctx).getUuid());
			resultVO.setRedundancy2(2);
			resultVO.setRedundancyStr1(SystemInfoUtils.getDeviceID(ctx));
			resultVO.setRedundancyDouble1(LocationService.getBaiduLongitude(ctx));
			resultVO.setRedundancyDouble2(LocationService.getBaiduLatitude(ctx));
			resultVO.setRedundancyStr3(LocationService.getBaiduLocation(ctx));
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));

			// Request pair (1, 4); the reply copying and error handling mirror the other three
			// methods.
			SerializableResultObject resultRO = execute(1, 4, resultVO);
			result.setResultCode(resultRO.getResultCode());
			result.setResultMessage(resultRO.getResultMessage());
			result.setResultObject(resultRO.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(R.string.control_failure));
		}
		return result;
	}

}
