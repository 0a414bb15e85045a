/*
 * Creates a new abacus from a name typed into a DialogConfirm. A click with tag 0 shows the
 * dialog, and its confirm button calls onSimpleConfirmPopMenuCancelListener on this object by
 * reflection; that method checks the name and then calls onConfirmSubmit. The save runs on a
 * worker thread, and the result is posted to a Handler that shows a success or failure alert. On
 * success the alert gets this object as its delegate, and onUIAlertNormalDimiss then opens the
 * details screen. The fields result and abacus are written by the worker thread and read by the
 * posted callback and the dismiss handler.
 */
package com.dorsara.abacus.news.page.col;

import android.os.Handler;

import com.dorsara.abacus.news.activity.AbacusDetailsNewListActivity;
import com.dorsara.abacus.news.activity.AbacusNewListActivity;
import com.dorsara.abacus.page.col.dialog.DialogConfirm;
import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

public class CreateAbacusCol {

	private AbacusNewListActivity activity;
	
	private AbacusControlService controlService;
	
	private DialogConfirm dialogConfirm;
	
	private DataControlResult result;

	private BbsAbacus abacus;

	private String abacusName;

	private Handler handler;

	private Thread thread;

	private Runnable callback;
	
	private UIAlertNormal alert;
	
	public CreateAbacusCol(AbacusNewListActivity activity,AbacusControlService controlService){
		this.activity = activity;
		this.controlService = controlService;
		this.alert = new UIAlertNormal(this.activity);
	}
	
	/**
	 * Only tag 0 does anything. The dialog is built once and reused, so its text field keeps the
	 * last name until onUIAlertNormalDimiss clears it.
	 */
	public void onCreateClickListener(Integer tag) {
		switch(tag){
			case 0:
				if(dialogConfirm == null){
					dialogConfirm = new DialogConfirm(activity, this,"输入账薄名称");
				}
				dialogConfirm.showDialog();
				break;
		}
		
	}
	
	public void onSimpleConfirmPopMenuCancelListener(Integer tag) {
		// The name is submitted only when its formatted text is non-empty. Otherwise the alert
		// gets a null delegate, so closing it does not lead to the details screen.
		if(!JEREHCommonStrTools.getFormatStr(dialogConfirm.getName().getText().toString()).equalsIgnoreCase("")){
			onConfirmSubmit(0);
		}else{
			alert.setDetegeObject(null);
			alert.updateView("请填写名称",R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}

    }
	
	public void onConfirmSubmit(Integer tg) {
		// The Handler binds to the thread calling onConfirmSubmit, which is the dialog's click
		// thread here, so the callback that touches the alert runs there and not on the worker.
		handler = new Handler();

		callback = new Runnable() {

			@Override
			public void run() {
				
				// Only a result whose code matches CODE_SUCCESS shows the tick icon and makes this
				// object the alert's delegate.
				if (null != result&&result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
					alert.setDetegeObject(CreateAbacusCol.this);
					alert.updateView(result.getResultMessage(),R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				} else {
					alert.setDetegeObject(null);
					alert.updateView(result.getResultMessage(),R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
				}
			}
		};

		thread = new Thread() {

			@Override
			public void run() {
				abacusName = JEREHCommonStrTools.getFormatStr(dialogConfirm.getName().getText().toString());
				abacus = new BbsAbacus();
				abacus.setName(abacusName);
				// The user id falls back to 0 when no user info is stored.
				abacus.setUserId(UserContants.getUserInfo(activity)!=null?UserContants.getUserInfo(activity).getId():0);
				abacus.setUuid(JEREHCommonStrTools.createUUID(true));
				abacus.setAddDate(JEREHCommonDateTools.getCurrentTimestampDate());
				// The result goes into the field before handler.post, so the callback always runs
				// after it is set.
				result = controlService.saveAbacus(activity, abacus, false);
				handler.post(callback);
			}
		};
		thread.start();
    }
	
	public void onUIAlertNormalDimiss(Integer tag) {
		// Clearing the field means the reused dialog opens empty next time; the abacus built on
		// the worker thread is handed to the details screen.
		dialogConfirm.getName().setText("");
		ActivityAnimationUtils.commonTransition(activity, AbacusDetailsNewListActivity.class, 5, abacus, "abacus", false);
	}
}
