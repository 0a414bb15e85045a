/*
 * Abstract base for chat pages that holds a shared ChatControlService and a title TextView, and
 * exposes the inherited view and context through getters and setters. The per-position hooks for
 * member, dynamic, image, forward, reply and share do nothing here, so a subclass overrides only
 * the ones its list uses.
 */
package com.dorsara.home.page.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.chat.service.ChatControlService;

/**	
 * 基类，聊天系统用
 * 
 * @file ChatBasePage.java 
 */

public abstract class ChatBasePage extends BasePage{

	protected ChatControlService controlService;
	
	protected TextView title;
	
	public void viewMemberInfo(int position){}
	
	public void viewDynamicInfo(int position){}
	
	public void viewDynamicImg(int position){}
	
	public void forward(int position){}
	
	public void reply(int position){}
	
	public void share(int position){}
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public TextView getTitle() {
		return title;
	}

	
}
