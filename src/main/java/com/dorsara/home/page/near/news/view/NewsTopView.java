/*
 * Builds the header block of a detail screen by inflating one layout and filling its title,
 * creation time and category text views, from either a forum topic or a news detail. Each
 * constructor stores its source object and then calls the matching fill method, so getView returns
 * a populated view right after construction. setView can swap in a different view later.
 */
package com.dorsara.home.page.near.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsTopic;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

public class NewsTopView {

	private Context ctx;

	private View view;

	private UITextView tilte;

	private UITextView createTime;

	private UITextView newsTypeName;

	private BbsTopic bbs;
	
	private BbsCommonNewsDetail news;

	public NewsTopView(Context ctx, BbsTopic bbs) {
		this.ctx = ctx;
		this.bbs = bbs;
		getRandomView();
	}
	
	public NewsTopView(Context ctx, BbsCommonNewsDetail news) {
		this.ctx = ctx;
		this.news = news;
		getRandomNewsView();
	}

	/**
	 * 获取资讯详细信息-设值
	 */
	private void getRandomNewsView() {
		// The layout is inflated with no parent, so the caller must add the returned view to a
		// container itself.
		view = LayoutInflater.from(ctx).inflate(R.layout.weixiu_detail_top_one,
				null);
		tilte = (UITextView) view.findViewById(R.id.tilte);
		createTime = (UITextView) view.findViewById(R.id.createTime);
		newsTypeName = (UITextView) view.findViewById(R.id.newsTypeName);

		tilte.setText(news.getTitle());
		createTime.setText(JEREHCommonDateTools.convertDateToText(news
				.getCreateDate()));
		// For news, the category slot shows the news type name.
		newsTypeName.setText(JEREHCommonStrTools.getFormatStr(news
				.getNewsTypeName()));

	}
	
	/**
	 * 获取帖子详细信息-设值
	 */
	private void getRandomView() {
		view = LayoutInflater.from(ctx).inflate(R.layout.weixiu_detail_top_one,
				null);
		tilte = (UITextView) view.findViewById(R.id.tilte);
		createTime = (UITextView) view.findViewById(R.id.createTime);
		newsTypeName = (UITextView) view.findViewById(R.id.newsTypeName);

		tilte.setText(bbs.getTitle());
		createTime.setText(JEREHCommonDateTools.convertDateToText(bbs
				.getCreateDate()));
		// For topics, the same slot shows the topic's second forum name instead.
		newsTypeName.setText(JEREHCommonStrTools.getFormatStr(bbs
				.getSecondFourmName()));

	}

	/**
	 * 获取view
	 * 
	 * @return
	 */
	public View getView() {
		return view;
	}

	/**
	 * 设置view
	 * 
	 * @param view
	 */
	public void setView(View view) {
		this.view = view;
	}

}
