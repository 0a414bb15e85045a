/*
 * Collects a construction project post, checks it, asks for confirmation and posts it with site
 * photos through SubmitNearbyControlService. One BbsResourcesProject, bbsPro, carries the data
 * through every step: initFormObject prefills manager name and phone from the stored member,
 * onResume writes it back into the form, checkFormData reads and completes it, and
 * executeSubmitFormData sends it with viewControl's picture list. Pictures come back through
 * onActivityResult from a gallery pick or camera shot, pass through PicEditerActivity and are
 * appended to viewControl.
 */
package com.dorsara.home.page.near.submit;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.near.service.SubmitNearbyControlService;
import com.dorsara.home.page.near.submit.col.NearByViewControlCenter;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class ProjectInfoActivity extends JEREHBaseFormActivity {

	/**
	 * Holds resourceList, the site photos sent with the project, and picDialog, whose temp file
	 * receives camera shots.
	 */
	private NearByViewControlCenter viewControl;
	/**
	 * Kept for the life of the screen so values saved before opening the picture chooser are
	 * restored in onResume.
	 */
	private BbsResourcesProject bbsPro;
	private SubmitNearbyControlService controlService;
	private TextView title;
	private UIButton sub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_project_info);
		submitHintMsg = "正在提交";
		controlService = new SubmitNearbyControlService(this);
		viewControl = new NearByViewControlCenter(this, "请上传工地照片(最多5张)");
		initPages();
		initFormObject();
		commHiddenKeyboard();
	}

	public void initPages() {
		sub = (UIButton) findViewById(R.id.menuRightBtn);
		title = (TextView) findViewById(R.id.menuBtn);
		sub.setBackgroundDrawable(null);
		sub.setText("发送");
		title.setText(R.string.nearby_project);
	}

	@Override
	protected void onResume() {
		super.onResume();
		commHiddenKeyboard();
		// Refills the form from bbsPro on every return, including after the picture editor.
		super.setFormObjectValue(bbsPro);
	}

	@Override
	public boolean initFormObject() {
		BbsMemberSelf memberInfo = UserContants.getUserInfo(this);
		this.bbsPro = new BbsResourcesProject();
		if (memberInfo != null) {
			bbsPro.setAreaId(memberInfo.getAreaId());
			bbsPro.setAreaAddress(memberInfo.getAreaName());
			if (memberInfo.getRealName() != null
					&& !memberInfo.getRealName().equalsIgnoreCase("")) {
				bbsPro.setProjectManager(memberInfo.getRealName());
			} else {
				bbsPro.setProjectManager(memberInfo.getNickname());
			}
			bbsPro.setProjectManagerTel(memberInfo.getPhone());
		}
		super.setFormObjectValue(bbsPro);
		return true;
	}

	@Override
	public boolean checkFormData() {
		boolean isSuccess = false;
		this.getFormObjectValue(bbsPro, true);
		if (bbsPro.getProjectName() == null
				|| bbsPro.getProjectName().equals("")) {
			alert.updateView("请填写工程名", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getRemark() == null
				|| bbsPro.getRemark().equals("")) {
			alert.updateView("请填写工程描述", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (viewControl.resourceList.size() > 5) {
			alert.updateView("最多只能上传5张照片", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getProjectManager() == null
				|| bbsPro.getProjectManager().equals("")) {
			alert.updateView("请填写姓名", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getProjectManagerTel() == null
				|| bbsPro.getProjectManagerTel().equals("")) {
			alert.updateView("请填写电话", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getAreaId() <= 0) {
			alert.updateView("请定义所在位置", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// Once all checks pass, the area widget supplies address text and coordinates, the
			// picture list is attached, and the public account id is set to 21 for every project.
			UIAreaGroup area = (UIAreaGroup) this
					.findViewById(R.pro.areaName);
			bbsPro.setAreaAddress(area.getValue());
			bbsPro.setAreaLatitude(area.getLatitude());
			bbsPro.setAreaLongitude(area.getLongitude());
			bbsPro.setResourceList(viewControl.resourceList);
			bbsPro.setPublicAccountId(21);
			isSuccess = true;
		}
		return isSuccess;
	}

	@Override
	public void newThreadToSubmit() {
		new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit",
				"onCancelSubmit").showDialog();
	}

	public void onConfirmSubmit(Integer tg) {
		super.newThreadToSubmit();
	}

	public void onCancelSubmit(Integer tg) {

	}

	@Override
	public void executeSubmitFormData() {
		// Posts the project and its pictures; result is read afterwards by submitFormDataCallBack.
		this.result = controlService.postProjByNet(this, bbsPro, viewControl.resourceList);
	}

	@Override
	public void submitFormDataCallBack() {
		// Success requires a result whose code matches CODE_SUCCESS ignoring case, followed by a
		// tick alert, a sound and closing. A null result shows "提交失败", any other code the server
		// message.
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			new RecordingPlay().successPlay(this, this);
			jumpToActivity();
		} else {
			alert.updateView(result != null ? result.getResultMessage() : "提交失败",
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}
	
	/**
	 * Stores the typed values and then the area widget's address and coordinates into bbsPro, so
	 * nothing is lost while the picture chooser covers the screen.
	 */
	public void bottomBtnOnclickLisenter(Integer tg) {
		commHiddenKeyboard();
		super.getFormObjectValue(bbsPro, true);
		UIAreaGroup area = (UIAreaGroup) this.findViewById(R.pro.areaName);
		bbsPro.setAreaAddress(area.getValue());
		bbsPro.setAreaLatitude(area.getLatitude());
		bbsPro.setAreaLongitude(area.getLongitude());
		viewControl.addPictrues();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picture chain: 188 (gallery Uri) and 198 (camera temp file) both open PicEditerActivity
		// with code 178; the 178 result is the edited File, added to viewControl. Results other
		// than RESULT_OK do nothing.
		switch (requestCode) {
		case 188:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Cursor cursor = null;
				try {
					// The MediaStore DATA column gives the file path the editor expects.
					String[] pojo = { MediaStore.Images.Media.DATA };
					cursor = this.getContentResolver().query(uri, pojo, null,
							null, null);
					if (cursor != null) {
						int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						Intent intent = new Intent(this,
								PicEditerActivity.class);
						intent.putExtra("imagePath",
								cursor.getString(colunm_index));
						overridePendingTransition(R.anim.slide_left_in,
								R.anim.slide_left_out);
						startActivityForResult(intent, 178);
					}
				} catch (Exception e) {

				} catch (OutOfMemoryError e) {

				} finally {
					// Closes the cursor whether the lookup succeeded or threw.
					if (cursor != null) {
						if (!cursor.isClosed())
							cursor.close();
					}
				}
			}
			break;
		case 198:
			if (resultCode == RESULT_OK) {
				try {
					Intent intent = new Intent(this, PicEditerActivity.class);
					// The camera wrote into picDialog's temp file, so its path is what goes to the
					// editor.
					intent.putExtra("imagePath", viewControl.picDialog
							.getTempFile().getAbsolutePath());
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
					startActivityForResult(intent, 178);
				} catch (Exception e) {
				} catch (OutOfMemoryError oome) {
				}
			}
			break;
		case 178:
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras(); // data为B中回传的Intent
				if (b != null) {
					// The edited picture comes back as a serialized File under imagePath.
					File image = (File) b.getSerializable("imagePath");
					viewControl.appendPic(image);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The return button asks before leaving rather than closing at once.
	 */
	public void returnButtonOnclickLisenter(Integer tg) {
		new UIAlertConfirm(this, this, "确认退出吗?").showDialog();
	}

	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		jumpToActivity();
	}

	/**
	 * Back is intercepted so the screen only closes through the confirmation callback.
	 */
	public void onBackPressed() {
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?").showDialog();
	}

	public void jumpToActivity() {
		// Slide-right animation applied immediately after finish.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
