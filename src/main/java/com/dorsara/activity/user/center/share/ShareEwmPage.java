/*
 * Builds the QR-code share view: it inflates the layout, hides the right menu button and sets the
 * menu title text.
 */
package com.dorsara.activity.user.center.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.liugong.main.R;

public class ShareEwmPage {
	private View view;
	private Context ctx;
	private TextView menuBtn;
	
	public ShareEwmPage(Context ctx) {
		this.ctx = ctx;
		initPages();
	}
	
	/**
	 * Called by the constructor, so getView returns the inflated view straight after construction.
	 */
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.share_to_ewm_page_layout, null);
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		menuBtn = (TextView) view.findViewById(R.id.menuBtn);
		menuBtn.setText("二维码扫描");
	}
	
	public View getView() {
		return view;
	}
	
	public void setView(View view) {
		this.view = view;
	}
	
	public Context getCtx() {
		return ctx;
	}
	
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
