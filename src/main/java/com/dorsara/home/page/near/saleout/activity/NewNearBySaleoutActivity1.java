/*
 * Hosts a map-based screen whose whole content is a NearBySaleoutView built with 0. On creation it
 * calls openFirstTipDialog with 5 and an empty string. Going back finishes the screen with a
 * slide-right transition.
 */
package com.dorsara.home.page.near.saleout.activity;

import android.os.Bundle;

import com.dorsara.activity.user.col.dialog.OpConfirmDialog;
import com.dorsara.home.page.near.saleout.view.NearBySaleoutView;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.fenlarix.liugong.main.R;

public class NewNearBySaleoutActivity1 extends JEREHBaseMapActivity{
	private NearBySaleoutView page;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new NearBySaleoutView(this,0);
		setContentView(page.getView());
		new OpConfirmDialog().openFirstTipDialog(this,this,5,"");
	}
	@Override
	 public void jumpToActivity(){
		 finish();
		 overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	 }
}
