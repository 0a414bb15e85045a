/*
 * Opens the user's orders list. The "tag" extra is converted to an int with
 * JEREHCommNumTools.getFormatInt and handed to NewUserCenterOrdersListView, whose view becomes the
 * content. jumpToActivity finishes with a slide-right exit.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.user.center.view.NewUserCenterOrdersListView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.fenlarix.liugong.main.R;

public class NewUserCenterOrdersListActivity extends JEREHBaseActivity {

	private NewUserCenterOrdersListView pageView;
	/**
	 * Int form of the "tag" extra, passed unchanged to the list view's constructor.
	 */
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tag"));
		pageView = new NewUserCenterOrdersListView(this,tag);
		setContentView(pageView.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
