/*
 * Shows the view built by NearByProductView1 as this activity's whole content, keeps that view
 * object in a field, and closes the screen with a slide-right animation in jumpToActivity.
 */
package com.dorsara.home.page.near.product.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.product.view.NearByProductView1;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.fenlarix.liugong.main.R;

public class NewNearByProductActivity1 extends JEREHBaseListActivity {
	private NearByProductView1 page;
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		page = new NearByProductView1(this);
		setContentView(page.getView());
	}
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
