/*
 * Completes a member's profile after a third-party account sign-in, then registers the account or
 * hands off to account binding. initActivity reads the member, flag, SNSId and bind extras from
 * the Intent and adapts the layout to flag 1 or 2. checkFormData validates the values it reads
 * back into self, executeSubmitFormData sends self to the registration service, and
 * submitFormDataCallBack stores the returned member locally. onSubmitFormDataListener routes three
 * button tags to submitting, binding, or registering at once with the original credentials.
 */
package com.dorsara.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.security.SecureRandom;
import java.util.List;

/**
 * 个人中心附加信息完善页
 * 
 */
public class RegisterImproveActivity extends JEREHBaseFormActivity {

	private UserLoginorRegisterService controlService;
	private List<BbsCommBaseCodeDetail> baseDataist;

	/**
	 * Member object from the "member" extra; the form edits it in place and it is the object sent
	 * for registration.
	 */
	private BbsMemberSelf self;

	/**
	 * The incoming username and password are kept here because the fields on self are cleared for
	 * the form; tag 3 restores them.
	 */
	private String oldUserName;
	private String oldPassword;

	/**
	 * When true, the bind-account button is hidden.
	 */
	private boolean isBind = false;

	private int flag;// 1 qq,2新浪

	/**
	 * Third-party account id, passed to registration and to the bind page.
	 */
	private String SNSId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_register_improve_page);
		initActivity();
	}

	public void initActivity() {
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		controlService = new UserLoginorRegisterService();
		// 获得关联的个人对象
		self = (BbsMemberSelf) getIntent().getSerializableExtra("member");
		// A missing "flag" extra gives 0, which matches neither switch case and leaves the
		// layout's default logo and texts.
		flag = ((Integer) getIntent().getIntExtra("flag", 0)).intValue();

		SNSId = getIntent().getStringExtra("SNSId");

		isBind = getIntent().getBooleanExtra("bind", false);

		oldUserName = self.getUsername();
		// A blank stored password is replaced by a random one, so tag 3 always has a non-empty
		// password to register with.
		oldPassword = JEREHCommonStrTools.getFormatStr(self.getPassword())
				.equalsIgnoreCase("") ? generatePassword() : self.getPassword();

		// Clearing these makes the user type a phone number and password, since checkFormData
		// rejects empty values.
		self.setUsername(null);
		self.setPassword(null);

		alert = new UIAlertNormal(this);

		if (isBind) {
			findViewById(R.register.bindAccount).setVisibility(View.GONE);
		}

		switch (flag) {
		case 1:
			((ImageView) findViewById(R.register.logo))
					.setImageResource(R.drawable.icon_qq);
			((TextView) findViewById(R.register.flagText)).setText(this
					.getString(R.string.login_qq_account_bind));
			((UIButton) findViewById(R.register.registerBtn)).setText(this
					.getString(R.string.register_qq_bind_btn));
			((UIButton) findViewById(R.register.bindAccount)).setText(this
					.getString(R.string.login_qq_bind_btn));
			((TextView) findViewById(R.id.menuBtn)).setText(this
					.getString(R.string.login_qq_account_bind));
			break;
		case 2:
			((ImageView) findViewById(R.register.logo))
					.setImageResource(R.drawable.icon_sina);
			((TextView) findViewById(R.register.flagText)).setText(this
					.getString(R.string.login_sina_account_bind));
			((UIButton) findViewById(R.register.registerBtn)).setText(this
					.getString(R.string.register_sina_bind_btn));
			((UIButton) findViewById(R.register.bindAccount)).setText(this
					.getString(R.string.login_sina_bind_btn));
			((TextView) findViewById(R.id.menuBtn)).setText(this
					.getString(R.string.login_sina_account_bind));
			break;
		}

		if (self.getNickname() != null && !self.getNickname().equals("")) {
			((UIEditText) findViewById(R.register.nickName)).setText(self
					.getNickname());
		}

		UISpinner sex = (UISpinner) findViewById(R.member.sex);
		sex.init(new UIControlUtils.UIDataControlUtils().getSexList());
		// Preselects the spinner with the text the service maps from the member's current sex
		// value.
		sex.setText(controlService.getUserSex(self.getSex()));

		baseDataist = null;
	}

	/**
	 * Eight random bytes become 16 lowercase hex characters; masking with 0xff keeps each value in
	 * 0 to 255, so the byte -1 prints as "ff".
	 */
	private static String generatePassword() {
		byte[] bytes = new byte[8];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 检查表单数据
	 * 
	 * @return 是否通过检查
	 */
	@Override
	public boolean checkFormData() {
		boolean boo = false;

		// Runs before the checks so they read the current form values through self.
		getFormObjectValue(self, false);

		// Checks run in order and only the first failure is shown; for example an areaId of 0 that
		// passes every earlier check shows the empty-location message and returns false.
		if (self.getUsername() == null || self.getUsername().equals("")) {
			alert.updateView("手机号不能为空", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (!JEREHCommonStrTools.checkPhoneOrMobie(
				self.getUsername(), 1)) {
			// 手机号和邮箱的验证
			alert.updateView(getString(R.string.register_username).toString()
					+ "格式错误", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (self.getPassword() == null || self.getPassword().equals("")) {
			alert.updateView("密码不能为空", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (self.getNickname() == null || self.getNickname().equals("")) {
			alert.updateView("昵称不能为空", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (JEREHCommonStrTools.LengthOutOfLimit(self.getNickname(), 12)) {
			alert.updateView(getString(R.string.register_nickname).toString()
					+ getString(R.string.register_outofrange).toString(),
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (self.getAreaId() <= 0) {
			alert.updateView("所在地不能为空", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// Looks the area up in the local database by id.
			BbsCommonArea area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(
					this,
					BbsCommonArea.class,
					"SELECT * FROM Bbs_Common_Area WHERE AREA_ID="
							+ self.getAreaId());
			// An area found in the local table passes only at level 3; an id with no local row
			// also passes, and any other level asks for a complete location.
			if (area == null || area.levelId == 3) {
				boo = true;
			} else {
				new UIAlertNormal(this,
						"请完整填写所在地信息",
						R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME)
						.showDialog();
			}
		}
		return boo;
	}

	/**
	 * 用户提交表单数据
	 */
	@Override
	public void executeSubmitFormData() {
		result = controlService.sNSRegister(this, self, oldUserName, SNSId,
				flag);
	}

	/**
	 * 用户提交表单数据的回调函数解析
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void submitFormDataCallBack() {
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			// On success the first returned member replaces self; an empty or null list skips the
			// local save but still shows the success message.
			List<BbsMemberSelf> selfList = (List<BbsMemberSelf>) result
					.getResultObject();
			if (selfList != null && selfList.size() > 0) {
				self = selfList.get(0);
				self.setIsTemp(false);
				// Deleting every stored member before saving leaves this one as the only local
				// member record.
				JEREHDBService.deleteAll(this, BbsMemberSelf.class);
				JEREHDBService.saveOrUpdate(this, self);
				UserContants.setUserInfo(self);
			}
			self = null;
			SystemStartCol.checkPushService(this);
			alert.setDetegeObject(this);
			alert.updateView(this.getString(R.string.register_succ).toString(),
					R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// A null result falls back to a fixed failure message instead of reading a message
			// from it.
			alert.updateView(result != null ? result.getResultMessage() : "注册失败",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}

	@Override
	public void onSubmitFormDataListener(Integer tag) {
		switch (tag) {
		// Tag 1 uses the base class's normal submit handling.
		case 1:
			super.onSubmitFormDataListener(1);
			break;
		case 2:
			// 调转到账号绑定页
			Intent it = new Intent(this, RegisterBindAccountActivity.class);
			// The bind page receives self with whatever the form currently holds, plus flag and
			// SNSId.
			it.putExtra("member", self);
			it.putExtra("flag", flag);
			it.putExtra("SNSId", SNSId);
			startActivity(it);
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;
		case 3:
			// Tag 3 restores the original credentials and sets sex 1 and area 0 in place of the
			// form values before submitting.
			self.setUsername(oldUserName);
			self.setPassword(oldPassword);

			self.setSex(1);
			self.setAreaId(0);

			// 直接注册相关账号信息
			if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
				newThreadToSubmit();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the page with the slide-left animation and drops the alert reference.
	 */
	public void onUIAlertNormalDimiss(Integer tg) {
		alert = null;
		finish();
		overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
	}

	/**
	 * Closes the page with the slide-right animation.
	 */
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
