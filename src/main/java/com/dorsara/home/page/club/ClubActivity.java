/*
 * Hosts the club home page. onCreate uses a ClubPage's view as content, clears the shared Constans
 * object and opens the first-time tip dialog with code 4. Results from child screens refresh parts
 * of the page.
 */
package com.dorsara.home.page.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorsara.activity.user.col.dialog.OpConfirmDialog;
import com.dorsara.home.page.club.page.ClubPage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.fenlarix.liugong.main.R;

public class ClubActivity extends JEREHBaseActivity {

	private ClubPage page;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new ClubPage(this);
		setContentView(page.getView());
		Constans.clearObj();
		new OpConfirmDialog().openFirstTipDialog(this, this, 4, "");
	}
	
	@Override
	public void jumpToActivity() {
		// Page data is cleared before finishing, and then the slide-right transition plays.
		page.clearData();
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1988 with RESULT_OK calls flushPageBtn, and 1989 with RESULT_OK calls
		// getUnReadClubMessage. Any other request code goes to the base class, and non-OK results
		// are ignored.
		switch (requestCode) {
		case 1988: {
			if (resultCode == Activity.RESULT_OK) {
				page.flushPageBtn();
			}
			break;
		}
		case 1989:{
			if (resultCode == Activity.RESULT_OK) {
				page.getUnReadClubMessage();
			}
			break;
		}
		
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
}
