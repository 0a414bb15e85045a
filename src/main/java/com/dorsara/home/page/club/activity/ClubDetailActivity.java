/*
 * Shows one club post. onCreate inflates the shared content layout, hides the right menu button
 * and sets the title. It then reads the BbsMemberZatan passed under the "zatan" extra and adds a
 * ClubDetailPage built from it to the scroll view.
 */
package com.dorsara.home.page.club.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.page.ClubDetailPage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.fenlarix.liugong.main.R;

public class ClubDetailActivity extends JEREHBaseActivity {

	private ClubDetailPage detailPage;
	private BbsMemberZatan zatan;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_content_view);
		
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		((TextView)findViewById(R.id.menuBtn)).setText("会员俱乐部");
		
		zatan = (BbsMemberZatan) getIntent().getSerializableExtra("zatan");
		detailPage = new ClubDetailPage(this, zatan);
		((ScrollView)findViewById(R.id.contentView)).addView(detailPage.getView());
		Constans.clearObj();
	}

	/**
	 * The Integer argument is unused; any call simply reloads the detail page.
	 */
	public void onInfoEditBtnClickLisenter(final Integer integer){
		detailPage.flushPage();
	}
	
	@Override
	public void jumpToActivity() {
		// The shared Constans object is cleared on exit as well as in onCreate.
		Constans.clearObj();
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
}
