/*
 * Reads a tag, a title and a catalog number from the launching intent and passes them to a
 * CommonNewsView, whose root view becomes the screen content. The back action closes the screen
 * with a right-slide animation.
 */
package com.dorsara.home.page.near.news.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.news.page.CommonNewsView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

public class CommonNewsActivity extends JEREHBaseActivity {

	private String title;
	private int tag;
	private String catalogNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read only in onCreate, so the view gets the values the intent carried
		// when the screen was launched.
		tag = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra(
				"tag"));
		title = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("title"));
		catalogNo = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("catalogNo"));
		CommonNewsView commonNews = new CommonNewsView(this, tag, title,
				catalogNo);
		setContentView(commonNews.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		// This is called right after finish() so that the right-slide pair replaces the default
		// exit animation.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
