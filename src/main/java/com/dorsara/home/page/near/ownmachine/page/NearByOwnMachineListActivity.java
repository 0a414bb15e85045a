/*
 * Hosts the own-machine list page. onCreate builds an OwnMachineListPage for this activity and
 * shows its view; jumpToActivity finishes with the slide-right animation.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.os.Bundle;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByOwnMachineListActivity extends JEREHBaseActivity {
	
	private OwnMachineListPage nearByPage;

	private int typeId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nearByPage = new OwnMachineListPage(this);
		setContentView(nearByPage.getView());
	}

	
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}



}
