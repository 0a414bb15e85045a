/*
 * Reads a current tag, three more tag numbers and a title string from the launching intent. It
 * passes them all, in that order, to a NearByAboutNewsView, whose view becomes the screen content.
 * Going back finishes the activity with a right-slide transition.
 */
package com.dorsara.home.page.near.news.activity;

import android.os.Bundle;

import com.dorsara.home.page.near.news.page.NearByAboutNewsView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

/**
 * 关于我们
 * 
 */
public class NearByAboutCenterActivity extends JEREHBaseActivity {
	
	// 当前标签
	private int tag;
	
	/**
	 * These are the numbers from the extras tagOneNo, tagTwoNo and tagThreeNo. They are only
	 * forwarded to the view and are never read again in this class.
	 */
	private int tagOneNo;
	
	private int tagTwoNo;
	
	private int tagThreeNo;

	// 标题
	private String titleStr;
	
	/**
	 * OnCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every value comes from the launching intent, so the view is built from what the caller
		// supplied.
		tag = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tag"));
		tagOneNo = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tagOneNo"));
		tagTwoNo = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tagTwoNo"));
		tagThreeNo = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tagThreeNo"));
		titleStr = JEREHCommonStrTools.getFormatStr(getIntent().getSerializableExtra("titleStr"));
		NearByAboutNewsView near = new NearByAboutNewsView(this,tag,tagOneNo,tagTwoNo,tagThreeNo,titleStr);
		setContentView(near.getView());
	}

	/**
	 * back call
	 */
	@Override
	public void jumpToActivity() {
		finish();
		// This follows finish() so that the right-slide pair replaces the default exit animation.
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
