/*
 * Builds the user feedback form, with name, phone, email, QQ and content fields and a submit
 * button in the header. Tapping submit validates and then starts the inherited load flow of
 * BasePage. executeSearch copies the form into the shared feedback entity and stores the service
 * response in result, which searchDatCallBack reads to show a success or failure alert. One
 * UIAlertNormal instance serves validation messages, the loading state and the result.
 */
package com.dorsara.activity.user.center.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserCenterControlService;
import com.dorsara.common.entity.BbsOpinionFeedback;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

/**
 * Description : 用户意见反馈
 */
public class FeedbackPage extends BasePage {

	/**
	 * Reused for every submission; executeSearch overwrites each field it sends, including a fresh
	 * uuid, so values from an earlier attempt are replaced rather than kept.
	 */
	private BbsOpinionFeedback feedback;

	private UIButton rightBtn;

	private UIEditText name;

	private UIEditText phone;

	private UIEditText email;

	private UIEditText qq;

	private UIEditText content;

	/**
	 * Shared by checkData, showSearchLoad and searchDatCallBack, so each call replaces whatever
	 * the alert showed before.
	 */
	private UIAlertNormal alert;

	private UserCenterControlService controlService;


	/**
	 * Creates its helpers first, then calls initPages, which is what assigns view and the form
	 * widgets; the other methods read those widgets, so they need initPages to have run.
	 */
	public FeedbackPage(Context ctx) {

		this.ctx = ctx;

		feedback = new BbsOpinionFeedback();

		alert = new UIAlertNormal(ctx);

		pageUtils = new JEREHPageUtils();

		controlService = new UserCenterControlService();

		initPages();
	}


	public void initPages() {

		view = LayoutInflater.from(ctx).inflate(R.layout.feedback_layout, null);

		name = (UIEditText) view.findViewById(R.id.name);

		phone = (UIEditText) view.findViewById(R.id.phone);

		email = (UIEditText) view.findViewById(R.id.email);

		qq = (UIEditText) view.findViewById(R.id.qq);

		content = (UIEditText) view.findViewById(R.id.content);

		rightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);

		rightBtn.setVisibility(View.VISIBLE);

		// Resource id 0 removes the button's background, leaving only the "提交" text.
		rightBtn.setBackgroundResource(0);

		rightBtn.setText("提交");

		TextView title = (TextView) view.findViewById(R.id.menuBtn);

		title.setText("意见反馈");

		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Requires ctx to be a JEREHBaseActivity. The && short-circuits, so checkData and
				// its alerts only run once the login check passes.
				if (((JEREHBaseActivity) ctx).checkLoginNotJump() && checkData()) {

					// 执行查询方法
					startSearchData(false);
				}
			}
		});

	}


	// 验证数据
	public boolean checkData() {

		// Fields are checked in a fixed order (name, phone, email, QQ, content), and only the
		// first empty one is reported. For example, with phone and email both empty, only
		// "请填写联系电话" is shown.
		boolean isOk = false;

		if (JEREHCommonStrTools.getFormatStr(name.getText().toString()).equalsIgnoreCase("")) {

			alert.updateView("请填写您的姓名", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else if (JEREHCommonStrTools.getFormatStr(phone.getText().toString()).equalsIgnoreCase("")) {

			alert.updateView("请填写联系电话", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else if (JEREHCommonStrTools.getFormatStr(email.getText().toString()).equalsIgnoreCase("")) {

			alert.updateView("请填写邮箱", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else if (JEREHCommonStrTools.getFormatStr(qq.getText().toString()).equalsIgnoreCase("")) {

			alert.updateView("请填写QQ", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else if (JEREHCommonStrTools.getFormatStr(content.getText().toString()).equalsIgnoreCase("")) {

			alert.updateView("请填写反馈内容", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else {
			isOk = true;
		}
		return isOk;
	}


	@Override
	public void showSearchLoad() {
		alert.updateViewByLoading("正在提交，请稍后...");
		alert.showDialog();
	}


	@Override
	protected void executeSearch(int page) {

		feedback.setUsername(JEREHCommonStrTools.getFormatStr(name.getText().toString()));
		feedback.setPhone(JEREHCommonStrTools.getFormatStr(phone.getText().toString()));
		feedback.setEmail(JEREHCommonStrTools.getFormatStr(email.getText().toString()));
		feedback.setQq(JEREHCommonStrTools.getFormatStr(qq.getText().toString()));
		feedback.setTextMessage(JEREHCommonStrTools.getFormatStr(content.getText().toString()));
		// The creator id comes from the stored user info at submit time, not from the form.
		feedback.setCreateUserId(UserContants.getUserInfo(ctx).getId());
		// A new UUID on every call gives each resubmission its own uuid.
		feedback.setUuid(JEREHCommonStrTools.createUUID(true));
		// The platform id is fixed at 21 for every feedback sent from this page.
		feedback.setPlatformId(21);
		result = controlService.insertFeedBack(ctx, feedback);
	}


	@Override
	public void searchDatCallBack() {

		// Null-safe, and the result code is compared to CODE_SUCCESS ignoring case. A null result
		// falls through to the failure branch.
		if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) { // 请求成功之后的处理

			// Only a success makes this page the alert's delegate, the target of
			// onUIAlertNormalDimiss. The failure branch leaves the delegate as it was.
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else { // 请求失败之后的处理

			// Falls back to a fixed "submit failed" text when there is no result to take a message
			// from.
			alert.updateView(result != null ? result.getResultMessage() : "提交失败，请稍后重试", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}


	// 提示框消失时跳转
	public void onUIAlertNormalDimiss(Integer tag) {

		((JEREHBaseActivity) ctx).jumpToActivity();

	}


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

}
