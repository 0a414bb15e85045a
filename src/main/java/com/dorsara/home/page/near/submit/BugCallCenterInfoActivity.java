/*
 * Collects a fault-repair report (equipment model, text or voice description, contact name and
 * phone, area and pictures) into a BbsBaoXiu and sends it through BaoXiuControlService together
 * with the pictures held by PicPostViewControlCenter. onCreate wires the views, then
 * initFormObject seeds the object with a new UUID and the logged-in user's contact details and
 * pushes it to the form. checkFormData pulls the on-screen values back, validates them and fills
 * the derived fields. executeSubmitFormData stores the service result in the inherited result
 * field, and submitFormDataCallBack reports it. Pictures arrive through onActivityResult, and
 * every exit path goes through jumpToActivity, which releases the voice player before finishing.
 */
package com.dorsara.home.page.near.submit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.home.page.baoxiu.col.PicPostViewControlCenter;
import com.dorsara.home.page.baoxiu.service.BaoXiuControlService;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.io.File;

//消息-故障信息发布
public class BugCallCenterInfoActivity extends JEREHBaseFormActivity {

	private TextView title;
	private UIButton sub;
	private BbsBaoXiu baoXiu;
	/**
	 * Holds the recorded voice address and length, the picture list and the player that
	 * checkFormData, executeSubmitFormData and jumpToActivity read.
	 */
	private PicPostViewControlCenter viewControl;// center中有 回调函数 场景：语音播放

	private UIAreaGroup area;
	private LinearLayout telephone;
	private BaoXiuControlService controlService;

	private LinearLayout resourceItemPanel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		submitHintMsg = "正在提交";
		this.setContentView(R.layout.nearby_bug_callcenter_info);

		viewControl = new PicPostViewControlCenter(this);
		controlService = new BaoXiuControlService(this);
		
		this.initPages();
		this.initFormObject();
		
		// Prefills the area group only when the formatted location text is non-empty; otherwise
		// the area keeps whatever the layout shows.
		if (!JEREHCommonStrTools.getFormatStr(LocationService.getBaiduLocation(this)).equalsIgnoreCase("")) {
			area.setText(JEREHCommonStrTools.getFormatStr(LocationService.getBaiduLocation(this)));
		}
		
		this.commHiddenKeyboard();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		this.commHiddenKeyboard();
		
		// Reads the on-screen fields into baoXiu before writing baoXiu back. Reversing the order
		// would replace typed input with the object's older values after returning from the
		// camera, gallery or editor screens.
		super.getFormObjectValue(baoXiu, true);
		super.setFormObjectValue(baoXiu);
	}

	public void initPages() {
		sub = (UIButton) this.findViewById(R.id.menuRightBtn);
		title = (TextView) this.findViewById(R.id.menuBtn);
		
		
		telephone = (LinearLayout)findViewById(R.topic.telephone);
		resourceItemPanel = (LinearLayout)findViewById(R.id.resourceItemPanel);

		sub.setText("发送");
		sub.setBackgroundDrawable(null);
		title.setText("故障报修");

		area = (UIAreaGroup) findViewById(R.machine.areaId);

		telephone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// Tapping the phone row dials the fixed service number through callTelephone.
				JEREHCommonBasicTools.callTelephone(
						BugCallCenterInfoActivity.this, "4000000000");
			}
		});
		
	}

	/**
	 * 将数据录入到BBSBAOXIU对象中
	 */
	@Override
	public boolean initFormObject() {
		// A fresh UUID is created each time initFormObject runs, so each opening of this screen
		// builds a report with its own identity.
		baoXiu = new BbsBaoXiu();
		baoXiu.setUuid(JEREHCommonStrTools.createUUID(true));
		baoXiu.setCreateUserId(UserContants.getUserInfo(this).getId());

		// 默认当前登录人
		baoXiu.setLinkMan(JEREHCommonStrTools
				.getFormatStr(UserContants.getUserInfo(this).getRealName()));
		baoXiu.setLinkPhone(JEREHCommonStrTools
				.getFormatStr(UserContants.getUserInfo(this).getPhone()));

		// Pushes the defaults into the views so the contact fields start filled; user edits are
		// pulled back later by getFormObjectValue.
		super.setFormObjectValue(baoXiu);

		return true;
	}

	@Override
	public boolean checkFormData() {
		boolean pass = false;
		// Copies the current field values into baoXiu first, so every check below sees what is on
		// screen rather than the defaults.
		super.getFormObjectValue(baoXiu, true);

		// Checks run in the order model, description, contact, phone, area; the first failure
		// shows its alert and returns false, so later fields are not checked.
		if (baoXiu.getModelName() == null
				|| baoXiu.getModelName().equalsIgnoreCase("")) {

			alert.updateView("请填写设备型号",
					R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

			return pass;
		}

		// The description passes if either the text is non-empty or a voice recording address
		// exists; for example, empty text with a recorded voice file is accepted.
		if ((baoXiu.getContent() == null || baoXiu.getContent().equalsIgnoreCase(""))
				&& viewControl.voiceFileAddress.equalsIgnoreCase("")) {

			alert.updateView("请填写故障描述",
					R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

			return pass;
		}

		if (baoXiu.getLinkMan() == null
				|| baoXiu.getLinkMan().equalsIgnoreCase("")) {

			alert.updateView("请填写联系人",
					R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

			return pass;
		}

		if (baoXiu.getLinkPhone() == null
				|| baoXiu.getLinkPhone().equalsIgnoreCase("")) {

			alert.updateView("请填写联系电话",
					R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return pass;
		}

		// 未选地区时按定位的区县匹配地区ID
		if (baoXiu.getAreaId() <= 0) {

			if (!JEREHCommonStrTools.getFormatStr(LocationService.getBaiduLocation(this))
					.equalsIgnoreCase("")) {

				if (!setAreaId(LocationService.getBaiduLocationDistrict(this))) {
					alert.updateView("请填写详细地址",
							R.drawable.rcd_cancel_icon,
							UserContants.ALERT_SHOW_TIME);
					alert.showDialog();

					return pass;
				}
			}
		} 

		// Runs only after all checks pass: the voice fields come from viewControl, the text is
		// mirrored into contentMobile, the address and coordinates come from the area group, and
		// status becomes 1.
		baoXiu.setContentVoice(this.viewControl.voiceFileAddress);
		baoXiu.setContentTimeLength(this.viewControl.voiceFileTimeLength);
		baoXiu.setContentMobile(baoXiu.getContent());
		baoXiu.setAddress(area.getValue());
		baoXiu.setLatitude(area.getLatitude());
		baoXiu.setLongitude(area.getLongitude());
		baoXiu.setStatus(1);

		pass = true;

		return pass;
	}

	public boolean setAreaId(String areaName) {
		// Doubles single quotes so a name containing ' stays inside the SQL literal; a null name
		// is concatenated as the text null.
		String safeName = areaName == null ? null : areaName.replace("'", "''");
		BbsCommonArea area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(
				this, BbsCommonArea.class,
				"select * from Bbs_Common_Area where area_name='" + safeName
						+ "' limit 0,1");

		// Stores 0 when no row matches, so the method returns false and checkFormData shows the
		// address alert.
		baoXiu.setAreaId(area == null ? 0 : (int) area.getAreaId());

		return baoXiu.getAreaId() > 0;
	}

	/**
	 * 回调函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The picture editor returns a File under the imagePath extra, which is appended to
		// viewControl's pictures.
		case 178:// 图片编辑返回
			if (resultCode == Activity.RESULT_OK) {
				// 获取选中图片的路径
				Bundle b = data.getExtras();
				if (b != null) {
					File f = (File) b.getSerializable("imagePath");
					viewControl.appendPic(f);
				}
			}
			break;
		case 188:// 图库
			if (resultCode == Activity.RESULT_OK) {
				// Resolves the picked URI to a file path through the MediaStore DATA column of the
				// first row, then opens the editor under request code 178 so the edited picture
				// returns through the case above.
				Uri uri = data.getData();
				String[] pojo = { MediaStore.Images.Media.DATA };
				Cursor cursor = null;
				try {
					cursor = this.getContentResolver().query(uri, pojo, null,
							null, null);
					if (cursor != null) {
						int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();

						Intent iEdit = new Intent(this, PicEditerActivity.class);// 启动编辑界面
						iEdit.putExtra("imagePath", cursor
								.getString(colunm_index));
						BugCallCenterInfoActivity.this.overridePendingTransition(
								R.anim.slide_left_in, R.anim.slide_left_out);
						startActivityForResult(iEdit, 178);
					}
				} catch (Exception e) {
				} catch (OutOfMemoryError ee) {
				} finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}

			}
			break;
		case 198:// 新拍摄照片
			if (resultCode == Activity.RESULT_OK) {
				try {
					Intent iEdit = new Intent(this, PicEditerActivity.class);// 启动编辑界面
					// The camera result carries no data; the photo is read from the picture
					// dialog's temporary file.
					iEdit.putExtra("imagePath",
							viewControl.picDialog
									.getTempFile().getAbsolutePath());
					BugCallCenterInfoActivity.this.overridePendingTransition(
							R.anim.slide_left_in, R.anim.slide_left_out);
					startActivityForResult(iEdit, 178);
				} catch (Exception e) {
				} catch (OutOfMemoryError ee) {
				}

			}
			break;
		default:
			break;

		}
	}

	@Override
	public void newThreadToSubmit() {
		// 弹窗确认提交
		new UIAlertConfirm(this, this, "确认提交吗?",
				"onConfirmSubmit", "").showDialog();
	}

	/**
	 * 确认提交信息
	 * 
	 * @param tg
	 */
	public void onConfirmSubmit(Integer tg) {
		// Runs the base submit only after the user confirms the dialog that names this method.
		super.newThreadToSubmit();
	}

	public void bottomBtnOnclickLisenter(Integer tg) {

		// The bottom button opens picture adding in viewControl.
		viewControl.addPictrues();
	}

	@Override
	public void executeSubmitFormData() {

		// Stores the outcome in the inherited result field, which submitFormDataCallBack reads.
		result = controlService.BaoXiuInsert(this, baoXiu,
				viewControl.resourceList);
	}

	@Override
	public void submitFormDataCallBack() {
		// On the success code the message and a tick are shown, a success sound plays and the
		// screen closes; otherwise the message shows for 2000 ms and the form stays open for
		// another try.
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(),
					R.drawable.mm_tick,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

			new RecordingPlay().successPlay(this, this);

			this.jumpToActivity();
		} else {
			alert.updateView(result.getResultMessage(),
					R.drawable.rcd_cancel_icon,
					2000);
			alert.showDialog();
		}
	}

	@Override
	public void returnButtonOnclickLisenter(Integer tg) {
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?")
				.showDialog();
	}

	/**
	 * 确认退出
	 * 
	 * @param tg
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		// The exit confirmation goes through jumpToActivity, so the voice player is released on
		// this path too.
		this.jumpToActivity();
	}

	@Override
	public void onBackPressed() {
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?")
				.showDialog();

	}

	@Override
	public void jumpToActivity() {
		// Releases the media player when one exists, so voice playback does not outlive the
		// screen.
		if (this.viewControl.playerControl != null
				&& this.viewControl.playerControl.mPlayer != null) {
			this.viewControl.playerControl.mPlayer.release();
		}
		BugCallCenterInfoActivity.this.finish();
		BugCallCenterInfoActivity.this.overridePendingTransition(
				R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
