/*
 * Makes the nearby-projects list view the entire content of this screen. When asked to leave, it
 * finishes with the slide-right enter and exit animations.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.page.list.NearByProjectView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByProjectActivity extends JEREHBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(new NearByProjectView(this).getView());
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		super.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
