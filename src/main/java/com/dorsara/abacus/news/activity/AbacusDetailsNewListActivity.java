/*
 * Hosts the entry list of one ledger, passed as the "abacus" extra, inside a page object that has
 * a day view and a month view. Each time the activity restarts, it refreshes whichever of those
 * views exist. jumpToActivity closes it with a slide-right animation.
 */
package com.dorsara.abacus.news.activity;

import android.os.Bundle;

import com.dorsara.abacus.news.page.AbacusDetailsNewListPage;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class AbacusDetailsNewListActivity extends JEREHBaseActivity{

	private AbacusDetailsNewListPage page;
	
	private BbsAbacus abacus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		abacus = (BbsAbacus)getIntent().getSerializableExtra("abacus");
		page = new AbacusDetailsNewListPage(this,abacus);
		setContentView(page.getView());
	}
	@Override
	protected void onRestart() {
		super.onRestart();;
		// Either sub-view may still be null if it was never built, so each one is checked before
		// refreshing.
		if(page.dayPageView != null){
			page.dayPageView.flushPage();
		}
		if(page.monthPageView != null){
			page.monthPageView.flushPage();
		}
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
