/*
 * Login screen built on JEREHBaseFormActivity: checkFormData reads the form into a BbsMemberSelf
 * and validates it, executeSubmitFormData sends it to the login service and stores the returned
 * member locally, and submitFormDataCallBack reads the result that submit step left. The inherited
 * result and alert fields are shared across these steps. A saved non-temporary account prefills
 * the form on creation.
 */
package com.dorsara.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorsara.activity.register.ForgetPassActivity;
import com.dorsara.activity.register.RegisterActivity;
import com.dorsara.activity.user.col.UserAccountCol;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.common.entity.BbsMemberPostInfo;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.publicaccount.adapter.PublicAccountService;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 用户登录界面
 */
public class LoginActivity extends JEREHBaseFormActivity {

	private UserLoginorRegisterService userService; // 用户服务
	private BbsMemberSelf user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// submitHintMsg, alert and result are not declared here, so they come from the base form
		// class.
		submitHintMsg = "正在登录";
		setContentView(R.layout.tb_login_page);
		UIButton rightBtn = (UIButton) findViewById(R.id.menuRightBtn);
		rightBtn.setVisibility(View.GONE);
		TextView titleTxt = (TextView) this.findViewById(R.id.menuBtn);
		titleTxt.setText("登录");
		user = new BbsMemberSelf();
		alert = new UIAlertNormal(this);

		UserAccountCol userAccountCol = new UserAccountCol(this);
		// Prefills only when a saved account exists and its user info is not marked temporary.
		if (userAccountCol.accountIsExsit() && !UserContants.getUserInfo(this).getIsTemp()) {
            super.setFormObjectValue(UserContants.getUserInfo(this));
		}

	}

	public void onInfoForgetClickLisenter(Integer tg) {
	}

	/**
	 * 忘记密码事件
	 * 
	 * @param tg
	 */
	public void onForgetPassBtnClickLisenter(Integer tg) {
		ActivityAnimationUtils.commonTransition(this, ForgetPassActivity.class,
				5, false);
	}

	/**
	 * 注册用户
	 * 
	 * @param tg
	 */
	public void onRegisterBtnClickLisenter(Integer tg) {
		Intent intent = new Intent(this, RegisterActivity.class);
		// finish() follows at once, so this screen closes while registration runs; 2013 is the
		// request code onActivityResult checks.
		startActivityForResult(intent, 2013);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	@Override
	public boolean checkFormData() {
		boolean bool = true;
		getFormObjectValue(user, true); // 获取表单数据信息
		// Username is checked before password, so with both empty only the account prompt appears.
		if ((user.getUsername() == null) || (user.getUsername().equals(""))) {
			// 账号不能为空!
			alert.updateView("请输入账号", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			bool = false;
		} else if ((user.getPassword() == null) || (user.getPassword().equals(""))) { // 密码不能为空!
			alert.updateView("请输入密码", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			bool = false;
		}
		return bool;
	}

	/**
	 * 执行登录请求
	 */
	@Override
	public void executeSubmitFormData() {
		if (userService == null) {
			userService = new UserLoginorRegisterService();
		}
		// result may be null; submitFormDataCallBack treats null as a failure.
		result = userService.userLogin(this, user);
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			List<BbsMemberSelf> selfList = (List<BbsMemberSelf>) result
					.getResultObject();
			if (selfList != null && selfList.size() > 0) {
				BbsMemberSelf member = selfList.get(0);

				// Only the first returned member is used; marking it non-temporary lets onCreate
				// prefill it next time.
				member.setIsTemp(false);

				// 保存用户信息
				JEREHDBService.deleteAll(this, BbsMemberSelf.class);
				// Saved after the delete above, so the local table holds only this member.
				JEREHDBService.saveOrUpdate(this, member);

				// 保存用户全局信息
				UserContants.setUserInfo(member);
				user = null;

			}
			// Runs for any successful result, even when no member list came back.
			new PublicAccountService(this).setAttention(21, 1); // 设置关注
		}

	}

	/**
	 * 保存用户邮寄信息
	 * 
	 * @param bbsMemberSelf
	 */
	public void setPostInfo(BbsMemberSelf bbsMemberSelf) {
		// Copies the post fields flattened on the member into one BbsMemberPostInfo, attaches it,
		// and replaces every stored post info row with it.
		BbsMemberPostInfo bbsMemberPostInfo = new BbsMemberPostInfo();
		bbsMemberPostInfo.setAddress(bbsMemberSelf.getPostAddress());
		bbsMemberPostInfo.setAreaId(bbsMemberSelf.getPostAreaId());
		bbsMemberPostInfo.setId(bbsMemberSelf.getPostId());
		bbsMemberPostInfo.setLinkTel(bbsMemberSelf.getPostLinkTel());
		bbsMemberPostInfo.setMemberId(bbsMemberSelf.getPostMemberId());
		bbsMemberPostInfo.setPostCode(bbsMemberSelf.getPostCode());
		bbsMemberPostInfo.setReceiverName(bbsMemberSelf.getPostReceiverName());
		bbsMemberSelf.setBbsMemberPostInfo(bbsMemberPostInfo);
		JEREHDBService.deleteAll(this, BbsMemberPostInfo.class);
		JEREHDBService.saveOrUpdate(this, bbsMemberPostInfo);
	}

	@Override
	public void submitFormDataCallBack() {
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			// alert is nulled here, so this branch must end the screen without showing another
			// message.
			alert.dismiss();
			alert = null;
			SystemStartCol.checkPushService(this);
			Intent it = new Intent();
			setResult(RESULT_OK, it);
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} else {
			// Falls back to a fixed failure text when no result came back, shown for the longer
			// display time.
			alert.updateView(result != null ? result.getResultMessage() : "登录失败",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME_LONG);
			alert.showDialog();
		}
	}

	@Override
	public void jumpToActivity() {
		SystemStartCol.startPushService(this);
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	/**
	 * 接受注册回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2013:
			// Only RESULT_OK under request code 2013 closes this screen; other codes are ignored.
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		}
	}

}
