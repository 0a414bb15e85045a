/*
 * Chat section screen that swaps tab views into one LinearLayout and shows an unread-count badge.
 * Tab views are built on first use and cached in contentViewMap by tag, and currentListView
 * records which tag is attached, with 0 meaning none yet. The constructor builds the first tab
 * through initPages and then registers the page with SystemDataLisenter. changeMenuStyle resets
 * four menu buttons to white, and setMemuBackground uses it before highlighting one button.
 */
package com.dorsara.home.page.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

public class ChatPage {

	private Context ctx;
	
	private TextView title;
	
	private View view;
	
	private LinearLayout contentView;
	
	public int currentListView;
	
	public Map<Integer,View> contentViewMap;
	
	public UIButton chatListBtn;
	
	public UIButton friendsBtn;
	
	public UIButton findBtn;
	
	public UIButton familiarBtn;
	
	public TextView messageCountTextView;
	
	public TextView requestCountTextView;
	
	public TextView familiarCountTextView;
	
	public ChatListPage listPage;
	
	public boolean hasTop;
	
	public int pageTag;
	
	
	public ChatPage(Context ctx,int pageTag,boolean hasTop){
		this.ctx=ctx;
		this.hasTop=hasTop;
		this.pageTag=pageTag;
		// 0 marks "nothing attached", and onTabContentLisenter checks it before removing an old
		// view.
		currentListView=0;
		contentViewMap=new HashMap<Integer, View>();
		initPages();

		SystemDataLisenter.addChatLisenter(ctx, this);
	}
	
	public void initPages(){
		view = LayoutInflater.from(ctx).inflate( R.layout.tb_pages_chat, null); 
		contentView=(LinearLayout)view.findViewById(R.id.contentView);
		
		messageCountTextView=(TextView)view.findViewById(R.id.messageCount);
		requestCountTextView=(TextView)view.findViewById(R.id.requestCount);
		familiarCountTextView=(TextView)view.findViewById(R.id.familiarCount);
	
		onTabContentLisenter(pageTag);
	}
	
	public void showMessage(int messageCount){
		if(messageCount>0){
			messageCountTextView.setVisibility(View.VISIBLE);
			// A count above 9 shows as "9+"; for example 12 shows "9+" and 9 shows "9". Zero or a
			// negative count hides the badge.
			messageCountTextView.setText(messageCount>9?"9+":messageCount+"");
		}else{
			messageCountTextView.setVisibility(View.GONE);
		}
	}
	
	public void onTabContentLisenter(Integer tabContentTag) {
		
		switch(tabContentTag){
		case 1:
			
			// The list page is created once and its view cached, so choosing tab 1 again reuses
			// the same view.
			if(contentViewMap.get(1)==null){
				
				if(listPage==null){
					listPage=new ChatListPage(ctx, this,hasTop);
				}
				
				contentViewMap.put(1, listPage.getView());
			}
			
			break;
			
		}
		// A tab without a view (only tab 1 is built) keeps the current one.
		if (contentViewMap.get(tabContentTag) == null) {
			return;
		}
		// The new view is added before the previous one is removed; the 0 marker is never removed.
		contentView.addView(contentViewMap.get(tabContentTag));
		if(currentListView>0){
			contentView.removeView(contentViewMap.get(currentListView));
		}
		currentListView=tabContentTag;
		
	}
	
	public void changeMenuStyle(){
		chatListBtn.setTextColor(ctx.getResources().getColor(R.drawable.white));
		friendsBtn.setTextColor(ctx.getResources().getColor(R.drawable.white));
		familiarBtn.setTextColor(ctx.getResources().getColor(R.drawable.white));
		findBtn.setTextColor(ctx.getResources().getColor(R.drawable.white));
	}

	/**
	 * All four buttons are reset first, so only the given one ends up green with its top icon.
	 */
	public void setMemuBackground(UIButton menu,int drawable) {

		this.changeMenuStyle();
		menu.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
		
		menu.setTextColor(ctx.getResources().getColor(
				R.drawable.comm_pages_green));
	}

	public View getView() {
		return view;
	}
	
	
	
}
