/*
 * Shows the two-tab nearby job view, opened on tab 0, as the whole screen. jumpToActivity closes
 * the screen and slides it out to the right.
 */
package com.dorsara.home.page.near.job.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.job.view.NearByJobView1;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NewNearByJobActivity1 extends JEREHBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NearByJobView1 jobView=new NearByJobView1(this,0);
		setContentView(jobView.getView());
	}
	
	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,  R.anim.slide_right_out);
	}

}
