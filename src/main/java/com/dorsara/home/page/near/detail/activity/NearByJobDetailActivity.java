/*
 * Opens the job detail page: onCreate reads the BbsResourcesJob from the launching intent and
 * shows the NearByJobDetailView built for it, and jumpToActivity finishes the screen with the
 * slide-right exit animation.
 */
package com.dorsara.home.page.near.detail.activity;

import android.os.Bundle;

import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.home.page.near.detail.page.NearByJobDetailView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

/**
 * Shows NearByJobDetailView for the BbsResourcesJob passed under the "job" extra.
 */
public class NearByJobDetailActivity extends JEREHBaseActivity {

	private BbsResourcesJob bbsObject;

	private NearByJobDetailView nearByPage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bbsObject = (BbsResourcesJob) getIntent().getSerializableExtra("job");
		nearByPage = new NearByJobDetailView(this, bbsObject);
		setContentView(nearByPage.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		// The transition is set right after finish so that it applies to this screen's exit.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
