/*
 * Shows the logged-in member's identity-verification profile and submits changes to it. The
 * constructor loads the stored member into memberSelf, builds the widgets and fills them from that
 * record. The header button and avatar view get this page as their delegate. onTabContentLisenter
 * runs checkData, which validates the phone and birthday and writes the form back into memberSelf,
 * and then asks for confirmation. Confirming starts the inherited load flow: executeSearch sends
 * memberSelf plus any newly picked avatar resource, and searchDatCallBack shows the service's
 * message.
 */
package com.dorsara.activity.user.center.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.activity.user.service.UserCenterControlService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UICalender;
import com.dorsara.platform.ui.UICheckBox;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.sql.Timestamp;

/**
 * Description: 用户身份认证页面 <br/>
 */
public class IdentityAuthPage extends BasePage {

	/**
	 * Its entries come from the base data list loaded under key "CD10001" in initPages.
	 */
	private UISpinner profession; // 职业信息

	private EditText name;

	private EditText qq;

	private EditText tel;

	private EditText weixin;

	private UICalender birth; // 生日

	private UICheckBox checkUser;

	private EditText email;

	private DialogChatCameraChioce picDialog; // 选取头像

	/**
	 * The avatar preview decoded in appendPic, used only for display; the file path in resource is
	 * what executeSearch sends.
	 */
	private Bitmap bitmap;

	/**
	 * Stays null until appendPic runs, so a submit without a new picture passes null to
	 * indetityAuth.
	 */
	private BbsPublicResource resource; // 用户头像

	/**
	 * checkData writes form values into this object before confirmation or the service call, so
	 * edits stay in it even if the submit is cancelled or fails.
	 */
	private BbsMemberSelf memberSelf;

	// 当前时间
	private Timestamp currentTime = null;

	/**
	 * Captured once in the constructor. Birthdays are compared with this moment, not with the time
	 * of submission.
	 */
	private UIButton menuRightBtn;

	private UIImageView userFace;

	private UserCenterControlService controlService;

	private UIAlertNormal alert;


	/**
	 * Order matters: memberSelf must be loaded and initPages must assign the widgets before
	 * initFormObject reads the one and fills the other.
	 */
	public IdentityAuthPage(Context context) {

		this.ctx = context;

		controlService = new UserCenterControlService();

		pageUtils = new JEREHPageUtils();

		alert = new UIAlertNormal(ctx);

		//得到当前系统时间
		currentTime = new Timestamp(System.currentTimeMillis());

		memberSelf = UserContants.getUserInfo(ctx);

		initPages();

		initFormObject();
	}


	/**
	 * Description:初始化页面
	 */
	private void initPages() {

		view = LayoutInflater.from(ctx).inflate(R.layout.user_center_identity_auth, null);

		// 设置菜单名称
		TextView menuBtn = (TextView) view.findViewById(R.id.menuBtn);
		menuBtn.setText("身份认证");

		// 菜单右按钮
		menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setBackgroundResource(0);
		menuRightBtn.setText("提交");
		// Makes this page the button's delegate; onTabContentLisenter is documented as its submit
		// handler.
		menuRightBtn.setDetegeObject(this);

		// 用户头像
		userFace = (UIImageView) view.findViewById(R.auth.userFace);
		userFace.setDetegeObject(this);

		// 姓名
		name = (EditText) view.findViewById(R.auth.name);

		// 电话
		tel = (EditText) view.findViewById(R.auth.tel);

		// 生日
		birth = (UICalender) view.findViewById(R.auth.birth);

		checkUser = (UICheckBox) view.findViewById(R.auth.checkUser);

		profession = (UISpinner) view.findViewById(R.auth.profession);

		// 邮件
		email = (EditText) view.findViewById(R.auth.email);

		qq = (EditText) view.findViewById(R.auth.qq);

		weixin = (EditText) view.findViewById(R.auth.weixin);

		// 查询职业信息列表，拼接需要的数据类型并添加到Spinner对应的Adapter中
		profession.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(BaseDataControlService.getBaseDataList(ctx, "CD10001")));
	}


	/**
	 * 
	 * Description:初始化表单.
	 * 
	 * @return
	 */
	public boolean initFormObject() {

		// Prefers the real name and falls back to the nickname when the real name is empty.
		if (!JEREHCommonStrTools.getFormatStr(memberSelf.getRealName()).equalsIgnoreCase("")) {

			// 姓名
			name.setText(memberSelf.getRealName());

		} else {

			name.setText(memberSelf.getNickname());
		}
		
		// 是否有用户头像
		if (!JEREHCommonStrTools.getFormatStr(memberSelf.getUserFaceSmall()).equalsIgnoreCase("")) {

			// With no small avatar URL, the view keeps whatever image the layout gives it.
			userFace.setImageUrl(memberSelf.getUserFaceSmall());
		}

		if (JEREHCommonStrTools.getFormatStr(memberSelf.getPhone()).equalsIgnoreCase("")) {

			// 手机号
			tel.setText("");
		} else {
			tel.setText(memberSelf.getPhone());
		}

		if (JEREHCommonStrTools.getFormatStr(memberSelf.getBirthday()).equalsIgnoreCase("")) {

			// 生日
			birth.setText("");

		} else {

			// Keeps the first ten characters, the yyyy-MM-dd part. checkData later appends "
			// 00:00:00.000" to that text. For example, "1990-05-12 00:00:00.0" becomes
			// "1990-05-12".
			birth.setText(JEREHCommonStrTools.SubString(JEREHCommonStrTools.getFormatStr(memberSelf.getBirthday()), 0, 10));
		}

		// Only ever checks the box; when isOwn is false, the layout's initial state stands.
		if (memberSelf.isOwn()) {
			checkUser.setChecked(true);
		}

		// 邮箱
		email.setText(memberSelf.getEmail());

		// QQ
		qq.setText(memberSelf.getQq());

		// 微信
		weixin.setText(memberSelf.getWeixinNo());

		// Job ids of 0 or below leave the spinner on its default selection.
		if (memberSelf.getJobId() > 0) {

			// 职业
			profession.setSpinnerKey(memberSelf.getJobId());
		}

		// Always returns true.
		return true;

	}


	/**
	 * Description:右菜单提交触发方法
	 * 
	 * @param tag
	 */
	public void onTabContentLisenter(Integer tag) {

		// Confirmation is only asked for once validation passes; a failed check has already shown
		// its own alert.
		if (checkData()) {

			newThreadToSubmit();
		}

	}


	/**
	 * 
	 * Description:验证数据
	 * 
	 * @return
	 */
	private boolean checkData() {

		// The phone check decides the outcome. With an invalid number, nothing after the name is
		// copied and an error alert shows. Name, email, QQ and WeChat overwrite memberSelf only
		// when non-empty, so clearing one of those fields keeps the old value.
		boolean isOk = false;

		if (!JEREHCommonStrTools.getFormatStr(name.getText().toString()).equalsIgnoreCase("")) {

			memberSelf.setRealName(name.getText().toString());
		}

		if (JEREHCommonStrTools.checkPhoneOrMobie(tel.getText().toString(), 1)) {

			memberSelf.setPhone(tel.getText().toString());

			if (!JEREHCommonStrTools.getFormatStr(birth.getText().toString()).equalsIgnoreCase("")) {

				// Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
				// IllegalArgumentException otherwise, so the calendar text must be a bare date.
				// For example, "1990-05-12" becomes "1990-05-12 00:00:00.000".
				memberSelf.setBirthday(Timestamp.valueOf(birth.getText().toString() + " 00:00:00.000"));

				// The rejected birthday, along with the name and phone, has already been written
				// into memberSelf when this returns false.
				if(currentTime.before(memberSelf.getBirthday())){
					
					alert.updateView("您填写的生日超过当前时间", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
					alert.showDialog();
					
					return isOk;
					
				}
				
			}

			if (checkUser.isChecked()) {

				memberSelf.setOwn(true);

			} else {

				memberSelf.setOwn(false);
			}

			// A selected position of -2 leaves the stored job id unchanged.
			if (profession.getSpinnerSelectedPosistion() != -2) {

				memberSelf.setJobId(JEREHCommNumTools.getFormatInt(profession.getSpinnerKey()));
			}

			if (!JEREHCommonStrTools.getFormatStr(email.getText().toString()).equalsIgnoreCase("")) {
				memberSelf.setEmail(email.getText().toString());
			}

			if (!JEREHCommonStrTools.getFormatStr(qq.getText().toString()).equalsIgnoreCase("")) {

				memberSelf.setQq(qq.getText().toString());
			}

			if (!JEREHCommonStrTools.getFormatStr(weixin.getText().toString()).equalsIgnoreCase("")) {

				memberSelf.setWeixinNo(weixin.getText().toString());
			}

			isOk = true;

		} else {

			alert.updateView("您填写手机号码有误", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}

		return isOk;
	}


	@Override
	public void showSearchLoad() {

		alert.updateViewByLoading("处理中...");
		alert.showDialog();
	}


	/**
	 * Description:添加图片触发方法
	 * 
	 * @param tag
	 */
	public void onAddPictureListener(Integer tag) {

		switch (tag) {

			// Only tag 1 opens the picture chooser; any other tag does nothing.
			case 1: // 添加用户头像

				addPictrues();
				break;
			default:
		}
	}


	@Override
	public void newThreadToSubmit() {

		UIAlertConfirm uiAlertConfirm = null;

		// The string names the method the confirm dialog calls back on this page, so renaming
		// onConfirmSubmit means changing this literal too.
		uiAlertConfirm = new UIAlertConfirm(ctx, this, "确认提交吗?", "onConfirmSubmit", "");

		uiAlertConfirm.showDialog();
	}


	/**
	 * Description:根据UIAlertConfirm弹出窗口点击方法
	 * 
	 * @param tag
	 */
	public void onConfirmSubmit(Integer tag) {

		startSearchData(false);
	}


	/**
	 * Description:添加用户头像信息
	 */
	public void addPictrues() {

		// Created on first use, then reused for later picks.
		if (picDialog == null) {

			picDialog = new DialogChatCameraChioce(ctx, this);
		}

		picDialog.showDialog();
	}


	/**
	 * 
	 * 选取图片之后触发方法.
	 * 
	 * @param file
	 *            原图片对象
	 */
	public void appendPic(final File file) {

		// Each pick replaces the previous resource with a new uuid, keeping only the latest file.
		resource = new BbsPublicResource();

		resource.setUuid(JEREHCommonStrTools.createUUID(true));

		resource.setResourceAddress(file.getAbsolutePath());

		resource.setResourceTypeId(1);

		resource.setCreateUserId(UserContants.getUserInfo(ctx).getId());

		resource.setLastModifyUserId(UserContants.getUserInfo(ctx).getId());

		// 140 is passed to the local bitmap loader to get a small preview rather than the full
		// image.
		bitmap = JEREHCommonImageTools.getLoacalMinBitmap(file.getAbsolutePath(), 140);

		// If no usable bitmap comes back, a toast reports low memory. The resource is already set,
		// though, so the file is still sent on submit.
		if (bitmap != null && !bitmap.isRecycled()) {

			userFace.setImageBitmap(bitmap);
		} else {

			Toast.makeText(ctx, "手机内存不足，请清理内存后重试", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	protected void executeSearch(int page) {

		// memberSelf carries the values checkData copied in, and resource may be null when no
		// picture was chosen.
		result = controlService.indetityAuth(ctx, memberSelf, resource);
	}


	/**
	 * Left empty, so this page has no local-data load.
	 */
	@Override
	protected void executeSearchByLocal(int pageIndex) {

	}


	@Override
	public void searchDatCallBack() {

		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {

			// On success the activity context becomes the alert's delegate, unlike FeedbackPage,
			// which registers itself.
			alert.setDetegeObject(ctx);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else {

			// Failure alerts use a fixed 2000 instead of ALERT_SHOW_TIME.
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, 2000);
			alert.showDialog();
		}
	}


	// --------------------------get和set方法----------------------------------

	@Override
	public Context getCtx() {
		return ctx;
	}


	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}


	public View getView() {
		return view;
	}


	public void setView(View view) {
		this.view = view;
	}


	public DialogChatCameraChioce getPicDialog() {
		return picDialog;
	}


	public void setPicDialog(DialogChatCameraChioce picDialog) {
		this.picDialog = picDialog;
	}

}
