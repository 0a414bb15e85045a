/*
 * Reads one tag from the launching intent, builds a NearByActiveNewsView with it and shows that
 * view. The back action closes the screen with a right-slide animation.
 */
package com.dorsara.home.page.near.news.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.news.page.NearByActiveNewsView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.fenlarix.liugong.main.R;

/**
 * 附近活动
 * 
 */
public class NearByActiveCenterActivity extends JEREHBaseActivity {

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tag is kept local because nothing else in the activity reads it after the view is
		// built.
		int tag = JEREHCommNumTools.getFormatInt(getIntent()
				.getSerializableExtra("tag"));
		NearByActiveNewsView near = new NearByActiveNewsView(this,tag);
		setContentView(near.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
