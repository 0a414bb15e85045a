/*
 * Builds a clickable footer view from a layout, and a click opens NewUserCenterIdentityActivity
 * through ActivityAnimationUtils.commonTransition. The constructor inflates the view once, and
 * getView returns it.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.activity.user.center.NewUserCenterIdentityActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.fenlarix.liugong.main.R;

/**
 * Footer of the certified machine list. The list holds the machines registered under the user's
 * identity card, so adding one goes through the identity certification screen. ctx must be an
 * Activity.
 */
public class OwnMachineAddPageView {

	private Context ctx;

	private View view;

	public OwnMachineAddPageView(Context ctx) {
		this.ctx = ctx;
		initPages();
	}

	public void initPages() {
		// The view is inflated with no parent, so the caller must add it to its list. Calling
		// initPages again replaces both the view and its listener.
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_own_machine_list_add, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition((Activity) ctx,
						NewUserCenterIdentityActivity.class, 5, false);
			}
		});
	}

	public View getView() {
		return view;
	}
}
