/*
 * Builds the detail page for one BbsResourcesProject. It inflates a layout, embeds a
 * NearByProjectNormalDetailView and sets a fixed title. The op button shows the reply count and
 * takes this page as its delegate object. onInfoOpClickLisenter opens the reply list for the
 * project and casts ctx to Activity to do so. The right button opens a ProjectDialog that is
 * created once with this page and handed the current project on every tap.
 */
package com.dorsara.home.page.near.detail.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.near.detail.page.normal.NearByProjectNormalDetailView;
import com.dorsara.home.page.near.dialog.ProjectDialog;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

@TargetApi(5)
public class NearByProjectDetailView {
	private View view;
	private Context ctx;
	private BbsResourcesProject obj;
	private LinearLayout contentView;
	private UIButton menuOpBtn;
	private ProgressBar menuPg;
	private Map<Integer, View> contentViewMap;
	private TextView title;
	private UIButton menuRightBtn;
	/**
	 * Created lazily on the first right-button tap and kept for later taps.
	 */
	private ProjectDialog mapDialog;


	private NearByProjectNormalDetailView normalView;

	public NearByProjectDetailView(Context ctx, BbsResourcesProject obj) {
		this.ctx = ctx;
		this.obj = obj;
		contentViewMap = new HashMap<Integer, View>();
		initPages();

	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.nearby_project_detail_page, null);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		menuPg.setVisibility(View.VISIBLE);

		normalView = new NearByProjectNormalDetailView(ctx, obj, menuPg);
		

		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		contentViewMap.put(1, normalView.getView());
		contentView.addView(contentViewMap.get(1));

		title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("工程");

		menuOpBtn = (UIButton) view.findViewById(R.id.menuOpBtn);
		menuOpBtn.setVisibility(View.VISIBLE);
		// Only a positive count replaces the button text, e.g. 3 gives "3" followed by the fixed
		// label; at zero the button keeps its layout text.
		if(obj.getReplyCount() > 0){
			menuOpBtn.setText(obj.getReplyCount()+"评论");
		}
		// Registers this page with the button as its delegate object.
		menuOpBtn.setDetegeObject(this);		
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setBackgroundResource(R.drawable.comm_top_button_more);
		menuRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mapDialog == null){
				mapDialog = new ProjectDialog(ctx, NearByProjectDetailView.this);
				}
				// Called on every tap, so a reused dialog is still given the project.
				mapDialog.setStorehouse(obj);
				mapDialog.showDialog();
			}
		});
		
	}

	
	/**
	 * tg is not read. The method copies the project's id, name and image into a new
	 * BbsCommonNewsDetail with catalog "PROJECT" and starts TopicReplyListActivity with it.
	 */
	public void onInfoOpClickLisenter(Integer tg) {
		try {
			// This local obj shadows the field; this.obj is the project.
			BbsCommonNewsDetail obj = new BbsCommonNewsDetail();
			obj.setId(this.obj.getId());
			obj.setCatalogNo("PROJECT");
			obj.setTitle(this.obj.getProjectName());
			obj.setImg(this.obj.getImg());
			Intent intent = new Intent(this.ctx, TopicReplyListActivity.class);
			// The detail goes under the "bbs" extra, and the screen starts for a result with
			// request code 1101 and a slide transition. Both calls cast ctx to Activity. Any
			// exception, including a failed cast, is caught and dropped, so the tap then does
			// nothing.
			intent.putExtra("bbs", obj);
			((Activity) this.ctx).startActivityForResult(intent, 1101);
			((Activity) this.ctx).overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} catch (Exception e) {
		}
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
