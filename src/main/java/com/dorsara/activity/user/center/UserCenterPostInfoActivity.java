/*
 * Edits the logged-in member's delivery address. On start, the cached member's post info, or a new
 * blank record, is bound to the form, and the area picker shows the stored area only when it is
 * level 3. Saving runs checkFormData, then a confirm dialog, then the base submit flow.
 * executeSubmitFormData fills result, and submitFormDataCallBack reads it. On success the record
 * is put back on the cached member and written to the local database, and the screen closes when
 * the alert is dismissed. With no member the screen closes at once.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserCenterControlService;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberPostInfo;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

public class UserCenterPostInfoActivity extends JEREHBaseFormActivity {
	
	/**
	 * Header right button, relabelled as the save action; its click ends in
	 * onInfoEditBtnClickLisenter.
	 */
	private UIButton rightBtn;
	
	/**
	 * Cached member, read in initFormObject and updated again after a successful save.
	 */
	private BbsMemberSelf memberInfo;
	/**
	 * Object bound to the form: getFormObjectValue fills it, and the same instance is submitted
	 * and persisted.
	 */
	private BbsMemberPostInfo memberPostInfo;
	/**
	 * Created lazily on the first submit and reused afterwards.
	 */
	private UserCenterControlService controlService;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center_post_info);
		initFormObject();
		commHiddenKeyboard();
	}
	
	@Override
	public boolean initFormObject() {
		rightBtn = (UIButton) findViewById(R.id.menuRightBtn);
		rightBtn.setText("保存");
		// Resource 0 clears the background, so the button shows only its text.
		rightBtn.setBackgroundResource(0);
		((TextView)findViewById(R.id.menuBtn)).setText("收货地址");
		memberInfo = UserContants.getUserInfo(this);
		if(memberInfo != null) {
			memberPostInfo = memberInfo.getBbsMemberPostInfo();
			// A blank record gives the form something to bind when the member has no address yet.
			if(memberPostInfo == null) {
				memberPostInfo = new BbsMemberPostInfo();
			}
			// Stamped every time, so even a new record carries the current member's id.
			memberPostInfo.setMemberId(memberInfo.getId());
			super.setFormObjectValue(memberPostInfo);
			// 赋初值区域
			BbsCommonArea area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this, BbsCommonArea.class, "SELECT * FROM Bbs_Common_Area WHERE AREA_ID=" + memberPostInfo.getAreaId());
			// Only level 3 is shown, the one level checkFormData accepts; any other level leaves
			// the picker empty.
			if(area != null && area.levelId == 3) {
				((UIAreaGroup) findViewById(R.post.areaId)).setText(area.getNodeFullName());
			}
		} else {
			// No cached member: close without showing the form.
			jumpToActivity();
		}
		return true;
	}
	
	@Override
	public void onInfoEditBtnClickLisenter(Integer tag) {
		// Validation comes first, so the confirm dialog only appears for data that passed every
		// check.
		if(checkFormData()) {
			newThreadToSubmit();
		}
	}
	
	@Override
	public void newThreadToSubmit() {
		// The string names the callback; it must match onConfirmSubmit below.
		new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit", "").showDialog();
	}
	
	public void onConfirmSubmit(Integer tg) {
		// Calls the base version directly, because this class's override would only show the
		// dialog again.
		super.newThreadToSubmit();
	}
	
	@Override
	public boolean checkFormData() {
		boolean valid = false;
		// Created once and kept, because submitFormDataCallBack reuses the same alert.
		if(alert == null) {
			alert = new UIAlertNormal(this);
		}
		// Copies the current field values into memberPostInfo before any check reads them.
		super.getFormObjectValue(memberPostInfo, true);
		// 收货人名字
		if(memberPostInfo.getReceiverName() == null || memberPostInfo.getReceiverName().equals("")) {
			alert.updateView("收货人不能为空", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} 
		// 区域
		else {
			// The checks run in order and stop at the first failure: receiver, then area, address,
			// post code and phone. valid stays false unless a final branch sets it.
			BbsCommonArea area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this, BbsCommonArea.class, "SELECT * FROM Bbs_Common_Area WHERE AREA_ID=" + memberPostInfo.getAreaId());
			if(area == null) {
				new UIAlertNormal(this, "请填写区域信息", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME).showDialog();
			} else if(area != null && area.levelId != 3) {
				new UIAlertNormal(this, "请完整填写所在地信息", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME).showDialog();
			}  
			// 详细住址
			else if(memberPostInfo.getAddress() == null || memberPostInfo.getAddress().equals("")) {
				alert.updateView("详细地址不能为空", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			} 
			else if((memberPostInfo.getPostCode() != null && !memberPostInfo.getPostCode().equals("")) && !JEREHCommonStrTools.checkSpreadCode(memberPostInfo.getPostCode(), 6)) {
				alert.updateView("邮政编码不正确", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}
			else if(memberPostInfo.getLinkTel() != null && !memberPostInfo.getLinkTel().equals("")) {
				if(!JEREHCommonStrTools.checkPhoneOrMobie(memberPostInfo.getLinkTel(), 1)) {
					alert.updateView("手机格式不正确", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				} else if(JEREHCommonStrTools.checkPhoneOrMobie(memberPostInfo.getLinkTel(), 2)) {
					alert.updateView("电话格式不正确", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				} else {
					valid = true;
				}
			} else {
				valid = true;
			}
		}
		return valid;
	}

	@Override
	public void executeSubmitFormData() {
		if(controlService == null) {
			controlService = new UserCenterControlService();
		}
		result = controlService.ModifyUserPostInfo(this, memberPostInfo);
	}
	
	@Override
	public void submitFormDataCallBack() {
		// The result code is compared with CODE_SUCCESS ignoring case.
		if(result != null&& result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			// Only the success path hands this activity to the alert; onUIAlertNormalDimiss then
			// finishes the screen, while a failure leaves the form open.
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			memberInfo.setBbsMemberPostInfo(memberPostInfo);
			UserContants.setUserInfo(memberInfo);
			JEREHDBService.saveOrUpdate(this, memberInfo);
			// The table is cleared first, so after saving it holds just this one post info record.
			JEREHDBService.deleteAll(this, BbsMemberPostInfo.class);
			JEREHDBService.saveOrUpdate(this, memberPostInfo);
		} else {
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}
	
	
	public void onUIAlertNormalDimiss(Integer tg) {
		jumpToActivity();
	}
	
	public void jumpToActivity() {
		// The slide animation is set right after finish so it applies to this exit.
		finish();
		overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}
}
