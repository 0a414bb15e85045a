/*
 * Publishes a job posting, either hiring or job seeking, as a BbsResourcesJob sent by
 * SubmitNearbyControlService.postJobByNet. initPages fills four spinners from base-data lists and
 * sets up the hiring/seeking spinner, whose selection handler shows or hides the company field and
 * swaps the labels. initFormObject seeds the contact name, phone and area from the logged-in
 * member. checkFormData reads the fields back, validates the spinners and text in a fixed order,
 * then fills the address, coordinates, phone copy and fixed forum ids. Submitting asks for
 * confirmation first, and the callback reports the result and closes the screen on success.
 */
package com.dorsara.home.page.near.submit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.near.service.SubmitNearbyControlService;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class JobInfoActivity extends JEREHBaseFormActivity {

	private LinearLayout companyLayout;// 公司名称输入框layout控制
	private ImageView companyLine;
	private TextView title, addressTitle, comSummary;

	/**
	 * Reused as scratch for each base-data list loaded in initPages and cleared afterwards;
	 * nothing else reads it.
	 */
	private List<BbsCommBaseCodeDetail> baseDataist;

	private SubmitNearbyControlService controlService;

	private UIButton sub;

	private BbsResourcesJob bbsJob;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		submitHintMsg = "正在提交";
		this.setContentView(R.layout.nearby_job_info);

		// The alert is created before initFormObject so that every later check and callback has
		// one to show.
		alert = new UIAlertNormal(this);

		this.initPages();
		this.initFormObject();

		this.commHiddenKeyboard();
	}

	public void initPages() {
		sub = (UIButton) this.findViewById(R.id.menuRightBtn);
		title = (TextView) this.findViewById(R.id.menuBtn);

		sub.setBackgroundDrawable(null);
		sub.setText("发送");
		title.setText("信息发布");

		companyLayout = (LinearLayout) findViewById(R.job.companyLayout);
		companyLine = (ImageView) findViewById(R.job.companyLine);
		addressTitle = (TextView) findViewById(R.job.addressTitle);
		comSummary = (TextView) findViewById(R.job.comSummary);

		UISpinner isQiuzhi = (UISpinner) findViewById(R.job.isQiuzhi);
		isQiuzhi.init(new UIControlUtils.UIDataControlUtils().getZhaopinList());
		// Selection changes go to onSpinnerSelectedListener, named by this string.
		isQiuzhi.setOnclick("onSpinnerSelectedListener");

		baseDataist = BaseDataControlService.getBaseDataList(this, "CD20004");// 职业类型
		UISpinner jobTypeId = (UISpinner) findViewById(R.job.jobTypeId);
		jobTypeId.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));

		baseDataist = null;
		baseDataist = BaseDataControlService.getBaseDataList(this, "CD00004");// 设备类型
		UISpinner machineTypeId = (UISpinner) findViewById(R.job.machineTypeId);
		machineTypeId.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));

		baseDataist = null;
		baseDataist = BaseDataControlService.getBaseDataList(this, "CD10002");// 年龄
		UISpinner ageId = (UISpinner) findViewById(R.job.ageId);
		ageId.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));

		baseDataist = null;
		baseDataist = BaseDataControlService.getBaseDataList(this, "CD20005");// 薪资水平
		UISpinner isSettled = (UISpinner) findViewById(R.job.salaryId);
		isSettled.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));
		// 清空
		baseDataist = null;
	}

	@Override
	public boolean initFormObject() {
		BbsMemberSelf memberInfo = UserContants.getUserInfo(this);
		
		//赋初始值
		bbsJob = new BbsResourcesJob();
		// The link name falls back to the nickname when the real name is null or empty.
		if (memberInfo.getRealName() != null && !memberInfo.getRealName().equalsIgnoreCase("")) {
			bbsJob.setLinkName(memberInfo.getRealName());
		}else {
			bbsJob.setLinkName(memberInfo.getNickname());
		}
		bbsJob.setTel(memberInfo.getPhone());
		// Taking the area from the member profile lets the area check pass without a pick when the
		// profile holds a positive area id.
		bbsJob.setAreaId(memberInfo.getAreaId());
		bbsJob.setAreaAddress(memberInfo.getAreaName());
		super.setFormObjectValue(bbsJob);
		return true;
	}

	@Override
	public boolean checkFormData() {
		boolean pass = false;
		// Copies the on-screen values into bbsJob so the checks below see the current input.
		getFormObjectValue(bbsJob, true);

		UISpinner isQiuzhi = (UISpinner) findViewById(R.job.isQiuzhi);
		// Position -2 stops with an alert; -1 marks the posting as job seeking (isQiuzhi true),
		// and any other position marks it as hiring.
		if (isQiuzhi.getSpinnerSelectedPosistion() == -2) {

			alert.updateView("请选择分类",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		} else {
			if (isQiuzhi.getSpinnerSelectedPosistion() == -1) {
				bbsJob.setIsQiuzhi(true);
			}else {
				bbsJob.setIsQiuzhi(false);
			}
		}

		// Job type, age and equipment type must each be chosen; the first unchosen spinner shows
		// its alert and returns false. Salary is checked last, after the area.
		UISpinner jobTypeId = (UISpinner) findViewById(R.job.jobTypeId);
		if (jobTypeId.getSpinnerSelectedPosistion() == -2) {

			alert.updateView("请选择职业",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		UISpinner ageId = (UISpinner) findViewById(R.job.ageId);
		if (ageId.getSpinnerSelectedPosistion() == -2) {

			alert.updateView("请选择驾龄",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		UISpinner machineTypeId = (UISpinner) findViewById(R.job.machineTypeId);
		if (machineTypeId.getSpinnerSelectedPosistion() == -2) {

			alert.updateView("请选择设备类型",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		// 招聘时必须填写公司名称
		if (!bbsJob.getIsQiuzhi()) {
			// Trimming makes a blank company name fail; job seekers skip this check.
			if (bbsJob.getCompanyName() == null
					|| bbsJob.getCompanyName().trim().equalsIgnoreCase("")) {

				alert.updateView("请填写公司名称",
						R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
				return pass;
			}
		}

		if (bbsJob.getLinkName() == null
				|| bbsJob.getLinkName().trim().equalsIgnoreCase("")) {

			alert.updateView("请填写联系人",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		if (bbsJob.getTel() == null
				|| bbsJob.getTel().trim().equalsIgnoreCase("")) {

			alert.updateView("请填写联系电话",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		// The area id must be positive, whether it came from the form or from the profile default.
		if (bbsJob.getAreaId() <= 0) {
			alert.updateView("请填写联系地址",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		UISpinner salary = (UISpinner) findViewById(R.job.salaryId);
		if (salary.getSpinnerSelectedPosistion() == -2) {

			alert.updateView("请选择薪资",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		// The address and coordinates are read from the area group only after validation succeeds.
		UIAreaGroup areGroup = (UIAreaGroup) findViewById(R.job.ed_areId);

		bbsJob.setAreaAddress(areGroup.getValue());
		bbsJob.setAreaLatitude(areGroup.getLatitude());
		bbsJob.setAreaLongitude(areGroup.getLongitude());
		// the lists and the detail show the phone from telNo
		bbsJob.setTelNo(bbsJob.getTel());

		// 设定公共号和发帖子块ID

		bbsJob.setPublicAccountId(21);
		bbsJob.setFourmId(30);
		if (bbsJob.getIsQiuzhi()) {
			bbsJob.setSecondFourmId(39);
		} else {
			bbsJob.setSecondFourmId(40);
		}

		pass = true;
		return pass;
	}

	@Override
	public void newThreadToSubmit() {
		// 弹窗确认提交
		new UIAlertConfirm(this, this, "确认提交吗?",
				"onConfirmSubmit", "onCancelSubmit").showDialog();
	}

	/**
	 * 确认提交信息
	 * 
	 * @param tg
	 */
	public void onConfirmSubmit(Integer tg) {
		// Runs the base submit only after the dialog's confirm button.
		super.newThreadToSubmit();
	}

	/**
	 * 取消提交
	 * 
	 */
	public void onCancelSubmit(Integer tg) {

	}

	@Override
	public void executeSubmitFormData() {
		// The service is created on the first submit and reused for later attempts.
		if (controlService == null) {
			controlService = new SubmitNearbyControlService(this);
		}
		result = controlService.postJobByNet(this, bbsJob);

	}

	@Override
	public void submitFormDataCallBack() {

		// Success needs a result with the success code; it shows the message with a tick, plays a
		// sound and closes, while any other code keeps the form open.
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(),
					R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			new RecordingPlay().successPlay(this, this);

			this.jumpToActivity();
		} else {
			alert.updateView(result.getResultMessage(),
					R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}

	/**
	 * spinner 监听
	 * 
	 * @param tag
	 */
	public void onSpinnerSelectedListener(Integer tag) {

		// The tag carries the view id of the spinner that changed, which is used to look up that
		// spinner.
		int viewId = JEREHCommNumTools.getFormatInt(tag);
		UISpinner isQiuzhi = (UISpinner) findViewById(viewId);

		// A key of 0 means hiring: the company row and the workplace and requirement labels are
		// shown. Any other key hides the company row and uses the location and self-introduction
		// labels. Position -2 changes nothing.
		if (isQiuzhi.getSpinnerSelectedPosistion() != -2) {
			int id = JEREHCommNumTools.getFormatInt(isQiuzhi.getSpinnerKey());

			// 0:招聘; 其他:求职
			if (id == 0) {

				companyLayout.setVisibility(View.VISIBLE);
				companyLine.setVisibility(View.VISIBLE);
				addressTitle.setText("工作地");
				title.setText("招聘发布");
				comSummary.setText("任职要求");
			} else {

				companyLayout.setVisibility(View.GONE);
				companyLine.setVisibility(View.GONE);
				addressTitle.setText("所在地");
				title.setText("求职发布");
				comSummary.setText("个人简介");
			}
		}
	}

	@Override
	public void returnButtonOnclickLisenter(Integer tg) {
		// The return button and the back key show the same exit confirmation.
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?")
				.showDialog();
	}

	/**
	 * 确认退出
	 * 
	 * @param tg
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		this.jumpToActivity();
	}

	@Override
	public void onBackPressed() {
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?")
				.showDialog();
	}

	@Override
	public void jumpToActivity() {
		// Finishes with the slide-right animation; this screen has no player to release.
		JobInfoActivity.this.finish();
		JobInfoActivity.this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
}
