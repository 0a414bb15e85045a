/*
 * Lets a user request password recovery by submitting a mobile account number. When a stored
 * non-temporary account exists, the form is prefilled from it. checkFormData reads the form into
 * user and validates the account, and executeSubmitFormData sends it through the user service into
 * the inherited result field. submitFormDataCallBack then shows either the server message or a
 * confirm dialog with a phone number. Dismissing the success alert sets RESULT_OK and closes the
 * screen with a slide-right transition.
 */
package com.dorsara.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserAccountCol;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.net.JEREHHttpTestHelpler;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

public class ForgetPassActivity extends JEREHBaseFormActivity {
	
	private BbsMemberSelf user ;
	private UserLoginorRegisterService userService;
	private UIAlertConfirm confirm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hint text ("please wait") kept by the base form for use while submitting.
		submitHintMsg ="请稍候";
		setContentView(R.layout.tb_forget_page);
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		((TextView)findViewById(R.id.menuBtn)).setText("找回密码");
		user = new BbsMemberSelf();
		alert = new UIAlertNormal(this);
		// 已有非临时账号时预填表单
		if(new UserAccountCol(ForgetPassActivity.this).accountIsExsit()
				&&(! UserContants.getUserInfo(ForgetPassActivity.this).getIsTemp())){
			super.setFormObjectValue(UserContants.getUserInfo(ForgetPassActivity.this));
		}
	}
	
	@Override
	public boolean checkFormData() {
		// Copies the form fields into user before they are checked. An empty or null account stops
		// at the first branch, and a value failing the phone-format check stops at the second;
		// each shows the error alert and returns false.
		getFormObjectValue(user,  true);

		boolean flag = false;
		if(user.getUsername()==null||user.getUsername().equals("") ){
			alert.updateView("请输入账号", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}else if (!JEREHCommonStrTools.checkPhoneOrMobie(user.getUsername(),1)) {
			alert.updateView(getString(R.string.register_username).toString()+"格式错误", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public void executeSubmitFormData() {
		if(userService==null){
			userService = new UserLoginorRegisterService();
		}
		// The response is kept in the inherited result field that submitFormDataCallBack reads, so
		// this must run before the callback.
		result = userService.userForget(this, user);
	}

	@Override
	public void submitFormDataCallBack() {
		if(result!=null&&result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			//成功回调
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick,UserContants.ALERT_SHOW_TIME_LONG);
			alert.showDialog();
		}else{
			alert.dismiss();
			// Built once and reused on later failures; a null result also lands in this branch.
			if(confirm==null){
				confirm = new UIAlertConfirm(this, this, "您的个人信息填写不完整，请拨打客服电话000-0000000找回密码");
			}
			confirm.showDialog();
		
		}
	}

	@Override
	public void onInfoEditBtnClickLisenter(Integer tag) {
		JEREHHttpTestHelpler.getAppTrafficList(this);
	}

	public void onSimpleConfirmPopMenuCancelListener(Integer tag) {
		JEREHCommonBasicTools.callTelephone(this, "000-0000000");
	}

	public void onUIAlertNormalDimiss(Integer tag) {
		alert = null;
		Intent it = new Intent();
		setResult(Activity.RESULT_OK, it);
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);// 返回上一页面
	}
	

}
