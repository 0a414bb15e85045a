/*
 * Both methods pass the view straight to the ClickAnimation callback's onClickEnd, so callers
 * receive the end callback synchronously.
 */
package com.dorsara.home.page.home.anim;

import android.view.View;

public class AnimationService {

	/**
	 * 展开上侧栏的特效
	 */
	public static void animateDownView(final View v,final ClickAnimation clickAnimation){
		//TODO 选中上侧栏子菜单动画
		clickAnimation.onClickEnd(v);
	}
	
	/**
	 * 收起上侧栏的特效
	 */
	public static void animateUpView(View v,ClickAnimation clickAnimation){
		//TODO 未选中上侧栏子菜单动画
		clickAnimation.onClickEnd(v);
	}
	
}
