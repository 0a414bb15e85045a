/*
 * Makes the nearby sales-outlets list view the entire content of this screen. When asked to leave,
 * it finishes with the slide-right enter and exit animations.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.page.list.NearBySaleOutletsView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearBySaleOutletsActivity extends JEREHBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(new NearBySaleOutletsView(this).getView());
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		super.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
