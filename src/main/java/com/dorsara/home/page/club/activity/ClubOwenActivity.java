/*
 * Hosts the ClubOwenPage and passes refreshes upward. When a child started with request code 1988
 * returns RESULT_OK, the page buttons are refreshed and RESULT_OK is also set for this activity's
 * own caller.
 */
package com.dorsara.home.page.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorsara.home.page.club.page.ClubOwenPage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.fenlarix.liugong.main.R;

public class ClubOwenActivity extends JEREHBaseActivity {

	private ClubOwenPage page;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new ClubOwenPage(this);
		setContentView(page.getView());
		Constans.clearObj();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1988: {
			if (resultCode == Activity.RESULT_OK) {
				page.flushPageBtn();
				// The result is only recorded here and the activity stays open; the caller sees it
				// once this screen finishes.
				final Intent it = new Intent();
				setResult(Activity.RESULT_OK, it);
			}
			break;
		}
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void jumpToActivity() {
		page.clearData();
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
}
