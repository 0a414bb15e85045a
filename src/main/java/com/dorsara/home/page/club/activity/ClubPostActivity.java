/*
 * Composes and submits a club post with text, face icons and up to five photos, held in a
 * BbsMemberZatan registered with the form base class. On send, checkFormData validates the post
 * and attaches location, and newThreadToSubmit asks for confirmation. onConfirmSubmit then enters
 * the base submit flow; executeSubmitFormData posts through ClubControlService and
 * submitFormDataCallBack shows the outcome. Gallery (188) and camera (198) photos both pass
 * through PicEditerActivity (178) before being appended to the view control's resourceList.
 */
package com.dorsara.home.page.club.activity;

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
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.chat.col.ChatFaceDialog;
import com.dorsara.home.page.near.submit.col.NearByViewControlCenter;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHCommonTextTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class ClubPostActivity extends JEREHBaseFormActivity {
	private UIEditText zatanContent;
	private TextView title;
	private ClubControlService controlService;

	private NearByViewControlCenter viewControl;
	private ChatFaceDialog facePanel;
	private LinearLayout resourceMainPnael;

	private BbsMemberZatan zatan;
	private UIButton sub;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		submitHintMsg = "正在提交";
		setContentView(R.layout.club_post_info);
		
		Constans.clearObj();

		zatanContent = (UIEditText) findViewById(R.id.zatanContent);
		// The view control center owns resourceList, the picked photos, and picDialog, whose temp
		// file the camera path reads.
		viewControl = new NearByViewControlCenter(this,"您还可以添加照片，一次最多5张");
		controlService = new ClubControlService(this);
		alert = new UIAlertNormal(this);

		initPages();
		initFormObject();
		commHiddenKeyboard();
	}

	@Override
	protected void onResume() {
		super.onResume();
		commHiddenKeyboard();
	}

	public void initPages() {
		resourceMainPnael = (LinearLayout) findViewById(R.id.resourceMainPnael);
		sub = (UIButton) findViewById(R.id.menuRightBtn);
		sub.setBackgroundResource(0);
		sub.setText("发送");
		title = (TextView) findViewById(R.id.menuBtn);
		title.setText("发表主题");
	}

	@Override
	public boolean initFormObject() {
		// A fresh entity is registered with the form, and later getFormObjectValue(zatan, true)
		// calls read the inputs into this same object.
		zatan = new BbsMemberZatan();
		super.setFormObjectValue(zatan);
		return true;
	}

	public void chatControlListener(final Integer integer) {
		// The face dialog is created on first use and reused afterwards.
		if (facePanel == null) {
			facePanel = new ChatFaceDialog(this,this);
		}
		facePanel.showDialog();
	}

	public void onFaceItemClickLisenter(final Integer faceResourceId,
			final String name) {
		// The face span is inserted at the selection start without replacing selected text, so
		// with a selection it lands before it.
		final int currentPosition = zatanContent.getSelectionStart();
		zatanContent.getText().insert(
				currentPosition,
				JEREHCommonTextTools.getSpannableString(this, faceResourceId,
						name));
	}

	@Override
	public boolean checkFormData() {
		boolean isSuccess = false;
		getFormObjectValue(zatan, true);
		// Rejected when the content formats to "" and no photo is picked, or when more than five
		// photos are picked. For example, empty text with 2 photos passes, while text with 6
		// photos fails.
		if (JEREHCommonStrTools.getFormatStr(zatan.getContent())
				.equalsIgnoreCase("")
				&& viewControl.resourceList.size() == 0) {
			alert.updateView("请补充内容", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

		} else if(viewControl.resourceList.size() >5){
			alert.updateView("最多只能上传5张照片", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// Only a valid post gets the photo list and the current address, latitude and
			// longitude from LocationService.
			zatan.setResourceList(viewControl.resourceList);
			zatan.setAddress(LocationService.getBaiduLocation(this));
			zatan.setLatitude(LocationService.getBaiduLatitude(this));
			zatan.setLongitude(LocationService.getBaiduLongitude(this));
			isSuccess = true;
		}
		return isSuccess;
	}

	@Override
	public void newThreadToSubmit() {
		// Submission waits for this confirm dialog; only confirming proceeds, through
		// onConfirmSubmit.
		new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit",
				"onCancelSubmit").showDialog();
	}

	public void onConfirmSubmit(final Integer tg){
		// Calls the base implementation directly, skipping the override above, so the confirm
		// dialog does not reopen.
		super.newThreadToSubmit();
	}
	
	@Override
	public void executeSubmitFormData() {
		// result is stored in the base-class field that submitFormDataCallBack then reads.
		result = controlService.postZatan(this,zatan, viewControl.resourceList);
	}

	@Override
	public void submitFormDataCallBack() {
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			// Only the success alert gets this activity as delegate, which pairs with
			// onUIAlertNormalDimiss returning RESULT_OK and closing; the failure alert just
			// informs.
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(),
					R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			alert.updateView(result.getResultMessage(),R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}

	public void onUIAlertNormalDimiss(final Integer tg) {
		final Intent it = new Intent();
		setResult(Activity.RESULT_OK, it);
		jumpToActivity();
	}

	public void bottomBtnOnclickLisenter(final Integer tg) {
		commHiddenKeyboard();
		// Typed text is captured into the entity before the picture picker opens, so it is kept
		// while other screens are in front.
		super.getFormObjectValue(zatan, true);

		viewControl.addPictrues();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		switch (requestCode) {
		// Edited-photo result: the file arrives as a Serializable under "imagePath". The photo
		// panel is made visible even if editing was cancelled.
		case 178: {
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				if (b != null) {
					viewControl.appendPic((File) b.getSerializable("imagePath"));
				}
			}
			resourceMainPnael.setVisibility(View.VISIBLE);
			break;
		}
		case 188: {
			if (resultCode == RESULT_OK) {
				// Gallery pick: the content URI is resolved to a file path through the MediaStore
				// DATA column, and that path goes to the editor, whose result returns as 178.
				final Uri uri = data.getData();
				Cursor cursor = null;
				try {
					final String[] pojo = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(uri, pojo, null, null,
							null);
					if (cursor != null) {
						final int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						final Intent intent = new Intent(ClubPostActivity.this,
								PicEditerActivity.class);
						intent.putExtra("imagePath",
								cursor.getString(colunm_index));
						overridePendingTransition(R.anim.slide_left_in,
								R.anim.slide_left_out);
						startActivityForResult(intent, 178);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
			}
			break;
		}
		case 198: {
			if (resultCode == RESULT_OK) {
				try {
					final Intent intent = new Intent(ClubPostActivity.this,
							PicEditerActivity.class);
					// Camera path: the photo sits in picDialog's temp file, whose absolute path
					// goes to the same editor.
					intent.putExtra("imagePath",
							viewControl.picDialog.getTempFile().getAbsolutePath());
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
					startActivityForResult(intent, 178);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}

			break;
		}
		}
	}

	@Override
	public void returnButtonOnclickLisenter(final Integer tg) {
		getFormObjectValue(zatan, true);
		// With no text and no photos the screen closes at once. Otherwise a confirm dialog
		// appears, and its cancel callback, onSimpleConfirmPopMenuCancelListener, calls
		// jumpToActivity.
		if (JEREHCommonStrTools.getFormatStr(zatan.getContent())
				.equalsIgnoreCase("")
				&& viewControl.resourceList.size() <= 0) {
			jumpToActivity();
		} else {
			new UIAlertConfirm(this, this, "您已填写内容，确认退出?").showDialog();
		}
	}

	public void onSimpleConfirmPopMenuCancelListener(final Integer tg) {
		jumpToActivity();
	}

	@Override
	public void onBackPressed() {
		// The hardware back key runs the same check as the on-screen return button.
		returnButtonOnclickLisenter(0);
	}

	@Override
	public void jumpToActivity() {
		// The photo list is cleared and both references dropped only when it holds photos; an
		// empty list is left as it is.
		if (viewControl.resourceList != null
				&& !viewControl.resourceList.isEmpty()) {
			viewControl.resourceList.clear();
			viewControl.resourceList = null;
			viewControl = null;
		}
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
