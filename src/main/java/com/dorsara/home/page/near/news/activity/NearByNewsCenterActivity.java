/*
 * Shows a NearByNewsCenterView built without any intent data, and closes with a right-slide
 * animation when the back action runs.
 */
package com.dorsara.home.page.near.news.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.news.page.NearByNewsCenterView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByNewsCenterActivity extends JEREHBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NearByNewsCenterView near = new NearByNewsCenterView(this);
		setContentView(near.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
