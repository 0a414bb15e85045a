/*
 * A view-backed panel, not an Android Dialog, with one button that opens
 * AbacusDetailsNewCreateActivity for a given BbsAbacus. The constructor builds the view at once,
 * and the UIFrameLayout gets this object as its delegate. Showing and hiding only toggle the
 * view's visibility. On tag 0, onCreateClickListener puts the abacus and currentId into the intent
 * and starts the activity for a result.
 */
package com.dorsara.abacus.news.page.col.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.abacus.news.activity.AbacusDetailsNewCreateActivity;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

@SuppressLint("NewApi")
public class DialogAbacusDetailsNewCreate{

	private View view;

	public Activity activity;

	public boolean outSideClose;

	public int showTime;

	public float alpha;

	public int contentAlpha;
	
	public UIAlertNormal alert;

	public BbsAbacus abacus;

	/**
	 * Starts at 0 and is sent as the "currentId" extra, so callers change it through setCurrentId
	 * before the click.
	 */
	public int currentId;
	
	public UIFrameLayout createAbacus;

	public DialogAbacusDetailsNewCreate(Activity ctx, BbsAbacus abacus) {
		this.activity = ctx;
		this.abacus = abacus;
		this.currentId = 0;
		createView();
	}

	/**
	 * The view is inflated once and cached. The constructor calls this while contentAlpha is still
	 * 0, so the alpha step is skipped then; it runs only if the view is later reset to null after
	 * contentAlpha is set.
	 */
	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.dialog_abacus_detail_new_create, null);
			
			((TextView)view.findViewById(R.id.abacusBtn)).setText("新建账单");
			
			createAbacus = ((UIFrameLayout)view.findViewById(R.id.createAbacus));
			createAbacus.setDetegeObject(this);
			
			alert = new UIAlertNormal(activity);
			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}

		}
		return view;
	}
	
	public void onCreateClickListener(Integer tag) {
		switch (tag) {
			case 0:
				Intent intent = new Intent(activity, AbacusDetailsNewCreateActivity.class);
				intent.putExtra("abacus", abacus);
				intent.putExtra("currentId", currentId);
				// The result returns to the host activity's onActivityResult with request code
				// 2013.
				activity.startActivityForResult(intent, 2013);
				activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
		}
	}


	public void cancel() {
		view.setVisibility(View.GONE);
	}

	public void showDialog() {
		view.setVisibility(View.VISIBLE);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public int getCurrentId() {
		return currentId;
	}

	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}
}
