/*
 * Opens the gift detail page: onCreate reads the BbsGift from the launching intent, builds the
 * detail view around it and shows that view, and jumpToActivity closes the screen with a
 * slide-right animation.
 */
package com.dorsara.home.page.near.detail.activity;

import android.os.Bundle;

import com.dorsara.common.entity.BbsGift;
import com.dorsara.home.page.near.detail.page.NearByGiftDetailView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

/**
 * Shows NearByGiftDetailView for the BbsGift passed under the "machine" extra.
 */
public class NearByGiftDetailActivity extends JEREHBaseActivity {

	private BbsGift bbsObject;

	private NearByGiftDetailView nearByPage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra yields null here, and that null is passed on to the view unchanged.
		bbsObject = (BbsGift) getIntent().getSerializableExtra("machine");
		nearByPage = new NearByGiftDetailView(this, bbsObject);
		setContentView(nearByPage.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
