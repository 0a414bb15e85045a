/*
 * Collects a new member's phone account, email, password, equipment, industry, work object and
 * location, validates them and registers the member through the user service. Choosing an
 * equipment type fills the industry and work-object spinners from base data keyed by that choice.
 * A location from LocationService can prefill the area and resolve its id. checkFormData reads the
 * form into user and stops at the first failing check, executeSubmitFormData registers and stores
 * the returned member as the local current user, and submitFormDataCallBack reports the outcome.
 * Back navigation and the login link open LoginActivity with request code 2013 and finish this
 * screen.
 */
package com.dorsara.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class RegisterActivity extends JEREHBaseFormActivity {

	/**
	 * Created by initFormObject, filled from the form on each check and sent as the registration
	 * payload.
	 */
	private BbsMemberSelf user;
	private UserLoginorRegisterService userService;
	private UISpinner machineIdSpinner, industryIdSpinner, workObjectIdSpinner;
	private LinearLayout industryId, workObjectId;
	private UIAreaGroup areaGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_register_page);
		UIButton menuRightBtn = (UIButton) findViewById(R.id.menuRightBtn);
		areaGroup = (UIAreaGroup) findViewById(R.register.location);
		menuRightBtn.setVisibility(View.GONE);

		industryId = (LinearLayout) findViewById(R.id.industryId);
		workObjectId = (LinearLayout) findViewById(R.id.workObjectId);

		machineIdSpinner = (UISpinner) findViewById(R.register.machineId);
		industryIdSpinner = (UISpinner) findViewById(R.register.industryId);
		workObjectIdSpinner = (UISpinner) findViewById(R.register.workObjectId);

		List<BbsCommBaseCodeDetail> list = BaseDataControlService
				.getBaseDataList(this, "CD40022");
		// The equipment spinner is filled from the CD40022 base data list.
		machineIdSpinner.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyListById(list));
		machineIdSpinner.setDelegateObject(this);
		// The handler is given as a method name string, so renaming
		// onMachineTypeSelectChangeListener also requires changing this string.
		machineIdSpinner.setOnclick("onMachineTypeSelectChangeListener");

		((TextView) findViewById(R.id.menuBtn)).setText(this.getString(
				R.string.register_config).toString());
		alert = new UIAlertNormal(this);
		initFormObject();
		// When a location text is available, its first 20 characters prefill the area field; an
		// empty location leaves the field as laid out.
		if (!JEREHCommonStrTools.getFormatStr(
				LocationService.getBaiduLocation(this)).equalsIgnoreCase("")) {
			areaGroup.setText(JEREHCommonStrTools.SubString(
					LocationService.getBaiduLocation(this), 0, 20, false));
		}

	}

	public void onLoginBtnClickLisenter(Integer tg) {
		Intent intent = new Intent(this, LoginActivity.class);
		// LoginActivity is started with request code 2013 and this activity finishes right away,
		// sliding left rather than the slide-right used for going back.
		startActivityForResult(intent, 2013);
		finish();
		this.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);// 页面切换动画控制
	}

	@Override
	public boolean initFormObject() {
		user = new BbsMemberSelf();
		return true;
	}

	@Override
	public void returnButtonOnclickLisenter(Integer tg) {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, 2013);
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);// 页面切换动画控制 返回上一个页面
	}

	/**
	 * 注册
	 */

	@Override
	public boolean checkFormData() {
		// Checks run in a fixed order and only the first failure is shown: account, account phone
		// format, email presence and format, then machine, industry and work-object ids, which
		// must each be positive.
		getFormObjectValue(user, true);
		boolean flag = false;
		if (user.getUsername() == null || user.getUsername().equals("")) {
			alert.updateView("请" + this.getString(R.string.register_username).toString(), R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (!JEREHCommonStrTools.checkPhoneOrMobie(user.getUsername(),
				1)) {
			alert.updateView(this.getString(R.string.register_username)
					.toString() + "格式错误", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (user.getEmail() == null || user.getEmail().equals("")) {
			alert.updateView("请填写个人邮箱", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (!JEREHCommonStrTools.checkEmail(user.getEmail())) {
			alert.updateView("填写个人邮箱格式有误", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (user.getMachineId() <= 0) {
			alert.updateView("请选择拥有设备类型", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (user.getIndustryId() <= 0) {
			alert.updateView("请选择所处行业类型", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (user.getWorkObjectId() <= 0) {
			alert.updateView("请选择作业对象", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (user.getAreaId() == 0
				&& (!JEREHCommonStrTools.getFormatStr(
						LocationService.getBaiduLocation(this))
						.equalsIgnoreCase(""))
				&& !setAreaId(LocationService
						.getBaiduLocationDistrict(RegisterActivity.this))) {
			new UIAlertNormal(this, "所在地不能为空", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME).showDialog();
		} else {
			// The chosen area must be at level 3. For example, an area row with levelId 2 gives
			// the "complete your location" alert, while a missing row passes on to the password
			// check.
			BbsCommonArea cmArea = (BbsCommonArea) JEREHDBService
					.singleLoadBySQL(this, BbsCommonArea.class,
							"SELECT * FROM Bbs_Common_Area WHERE AREA_ID="
									+ user.getAreaId());
			if (cmArea != null && cmArea.levelId != 3) {
				new UIAlertNormal(this, "请完整填写所在地信息",
						R.drawable.rcd_cancel_icon,
						UserContants.ALERT_SHOW_TIME).showDialog();
			} else if (user.getPassword() == null
					|| user.getPassword().equals("")) {
				alert.updateView(
						getString(R.string.register_psd).toString()
								+ getString(R.string.register_noempty)
										.toString(), R.drawable.rcd_cancel_icon,
						UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			} else {
				// The nickname is copied from the account name just before returning true.
				user.setNickname(user.getUsername());
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * Looks up the first area whose name equals Name and writes its id into user, or 0 when none
	 * matches, overwriting any earlier area id. It returns true only for a positive id. For
	 * example, O'Hare is sent as 'O''Hare', and a null Name is searched as the text null.
	 */
	public boolean setAreaId(String Name) {
		// 转义单引号，避免拼接 SQL 出错
		BbsCommonArea bbsCommonArea = (BbsCommonArea) JEREHDBService
				.singleLoadBySQL(this, BbsCommonArea.class,
						"select * from Bbs_Common_Area where area_name='"
								+ String.valueOf(Name).replace("'", "''") + "' limit 0,1");
		user.setAreaId(bbsCommonArea != null ? (int) bbsCommonArea.getAreaId() : 0);
		return user.getAreaId() > 0;
	}

	public void onMachineTypeSelectChangeListener(Integer tag) {
		// Any position other than -2 shows the industry and work-object rows and reloads both
		// spinners from CD40023 and CD40024, filtered by the selected machine key converted to an
		// int; -2 hides both rows.
		if (machineIdSpinner.getSpinnerSelectedPosistion() != -2) {
			industryId.setVisibility(View.VISIBLE);
			workObjectId.setVisibility(View.VISIBLE);

			List<BbsCommBaseCodeDetail> list = BaseDataControlService
					.getBaseDataList(
							this,
							"CD40023",
							JEREHCommNumTools
									.getFormatInt(machineIdSpinner.getSpinnerKey()));
			industryIdSpinner.init(new UIControlUtils.UIDataControlUtils()
					.getUIProperyListById(list));

			List<BbsCommBaseCodeDetail> list2 = BaseDataControlService
					.getBaseDataList(
							this,
							"CD40024",
							JEREHCommNumTools
									.getFormatInt(machineIdSpinner.getSpinnerKey()));
			workObjectIdSpinner.init(new UIControlUtils.UIDataControlUtils()
					.getUIProperyListById(list2));
		} else {
			industryId.setVisibility(View.GONE);
			workObjectId.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key takes the same path as the title-bar return button, reopening
		// LoginActivity.
		returnButtonOnclickLisenter(0);
	}

	@Override
	public void executeSubmitFormData() {
		if (userService == null) {
			userService = new UserLoginorRegisterService();
		}
		// Fills the result field that submitFormDataCallBack later reads.
		result = userService.userRegister(this, user);

		// 返回后台维护的用户信息
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			// On success, the first member in the returned list, if any, becomes the only
			// BbsMemberSelf row stored locally and the current user. With an empty or null list,
			// the form's own user is saved and used instead.
			BbsMemberSelf self = null;
			List<BbsMemberSelf> ls = (List<BbsMemberSelf>) result
					.getResultObject();
			if (ls != null && ls.size() > 0) {
				self = ls.get(0);
			}
			if (self != null) {// 更新本地登录者信息
				JEREHDBService.deleteAll(this, BbsMemberSelf.class);
				JEREHDBService.saveOrUpdate(this, self);
				UserContants.setUserInfo(self);
				self.setIsTemp(false);
			} else {
				UserContants.setUserInfo(user);
				JEREHDBService.saveOrUpdate(this, user);
			}
		}
	}

	@Override
	public void submitFormDataCallBack() {
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			// 成功回调
			SystemStartCol.checkPushService(RegisterActivity.this);
			// Only success sets this activity as the alert's delegate.
			alert.setDetegeObject(this);
			alert.updateView(this.getString(R.string.register_succ).toString(),
					R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// A null result shows the fallback "registration failed" text instead of a server
			// message.
			alert.updateView(result != null ? result.getResultMessage() : "注册失败",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}

	/**
	 * Clears the shared alert, returns RESULT_OK to the caller and closes with a fade rather than
	 * the slide used by jumpToActivity.
	 */
	public void onUIAlertNormalDimiss(Integer tg) {
		alert = null;
		Intent it = new Intent();
		setResult(Activity.RESULT_OK, it);

		finish();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out); // 返回上一页面
	}

	public void loginListener(Integer tag) {
		ActivityAnimationUtils.commonTransition(this, LoginActivity.class,
				5);
	}

	public void OAuthClickListener(Integer tag) {
		switch (tag) {
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK return for request 2013 finishes this activity; other request codes and
		// results are ignored.
		switch (requestCode) {
		case 2013:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void jumpToActivity() {

		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);// 返回上一页面
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
