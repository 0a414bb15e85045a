/*
 * Displays details of one BbsMobileSoft passed under the soft extra, leaving the whole layout to
 * NewAppDetailPageView. When the confirmation pop-up calls back, the same app is handed to
 * UpdateService under the App key and this screen closes.
 */
package com.dorsara.home.page.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.home.page.app.downloadTools.UpdateService;
import com.dorsara.home.page.app.view.NewAppDetailPageView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NewAppDetailsActivity extends JEREHBaseActivity {
	private BbsMobileSoft app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BbsMobileSoft) getIntent().getSerializableExtra("soft");
		NewAppDetailPageView ui = new NewAppDetailPageView(this, app);
		View view = ui.getView();
		this.setContentView(view);
	}

	/**
	 * The work runs in the started service, which carries on independently after finish() closes
	 * this activity.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tag) {
		Intent updateIntent = new Intent(this, UpdateService.class);
		updateIntent.putExtra("App", app);
		startService(updateIntent);
		this.jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
