/*
 * Holds a context, a view and a title TextView with plain accessors; the constructor looks up the
 * menuBtn view inside view and sets its text to the newhall_text string resource.
 */
package com.dorsara.home.page;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.liugong.main.R;

public class WebViewPage {
	
	private Context ctx;
	private View view;
	private TextView title;
	
	public WebViewPage(Context ctx) {
		setCtx(ctx);
		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText(R.string.newhall_text);
	}
	
	
	public View getView() {
		return view;
	}
	
	public void setView(View view) {
		this.view = view;
	}
	
	public void setTitle(TextView title) {
		this.title = title;
	}
	
	public TextView getTitle() {
		return title;
	}
	
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	
	public Context getCtx() {
		return ctx;
	}
}
