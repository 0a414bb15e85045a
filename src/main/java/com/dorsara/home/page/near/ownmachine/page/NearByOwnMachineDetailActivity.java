/*
 * Shows the detail page for one machine. onCreate reads the serialized machine under the "bbs"
 * extra and the "flag" int, which is 0 when absent. It passes both to NearByOwnMachineDetailView
 * and uses that view as the content.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.os.Bundle;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByOwnMachineDetailActivity extends JEREHBaseActivity {
	private BbsPublicUserMachine bbsObject;

	private NearByOwnMachineDetailView nearByPage;

	private int typeId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bbsObject = (BbsPublicUserMachine) getIntent().getSerializableExtra("bbs");
		typeId = Integer.valueOf(getIntent().getIntExtra("flag", 0));
		nearByPage = new NearByOwnMachineDetailView(this, bbsObject, typeId);
		setContentView(nearByPage.getView());
	}

	
	/**
	 * Finishes this activity and plays the slide-right enter and exit animations.
	 */
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}



}
