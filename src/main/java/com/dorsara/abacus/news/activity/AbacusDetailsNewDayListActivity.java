/*
 * Shows the ledger entries of a single day, given by the "abacus" and "addDate" extras, in a page
 * object. It reloads the page whenever the activity restarts, for example after a create screen on
 * top of it closes. jumpToActivity finishes it with a slide-right animation.
 */
package com.dorsara.abacus.news.activity;

import android.os.Bundle;

import com.dorsara.abacus.news.page.AbacusDetailsNewDayListPage;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class AbacusDetailsNewDayListActivity extends JEREHBaseActivity {

	private AbacusDetailsNewDayListPage page;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BbsAbacus abacus = (BbsAbacus)getIntent().getSerializableExtra("abacus");
		String addDate = (String)getIntent().getSerializableExtra("addDate");
		page = new AbacusDetailsNewDayListPage(this,abacus,addDate);
		setContentView(page.getView());
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning from a child screen may have added or removed entries, so the page is
		// reloaded.
		page.flushPage();
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
