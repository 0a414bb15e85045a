/*
 * Shows the ledger list page and reloads it on restart, so that changes made on screens opened
 * from it appear. jumpToActivity finishes the activity with a slide-right animation.
 */
package com.dorsara.abacus.news.activity;

import android.os.Bundle;

import com.dorsara.abacus.news.page.AbacusNewListPage;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.fenlarix.liugong.main.R;

public class AbacusNewListActivity extends JEREHBaseFormActivity {

	public AbacusNewListPage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new AbacusNewListPage(this);
		setContentView(page.getView());
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		page.flushPage();
	}
	

	@Override
	public void jumpToActivity() {
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
