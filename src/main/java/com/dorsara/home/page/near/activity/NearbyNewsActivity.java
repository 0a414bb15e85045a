/*
 * Shows a news page for one forum. It reads the title, forum id and second forum id from the
 * launching intent and builds a NewsPageView from them. It starts that page's data load before
 * using the page's view as the whole screen. A result for request code 1101 is handed back to the
 * page, and closing the screen finishes it with a slide-right animation.
 */
package com.dorsara.home.page.near.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorsara.home.page.near.news.page.NewsPageView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

public class NearbyNewsActivity extends JEREHBaseActivity {


    private NewsPageView pageView;
    
    private String title;
    private String ForumId;
    private int SecondFourmId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	title = JEREHCommonStrTools.getFormatStr(getIntent().getStringExtra("Title"));
    	ForumId = JEREHCommonStrTools.getFormatStr(getIntent().getStringExtra("ForumId"));
    	// The second forum id arrives as a string extra and is converted to an int here, not read
    	// with getIntExtra.
    	SecondFourmId = JEREHCommNumTools.getFormatInt(getIntent().getStringExtra("SecondFourmId"));
		pageView = new NewsPageView(this, title, ForumId, SecondFourmId);
        pageView.loadData();
        this.setContentView(pageView.getView());
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1101:
			if (resultCode == RESULT_OK) {
				// When the result carries no "ActivityForCallBack" extra, the page receives 2.
				pageView.onControlCenterCallBack(data.getIntExtra(
						"ActivityForCallBack", 2));
			}
			break;
		}

	}
	
	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}


}
