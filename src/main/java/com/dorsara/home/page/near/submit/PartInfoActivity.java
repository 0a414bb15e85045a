/*
 * Collects a part purchase request from a form, checks it, asks for confirmation and posts it with
 * attached photos through MachineControlService. One BbsResourcesPublicPartOrders object, bbsPro,
 * carries the data through every step: initFormObject prefills it from the stored member, onResume
 * writes it back into the form, checkFormData reads the form into it and fills fixed values, and
 * executeSubmitFormData sends it with viewControl's picture list. Photos arrive through
 * onActivityResult, where a gallery pick or camera shot goes through PicEditerActivity and the
 * returned file is appended to viewControl. The back and return buttons open a confirmation dialog
 * instead of closing directly.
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
import com.dorsara.common.entity.BbsResourcesPublicPartOrders;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.near.service.MachineControlService;
import com.dorsara.home.page.near.submit.col.NearByViewControlCenter;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.CommonProcessImgError;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;

/**
 * 发布配件
 */
public class PartInfoActivity extends JEREHBaseFormActivity {

	/**
	 * Holds resourceList, the pictures sent with the order, and picDialog, whose temp file is read
	 * when a camera result comes back.
	 */
	private NearByViewControlCenter viewControl;
	/**
	 * Kept for the life of the screen so values saved before leaving for the picture screens can
	 * be written back in onResume.
	 */
	private BbsResourcesPublicPartOrders bbsPro;
	private MachineControlService controlService;
	private TextView title;
	private UIButton sub;
	/**
	 * Created only on the first OutOfMemoryError while reading a gallery pick, then reused.
	 */
	private CommonProcessImgError processImgError;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_part_info);
		submitHintMsg = "正在提交";
		controlService = new MachineControlService(this);
		viewControl = new NearByViewControlCenter(this, "如不清楚配件名称，可直接上传照片");
		initPages();
		// Runs after setContentView, since it pushes bbsPro into the loaded form.
		this.initFormObject();
		commHiddenKeyboard();
	}

	public void initPages() {
		sub = (UIButton) findViewById(R.id.menuRightBtn);
		title = (TextView) findViewById(R.id.menuBtn);
		sub.setBackgroundDrawable(null);
		sub.setText(R.string.nearby_sub);
		title.setText("配件订购");
	}

	@Override
	protected void onResume() {
		super.onResume();
		commHiddenKeyboard();
		// Refills the form from bbsPro on every return, for example after the picture editor, so
		// the values saved in bottomBtnOnclickLisenter reappear.
		super.setFormObjectValue(bbsPro);
	}

	@Override
	public boolean initFormObject() {
		BbsMemberSelf memberInfo = UserContants.getUserInfo(this);
		this.bbsPro = new BbsResourcesPublicPartOrders();
		if (memberInfo != null) {
			bbsPro.setAreaId(memberInfo.getAreaId());
			bbsPro.setAreaAddress(memberInfo.getAreaName());
			// Contact name prefers the real name; a null or empty real name falls back to the
			// nickname, so real name "" with nickname "abc" gives "abc".
			if (memberInfo.getRealName() != null
					&& !memberInfo.getRealName().equalsIgnoreCase("")) {
				bbsPro.setLinkName(memberInfo.getRealName());
			} else {
				bbsPro.setLinkName(memberInfo.getNickname());
			}
			bbsPro.setTelNo(memberInfo.getPhone());
		}
		super.setFormObjectValue(bbsPro);
		return true;
	}

	@Override
	public boolean checkFormData() {
		boolean isSuccess = false;
		this.getFormObjectValue(bbsPro, true);
		if (bbsPro.getPartBrand() == null || bbsPro.getPartBrand().equals("")) {
			alert.updateView("请填写配件品牌", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getPartName() == null
				|| bbsPro.getPartName().equals("")) {
			alert.updateView("请填写配件名称", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getLinkName() == null
				|| bbsPro.getLinkName().equals("")) {
			alert.updateView("请填写联系人", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getTelNo() == null || bbsPro.getTelNo().equals("")) {
			alert.updateView("请填写联系电话", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (viewControl.resourceList.size() > 5) {
			alert.updateView("最多只能上传5张照片", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (bbsPro.getAreaId() <= 0) {
			alert.updateView("请填写联系地址", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// Area text and coordinates come from the area widget at submit time, replacing the
			// prefilled member area name.
			UIAreaGroup area = (UIAreaGroup) this
					.findViewById(R.pro.areaName);
			bbsPro.setAreaAddress(area.getValue());
			bbsPro.setAreaLatitude(area.getLatitude());
			bbsPro.setAreaLongitude(area.getLongitude());
			bbsPro.setResourceList(viewControl.resourceList);
			// Fixed values for every part order: order type 1 named "求购", no machine, product,
			// part type or part id, and a quantity of one.
			bbsPro.setOrderTypeId(1);
			bbsPro.setOrderTypeName("求购");
			bbsPro.setMachineTypeId(0);
			bbsPro.setMachineTypeName("");
			bbsPro.setProductId(0);
			bbsPro.setProductName("");
			bbsPro.setPartTypeId(0);
			bbsPro.setPartTypeName("");
			bbsPro.setPartId(0);
			bbsPro.setQty(1);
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
		// Sends the validated order with the same picture list already stored in it; the outcome
		// is kept in result for submitFormDataCallBack.
		this.result = controlService.postPartOrderByNet(bbsPro,
				viewControl.resourceList);
	}

	@Override
	public void submitFormDataCallBack() {
		// Success needs a non-null result whose code equals CODE_SUCCESS ignoring case; then the
		// message shows with a tick, a sound plays and the screen closes. Otherwise the server
		// message is shown, or "提交失败" when no result came back.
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
	 * Before opening the picture chooser, saves the area widget values and the typed form into
	 * bbsPro so onResume can restore them when the screen comes back.
	 */
	public void bottomBtnOnclickLisenter(Integer tg) {
		commHiddenKeyboard();
		UIAreaGroup area = (UIAreaGroup) this.findViewById(R.pro.areaName);
		bbsPro.setAreaAddress(area.getValue());
		bbsPro.setAreaLatitude(area.getLatitude());
		bbsPro.setAreaLongitude(area.getLongitude());
		super.getFormObjectValue(bbsPro, true);
		viewControl.addPictrues();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 188:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Cursor cursor = null;
				try {
					// Resolves the content Uri to a file path through the MediaStore DATA column,
					// which the editor takes as imagePath.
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
					// An OutOfMemoryError is handed to the lazily created error handler; other
					// exceptions end the pick without further action.
					Log.i("nearby", " uiimageview OOM");
					if (processImgError == null) {
						processImgError = new CommonProcessImgError(this);
					}
					processImgError.processing("");
				} finally {
					// The cursor is closed on every path, including after errors.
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
					// The editor returns the edited picture as a serialized File under the same
					// imagePath key.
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
	 * The return button opens an exit confirmation instead of closing.
	 */
	public void returnButtonOnclickLisenter(Integer tg) {
		new UIAlertConfirm(this, this, "确认退出吗?").showDialog();
	}

	/**
	 * Callback of the exit confirmation dialogs; it closes the screen.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		jumpToActivity();
	}

	/**
	 * Replaces default back handling, so back never closes the screen without the dialog.
	 */
	public void onBackPressed() {
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?").showDialog();
	}

	public void jumpToActivity() {
		// The transition is applied right after finish, giving a slide-right exit.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
