/*
 * Screen whose whole content is the view built by NearByQueryModelListView; jumpToActivity closes
 * it, with the slide-right animation set after finish so it covers this screen leaving.
 */
package com.dorsara.home.page.near.query.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.query.view.NearByQueryModelListView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByQueryModelListActivity extends JEREHBaseActivity{
	private NearByQueryModelListView searchView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchView = new NearByQueryModelListView(this);
		setContentView(searchView.getView());
	}
	
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
