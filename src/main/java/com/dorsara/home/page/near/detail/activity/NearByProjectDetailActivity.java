/*
 * Opens the project detail page: onCreate takes the BbsResourcesProject from the launching intent,
 * builds NearByProjectDetailView around it and makes that view the content, and jumpToActivity
 * finishes with a slide-right animation.
 */
package com.dorsara.home.page.near.detail.activity;

import android.os.Bundle;

import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.near.detail.page.NearByProjectDetailView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

/**
 * Shows NearByProjectDetailView for the BbsResourcesProject passed under the "project" extra.
 */
public class NearByProjectDetailActivity extends JEREHBaseActivity {

	private BbsResourcesProject bbsObject;

	private NearByProjectDetailView nearByPage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the extra holds some other type, this cast throws ClassCastException.
		bbsObject = (BbsResourcesProject) getIntent().getSerializableExtra("project");
		nearByPage = new NearByProjectDetailView(this, bbsObject);
		setContentView(nearByPage.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
