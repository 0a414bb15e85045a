/*
 * Shows one bill detail record passed in the intent extra "abacus" and fills the form from it. It
 * then relabels the type, total and mode fields according to typeId and modeId. Deleting shows a
 * loading alert, runs the database delete on a worker thread and posts the outcome back through a
 * Handler. A successful delete hands this activity to the alert with setDetegeObject, and
 * onUIAlertNormalDimiss then returns a result and closes the screen.
 */
package com.dorsara.abacus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

/**
 * 
 * 账单详细
 * 
 */
public class AbacusDetailsInfoActivity extends JEREHBaseFormActivity {
	// 账单详细信息
	private BbsAbacusDetails abacus;
	// 计时视图
	private LinearLayout timeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abacus_details_info);
		findViewById(com.fenlarix.liugong.main.R.id.menuRightBtn).setVisibility(View.GONE);;
		((UIButton) findViewById(com.fenlarix.liugong.main.R.id.menuBtn)).setText("账单详细");
		// The extra must be present, because abacus is used below without a null check.
		abacus = (BbsAbacusDetails) getIntent().getSerializableExtra("abacus");
		timeView = (LinearLayout) findViewById(R.abacus.timesView);
		// Only modeId 1 hides the time view; every other value, including unknown ones, shows it.
		switch(abacus.getModeId()){
		case 1:
			timeView.setVisibility(View.GONE);
			break;
		default:
			timeView.setVisibility(View.VISIBLE);
		}
		// The setText calls below run after this, so they take effect for any view this call also
		// fills.
		setFormObjectValue(abacus);
		// A typeId above 1 is shown as expense with getzTotalMoney; 1 or less is shown as income
		// with getTotalMoney. For example, typeId 2 with zTotalMoney 30.0 displays "共计30.0元".
		if(abacus.getTypeId() > 1){
			((UITextView) findViewById(R.abacus.typeId)).setText("支出");
			((UITextView) findViewById(R.abacus.totalMoney)).setText("共计"+abacus.getzTotalMoney()+"元");
		}else{
			((UITextView) findViewById(R.abacus.typeId)).setText("收入");
			((UITextView) findViewById(R.abacus.totalMoney)).setText("共计"+abacus.getTotalMoney()+"元");
		}
		// For modes 2 to 4, hours is cast to int, so 2.5 displays as "台班2小时". Mode 1 sets only the
		// type label, and any other mode leaves these views as setFormObjectValue filled them.
		switch(abacus.getModeId()){
		case 1:
			((UITextView) findViewById(R.abacus.type)).setText("普通");
			break;
		case 2:
			((UITextView) findViewById(R.abacus.hoursInfo)).setText("台版");
			((UITextView) findViewById(R.abacus.type)).setText("台版");
			((UITextView) findViewById(R.abacus.hours)).setText("台班"+(int)abacus.getHours()+"小时");
			((UITextView) findViewById(R.abacus.money)).setText("每小时"+abacus.getMoney()+"元");
			break;
		case 3:
			((UITextView) findViewById(R.abacus.hoursInfo)).setText("车次");
			((UITextView) findViewById(R.abacus.type)).setText("装车");
			((UITextView) findViewById(R.abacus.hours)).setText("车次"+(int)abacus.getHours()+"次");
			((UITextView) findViewById(R.abacus.money)).setText("每车次"+abacus.getMoney()+"元");
			break;
		case 4:
			((UITextView) findViewById(R.abacus.hoursInfo)).setText("次数");
			((UITextView) findViewById(R.abacus.type)).setText("按次");
			((UITextView) findViewById(R.abacus.hours)).setText(((int)abacus.getHours())+"次");
			((UITextView) findViewById(R.abacus.money)).setText("每次"+abacus.getMoney()+"元");
			break;
		}
		this.commHiddenKeyboard();
	}

	/**
	 * Called with the alert's tag; it leaves the screen the same way as jumpToActivity.
	 */
	public void onUIAlertNormalDimiss(Integer tg) {
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		Intent it = new Intent();
		Bundle b = new Bundle();
		b.putInt("ActivityForCallBack", 2013);
		it.putExtras(b);
		this.setResult(RESULT_OK, it);
		this.finish();
		this.overridePendingTransition(com.fenlarix.liugong.main.R.anim.slide_right_in, com.fenlarix.liugong.main.R.anim.slide_right_out);
	}

	public void onSimpleDeleteClickListener(Integer tg) {
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		// The Handler is created on the calling thread, so the callback posted from the worker
		// runs on that thread and updates the alert there.
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				// A null result, or any result code other than CODE_SUCCESS (compared ignoring
				// case), counts as a failed delete.
				if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
					// Only the success path passes this activity to the alert; the failure path
					// just shows the cross icon.
					alert.setDetegeObject(AbacusDetailsInfoActivity.this);
					alert.updateView("删除成功", com.fenlarix.liugong.main.R.drawable.mm_tick, 1000);
					alert.showDialog();
				} else {
					alert.updateView("删除失败", com.fenlarix.liugong.main.R.drawable.rcd_cancel_icon, 1000);
				}
				alert.showDialog();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// The inherited result field is written here on the worker thread and read by the
				// callback only after handler.post.
				result = JEREHDBService.delete(AbacusDetailsInfoActivity.this, BbsAbacusDetails.class, "id", abacus.getId());
				handler.post(callback);
			}
		};
		thread.start();
	}
}
