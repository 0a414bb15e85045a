/*
 * Hosts the club message page. On leaving it always hands RESULT_OK with an empty Intent to its
 * caller, then clears the page data and finishes.
 */
package com.dorsara.home.page.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorsara.home.page.club.page.ClubMessagePage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.fenlarix.liugong.main.R;

public class ClubMessageActivity extends JEREHBaseActivity {

	private ClubMessagePage messagePage;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		messagePage = new ClubMessagePage(this);
		setContentView(messagePage.getView());
		Constans.clearObj();
	}
	
	@Override
	public void jumpToActivity() {
		final Intent it = new Intent();
		// The result is set before finish so that the caller receives it, whatever the user did on
		// this screen.
		setResult(Activity.RESULT_OK, it);
		messagePage.clearData();
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
}
