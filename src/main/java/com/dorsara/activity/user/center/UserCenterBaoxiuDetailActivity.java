/*
 * Shows the detail of one BbsBaoXiu record. onCreate reads it from the serialized "orders" extra
 * and passes it to NewUserCenterBaoxiuDetailPageView, whose view becomes the content.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.user.center.view.NewUserCenterBaoxiuDetailPageView;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class UserCenterBaoxiuDetailActivity extends JEREHBaseActivity {

	private NewUserCenterBaoxiuDetailPageView detailPageView;

	// 数据

	private BbsBaoXiu partOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the caller to put a BbsBaoXiu under "orders"; any other type there
		// throws ClassCastException.
		partOrders = (BbsBaoXiu) this.getIntent().getSerializableExtra("orders");
		detailPageView = new NewUserCenterBaoxiuDetailPageView(this, partOrders);
		setContentView(detailPageView.getView());

	}

	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
