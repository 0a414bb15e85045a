/*
 * Binds a QQ or Sina login identity to a member account. The starting intent supplies the member,
 * an SNSId and a flag (1 for QQ, 2 for Sina) that selects the logo and texts. initFormObject
 * creates nothing, so the form values are written into that intent member. After the username and
 * password are checked, the service call stores its response in result. On success the member is
 * saved as the only local user, and dismissing the alert opens NearByNewHomeActivity.
 */
package com.dorsara.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class RegisterBindAccountActivity extends JEREHBaseFormActivity{
	
	private BbsMemberSelf self;
	private UserLoginorRegisterService controlService;
	private String SNSId;
	/**
	 * Read from the intent and passed to bindSNSAcccount; it is distinct from the local flag in
	 * checkFormData.
	 */
	private int flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_register_bind_page);
		initActivity();
		initFormObject();
	}
	
	public void initActivity(){
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		
		self = (BbsMemberSelf) this.getIntent().getSerializableExtra("member");
		flag = getIntent().getIntExtra("flag", 0);
		SNSId = getIntent().getStringExtra("SNSId");
		// Any flag other than 1 or 2 leaves the layout's default logo and texts.
		switch (flag) {
			case 1://qq
				((ImageView)findViewById(R.register.logo)).setImageResource(R.drawable.icon_qq);
				((TextView)findViewById(R.register.flagText)).setText(this.getString(R.string.login_qq_account_bind));
				((UIButton)findViewById(R.register.registerBtn)).setText(this.getString(R.string.login_qq_bind_btn));
				((TextView)findViewById(R.id.menuBtn)).setText(this.getString(R.string.login_qq_account_bind));
				break;
			case 2://sina
				((ImageView)findViewById(R.register.logo)).setImageResource(R.drawable.icon_sina);
				((TextView)findViewById(R.register.flagText)).setText(this.getString(R.string.login_sina_account_bind));
				((UIButton)findViewById(R.register.registerBtn)).setText(this.getString(R.string.login_sina_bind_btn));
				((TextView)findViewById(R.id.menuBtn)).setText(this.getString(R.string.login_sina_account_bind));
				break;
			default:
				break;
		}
		alert = new UIAlertNormal(this);
		
	}
	
	@Override
	public boolean initFormObject() {
		return true;
	}

	@Override
	public boolean checkFormData() {
		// This local variable shadows the field flag. It starts true and turns false on the first
		// empty or null username or password.
		boolean flag = true;
		
		getFormObjectValue(self,  true);
		if(self.getUsername()==null||self.getUsername().equals("") ){
			alert.updateView("用户名不能为空", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			flag = false;
		}else if(self.getPassword()==null||self.getPassword().equals("")){
			alert.updateView("密码不能为空", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			flag = false;
		}
		
		return flag;
	}

	@Override
	public void executeSubmitFormData() {
		if(controlService==null){
			controlService = new UserLoginorRegisterService();
		}
		// Sends the form member, SNSId and the field flag; the response is read later by
		// submitFormDataCallBack.
		result = controlService.bindSNSAcccount(this, self,SNSId,flag);
	}

	@Override
	public void submitFormDataCallBack() {
		if(this.result!=null&&result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			// Only the id of the first returned member is taken. All other fields come from the form.
			BbsMemberSelf member = ((List<BbsMemberSelf>) result.getResultObject()).get(0);
			self.setId(member.getId());
			// All stored members are removed before saving, so this member becomes the single
			// local record and the current user.
			JEREHDBService.deleteAll(this, BbsMemberSelf.class);
			JEREHDBService.saveOrUpdate(this, self);
			UserContants.setUserInfo(self);
			self = null;
			SystemStartCol.checkPushService(this);
			alert.setDetegeObject(this);
			alert.updateView(this.getString(R.string.register_succ).toString(), R.drawable.mm_tick,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}else{
			// A null result shows the fallback "binding failed" text.
			alert.updateView(result != null ? result.getResultMessage() : "绑定失败", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}

	public void onUIAlertNormalDimiss(Integer tg) {
		alert = null;
		// Opens the nearby home screen instead of finishing back to the caller.
		ActivityAnimationUtils.commonTransition(this, NearByNewHomeActivity.class, 5);
	}

	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);                 //返回上一页面
	}
	

}
