/*
 * Hosts the screen built by ShareEwmPage and closes it with a slide-out animation when
 * jumpToActivity is called.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.user.center.share.ShareEwmPage;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.fenlarix.liugong.main.R;

public class UserCenterShareActivity extends JEREHBaseFormActivity {
	
	private ShareEwmPage sharePage;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharePage = new ShareEwmPage(this);
		setContentView(sharePage.getView());
	}
	
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}

}
