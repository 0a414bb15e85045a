/*
 * Shows the sales-outlet list for one area. It reads the "areaId" extra and inserts a
 * NearBySaleoutNormalView1, built with that id and distance 0, into the content panel of a top-bar
 * layout titled "营销网点". Going back finishes the screen with a slide-right transition.
 */
package com.dorsara.home.page.near.saleout.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.fenlarix.liugong.main.R;

public class NearBySaleoutListActivity extends JEREHBaseActivity {
	
	private LinearLayout contentView;
	private ProgressBar menuPg;
	private int areaId;
	private NearBySaleoutNormalView1 normalView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra arrives as a Long from NearBySaleoutGroupView and is converted to the int area
		// id by getFormatInt.
		areaId = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("areaId"));
		setContentView(R.layout.comm_page_top_content_view);
		((TextView)findViewById(R.id.menuBtn)).setText("营销网点");
		contentView = (LinearLayout)findViewById(R.id.contentView);
		menuPg = (ProgressBar)findViewById(R.id.menuPg);
		normalView = new NearBySaleoutNormalView1(this,menuPg,areaId,0);
		contentView.addView(normalView.getView());
	}
	
	@Override
	public void jumpToActivity(){
		 finish();
		 overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
