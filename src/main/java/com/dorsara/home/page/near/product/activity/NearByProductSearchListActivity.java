/*
 * Shows device search results. It reads the "keyWord" and "tonId" extras from the launching Intent
 * and builds one NearByProductNormalView1 from them and the title bar's progress bar. It then adds
 * that view's root to the content area, and jumpToActivity closes the screen with a slide-right
 * animation.
 */
package com.dorsara.home.page.near.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.product.view.NearByProductNormalView1;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

public class NearByProductSearchListActivity extends JEREHBaseActivity {

	private LinearLayout contentView;
	
	/**
	 * Title-bar progress bar, handed to the result view when it is constructed.
	 */
	private ProgressBar menuPg;
	
	private NearByProductNormalView1 normalView;
	
	private String keyWord;
	
	private int tonId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comm_page_top_content_view);
		
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		TextView menuBtn = ((TextView)findViewById(R.id.menuBtn));
		menuBtn.setText("设备搜索");
		menuPg = (ProgressBar)findViewById(R.id.menuPg);
		contentView = (LinearLayout)findViewById(R.id.contentView);
		// Both extras go through format helpers before use; keyWord and tonId are passed to the
		// view along with the fixed arguments 0 and 1.
		keyWord = JEREHCommonStrTools.getFormatStr(getIntent().getSerializableExtra("keyWord"));
		tonId = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tonId"));
		this.normalView = new NearByProductNormalView1(this,0,1,tonId,keyWord,menuPg);
		contentView.addView(normalView.getView());
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
