/*
 * Shows a TechnicalSupportPage as the screen's content; jumpToActivity closes the screen with the
 * slide-right exit animation.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.user.center.view.TechnicalSupportPage;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.fenlarix.liugong.main.R;

public class TechnicalSupportActivity extends JEREHBaseFormActivity {

	private TechnicalSupportPage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new TechnicalSupportPage(this);
		setContentView(page.getView());
	}

	@Override
	public void jumpToActivity() {
		// finish comes first so that the transition override right after it applies to this
		// screen's exit.
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
