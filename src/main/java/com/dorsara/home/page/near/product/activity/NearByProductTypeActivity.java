/*
 * Builds a product-type screen whose fifteen pictures are resized at startup and from which a
 * chosen type opens the product list. onCreate inflates the layout and then calls initPage, which
 * must run after setContentView because it looks up the pictures by id. initPage sizes every
 * picture with getDefaultWidth. onTypeClickListener starts NearByProductListActivity with the
 * picked integer, and jumpToActivity closes the screen with a slide-right animation.
 */
package com.dorsara.home.page.near.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.fenlarix.liugong.main.R;

public class NearByProductTypeActivity extends JEREHBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_product_type_view);
		initPage();
	}

	/**
	 * 初始化
	 */
	public void initPage() {
		// Hides the right-hand menu button before the title text is set on the menu button.
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		((TextView) findViewById(R.id.menuBtn)).setText("产品中心");
		// Each cast needs the picture's parent to be a LinearLayout; a different parent type in
		// the layout makes this throw ClassCastException.
		LinearLayout.LayoutParams linearParams0 = (LinearLayout.LayoutParams) findViewById(R.id.newPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) findViewById(R.id.zzjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) findViewById(R.id.wjjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) findViewById(R.id.qzjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) findViewById(R.id.yljPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) findViewById(R.id.ttjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams6 = (LinearLayout.LayoutParams) findViewById(R.id.ccPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams7 = (LinearLayout.LayoutParams) findViewById(R.id.xxjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams8 = (LinearLayout.LayoutParams) findViewById(R.id.pdjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams9 = (LinearLayout.LayoutParams) findViewById(R.id.tpjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams10 = (LinearLayout.LayoutParams) findViewById(R.id.xpjPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams11 = (LinearLayout.LayoutParams) findViewById(R.id.cksbPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams12 = (LinearLayout.LayoutParams) findViewById(R.id.hntPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams13 = (LinearLayout.LayoutParams) findViewById(R.id.zgsbPic).getLayoutParams(); 
		LinearLayout.LayoutParams linearParams14 = (LinearLayout.LayoutParams) findViewById(R.id.yylPic).getLayoutParams(); 
		 
		// Every picture gets the same height, one third of the screen width left after the
		// margins, so all fifteen pictures share one height whatever their image size.
		linearParams0.height = getDefaultWidth(3);
		linearParams1.height = getDefaultWidth(3);
		linearParams2.height = getDefaultWidth(3);
		linearParams3.height = getDefaultWidth(3);
		linearParams4.height = getDefaultWidth(3);
		linearParams5.height = getDefaultWidth(3);
		linearParams6.height = getDefaultWidth(3);
		linearParams7.height = getDefaultWidth(3);
		linearParams8.height = getDefaultWidth(3);
		linearParams9.height = getDefaultWidth(3);
		linearParams10.height = getDefaultWidth(3);
		linearParams11.height = getDefaultWidth(3);
		linearParams12.height = getDefaultWidth(3);
		linearParams13.height = getDefaultWidth(3);
		linearParams14.height = getDefaultWidth(3);
		
		// Setting the params back, rather than only editing the object returned by
		// getLayoutParams, makes each view request a new layout so the new heights take effect.
		findViewById(R.id.newPic).setLayoutParams(linearParams0);
		findViewById(R.id.zzjPic).setLayoutParams(linearParams1);
		findViewById(R.id.wjjPic).setLayoutParams(linearParams2);
		findViewById(R.id.qzjPic).setLayoutParams(linearParams3);
		findViewById(R.id.yljPic).setLayoutParams(linearParams4);
		findViewById(R.id.ttjPic).setLayoutParams(linearParams5);
		findViewById(R.id.ccPic).setLayoutParams(linearParams6);
		findViewById(R.id.xxjPic).setLayoutParams(linearParams7);
		findViewById(R.id.pdjPic).setLayoutParams(linearParams8);
		findViewById(R.id.tpjPic).setLayoutParams(linearParams9);
		findViewById(R.id.xpjPic).setLayoutParams(linearParams10);
		findViewById(R.id.cksbPic).setLayoutParams(linearParams11);
		findViewById(R.id.hntPic).setLayoutParams(linearParams12);
		findViewById(R.id.zgsbPic).setLayoutParams(linearParams13);
		findViewById(R.id.yylPic).setLayoutParams(linearParams14);
	}
	
	/**
	 * 屏幕宽度减去边距后按给定份数平分的宽度
	 */
	public int getDefaultWidth(int value) {
		// Subtracts three 10dp margins, converted to pixels, from the display width and divides by
		// value; for example a 1080px-wide display where 10dp is 30px gives (1080 - 90) / 3 = 330.
		// Integer division drops any remainder, and value 0 throws ArithmeticException.
		return (getWindowManager().getDefaultDisplay().getWidth() - JEREHCommonBasicTools
				.dip2px(this, 10.0f)*3)/ value;
	}
	
	public void onTypeClickListener(Integer integer){
		// Passes the chosen type on to NearByProductListActivity through commonTransition; the
		// argument is already an Integer, so Integer.valueOf only unboxes and reboxes the same
		// value.
		ActivityAnimationUtils.commonTransition(NearByProductTypeActivity.this, NearByProductListActivity.class, 5,Integer.valueOf(integer), "tag", false);
	}
	

	@Override
	public void jumpToActivity() {
		// Finishes first and then overrides the exit transition so the screen leaves with a
		// slide-right animation instead of the default one.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out); 

	}
}
