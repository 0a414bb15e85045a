/*
 * Creates a temporary, device-based account when no user is cached or stored. createDefaultAccount
 * puts a member built from the device ID into memory only. A worker thread in registerAccount then
 * waits for a positive longitude, builds a fuller member with a location and a random password,
 * and registers or logs it in through the service. On success the server's first member replaces
 * the cached user and all stored member rows. The Runnable posted back to the Handler's thread has
 * an empty body.
 */
package com.dorsara.activity.user.col;

import android.content.Context;
import android.os.Handler;

import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;

import java.util.List;

/**
 * 处理用户账号相关操作
 * 
 */
public class UserAccountCol {

	public DataControlResult reslut;
	
	public Context ctx;
	
	public UserAccountCol(Context ctx){
		this.ctx = ctx;
	}
	
	/**
	 * 初始化用户登录操作
	 * 
	 */
	public void initAccount() {
		// When a user is already cached or stored, nothing is created or registered.
		if(!accountIsExsit()){
			createDefaultAccount();
			 registerAccount();
		}		
	}
	
	/**
	 * 创建默认的用户账号
	 * 
	 */
	public void createDefaultAccount() {
		BbsMemberSelf member = new BbsMemberSelf();
		// This member is marked temporary and held only in memory; the database row is written
		// only after the server answers.
		member.setIsTemp(true);
		member.setUuid(JEREHCommonStrTools.createUUID(true));
		member.setUsername(SystemInfoUtils.getDeviceID(ctx));
		// The nickname is SubString of the device ID with bounds 0 and 10.
		member.setNickname(JEREHCommonStrTools.SubString(member.getUsername(), 0,
				10));
		member.setSex(1);
		member.setLastDeviceId(2);
		member.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		UserContants.setUserInfo(member);
	}
	
	/**
	 * 判断账号是否存在
	 * 
	 * @return
	 * 
	 */
	public boolean accountIsExsit(){
		return UserContants.getUserInfo(ctx) != null;
	}
	
	/**
	 * 注册账号
	 * 
	 */
	public void registerAccount() {
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {
			@Override
			public void run() {

			}
		};
		Thread thread = new Thread() {

			// The loop below polls with no pause and exits only once the formatted longitude is
			// above 0, so a value of 0 or less keeps this thread spinning.
			@Override
			public void run() {
				// 等待定位获取到有效经度
				while (JEREHCommNumTools.getFormatFloat(Double.valueOf(LocationService
						.getBaiduLongitude(ctx))) <= 0.0F) {
				}

				// The database is checked again. If a member row already exists, registration is
				// skipped and no callback is posted.
				BbsMemberSelf m = (BbsMemberSelf) JEREHDBService
						.singleLoadBySQL(ctx, BbsMemberSelf.class, "SELECT * FROM Bbs_Member_Self");
				if(m==null){
					BbsMemberSelf member = new BbsMemberSelf();
					member.setUuid(JEREHCommonStrTools.createUUID(true));
					member.setUsername(SystemInfoUtils.getDeviceID(ctx));
					member.setPassword(JEREHCommonStrTools.createUUID(true));
					member.setNickname(JEREHCommonStrTools.SubString(
							member.getUsername(), 0, 10));
					member.setSex(1);
					member.setAreaId(0);
					member.setLastDeviceId(2);
					member.setLastDeviceNo(SystemInfoUtils.getDeviceID(ctx));
					member.setLastLoginLatitude(JEREHCommNumTools
							.getFormatFloat(Double.valueOf(LocationService.getBaiduLatitude(ctx))));
					member.setLastLoginLongitude(JEREHCommNumTools
							.getFormatFloat(Double.valueOf(LocationService.getBaiduLongitude(ctx))));
					member.setLastLoginAddress(LocationService
							.getBaiduLocation(ctx));
					// The latitude, longitude and address sent here are read after the wait, so
					// the longitude is positive at that point.
					reslut = new UserLoginorRegisterService().userRegisterOrLogin(
							ctx, member);

					if (reslut != null
							&& reslut.getResultCode().equalsIgnoreCase(
									Constans.CodeFactroy.CODE_SUCCESS)) {
						List<BbsMemberSelf> mebList = (List<BbsMemberSelf>) reslut
								.getResultObject();
						if (mebList != null && mebList.size() > 0) {
							BbsMemberSelf memberInfo = mebList.get(0);
							// The cached user is set first; the delete followed by the save leaves
							// exactly the server's member as the one stored row.
							UserContants.setUserInfo(memberInfo);
							JEREHDBService.deleteAll(ctx, BbsMemberSelf.class);
							JEREHDBService.saveOrUpdate(ctx, memberInfo);
						}

					}
					
					// The post happens only inside the branch with no stored member.
					handler.post(callBack);
				}
			}
		};
		thread.start();
	}
}
