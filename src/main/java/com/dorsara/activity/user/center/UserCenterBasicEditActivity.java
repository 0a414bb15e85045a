/*
 * Edits the logged-in member's basic profile. onCreate fills the sex, profession and work-years
 * spinners and loads the member cached by UserContants into the form, closing the screen if none
 * is cached. checkFormData copies the form back into that BbsMemberSelf and validates it.
 * executeSubmitFormData sends the member through UserCenterControlService into the inherited
 * result field, which submitFormDataCallBack reads. A successful save replaces the locally stored
 * member, and onUIAlertNormalDimiss finishes the screen.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserCenterControlService;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UICalender;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.sql.Timestamp;
import java.util.List;

public class UserCenterBasicEditActivity extends JEREHBaseFormActivity {
	/**
	 * Set once in initLayout; checkFormData rejects any birthday later than this moment.
	 */
	private Timestamp currentTime = null;
	private BbsMemberSelf memberInfo;
	private UserCenterControlService controlService;
	private List<BbsCommBaseCodeDetail> baseDataist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center_basic_edit);
		alert = new UIAlertNormal(this);
		initLayout();
		initFormObject();
		// 取消自动键盘
		commHiddenKeyboard();
	}

	public void initLayout() {
		((UIButton) findViewById(R.id.menuRightBtn)).setText("保存");
		((UIButton) findViewById(R.id.menuRightBtn))
				.setBackgroundResource(0);

		UISpinner spinner = (UISpinner) findViewById(R.member.sex);
		spinner.init(new UIControlUtils.UIDataControlUtils().getSexList());

		// The same list field is reused for both base-data code lists and is cleared after each
		// spinner is initialised.
		baseDataist = BaseDataControlService.getBaseDataList(this, "CD10001");
		UISpinner spinner1 = (UISpinner) findViewById(R.member.professionId);
		spinner1.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));
		baseDataist = null;

		baseDataist = BaseDataControlService.getBaseDataList(this, "CD10002");
		UISpinner spinner2 = (UISpinner) findViewById(R.member.workYearsId);

		spinner2.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));
		currentTime = new Timestamp(System.currentTimeMillis());
		baseDataist = null;
	}

	@Override
	public boolean initFormObject() {
		memberInfo = UserContants.getUserInfo(this);
		if (memberInfo != null) {
			super.setFormObjectValue(memberInfo);
			flushMemberInfoView();
		} else {
			this.jumpToActivity();
		}
		return true;
	}

	/**
	 * The birthday is written as yyyy-MM-dd, the form that checkFormData later extends to a full
	 * timestamp.
	 */
	public void flushMemberInfoView() {
		if (memberInfo != null) {
			if (memberInfo.getBirthday() != null) {
				((UICalender) findViewById(R.member.birthday))
						.setText(JEREHCommonDateTools.getFormatDate(
								"yyyy-MM-dd", memberInfo.getBirthday()));
			}
		}
	}

	/**
	 * Returns true only when every check passes. Each failure shows one message and stops, checked
	 * in this order: birthday present, nickname present, nickname length at most 18, optional real
	 * name at most 30, birthday not after currentTime, area chosen, area at level 3.
	 */
	@Override
	public boolean checkFormData() {
		boolean result = false;
		// Form values are copied into memberInfo before validation, so a rejected form still
		// leaves the edits in that object.
		getFormObjectValue(memberInfo, true);
		UICalender candler = (UICalender) findViewById(R.member.birthday);
		String candlerData = candler.getText().toString();
		if (candlerData != null && !candlerData.equals("")) {
			// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.f...] form, so midnight is
			// appended: "1990-05-01" becomes "1990-05-01 00:00:00.000".
			candlerData = candlerData + " 00:00:00.000";
			memberInfo.setBirthday(Timestamp.valueOf(candlerData));
			if (memberInfo.getNickname() == null
					|| memberInfo.getNickname().equals("")) {
				alert.updateView("昵称必填",
	        			R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
	        			alert.showDialog();
			} else if (JEREHCommonStrTools.getStringLength(memberInfo
					.getNickname()) > 18) {
				alert.updateView("昵称太长了",
	        			R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
	        			alert.showDialog();
			} else if (memberInfo.getRealName() != null
					&& !memberInfo.getRealName().equals("")
					&& JEREHCommonStrTools.getStringLength(memberInfo
					.getRealName()) > 30) {
				alert.updateView("姓名太长了",
	        			R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
	        			alert.showDialog();
			} else {
				if (currentTime.before(memberInfo.getBirthday())) {
					alert.updateView("您填写的生日超过当前时间",
		        			R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
		        			alert.showDialog();
				} else {
					if (memberInfo.getAreaId() == 0) {
						new UIAlertNormal(this, "所在地不能为空",
								R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME)
								.showDialog();
					} else {
						// The area row is looked up in the local database; if no row matches, area
						// is null and the check passes.
						String sql = "SELECT * FROM Bbs_Common_Area WHERE AREA_ID="+memberInfo.getAreaId();
						BbsCommonArea area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this,
								BbsCommonArea.class, sql);
						// Only an area whose levelId is 3 is accepted; a row at any other level
						// asks for a fuller location.
						if(area != null && area.levelId != 3){
							new UIAlertNormal(this, "请完整填写所在地信息", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME).showDialog();
						}else{
							result = true;
						}
					}
				}
			}
		} else {
			alert.updateView("请填写您的生日",
        			R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
        			alert.showDialog();
		}
		return result;
	}

	@Override
	public void executeSubmitFormData() {
		// The service is created on the first submit and reused afterwards.
		if (controlService == null) {
			controlService = new UserCenterControlService();
		}
		result = controlService.modifyUserInfo(this, memberInfo,1);
	}

	@Override
	public void submitFormDataCallBack() {
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(),
					R.drawable.mm_tick,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			// Clearing the table before saving leaves the new member as the only BbsMemberSelf
			// row. setUserInfo updates the copy that UserContants.getUserInfo returns to other
			// screens.
			JEREHDBService.deleteAll(this, BbsMemberSelf.class);
			UserContants.setUserInfo(memberInfo);
			JEREHDBService.saveOrUpdate(this,memberInfo);
		} else {
			alert.updateView(result.getResultMessage(),R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}

	}

	public void onUIAlertNormalDimiss(Integer tg) {
		jumpToActivity();
	}
	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
}
