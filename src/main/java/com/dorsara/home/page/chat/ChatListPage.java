/*
 * Shows the chat conversation list inside ChatPage, using the list held by SystemDataLisenter. The
 * constructor inflates the layout, binds an adapter to that list, and starts a local search. That
 * search's executeSearchByLocal registers this page with SystemDataLisenter, and
 * searchDatCallBackByLocal then sorts the list, toggles the empty placeholder and refreshes the
 * adapter. Tapping a row updates that chat through SystemDataLisenter and opens ChatRoomActivity
 * with the chat at that position.
 */
package com.dorsara.home.page.chat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorChat;
import com.dorsara.home.page.chat.adapter.ChatListAdapter;
import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.home.page.chat.service.ChatControlService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.Collections;

public class ChatListPage extends ChatBasePage{

	public ChatPage page;
	
	public ComparatorChat comparator;
	
	public boolean hasTop;
	
	public ChatListPage(Context ctx,ChatPage page,boolean hasTop){
		this.page=page;
		this.ctx=ctx;
		this.hasTop=hasTop;
		// The order matters: initPages creates the view that initListView searches, and the list
		// view and adapter must exist before the search callback touches them.
		initPages();
		initListView();
		startSearchDataByLocal();
	}
	
	public void initPages(){
		controlService=new ChatControlService();
		pageUtils=new JEREHPageUtils();
		view = LayoutInflater.from(ctx).inflate( R.layout.tb_pages_chat_list, null); 
		
		// Without a top bar the whole top menu is hidden; its title text is still set below.
		if(!hasTop){
			view.findViewById(R.id.topMenu).setVisibility(View.GONE);
		}
		
		((TextView)view.findViewById(R.id.menuBtn)).setText("消息中心");
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		
		
		UIButton startChat=(UIButton)view.findViewById(R.id.startChat);
		startChat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks the parent ChatPage for tab 2. ChatPage builds a view only for tab 1, so
				// for tag 2 it returns early and the current tab stays shown.
				page.onTabContentLisenter(2);
			}
		});
	}
	
	public void initListView(){
		listView = (ListView)view.findViewById(R.id.listview);
		adapter= new ChatListAdapter(ctx,SystemDataLisenter.getChatList());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				startChat(position);
			}
		});
	}
	
	public void startChat(int position){
		// updateChat runs first with the same position that is then used to read the chat passed
		// to the next screen.
		SystemDataLisenter.updateChat(ctx,position);
		
		ActivityAnimationUtils.commonTransition((Activity)ctx, ChatRoomActivity.class, 5,(Serializable)SystemDataLisenter.getChatList().get(position), "chat",false);
	}

	@Override
	public void executeSearchByLocal(int location) {
		SystemDataLisenter.addChatLisenter(ctx, this);
	}
	
	@Override
	public void searchDatCallBackByLocal(){
		if(comparator==null){
			comparator=new ComparatorChat();
		}
		
		// The list is sorted in place with ComparatorChat before the adapter is notified, and the
		// list then scrolls back to the top.
		Collections.sort(SystemDataLisenter.getChatList(),comparator);
		
		// The panel is looked up lazily here. deleteChat uses tempImgPanel without a lookup, so it
		// expects this callback to have run at least once.
		if(tempImgPanel==null){
			tempImgPanel=(LinearLayout)view.findViewById(R.id.tempImgPanel);
		}
		
		if(SystemDataLisenter.getChatList()!=null&&!SystemDataLisenter.getChatList().isEmpty()){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
	}
	
	public void deleteChat(int location){
		SystemDataLisenter.deleteChat(ctx, location);
		adapter.notifyDataSetChanged();
		
		if(SystemDataLisenter.getChatList()!=null&&!SystemDataLisenter.getChatList().isEmpty()){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
}
