/*
 * Lets the user post pictures with optional text and a voice recording. onCreate builds the view
 * control and service, and initFormObject seeds a new BbsBaoXiu with a fresh UUID plus any image
 * passed in the intent. Picked or photographed images pass through PicEditerActivity before being
 * appended. Submission goes through a confirm dialog to the inherited submit: checkFormData copies
 * text and voice onto the entity, and executeSubmitFormData sends it with the picture list. After
 * a successful upload a sound plays, and playCompletion returns RESULT_OK and closes the screen.
 */
package com.dorsara.home.page.baoxiu;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.home.page.baoxiu.col.PicPostViewControlCenter;
import com.dorsara.home.page.baoxiu.service.BaoXiuControlService;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class PicPostActivity extends JEREHBaseFormActivity {

	protected BaoXiuControlService controlService;
	private BbsBaoXiu pictrue;
	private PicPostViewControlCenter viewControl;
	/**
	 * Whether the intent's image path is a local file. When false, the path is expanded to a full
	 * image URL before being appended.
	 */
	private boolean isLocal = true;
	

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_pic_post); // 设置Activity窗体
		viewControl = new PicPostViewControlCenter(this);
		controlService = new BaoXiuControlService(this);
		initFormObject();
	}

	/**
	 * 初始化页面数据对象
	 */
	public boolean initFormObject() {
		pictrue = new BbsBaoXiu();
		pictrue.setUuid(JEREHCommonStrTools.createUUID(true));
		// The flag arrives as a string extra and is parsed by getFormatBoolean.
		isLocal = JEREHCommonStrTools.getFormatBoolean(getIntent()
				.getStringExtra("isLocal"));
		String imageName = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("imagePath"));
		// An empty path leaves the form with no picture.
		if (!imageName.equalsIgnoreCase("")) {
			if (isLocal) {
				viewControl.appendPic(new File(imageName));
			} else {
				viewControl.appendPic(new File(JEREHCommonImageTools
						.realWholeImageUrlWithTopic(imageName)));
			}
		}
		return true;
	}

	public void recordButtonOnclickLisenter(Integer tg) {
	};

	public void bottomBtnOnclickLisenter(Integer tg) {
		viewControl.addPictrues();
	};

	public void faceButtonOnclickLisenter(Integer tg) {
		viewControl.faceButtonOnclickLisenter(tg);
	}

	public void returnButtonOnclickLisenter(Integer tg) {
		// Only a recorded voice or typed text triggers the confirm prompt; pictures alone let the
		// screen close at once.
		if (viewControl.voiceFileAddress.equalsIgnoreCase("")
				&& viewControl.messageText.getValue().equalsIgnoreCase("")) {
			jumpToActivity();
		} else {
			new UIAlertConfirm(this, this, "您已填写内容,是否取消发表?").showDialog();
		}
	}

	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		jumpToActivity();
	}

	@Override
	public void onBackPressed() {
		returnButtonOnclickLisenter(0);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle b;
		switch (requestCode) {
		// 188 returns a gallery Uri. Its file path is read from MediaStore and handed to the
		// editor under request 178.
		case 188:
			// 从相册选取图片后进入图片编辑
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Cursor cursor = null;
				try {
					String[] pojo = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(uri, pojo, null, null,
							null);
					if (cursor != null) {
						int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						Intent intent = new Intent(this, PicEditerActivity.class);
						intent.putExtra("imagePath", cursor.getString(colunm_index));
						overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
						startActivityForResult(intent, 178);
						
					}
				} catch (Exception e) {
					// Error ignorable
				} catch (OutOfMemoryError e) {

				} finally {
					// The cursor is closed in every case, including after a caught error.
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
			}
			break;
		// 178 returns the edited image as a File extra, which is appended to the picture list.
		case 178:	
			if (resultCode == RESULT_OK) {
				b = data.getExtras();
				if (b != null) {
					viewControl.appendPic((File) b
							.getSerializable("imagePath"));
				}

			}
			break;
		// 198 follows a camera capture into the dialog's temporary file, which also goes through
		// the editor under 178.
		case 198:
			try {
				if (resultCode == RESULT_OK) {
					Intent intent = new Intent(this, PicEditerActivity.class);
					intent.putExtra("imagePath", viewControl.picDialog.getTempFile().getAbsolutePath());
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
					startActivityForResult(intent, 178);
				}
			} catch (Exception e) {

			} catch (OutOfMemoryError e) {

			}
			break;
		}

	}

	@Override
	public boolean checkFormData() {
		// 验证用户是否登录
		if (UserContants.getUserInfo(this) == null
				|| UserContants.getUserInfo(this).getId() == 0) {
			alert.updateView("请先登录", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return false;
		}
		if (viewControl.resourceList.isEmpty()) {
			alert.updateView("请选择照片", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return false;
		}else{
			// Only the file name after the last slash is stored; for example, "/sdcard/rec/a.amr"
			// gives "a.amr". The file's content goes into the iOS field as a string.
			if (!viewControl.voiceFileAddress.equalsIgnoreCase("")) {
				pictrue.setContentVoice(viewControl.voiceFileAddress
						.substring(viewControl.voiceFileAddress
								.lastIndexOf("/") + 1));
				pictrue.setContentVoiceFileForIOS(FileTools
						.getStrFromFile(viewControl.voiceFileAddress));
				pictrue.setContentTimeLength(viewControl.voiceFileTimeLength);
			}
			if (!viewControl.messageText.getValue().equalsIgnoreCase("")) {
				pictrue.setContent(viewControl.messageText.getValue());
			}
			return true;
		}
	}

	public void newThreadToSubmit() {
		// The dialog is given the method name onConfirmSubmit, so confirming reaches the inherited
		// submit through it rather than through this override.
		new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit", "")
				.showDialog();
	}

	public void onConfirmSubmit(Integer tg) {
		super.newThreadToSubmit();
	}

	public void executeSubmitFormData() {
		result = controlService.BaoXiuInsert(viewControl.ctx, pictrue,
				viewControl.resourceList);
	}

	/**
	 * 提交表单回调函数
	 */
	public void submitFormDataCallBack() {
		// result is set by executeSubmitFormData. On success the alert stays up while a sound
		// plays, and playCompletion closes it afterwards.
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.updateView("上传成功", R.drawable.mm_tick);
			alert.showDialog();
			new RecordingPlay().successPlay(this, PicPostActivity.this);
		} else {// 上传失败
			alert.updateView(result.getResultMessage(),
					R.drawable.rcd_cancel_icon);
			alert.showDialog();
		}

	};

	public void playCompletion(Integer tg) {
		alert.dismiss();
		postSuccess();
	}

	public void postSuccess() {
		Intent it = new Intent();
		Bundle b = new Bundle();
		// The caller receives 6543 under ActivityForCallBack along with RESULT_OK.
		b.putInt("ActivityForCallBack", 6543);
		it.putExtras(b);
		PicPostActivity.this.setResult(RESULT_OK, it);
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		// The player is released before finishing so playback does not outlive the screen.
		if (viewControl.play != null && viewControl.play.mPlayer != null) {
			viewControl.play.mPlayer.release();
		}
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
