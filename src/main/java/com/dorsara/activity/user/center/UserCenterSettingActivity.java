/*
 * Hosts the settings screen that UserCenterSettingPage builds. Click callbacks are forwarded to
 * that page. When the confirm popup's cancel callback fires, UpdateService is started with a
 * locally stored app record.
 */
package com.dorsara.activity.user.center;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.activity.user.center.view.UserCenterSettingPage;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.home.page.app.downloadTools.UpdateService;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;

public class UserCenterSettingActivity extends JEREHBaseActivity {

	private UserCenterSettingPage settingPage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingPage = new UserCenterSettingPage(this);
		setContentView(settingPage.getView());
	}

	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		// Loads the BbsMobileSoft record with id 21; if none is stored, nothing is started.
		BbsMobileSoft bbsSoft = (BbsMobileSoft) JEREHDBService.load(this,BbsMobileSoft.class, 21);
		if (bbsSoft != null) {
			Intent updateIntent = new Intent(this, UpdateService.class);
			// The record travels to UpdateService under the extra key "App".
			updateIntent.putExtra("App", bbsSoft);
			startService(updateIntent);
		}
	}

	public void onUserCenterClcikListener(Integer tg) {
		// Passes the click tag through unchanged.
		settingPage.onSettingBtnClickLisenter(tg);
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}
}
