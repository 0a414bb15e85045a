/*
 * Logs in with a third-party account. initAccount first stores the given member in memory when no
 * user is cached or stored, then starts LoginAsyncTask. The task loads the stored member, or falls
 * back to the given one with a new UUID, copies the QQ fields, and asks the login service about
 * the third-party id. On success it replaces all stored members with the server's first record and
 * either closes the current screen or opens the register-improve screen in bind mode. On failure
 * it opens that screen unbound with the local member. The task passes bbsMemberSelf, reslut and
 * SNSId to onPostExecute through fields.
 */
package com.dorsara.activity.user.col;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.dorsara.activity.register.RegisterImproveActivity;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 处理第三方账号的操作
 * 
 * 
 */
@TargetApi(5)
public class SNSUserAccountCol {
	private BbsMemberSelf bbsMemberSelf = null;
	
	public DataControlResult reslut;
	
	public Context ctx ;
	
/**
 * SNSId is set only for the QQ flag; for other flags it keeps its earlier value, null at first,
 * and that value is sent to checkSNSAccount.
 */
public String SNSId = null ;
	
	/**
	 * 第三方的标志位
	 * 
	 */
	public static final class SNSFlag{
		//qq登录
		public static final int QQ = 1 ;
		//新浪微博登录
		public static final int SINA = 2 ;
		//人人登录
		public static final int RENREN = 3 ;  
	}
	
	public SNSUserAccountCol(Context ctx){
		this.ctx = ctx;
	}
	
	/**
	 * 初始化用户登录操作
	 * 
	 * @param members 
	 * 
	 */
	public void initAccount(BbsMemberSelf members , int flag) {
		// The default account reuses the given member object, overwriting its UUID; registration
		// runs whether or not an account already existed.
		if(!accountIsExsit()){
			createDefaultAccount(members);
		}
		 registerAccount(members ,flag);	
	}
	
	/**
	 * 创建默认的用户账号
	 * 
	 * @param member 第三方获取的用户信息
	 * 
	 */
	public void createDefaultAccount(BbsMemberSelf member) {
		member.setUuid(JEREHCommonStrTools.createUUID(true));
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
	 * @param members
	 * @param flag 
	 * 
	 */
	public void registerAccount(BbsMemberSelf members , int flag) {
		// A new task is made on every call, because an AsyncTask instance can run only once.
		new LoginAsyncTask(members, flag).execute();
	}
	
	/**
	 * activity 跳转
	 * 
	 * @param bind 是否绑定
	 * 
	 */
	@SuppressLint("NewApi")
	public void activityJump(boolean bind , BbsMemberSelf self , String SNSId ,int flag){
		// Both branches build the same intent and differ only in the bind extra. The current
		// Activity finishes before the slide transition is set.
		if(bind){
			//跳转到绑定页面
			final Intent it = new Intent((Activity)ctx , RegisterImproveActivity.class) ;
			it.putExtra("member", self);	
			it.putExtra("flag", flag);
			it.putExtra("SNSId", SNSId);	
			it.putExtra("bind", true);
			ctx.startActivity(it);
			((Activity)ctx).finish() ;
			((Activity)ctx).overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out); //Activity跳转滑屏效果
		}else{
			//跳转到绑定页面
			final Intent it = new Intent((Activity)ctx , RegisterImproveActivity.class) ;	
			it.putExtra("member", self);	
			it.putExtra("flag", flag);
			it.putExtra("SNSId", SNSId);	
			it.putExtra("bind", false);
			ctx.startActivity(it);
			((Activity)ctx).finish() ;
			((Activity)ctx).overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out); //Activity跳转滑屏效果
		}
	}
	
	/**
	 * activity跳转
	 * 
	 * @param self
	 * 
	 */
	public void activityJump(BbsMemberSelf self){
		((Activity)ctx).finish() ;
		((Activity)ctx).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	class LoginAsyncTask extends AsyncTask<Void, Void, Void>{
		
		private BbsMemberSelf members = null;
		
		private int flag = 0;
		
		public LoginAsyncTask(BbsMemberSelf members,int flag){
			this.members = members;
			this.flag = flag;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// When no member row is stored, member becomes the same object as members, so the QQ
			// copies below assign fields to themselves.
			BbsMemberSelf member = (BbsMemberSelf) JEREHDBService
			.singleLoadBySQL(ctx, BbsMemberSelf.class, "SELECT * FROM Bbs_Member_Self");
			if(member == null){
				member = members;
				member.setUuid(JEREHCommonStrTools.createUUID(true));
			}
			// Only QQ copies fields and sets SNSId; SINA, RENREN and any other value fall to
			// default.
			switch (flag) {
			case SNSFlag.QQ:
				member.setQqUid(members.getQqUid());	
				member.setNickname(members.getNickname());
				member.setSex(members.getSex());
				SNSId = members.getQqUid();
				break;
			default:
				break;
			}
			// This is kept so the failure branch can pass the local member to the unbound register
			// screen.
			bbsMemberSelf = member ;
			reslut = new UserLoginorRegisterService()
			.checkSNSAccount(ctx, SNSId, flag);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// On success with a non-empty list, the first server record replaces all stored member
			// rows and the cached user. A null result, an empty list, or a code that is neither
			// success nor failure leaves the screen unchanged.
			if (reslut != null
					&& reslut.getResultCode().equalsIgnoreCase(
							Constans.CodeFactroy.CODE_SUCCESS)) {
				List<BbsMemberSelf> selfList = (List<BbsMemberSelf>) reslut
						.getResultObject();
				if (selfList != null && selfList.size() > 0) {
					BbsMemberSelf memberInfo = selfList.get(0);
					JEREHDBService.deleteAll(ctx, BbsMemberSelf.class);
					UserContants.setUserInfo(memberInfo);
					JEREHDBService.saveOrUpdate(ctx, memberInfo);
					// A permanent account only closes the current screen with a fade; a temporary
					// one opens the register screen in bind mode.
					if(memberInfo.getIsTemp() == false){
						activityJump(memberInfo);
					}else{
						activityJump(true,memberInfo,SNSId,flag);
					}
				}
			}else if(reslut != null && reslut.getResultCode().equalsIgnoreCase(
					Constans.CodeFactroy.CODE_FAILURE)){
				Log.i("gino", reslut.getResultMessage()+"result=");	
				activityJump(false,bbsMemberSelf,SNSId,flag);
			}
			super.onPostExecute(result);
		}
		
	}
}
