/*
 * Hosts a CommonReplyListPage for the BbsCommonNewsDetail passed as extra "bbs". A RESULT_OK under
 * request code 1101 refreshes the page and marks that a reply was made; on leaving, jumpToActivity
 * then returns RESULT_OK with ActivityForCallBack 1 to its own caller.
 */
package com.dorsara.home.page.near.reply.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class TopicReplyListActivity extends JEREHBaseActivity {
	private CommonReplyListPage page;
	private BbsCommonNewsDetail bbs;
    /**
     * Set only by a successful 1101 result; decides whether a result is returned on leaving.
     */
    private boolean replyComplete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bbs = (BbsCommonNewsDetail)this.getIntent().getSerializableExtra("bbs");
		page = new CommonReplyListPage(this,bbs);
		setContentView(page.getView());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1101:
				if (resultCode == Activity.RESULT_OK) {
					page.flushPageBtn();
                    replyComplete = true;
				}
			break;
		}
	}

    @Override
    public void jumpToActivity(){
        if(replyComplete){
            Intent it = new Intent();
            Bundle b = new Bundle();
            b.putInt("ActivityForCallBack", 1);
            it.putExtras(b);
            setResult(Activity.RESULT_OK, it);
        }
        this.finish();
        this.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
    }
}
