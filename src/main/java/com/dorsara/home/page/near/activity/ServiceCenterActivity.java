/*
 * Hosts a freshly built HomeServicePage as the entire content view, and closes with the same
 * slide-right animation used by the sibling screens.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;

import com.dorsara.home.page.home.HomeServicePage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class ServiceCenterActivity extends JEREHBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(new HomeServicePage(this).getView());
	}
	
    @Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
