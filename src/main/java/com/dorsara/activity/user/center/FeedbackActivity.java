/*
 * Hosts a FeedbackPage: onCreate builds the page and shows its view as the content, and
 * jumpToActivity closes the screen with a slide-right exit.
 */
package com.dorsara.activity.user.center;

import android.os.Bundle;

import com.dorsara.activity.user.center.view.FeedbackPage;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.fenlarix.liugong.main.R;

public class FeedbackActivity extends JEREHBaseFormActivity {
	private FeedbackPage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new FeedbackPage(this);
		setContentView(page.getView());
	}

	@Override
	public void jumpToActivity() {
		// overridePendingTransition has to follow finish directly for these slide animations to
		// apply to this screen's exit.
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
