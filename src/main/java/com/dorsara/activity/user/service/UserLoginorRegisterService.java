/*
 * Builds account requests for a member (register, login, register-or-login, password recovery,
 * third-party account check, registration and binding, profile update, location login and daily
 * sign-in) and sends each one through the inherited execute call with a pair of integer codes.
 * Most methods first stamp the member with device id 2, the device number, formatted coordinates
 * and an address from LocationService. They then either wrap the member in a
 * SerializableValueObject or pass it directly. Every request method returns a DataControlResult
 * that copies the server's code, message and object, or CODE_SERVER_ERROR with the failure text
 * when anything throws.
 */
package com.dorsara.activity.user.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberRegistrationTypeInfo;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

/**
 * Declares no fields of its own; each method works only on its arguments, the Context and what
 * BaseControlService provides.
 */
public class UserLoginorRegisterService  extends BaseControlService{

	/**
	 * 功能描述：注册
	 * @param ctx
	 * @param memeber
	 */
	public DataControlResult userRegister(Context ctx,BbsMemberSelf memeber){
		// Starts as a failure result so the catch block has an object to write into; on the normal
		// path its code, message and object are all replaced by the server's values.
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// A new UUID is made on every call, so a retried registration sends a different
			// identifier; the member passed in is changed in place and keeps all these stamped
			// values after the call returns.
			memeber.setUuid(JEREHCommonStrTools.createUUID(false));
			memeber.setLastDeviceId(2);
			memeber.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			// Coordinates go through getFormatFloat before being stored, unlike signIn, which
			// casts them straight to float.
			memeber.setLastLoginLatitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLatitude(ctx)));
			memeber.setLastLoginLongitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLongitude(ctx)));
			memeber.setLastLoginAddress(LocationService.getBaiduLocation(ctx));
			
			SerializableValueObject valueObject = new SerializableValueObject();
			// Platform id 21 goes on the wrapper object here, whereas userForget sets it on the
			// member itself.
			valueObject.setPublicAccoubtId(21);
			valueObject.setSerialObject(memeber);
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// Codes 4 and 2 select this request; userRegisterOrLogin and userLogin build the same
			// wrapper and differ in the second code (3 and 1) and in whether a UUID is set.
			SerializableResultObject sroResult = execute(4, 2, valueObject);
			
			// A null result from execute would throw here and be reported by the catch as
			// CODE_SERVER_ERROR.
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 功能描述：注册选择登陆
	 * @param ctx
	 * @param memeber
	 */
	public DataControlResult userRegisterOrLogin(Context ctx,BbsMemberSelf memeber){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Same stamping as userRegister, including a new UUID on each call; only the second
			// code given to execute differs.
			memeber.setUuid(JEREHCommonStrTools.createUUID(false));
			memeber.setLastDeviceId(2);
			memeber.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			memeber.setLastLoginLatitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLatitude(ctx)));
			memeber.setLastLoginLongitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLongitude(ctx)));
			memeber.setLastLoginAddress(LocationService.getBaiduLocation(ctx));
			
			SerializableValueObject valueObject = new SerializableValueObject();
			valueObject.setPublicAccoubtId(21);
			valueObject.setSerialObject(memeber);
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject sroResult = execute(4, 3, valueObject);
			
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 功能描述：登录
	 * @param ctx
	 * @param memeber
	 */
	public DataControlResult userLogin(Context ctx,BbsMemberSelf memeber){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// No UUID is set here, so whatever UUID the member already carries is sent unchanged.
			memeber.setLastDeviceId(2);
			memeber.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			memeber.setLastLoginLatitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLatitude(ctx)));
			memeber.setLastLoginLongitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLongitude(ctx)));
			memeber.setLastLoginAddress(LocationService.getBaiduLocation(ctx));
			
			SerializableValueObject valueObject = new SerializableValueObject();
			valueObject.setPublicAccoubtId(21);
			valueObject.setSerialObject(memeber);
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject sroResult = execute(4, 1, valueObject);
			
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * Sends the member itself, not a SerializableValueObject wrapper, under codes 4 and 9, so the
	 * platform id has to travel on the member.
	 */
	public DataControlResult userForget(Context ctx,BbsMemberSelf memeber){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			memeber.setUuid(JEREHCommonStrTools.createUUID(false));
			memeber.setLastDeviceId(2);
			memeber.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			memeber.setLastLoginLatitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLatitude(ctx)));
			memeber.setLastLoginLongitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLongitude(ctx)));
			memeber.setLastLoginAddress(LocationService.getBaiduLocation(ctx));
			// Sets the same 21 that the other member methods put on the wrapper, because here the
			// wrapper is not used.
			memeber.setPlatformId(21);
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject sroResult = execute(4, 9, memeber);
			
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 功能描述：检查账号
	 * @param ctx
	 * @param SNSId
	 * @param accountFlag
	 */
	public DataControlResult checkSNSAccount(Context ctx,String SNSId,int accountFlag){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// The wrapper comes from the base class helper instead of being built here; only the
			// third-party id and account flag are added before codes 4 and 4.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(SNSId);
			resultValue.setRedundancy1(accountFlag);
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject sroResult = execute(4, 4, resultValue);
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	
	/**
	 * 功能描述：个人信息修改
	 * @param ctx
	 * @param memeber
	 * @param memberHeadByte 头像数据，为空时不上传
	 */
	public DataControlResult fillUserInfo(Context ctx,BbsMemberSelf memeber,byte[] memberHeadByte){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setSerialObject(memeber);
			// A zero-length array is treated like null, so the byte field is set to null and no
			// avatar data goes with the request.
			if(memberHeadByte!=null && memberHeadByte.length>0)
			{
				resultValue.setRedundancyByte(memberHeadByte);
			}
			else
			{
				resultValue.setRedundancyByte(null);
			}
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// Profile updates use first code 5, like signIn, while the login and registration
			// flows use 4.
			SerializableResultObject sroResult = execute(5, 8, resultValue);
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 功能描述：第三方注册
	 * @param ctx
	 * @param memeber
	 * @param oldUserName
	 * @param SNSId
	 * @param type
	 */
	public DataControlResult sNSRegister(Context ctx,BbsMemberSelf memeber,String oldUserName,String SNSId,int type){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Member fields are copied into numbered slots instead of sending the member: Str1
			// third-party id, 1 type, Str2 old user name, Str3 user name, Str4 password, Str5
			// nickname, 2 area id, 4 temp flag, Str6 intro, 5 sex.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(SNSId);
			resultValue.setRedundancy1(type);
			resultValue.setRedundancyStr2(oldUserName);
			resultValue.setRedundancyStr3(memeber.getUsername());
			resultValue.setRedundancyStr4(memeber.getPassword());
			resultValue.setRedundancyStr5(memeber.getNickname());
			resultValue.setRedundancy2(memeber.getAreaId());
			// getUserIsTemp turns the boolean into 1 or 0; Redundancy3 is not set by this method.
			resultValue.setRedundancy4(getUserIsTemp(memeber.getIsTemp()));
			resultValue.setRedundancyStr6(memeber.getIntro());
			resultValue.setRedundancy5(memeber.getSex());
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject valueObject = execute(4, 5, resultValue);
			dcResult.setResultCode(valueObject.getResultCode());
			dcResult.setResultMessage(valueObject.getResultMessage());
			dcResult.setResultObject(valueObject.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 功能描述：绑定账号-老用户登陆
	 * @param ctx
	 * @param memeber
	 * @param SNSId
	 * @param type
	 */
	public DataControlResult bindSNSAcccount(Context ctx,BbsMemberSelf memeber,String SNSId,int type){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			// Binding sends only the third-party id, type, user name and password; here the user
			// name sits in Str2, while sNSRegister puts it in Str3.
			resultValue.setRedundancyStr1(SNSId);
			resultValue.setRedundancy1(type);
			resultValue.setRedundancyStr2(memeber.getUsername());
			resultValue.setRedundancyStr3(memeber.getPassword());
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject valueObject = execute(4, 7, resultValue);
			dcResult.setResultCode(valueObject.getResultCode());
			dcResult.setResultMessage(valueObject.getResultMessage());
			dcResult.setResultObject(valueObject.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 功能描述：定位登录
	 * @param ctx
	 * @param memeber
	 */
	public DataControlResult LocationRegistration(Context ctx,BbsMemberSelf memeber){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Stamps device and location like userLogin but sets neither UUID nor platform id, and
			// sends the member directly under codes 4 and 8.
			memeber.setLastDeviceId(2);
			memeber.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			memeber.setLastLoginLatitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLatitude(ctx)));
			memeber.setLastLoginLongitude(JEREHCommNumTools.getFormatFloat(LocationService.getBaiduLongitude(ctx)));
			memeber.setLastLoginAddress(LocationService.getBaiduLocation(ctx));
			
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject sroResult = execute(4, 8, memeber);
			
			dcResult.setResultCode(sroResult.getResultCode());
			dcResult.setResultMessage(sroResult.getResultMessage());
			dcResult.setResultObject(sroResult.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	
	/**
	 * 
	 * 功能描述：性别
	 * @param sex 性别
	 * @return 性别名称
	 */
	public String getUserSex(int sex)
	{
		// Maps 0 to 女 and every other value to 男: for example 1, 2 and -1 all give 男, so case 1
		// and the default case give the same result.
		String userSex="男";
		switch(sex)
		{
			case 0:
				userSex="女";
				break;
				//默认为男
			case 1:
				userSex="男";
				break;
			default:
				userSex="男";
				break;
		}
		return userSex;
	}
	
	/**
	 * 功能描述：是否临时用户，是为1，否为0
	 * @param flag
	 * @return 1或0
	 */
	public int getUserIsTemp(boolean flag)
	{
		// true gives 1 and false gives 0; sNSRegister stores this value in Redundancy4.
		int result=1;
		if(!flag)
		{
			result=0;
		}
		return result;
	}
	
	
	public DataControlResult signIn(Context ctx,BbsMemberRegistrationTypeInfo info){
		DataControlResult dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Needs a signed-in user from UserContants; if getUserInfo returns null this line
			// throws, and the catch reports CODE_SERVER_ERROR.
			info.setMemberId(UserContants.getUserInfo(ctx).getId());
			info.setDeviceId(2);
			info.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			// Coordinates are cast straight to float here, skipping the getFormatFloat step that
			// the member methods use.
			info.setLongitude((float)LocationService.getBaiduLongitude(ctx));
			info.setLatitude((float)LocationService.getBaiduLatitude(ctx));
			info.setAddress(LocationService.getBaiduLocation(ctx));
			// createUUID is called with true here but with false in the member methods.
			info.setUuid(JEREHCommonStrTools.createUUID(true));
			dcResult = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject valueObject = execute(5, 11, info);
			dcResult.setResultCode(valueObject.getResultCode());
			dcResult.setResultMessage(valueObject.getResultMessage());
			dcResult.setResultObject(valueObject.getSerialObject());
		} catch (Exception e) {
			dcResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dcResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dcResult;
	}
	/**
	 * Compares only the stored last registration date with isSameDay and sends no request, so the
	 * answer reflects whatever user info UserContants holds at that moment; with no try block, any
	 * exception reaches the caller.
	 */
	public boolean isTodaySignIn(Context ctx){
		return JEREHCommonDateTools.isSameDay(UserContants.getUserInfo(ctx).getLastRegistrationDate());
	}
}
