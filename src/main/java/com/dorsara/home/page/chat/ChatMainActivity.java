/*
 * Hosts ChatPage as the whole screen and clears notifications through NotifyLisenter on start. It
 * opens the tab given by the "pageTag" extra, passing 1 as the fallback to getFormatInt. On
 * leaving, it unregisters its chat and chat-list listeners before finishing with a slide-right
 * animation.
 */
package com.dorsara.home.page.chat;

import android.os.Bundle;

import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.push.NotifyLisenter;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.fenlarix.liugong.main.R;

public class ChatMainActivity extends JEREHBaseActivity{

	public ChatPage page;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		NotifyLisenter.removeAll(this);
		page = new ChatPage(ChatMainActivity.this,JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("pageTag"), 1),true);
        setContentView(page.getView());
	}

	@Override
	public void jumpToActivity() {
		SystemDataLisenter.destroyChatLisenter(ChatMainActivity.this);
		SystemDataLisenter.destroyChatListLisenter(ChatMainActivity.this);
		finish();
		 overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
	
	
}
