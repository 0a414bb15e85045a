/*
 * Submits a sign-in with one of nine expressions. Tapping an option shows its icon and texts and
 * stores its number in type. checkFormData checks the network, the choice and the login, in that
 * order, before the base submit flow. That flow calls registerService.signIn and then
 * submitFormDataCallBack. On success the cached member's last sign-in date is stamped and saved,
 * and dismissing the alert returns RESULT_OK. A sound plays after every reply.
 */
package com.dorsara.activity.user.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberRegistrationTypeInfo;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.ui.JEREHImageView;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

public class UserSignInDetailActivity extends JEREHBaseFormActivity{
	
	private UserLoginorRegisterService registerService;
	
	private JEREHImageView signImg;
	private TextView signText;
	private TextView signInfo;
	
	/**
	 * One instance for the life of the screen; checkFormData fills it and executeSubmitFormData
	 * sends it.
	 */
	private BbsMemberRegistrationTypeInfo typeInfo;
	
	/**
	 * Number of the chosen option, 1 to 9; checkFormData rejects any value below 1.
	 */
	private int type;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_in_detail_view);
		((TextView)findViewById(R.id.menuBtn)).setText("签到");
		((UIButton)findViewById(R.id.menuRightBtn)).setText("提交");
		((UIButton)findViewById(R.id.menuRightBtn)).setBackgroundResource(0);
		
		type = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("type"));
		typeInfo = new BbsMemberRegistrationTypeInfo();
		signImg = (JEREHImageView) findViewById(R.id.signImg);
		signText = (TextView) findViewById(R.id.signText);
		signInfo = (TextView) findViewById(R.id.signInfo);
		// Preselects option 2 and sets type to 2, replacing the value just read from the intent.
		topicSignOnClickLisenter(2);
		registerService = new UserLoginorRegisterService();
		commHiddenKeyboard();
		checkLogin();
	}
	
	/**
	 * A second callback name that routes to the same handler.
	 */
	public void topicFourmOnClickLisenter(Integer tg) {
		topicSignOnClickLisenter(tg);
	}
	
	public void topicSignOnClickLisenter(Integer tg) {
		// Cases 1 to 9 each set the icon and two texts. For any other tag the views keep their old
		// content, but type still takes the tag, so a tag of 0 makes checkFormData ask for a
		// choice.
		switch (tg) {
		case 1:
			signImg.setImageDrawable(R.drawable.icon_reg_ch);
			signText.setText(R.string.sign_ch);
			signInfo.setText(R.string.sign_ch_info);
			break;
		case 2:
			signImg.setImageDrawable(R.drawable.icon_reg_fd);
			signText.setText(R.string.sign_fd);
			signInfo.setText(R.string.sign_fd_info);
			break;
		case 3:
			signImg.setImageDrawable(R.drawable.icon_reg_kx);
			signText.setText(R.string.sign_kx);
			signInfo.setText(R.string.sign_kx_info);
			break;
		case 4:
			signImg.setImageDrawable(R.drawable.icon_reg_ng);
			signText.setText(R.string.sign_ng);
			signInfo.setText(R.string.sign_ng_info);
			break;
		case 5:
			signImg.setImageDrawable(R.drawable.icon_reg_nu);
			signText.setText(R.string.sign_nu);
			signInfo.setText(R.string.sign_nu_info);
			break;
		case 6:
			signImg.setImageDrawable(R.drawable.icon_reg_shuai);
			signText.setText(R.string.sign_shuai);
			signInfo.setText(R.string.sign_shuai_info);
			break;
		case 7:
			signImg.setImageDrawable(R.drawable.icon_reg_wl);
			signText.setText(R.string.sign_wl);
			signInfo.setText(R.string.sign_wl_info);
			break;
		case 8:
			signImg.setImageDrawable(R.drawable.icon_reg_yl);
			signText.setText(R.string.sign_yl);
			signInfo.setText(R.string.sign_yl_info);
			break;
		case 9:
			signImg.setImageDrawable(R.drawable.icon_reg_ym);
			signText.setText(R.string.sign_ym);
			signInfo.setText(R.string.sign_ym_info);
			break;
		default:
			
			break;
		}
		type = tg;
	}
	
	@Override
	public boolean checkFormData() {
		boolean valid = false;
		if(!SystemInfoUtils.checkNetWork(this)) {
			showNetSetting();
		} else if(type < 1) {
			alert.updateView("请选择签到表情", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if(UserContants.getUserInfo(this) == null || UserContants.getUserInfo(this).getIsTemp() || UserContants.getUserInfo(this).isQuit()) {
			alert.updateView("请先登录账号", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// The type id is set before getFormObjectValue fills the remaining fields.
			typeInfo.setTypeId(type);
			super.getFormObjectValue(typeInfo, true);
			valid = true;
		}
		return valid;
	}
	
	@Override
	public void newThreadToSubmit() {
		super.newThreadToSubmit();
	}
	
	@Override
	public void executeSubmitFormData() {
		result = registerService.signIn(this, typeInfo);
	}
	
	@Override
	public void submitFormDataCallBack() {
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			// The sign-in date on the cached member is set to now and saved locally, so other
			// screens can see it.
			UserContants.getUserInfo(this).setLastRegistrationDate(JEREHCommonDateTools.getCurrentTimestampDate());
			JEREHDBService.saveOrUpdate(this, UserContants.getUserInfo(this));
			// Only on success does dismissing the alert reach onUIAlertNormalDimiss and close the
			// screen.
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
		// Runs after both the success and the failure branch.
		new RecordingPlay().successPlay(this, this);
	}
	
	public void onUIAlertNormalDimiss(Integer tg) {
		Intent intent=new Intent();
		// An empty intent with RESULT_OK tells the caller the sign-in went through.
		this.setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}
	
	public void jumpToActivity() {
		// Closes without setting a result, unlike onUIAlertNormalDimiss.
		finish();
		overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}
}
