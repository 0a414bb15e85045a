/*
 * Shows the maintenance list for the machine passed as the "bbs" extra. It keeps the page's list
 * view so that jumpToActivity can check that view's top panel.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.os.Bundle;
import android.view.View;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByOwnMachineMaintainListActivity extends JEREHBaseActivity {
	private BbsPublicUserMachine bbsObject;

	private OwnMachineMaintainListPage nearByPage;
	private OwnMachineMaintainListPageView pageview;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bbsObject = (BbsPublicUserMachine) getIntent().getSerializableExtra("bbs");
		nearByPage = new OwnMachineMaintainListPage(this, bbsObject);
		pageview = nearByPage.getListPageView();
		setContentView(nearByPage.getView());
	}

	
	/**
	 * If the top panel is visible, a call only hides it. A call made while the panel is hidden
	 * finishes the activity with the slide-right animation.
	 */
	@Override
	public void jumpToActivity() {
		if(pageview.getLineartop().getVisibility() == View.VISIBLE ){
			pageview.getLineartop().setVisibility(View.GONE);
		}else{
			finish();
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		
	}



}
