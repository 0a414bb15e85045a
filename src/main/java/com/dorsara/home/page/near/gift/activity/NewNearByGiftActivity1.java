/*
 * Shows the three-tab gift pager from NearByGiftView1 as this screen's content, and closes the
 * screen with a right-slide animation when jumpToActivity is called.
 */
package com.dorsara.home.page.near.gift.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.gift.view.NearByGiftView1;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.fenlarix.liugong.main.R;

public class NewNearByGiftActivity1 extends JEREHBaseListActivity {

	private NearByGiftView1 page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new NearByGiftView1(this);
		setContentView(page.getView());
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		// The transition must be set right after finish() so that it applies to this activity's
		// exit.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
