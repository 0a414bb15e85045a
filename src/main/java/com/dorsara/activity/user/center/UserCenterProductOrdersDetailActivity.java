/*
 * Shows one order's details: the BbsResourcesMessage passed under the intent extra "orders" is
 * handed to NewUserCenterProductOrdersDetailPageView, whose view becomes the screen.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.user.center.view.NewUserCenterProductOrdersDetailPageView;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class UserCenterProductOrdersDetailActivity extends JEREHBaseActivity {
	
	private BbsResourcesMessage partOrders;
	
	private NewUserCenterProductOrdersDetailPageView detailPageView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSerializableExtra returns null when the extra is absent, and that null is passed
		// straight to the page view.
		partOrders = (BbsResourcesMessage) this.getIntent().getSerializableExtra("orders");
		detailPageView = new NewUserCenterProductOrdersDetailPageView(this, partOrders);
		setContentView(detailPageView.getView());
	}

	@Override
	public void jumpToActivity() {
		// Closes the screen with a slide-out animation.
		finish();
		overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}
}
