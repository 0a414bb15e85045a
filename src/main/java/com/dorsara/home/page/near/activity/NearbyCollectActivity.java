/*
 * Shows a collect page built from a title and forum ids passed as string extras, then has the base
 * class check login. It forwards the result of request 1101 to the page.
 */
package com.dorsara.home.page.near.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.home.page.near.news.page.CollectPageView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

public class NearbyCollectActivity extends JEREHBaseActivity {

	private CollectPageView pageView;

	private String title;

	private String ForumId;

	private int SecondFourmId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = JEREHCommonStrTools.getFormatStr(getIntent()
				.getStringExtra("Title"));
		ForumId = JEREHCommonStrTools.getFormatStr(getIntent()
				.getStringExtra("ForumId"));
		// SecondFourmId arrives as a string and is parsed to an int for the page.
		SecondFourmId = JEREHCommNumTools.getFormatInt(getIntent()
				.getStringExtra("SecondFourmId"));
		pageView = new CollectPageView(this, title, ForumId, SecondFourmId);
		this.setContentView(pageView.getView());
		checkLogin();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// Only request 1101 with RESULT_OK reaches the page. It passes the ActivityForCallBack
		// extra, or 2 when that extra is absent, and ignores other request codes.
		case 1101:
			if (resultCode == RESULT_OK)
				pageView.onControlCenterCallBack(intent.getIntExtra(
						"ActivityForCallBack", 2));
			break;
		}
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		super.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
}
