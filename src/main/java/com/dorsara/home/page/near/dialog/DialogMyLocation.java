/*
 * Dialog with the NoDimStyle theme that shows a button labelled with the user's address. A
 * touch-down near the left edge closes it. createView inflates the layout once. If contentAlpha is
 * positive at that moment, it is applied to the whole view tree, so set it before the first
 * showDialog. location must be non-null by then, because its address builds the label.
 */
package com.dorsara.home.page.near.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

public class DialogMyLocation extends BaseDialog {

	public DialogMyLocation(Context context,BbsGPSLocation loct, Object object) {
		super(context, R.style.NoDimStyle);
		this.ctx = context;
		this.object = object;
		this.location = loct;
		// The alert is built up front with the same context the dialog uses.
		alert = new UIAlertNormal(ctx);
	}

	public boolean outSideClose;
	public Object object;
	private View view;
	private UIButton locationBtn;
	private BbsGPSLocation location;
	public UIAlertNormal alert;
	public long endTime;
	public int showTime;
	public int contentAlpha; 
	public View createView(){
		if(view == null){
			view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_near_location, null);
			locationBtn = (UIButton) view.findViewById(R.id.locationBtn);
			// contentAlpha is read only on the first inflation. Later changes have no effect on
			// the view already built.
			if(contentAlpha > 0){
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
			// The address is appended to a fixed "my location" prefix.
			locationBtn.setText("我的位置："+location.getAddress());
		}
		
		return view;
	}

	public void showDialog() {
		getWindow().setContentView(createView());
		show();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:			
			// a touch near the left edge closes the dialog
			if(event.getX() <= JEREHCommonBasicTools.dip2px(ctx, 10)){
				// The 10dp threshold is converted to pixels, for example 30px at density 3.0. Only
				// ACTION_DOWN is checked, and the event is still passed on afterwards.
				dismiss();
			}
			break;
		default:
			break;
		}
		
		return super.onTouchEvent(event);
	}
	
	/**
	 * Empty hook. Calling it has no effect.
	 */
	public void onLocationClickListener(Integer tag) {
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
