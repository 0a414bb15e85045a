/*
 * Shows the detail page of one job entry, either a job-seeking post or a hiring post as chosen by
 * getIsQiuzhi. The constructor stores the entry, then initPages inflates the layout and binds the
 * views, and setContent fills them; that order is needed because setContent writes to the views
 * initPages looks up. Both action buttons delegate to this page, and onControlListener turns tag 0
 * into opening the reply list and tag 1 into dialing the stored number.
 */
package com.dorsara.home.page.near.detail.page.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

public class NearByJobNormalDetailView extends BasePage {
	private UITextView jobName;
	private UITextView time;
	private UITextView companyName;
	private UITextView linkName;
	private UITextView telNo;
	private UITextView salary;
	private UITextView ageName;
	private UITextView address;
	private UITextView summary;
	private UITextView addressPanel;
	private UITextView summaryPanel;
	private UILinearLayout callBtn;
	private UILinearLayout replyBtn;
	/**
	 * True for a job-seeking post; setContent then hides the company line and switches the address
	 * and summary headings.
	 */
	private boolean isQz;
	
	private BbsResourcesJob obj;
	
	public NearByJobNormalDetailView(Context ctx,BbsResourcesJob obj,ProgressBar menuPg){
		this.ctx = ctx;
		this.obj = obj;
		this.isQz = obj.getIsQiuzhi();
		this.menuPg = menuPg;
		initPages();
		setContent();
	}
	
	public void initPages(){
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_qj_normal_detail, null);
		
		jobName = (UITextView)view.findViewById(R.near.jobName);
		time = (UITextView)view.findViewById(R.near.time);
		companyName = (UITextView)view.findViewById(R.near.companyName);
		linkName = (UITextView)view.findViewById(R.near.linkName);
		telNo = (UITextView)view.findViewById(R.near.telNo);
		salary = (UITextView)view.findViewById(R.near.salary);
		ageName = (UITextView)view.findViewById(R.near.ageName);
		addressPanel = (UITextView)view.findViewById(R.near.addressPanel);
		address = (UITextView)view.findViewById(R.near.address);
		summaryPanel = (UITextView)view.findViewById(R.near.summaryPanel);
		summary = (UITextView)view.findViewById(R.near.summary);
		callBtn = (UILinearLayout)view.findViewById(R.id.callBtn);
		replyBtn = (UILinearLayout)view.findViewById(R.id.replyBtn);
		
		// Registers this page as the buttons' delegate, so taps arrive in onControlListener
		// carrying each button's tag.
		callBtn.setDetegeObject(this);
		replyBtn.setDetegeObject(this);
	}
	
	public void setContent(){
		// Machine type name and job type name are joined with no separator before formatting.
		jobName.setText(JEREHCommonStrTools.getFormatStr(obj.getMachineTypeName()+obj.getJobTypeName()));
		// Only month and day of the last modification date are shown.
		time.setText(JEREHCommonStrTools.getFormatStr(JEREHCommonDateTools.getFormatDate("MM-dd", obj.getLastModifyDate())));
		if(isQz){
			companyName.setVisibility(View.GONE);
		}else{
			companyName.setVisibility(View.VISIBLE);
			companyName.setText(JEREHCommonStrTools.getFormatStr(obj.getCompanyName()));
		}
		linkName.setText(JEREHCommonStrTools.getFormatStr(obj.getLinkName()));
		// The call button is made visible only when a non-empty number exists; otherwise its
		// visibility stays as the layout sets it, and the phone line shows a placeholder instead
		// of a number.
		if((obj.getTelNo() != null) && (!obj.getTelNo().equals(""))){
			telNo.setText("电话:"+obj.getTelNo());
			callBtn.setVisibility(View.VISIBLE);
		}else{
			telNo.setText("电话:暂无");
		}
		salary.setText("薪金  "+JEREHCommonStrTools.getFormatStr(obj.getSalaryName()));
		ageName.setText(obj.getAgeName());
		addressPanel.setText(isQz?"所在地":"工作地");
		address.setText(JEREHCommonStrTools.getFormatStr(obj.getAreaFullName()));
		summaryPanel.setText(isQz?"个人简介":"任职要求");
		summary.setText(JEREHCommonStrTools.getFormatStr(obj.getSumarry()));
	}
	
	/**
	 * Tag 0 wraps the job's id, title and image in a news-detail object under catalog "PARTS" and
	 * opens the reply list; tag 1 dials the job's phone number; any other tag does nothing.
	 */
	public void onControlListener(Integer tag) {
		switch (tag) {
			case 0:
				// ctx must be an Activity for startActivityForResult and the transition; any
				// exception here, including a failed cast, is caught and ignored, so the page
				// stays where it is.
				try {
					BbsCommonNewsDetail newsDetail=new BbsCommonNewsDetail();
					newsDetail.setId(obj.getId());
					newsDetail.setCatalogNo("PARTS");
					newsDetail.setTitle(obj.getTitle());
					newsDetail.setImg(obj.getImg());
					//进入回复列表
					Intent intent=new Intent(ctx,TopicReplyListActivity.class);
					// The reply list's result comes back to the hosting Activity under request
					// code 1101.
					intent.putExtra("bbs",newsDetail);
					((Activity)ctx).startActivityForResult(intent, 1101);
					((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				} catch (Exception e) {
				}
				break;
			case 1:
				JEREHCommonBasicTools.callTelephone(ctx,obj.getTelNo());
				break;
			default:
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
