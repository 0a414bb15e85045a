/*
 * Makes the nearby-jobs list view the whole content of this screen. Leaving finishes the activity.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.page.list.NearByJobView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByJobActivity extends JEREHBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(new NearByJobView(this).getView());
	}
	
	@Override
	public void jumpToActivity() {
		// The animation is set right after finish, so the closing transition uses the slide-right
		// pair.
		this.finish();
		super.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
