/*
 * Opens the monitoring detail page for the machine serialized under the "bbs" extra and uses
 * NearByOwnMachineMonitorDetailView as its content. jumpToActivity finishes with the slide-right
 * transition. No "flag" extra is read here.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.os.Bundle;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByOwnMachineMonitorDetailActivity extends JEREHBaseActivity {
	private BbsPublicUserMachine bbsObject;

	private NearByOwnMachineMonitorDetailView nearByPage;

	private int typeId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bbsObject = (BbsPublicUserMachine) getIntent().getSerializableExtra("bbs");
		nearByPage = new NearByOwnMachineMonitorDetailView(this, bbsObject);
		setContentView(nearByPage.getView());
	}

	
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}



}
