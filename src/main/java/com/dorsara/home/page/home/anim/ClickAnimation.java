/*
 * Callback that AnimationService invokes with the view once its effect ends.
 */
package com.dorsara.home.page.home.anim;

import android.view.View;

public interface ClickAnimation {

	/**
	 * 动画结束时的回调
	 */
	public void onClickEnd(View v);
	
}
