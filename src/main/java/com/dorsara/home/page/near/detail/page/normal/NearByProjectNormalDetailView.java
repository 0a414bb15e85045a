/*
 * Shows the detail page for one project record. It inflates the layout and fills the image, title,
 * summary, contact, phone, address and reply count from the BbsResourcesProject. The two button
 * layouts get this page as their delegate object. onControlListener handles tag 0 by opening the
 * reply list for the project and tag 1 by showing a share dialog.
 */
package com.dorsara.home.page.near.detail.page.normal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHImageGetter;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.fenlarix.liugong.main.R;

@TargetApi(5)
public class NearByProjectNormalDetailView extends BasePage {
	private BbsResourcesProject obj;
	private TextView linkName;
	private TextView telNo;
	private TextView address;
	private TextView title;
	private TextView summary;
	private UIImageView proImg;
	private UILinearLayout shareBtn;
	private UILinearLayout replyBtn;
	private TextView replyCount;
	private DialogShare dialogShare;
	
	public NearByProjectNormalDetailView(Context ctx, BbsResourcesProject obj, ProgressBar menuPg) {
		this.ctx=ctx;
		this.obj=obj;
		this.menuPg=menuPg;
		initPages();
		setContent();
	}
	
	public void initPages(){
		view= LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_project_normal_detail , null);
		linkName=(TextView)view.findViewById(R.id.linkName);
		telNo=(TextView)view.findViewById(R.id.telNo);
		address=(TextView)view.findViewById(R.id.address);
		title=(TextView)view.findViewById(R.id.title);
		summary=(TextView)view.findViewById(R.id.summary);
		replyCount=(TextView)view.findViewById(R.id.replyCount);
		proImg=(UIImageView)view.findViewById(R.id.proImg);
		shareBtn=(UILinearLayout)view.findViewById(R.id.shareBtn);
		replyBtn=(UILinearLayout)view.findViewById(R.id.replyBtn);
		// Registers this page as the delegate of both button layouts.
		shareBtn.setDetegeObject(this);
		replyBtn.setDetegeObject(this);
	}
	
	public void setContent(){
		// The image view is shown only when the image value is neither null nor empty; otherwise
		// it is removed from the layout.
		if(obj.getImg()!=null && !obj.getImg().equals("")){
			proImg.setVisibility(View.VISIBLE);
			proImg.setImageUrl(obj.getImg(),1);
		}else{
			proImg.setVisibility(View.GONE);
		}
		title.setText(JEREHCommonStrTools.getFormatStr(obj.getProjectName()));
		// Uses a fallback chain: a non-empty remark is rendered as HTML with an image getter;
		// failing that, a non-empty plain summary is used; failing both, the text is "暂无简介".
		summary.setText(obj.getRemark()!=null && ! obj.getRemark().equalsIgnoreCase("") ? Html.fromHtml(obj.getRemark(), new JEREHImageGetter(this.ctx),null):
			(obj.getSummary()!=null && ! obj.getSummary().equalsIgnoreCase("") ? obj.getSummary() : "暂无简介" ));
		linkName.setText(obj.getProjectManager());
		if(obj.getProjectManagerTel()!=null && ! obj.getProjectManagerTel().equalsIgnoreCase("")){
			telNo.setText(JEREHCommonStrTools.getFormatStr(obj.getProjectManagerTel()));
		}else{
			telNo.setText("暂无");
		}
		address.setText(JEREHCommonStrTools.getFormatStr(obj.getAreaAddress()));
		// For example, 7 replies shows "(7)", while 0 or a negative count leaves the label empty.
		if(obj.getReplyCount()>0){
			replyCount.setText("("+obj.getReplyCount()+")");
		}else{
			replyCount.setText("");
		}
	}
	
	public void onControlListener(Integer tag) {
		Intent intent;
		switch (tag) {
			case 0:
				try {
					// Wraps the project as a BbsCommonNewsDetail with catalog "PROJECT" and starts
					// the reply list with request code 1101; any exception here is only printed.
					BbsCommonNewsDetail newsDetail = new BbsCommonNewsDetail();
					newsDetail.setId(obj.getId());
					newsDetail.setCatalogNo("PROJECT");
					newsDetail.setTitle(obj.getProjectName());
					newsDetail.setImg(obj.getImg());
					intent = new Intent(ctx, TopicReplyListActivity.class);
					intent.putExtra("bbs", newsDetail);
					((Activity)ctx).startActivityForResult(intent,1101);
					((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// The share dialog is built once, from the values of obj at that time, and then
				// reused for later taps.
				if(dialogShare==null){
					dialogShare = new DialogShare(ctx,
							null,
							obj.getId(),
							"PROJECT",
							obj.getProjectName(),
							JEREHCommonStrTools.getFormatStr(obj.getSummary()),
							"http://portal.example/costomer/share/project/detail.jsp?id=" + obj.getUuid(),
							obj.getImg());
				}
				dialogShare.showDialog();
				break;
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	
}
