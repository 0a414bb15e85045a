/*
 * Builds the detail page for one BbsResourcesJob. The constructor reads the job's isQiuzhi flag,
 * inflates a layout and embeds a NearByJobNormalDetailView as the content. The right bar button is
 * hidden, so this page has no share or menu action. The title is one of two fixed strings chosen
 * by the flag.
 */
package com.dorsara.home.page.near.detail.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.home.page.near.detail.page.normal.NearByJobNormalDetailView;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

@TargetApi(3)
public class NearByJobDetailView {
	private View view;
	private Context ctx;
	private BbsResourcesJob bbsObject;
	/**
	 * Copied from bbsObject once at construction; it only picks the title text and is not reread
	 * if the object changes.
	 */
	private boolean isQz;
	private Map<Integer, View> contentViewMap;
	private LinearLayout contentView;
	private ProgressBar menuPg;
	private TextView title;
	
	private NearByJobNormalDetailView normalView;
	
	public NearByJobDetailView(Context ctx, BbsResourcesJob bbsObject) {
		this.ctx = ctx;
		this.bbsObject = bbsObject;
		isQz = bbsObject.getIsQiuzhi();
		contentViewMap = new HashMap<Integer, View>();
		initPages();
		
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.nearby_qz_detail_page, null);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// The bar is shown at start and passed to the normal view along with the job.
		menuPg.setVisibility(View.VISIBLE);
		
		normalView = new NearByJobNormalDetailView(ctx, bbsObject, menuPg);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		// Key 1 holds the single content view, which is then added to the container.
		contentViewMap.put(1, normalView.getView());
		contentView.addView(contentViewMap.get(1));
		
		//右侧按钮
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		
		title = (TextView) view.findViewById(R.id.menuBtn);
		// A true flag selects the first string and false the second.
		title.setText(isQz?"求职详细":"招聘详细");
		
	}
	
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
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
