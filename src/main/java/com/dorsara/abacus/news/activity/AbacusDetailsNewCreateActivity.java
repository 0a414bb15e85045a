/*
 * Lets the user create or edit one entry of a ledger and return to the list that opened it.
 * onCreate reads the intent extras and builds the page. initFormObject then either fills the form
 * from an existing entry or starts a new one under the given ledger, dated today. On submit,
 * checkFormData copies the form into the entity and validates it; if valid, the entry is saved
 * through AbacusControlService and the outcome is shown in an alert. When a successful alert is
 * dismissed, a sound plays, the activity sets an OK result carrying currentId, and the activity
 * finishes once playback completes.
 */
package com.dorsara.abacus.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UICalender;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

public class AbacusDetailsNewCreateActivity extends JEREHBaseFormActivity {

	private AbacusControlService controlService;
	private BbsAbacusDetails abacusDetails;
	private BbsAbacus abacus;
	
	private UISpinner typeId;
	
	private TextView title;
	
	/**
	 * Never read here; only passed back unchanged in the result intent built in
	 * onUIAlertNormalDimiss.
	 */
	private int currentId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 0 when the caller sent no "currentId" extra, as the day adapter does.
		currentId = Integer.valueOf(getIntent().getIntExtra("currentId", 0));
		abacus = (BbsAbacus)getIntent().getSerializableExtra("abacus");
		// A null entry here means "create": initFormObject then builds a new one, so "abacus" must
		// be present in that case.
		abacusDetails = (BbsAbacusDetails)getIntent().getSerializableExtra("abacusDetails");
		submitHintMsg = "正在创建";
		setContentView(R.layout.abacus_details_new_input);
		alert = new UIAlertNormal(this);
		initPages();
		initFormObject();
		commHiddenKeyboard();
	}
	
	public void initPages(){
		// Clearing the background leaves only the text label on the right menu button.
		findViewById(R.id.menuRightBtn).setBackgroundResource(0);
		((UIButton) findViewById(R.id.menuRightBtn)).setText("确定");;
		title = (TextView) findViewById(R.id.menuBtn);
		title.setText("添加新账");
		typeId = (UISpinner) findViewById(R.abacus.typeId);
		// The chosen type later decides whether the amount is booked as income or spending in
		// checkFormData.
		typeId.init(new UIControlUtils.UIDataControlUtils().getAbacusTypeList());
	}

	public boolean initFormObject() {
		// Editing reuses the passed entry as is; creating builds a fresh one.
		if(abacusDetails != null){
			super.setFormObjectValue(abacusDetails);
		}else{
			abacusDetails = new BbsAbacusDetails();
			// A new entry is attached to its ledger by the ledger's uuid; a missing "abacus" extra
			// fails here.
			abacusDetails.setParentUuid(abacus.getUuid());
			abacusDetails.setUuid(JEREHCommonStrTools.createUUID(true));
			// The date is stored as formatted text, not as a timestamp, and is also shown in the
			// calendar field below.
			abacusDetails.setAddDate(JEREHCommonDateTools.getFormatDate("yyyy年MM月dd日", JEREHCommonDateTools.getCurrentTimestampDate()));
			abacusDetails.setModeId(1);
			((UICalender) findViewById(R.abacus.addDate)).setText(abacusDetails.getAddDate());
		}
		return true;
	}

	public boolean checkFormData() {
		boolean result = false;
		// The form must be copied into the entity first, or the checks below would see stale
		// values.
		getFormObjectValue(abacusDetails, true);
		// Checks run in a fixed order and stop at the first failure; each failure shows an alert
		// and leaves result false.
		if(abacusDetails.getName() == null || abacusDetails.getName().trim().equalsIgnoreCase("")){
			alert.updateView("账单名称不能为空", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}else if(abacusDetails.getTypeId() == 0){
			alert.updateView("账单类型不能为空", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}else{
			UICalender candler = (UICalender) findViewById(R.abacus.addDate);
			// The date is read from the calendar widget and written back in step 89, overriding
			// whatever the form copy set.
			String candlerData = candler.getText().toString();
			if(JEREHCommonStrTools.getFormatStr(candlerData).equalsIgnoreCase("")){
				alert.updateView("账单时间不能为空", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}else{
				abacusDetails.setAddDate(candlerData);
				// Zero counts as invalid too, e.g. an amount of 0.0 is rejected.
				if(abacusDetails.getTotalMoney() <= 0.0){
					alert.updateView("金额不能小于零", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				}else{
					// Type 1 keeps the amount in totalMoney and zeroes zTotalMoney; type 2 moves
					// it, so 50.0 becomes totalMoney 0.0 and zTotalMoney 50.0. Any other type
					// leaves both fields as entered.
					switch (abacusDetails.getTypeId()) {
						case 1:
							abacusDetails.setTotalMoney(abacusDetails.getTotalMoney());
							abacusDetails.setzTotalMoney(0.0);
							break;
						case 2:
							abacusDetails.setzTotalMoney(abacusDetails.getTotalMoney());
							abacusDetails.setTotalMoney(0.0);
							break;
					}
					// The remark is checked after the amount split, so a failed remark check still
					// leaves the split applied until the next submit re-reads the form.
					if(JEREHCommonStrTools.getFormatStr(abacusDetails.getRemark()).equalsIgnoreCase("")){
						alert.updateView("请填写账单备注", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
						alert.showDialog();
					}else{
						result = true;
					}
				}
			}
		}
		return result;
	}

	@Override
	public void onSubmitFormDataListener(Integer tag) {
		// Only a valid form reaches the save thread; otherwise the base class's onCheckFormDataVal
		// hook runs.
		boolean checkFlag = checkFormData();
		if(checkFlag){
			newThreadToSubmit();
		}else{
			onCheckFormDataVal();
		}
	}

	@Override
	public void newThreadToSubmit() {
		// Submits at once with tag 0, with no confirmation step.
		onConfirmSubmit(0);
	}

	public void onConfirmSubmit(Integer tg) {
		// This must call the base implementation: this class overrides newThreadToSubmit to call
		// onConfirmSubmit, so calling it on this object would loop forever.
		super.newThreadToSubmit();
	}

	/**
	 * Cancelling does nothing.
	 */
	public void onCancelSubmit(Integer tg) {
		
	}

	@Override
	public void executeSubmitFormData() {
		// The service is created on first save and reused afterwards.
		if(null == controlService){
			controlService = new AbacusControlService();
		}
		result = controlService.saveAbacus(this,abacusDetails);
	}

	@Override
	public void submitFormDataCallBack() {
		if(result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			// Only a successful save makes this activity the alert's delegate object.
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
 			alert.showDialog();
		}else{
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}
	
	public void jumpToActivity(){
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
	public void onUIAlertNormalDimiss(Integer tag){
		// This activity is passed as the playback listener; playCompletion finishes the screen
		// after the sound.
		new RecordingPlay().successPlay(this,this);
		Intent it = new Intent();
        Bundle b = new Bundle();
        // 2013 matches the request code the day adapter uses in startActivityForResult.
        b.putInt("ActivityForCallBack", 2013);
        b.putInt("currentId", currentId);
        it.putExtras(b); 
		setResult(Activity.RESULT_OK, it);
	};
	
	public void playCompletion(Integer tag) {
		jumpToActivity();
	}
}
