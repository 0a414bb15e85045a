/*
 * Builds a voice post with optional pictures. The screen creates a BbsBaoXiu with a fresh UUID and
 * leaves the recording, picture and playback state to TattlePostVoiceViewControlCenter, reading
 * that state back when validating and submitting. Pictures arrive through onActivityResult, from
 * the gallery or the camera, and pass through PicEditerActivity before landing in the controller's
 * resource list. For submitting, checkFormData validates, newThreadToSubmit asks for confirmation
 * before the base submit runs, executeSubmitFormData calls BaoXiuInsert and submitFormDataCallBack
 * reports the outcome. Leaving the screen from this class goes through jumpToActivity, which
 * releases the media player before finishing.
 */
package com.dorsara.home.page.baoxiu;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.home.page.baoxiu.col.TattlePostVoiceViewControlCenter;
import com.dorsara.home.page.baoxiu.service.BaoXiuControlService;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class TattlePostVoiceActivity extends JEREHBaseFormActivity {
	private BbsBaoXiu zaTan;
	private TattlePostVoiceViewControlCenter viewControl;
	private BaoXiuControlService controlService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_tattle_post_voice);
		viewControl = new TattlePostVoiceViewControlCenter(this);
		controlService = new BaoXiuControlService(this);
		initFormObject();
	}
	
	@Override
	public boolean initFormObject() {
		// The entity is built once here and filled in later by checkFormData just before
		// submitting.
		zaTan = new BbsBaoXiu();
		zaTan.setUuid(JEREHCommonStrTools.createUUID(true));
		return true;
	}
	
	 public void picBtnOnclickLisenter(Integer tg) {
		viewControl.picBtnOnclickLisenter(tg);
	}
	 
	 @Override
	 public void onInfoEditBtnClickLisenter(Integer tag) {
	 	// In this layout the edit button is the submit trigger, so its tag is passed to the base
	 	// form's submit handler.
	 	super.onSubmitFormDataListener(tag);
	 }
	
	public void recordButtonOnclickLisenter(Integer tg) {
		viewControl.recordButtonOnclickLisenter(tg);
	}
	
	public void editerImageButtonOnclickLisenter(Integer tg) {
		viewControl.editerImageButtonOnclickLisenter(tg);
	}
	
	@Override
	public void returnButtonOnclickLisenter(Integer tg) {
		// Empty strings in both controller fields mean nothing was recorded or attached, so the
		// screen closes at once; otherwise the user must confirm discarding the draft.
		if (viewControl.imageFileName.equalsIgnoreCase("")
				&& viewControl.voiceFileName.equalsIgnoreCase("")) {
			this.jumpToActivity();
		} else {
			new UIAlertConfirm(this, this, "您已填写内容,是否取消发表?").showDialog();
		}
	}

	/**
	 * This is the cancel callback of the discard dialog opened by returnButtonOnclickLisenter, and
	 * it leaves the screen, dropping the draft.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg){
        this.jumpToActivity();
	}
	
	public void onBackPressed() { 
		// The back key runs the same discard check as the return button.
		returnButtonOnclickLisenter(0);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// For a gallery result, the returned content URI is resolved to a file path through
			// the DATA column, and that path is sent to PicEditerActivity under request 178.
			case 188:
				if (resultCode == Activity.RESULT_OK) {
					Uri uri = data.getData();
					Cursor cursor = null;
					try {
						String[] pojo = { MediaStore.Images.Media.DATA };
						cursor = this.getContentResolver().query(uri, pojo,null, null, null);
						if (cursor != null) {
							int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							Intent intent = new Intent(this,PicEditerActivity.class);
							intent.putExtra("imagePath", cursor.getString(colunm_index));
							overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
							startActivityForResult(intent, 178);
						}
					} catch (Exception e) {
					} catch (OutOfMemoryError e) {
					} finally {
						// The cursor is closed here whether the lookup succeeded or threw.
						if (cursor != null && !cursor.isClosed()) {
							cursor.close();
						}
					}
				}
				break;
			// For a camera result, the image is the temp file of the picker dialog the controller
			// opened, so viewControl.picDialog must already exist.
			case 198:
				if (resultCode == Activity.RESULT_OK) {
					try {
						Intent intent = new Intent(this,PicEditerActivity.class);
						intent.putExtra("imagePath", viewControl.picDialog.getTempFile().getAbsolutePath());
						overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
						startActivityForResult(intent, 178);
					}catch (Exception e) {
					} catch (OutOfMemoryError e) {
					}
				}
				break;
			// For an editor result, the edited File comes back in the extras under "imagePath" and
			// is appended through addPic; a null bundle leaves the pictures unchanged.
			case 178:
				if (resultCode == Activity.RESULT_OK) {
					Bundle b = data.getExtras();
					if (b != null) {
						File file = (File) b.getSerializable("imagePath");
						viewControl.addPic(file);
					}
				}
				break;
		}
	}

	@Override
	public boolean checkFormData() {
		boolean flag = false;
		// A user record with a non-zero id is required, otherwise a login prompt is shown and
		// false is returned.
		if(UserContants.getUserInfo(this) != null && UserContants.getUserInfo(this).getId() != 0){
			if (!viewControl.voiceFileName.equalsIgnoreCase("")) {
				// Only the part after the last slash is stored, e.g. "/sdcard/rec/a.amr" gives
				// "a.amr"; with no slash, lastIndexOf returns -1, +1 makes 0 and the whole string
				// is kept.
				zaTan.setContentVoice(viewControl.voiceFileName.substring(viewControl.voiceFileName.lastIndexOf("/")+1));
				zaTan.setContentVoiceFileForIOS(FileTools.getStrFromFile(viewControl.voiceFileName));
				// The duration is narrowed from the controller's long to int.
				zaTan.setContentTimeLength((int)viewControl.voiceTimeLength);
				// The resource list is attached only when at least one picture exists; pictures
				// are optional, while the voice is mandatory.
				if(viewControl.resourceList.size() > 0){
					zaTan.setResourceList(viewControl.resourceList);
				}
				flag = true;
			} else {
				alert.updateView("请先按住屏幕中央进行录音", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
			}
		}else{
			alert.updateView("请先登录", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
		return flag;
	}
	
	@Override
	public void newThreadToSubmit() {
	   	// "onConfirmSubmit" is named as the confirm callback, and only that method goes on to the
	   	// base newThreadToSubmit.
	   	new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit", "").showDialog();
	}
	
	 public void onConfirmSubmit(Integer tg) {
		 super.newThreadToSubmit();
	 }
	
	@Override
	public void executeSubmitFormData() {
		// result is read back in submitFormDataCallBack to choose the success or failure message.
		result = controlService.BaoXiuInsert(viewControl.ctx, zaTan, viewControl.resourceList);
	}
	
	@Override
	public void submitFormDataCallBack() {
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			alert.updateView("发表成功", R.drawable.mm_tick);
			alert.showDialog();
			// The success sound is played with this activity as listener; playCompletion then
			// dismisses the alert and finishes.
			new RecordingPlay().successPlay(this, this);
		}else{
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}
	
	 public void playCompletion(Integer tg){
		 alert.dismiss();
		 postSuccess();
	 }
	 
	 public void postSuccess(){
			Intent it = new Intent();
			Bundle b = new Bundle();
			// The 6543 marker in the result extras lets the calling screen recognise this result.
			b.putInt("ActivityForCallBack", 6543);
			it.putExtras(b);
			this.setResult(Activity.RESULT_OK, it);
			jumpToActivity();
	 }
	
	@Override
	public void jumpToActivity() {
		// play is created only when playback is first used, so both levels are null-checked before
		// releasing the player.
		if(viewControl.play != null){
			if(viewControl.play.mPlayer != null){
				viewControl.play.mPlayer.release();
			}
		}
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
