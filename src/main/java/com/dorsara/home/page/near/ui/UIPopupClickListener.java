/*
 * Shows the address of a stored location as a centred toast when its map popup is clicked.
 */
package com.dorsara.home.page.near.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.mapapi.map.PopupClickListener;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsGPSLocation;

public class UIPopupClickListener implements PopupClickListener {
	
	private Context ctx;
	
	private BbsGPSLocation location;
	
	public UIPopupClickListener() {
	}
	public UIPopupClickListener(Context ctx) {
		this.ctx = ctx;
	}
	
	public UIPopupClickListener(Context ctx ,BbsGPSLocation location) {
		this.ctx = ctx;
		this.location = location;
	}
	

	@Override
	public void onClickedPopup(int arg0) {
		// Needs both ctx and location, and only the two-argument constructor sets location. The
		// popup index argument is not used.
		Toast toast = Toast.makeText(ctx, location.getAddress(), UserContants.SCROLL_DEALEY_TIME);
		// Shifts the centred toast 50 pixels along x.
		toast.setGravity(Gravity.CENTER, 50, 0);
		toast.show();
	}
}
