/*
 * Runs the screen for writing a reply to a topic, made of text, one recorded voice clip and picked
 * images, while TopicReplyViewControlCenter holds the widgets and draft state. onCreate sets the
 * layout, builds the controller and service, then calls initFormObject, which reads the topic id
 * and starts a reply entity with a fresh UUID. Images come from the gallery (request 188) or the
 * camera (198); both go through PicEditerActivity (178), and the edited file is appended to the
 * controller. checkFormData checks the draft and copies it into the reply, and
 * executeSubmitFormData sends that reply with the image list. On success playCompletion returns
 * RESULT_OK and closes the screen.
 */
package com.dorsara.home.page.near.reply.page;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.near.reply.service.TopicReplyViewControlCenter;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.CommonProcessImgError;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;

/**
 * 帖子评论
 * 
 * @category com.dorsara.home.page.near.reply.page
 * 
 */
public class TopicReplyPostActivity extends JEREHBaseFormActivity {

	/**
	 * 要评论的帖子的id
	 */
	private int topicId = 0;

	/**
	 * 实体:发帖
	 */
	private BbsMemberOpLogs reply;

	/**
	 * Holds every widget plus the draft voice and image list; checkFormData and
	 * executeSubmitFormData read its public fields directly.
	 */
	private TopicReplyViewControlCenter viewControl;

	private OPControlService controlService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tb_topic_reply);
		viewControl = new TopicReplyViewControlCenter(this);
		controlService = new OPControlService(this);
		initFormObject();
	}

	@Override
	public boolean initFormObject() {
		// The "topicId" extra becomes the reply's parentId in checkFormData.
		topicId = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("topicId"));
		reply = new BbsMemberOpLogs();
		// The UUID is made once per screen instance, so a repeated submit from the same screen
		// reuses it.
		reply.setUuid(JEREHCommonStrTools.createUUID(true));
		return true;
	}

	public void viewResourceBtnOnclickLisenter(Integer tg) {
		viewControl.playVoice();
	}

	public void bottomBtnOnclickLisenter(Integer tg) {
		viewControl.bottomBtnOnclickLisenter(tg);
	}

	public void onInfoEditBtnClickLisenter(Integer tag) {
		super.onSubmitFormDataListener(tag);
	}

	public void faceButtonOnclickLisenter(Integer tg) {
		viewControl.faceButtonOnclickLisenter(tg);
	}

	public void deleteBtnOnclickLisenter(Integer tg) {
		viewControl.deleteVoice();
	}

	public void returnButtonOnclickLisenter(Integer tg) {
		// The dialog is shown on every back or return action, whatever has been entered.
		UIAlertConfirm confirm = new UIAlertConfirm(this, this, "您已填写内容，确认退出?");
		confirm.showDialog();
	}
	
	/**
	 * 确定取消
	 * @param tg
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		// This callback leaves the screen through jumpToActivity, so any voice player is released
		// first.
		jumpToActivity();
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same confirmation instead of finishing at once.
		returnButtonOnclickLisenter(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Gallery pick: the returned URI is resolved to a file path through the MediaStore DATA
		// column, then sent to the editor.
		case 188:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Cursor cursor = null;
				try {
					String[] pojo = { Media.DATA };
					cursor = getContentResolver().query(uri, pojo, null, null, null);
					if (cursor != null) {
						int colunm_index = cursor.getColumnIndexOrThrow(Media.DATA);
						// Only the first row of the query is read.
						cursor.moveToFirst();
						Intent intent = new Intent(this, PicEditerActivity.class);
						intent.putExtra("imagePath", cursor.getString(colunm_index));
						// 程序切换动画
						overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
						// The editor's result comes back as request 178, handled below.
						this.startActivityForResult(intent, 178);
					}
				} catch (Exception e) {

				} catch (OutOfMemoryError error) {

				} finally {
					// The cursor is closed here whether the query succeeded, threw, or ran out of
					// memory.
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
			}
			break;
		case 178:
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				if(b!=null){
					// The editor returns the edited image as a File under "imagePath", which is
					// added to the thumbnails and the resource list.
					viewControl.appendPic((File) b.getSerializable("imagePath"));
				}
			}
			break;
		// Camera result: the photo sits in the temp file of the controller's picture dialog, which
		// must already exist.
		case 198:
			if (resultCode == RESULT_OK) {
				try {
					Intent intent = new Intent(this, PicEditerActivity.class);
					intent.putExtra("imagePath", viewControl.picDialog.getTempFile().getAbsolutePath());
					// 程序切换动画
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
					this.startActivityForResult(intent, 178);
				} catch (Exception e) {

				} catch (OutOfMemoryError error) {
					Log.i("gino", " uiimageview OOM");
					// The handler is created on the first out-of-memory error and reused after
					// that.
					if (processImgError == null) {
						processImgError = new CommonProcessImgError(this);
					}
					processImgError.processing("");
				}
			}
			break;
		default:
			break;
		}
	}

	private CommonProcessImgError processImgError;

	/**
	 * 检测表单是否正确
	 * 
	 * @return boolean
	 */
	public boolean checkFormData() {
		// The form is refused only when all three are empty: no text, no images and no voice. For
		// example, empty text with one picked image passes.
		if (viewControl.replyMessage.getValue().equalsIgnoreCase("") && (viewControl.resourceList == null || viewControl.resourceList.isEmpty()) && viewControl.voiceFileTimeLength <= 0) {
			alert.updateView("请填写评论或录音", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			return false;
		} else {
			// The voice fields are copied even when no voice exists, giving "" and 0.
			reply.setVoiceFileName(viewControl.voiceFileAddress);
			reply.setVoiceTimeLength((int) viewControl.voiceFileTimeLength);
			// 取评论内容
			reply.setOplogContent(viewControl.replyMessage.getValue());
			// 主表编码
			reply.setInfoCatalogNo("TOPIC");
			// 业务表编码
			reply.setOpCatalogNo("REPLY");
			// 业务对象id
			reply.setParentId(topicId);
			reply.setVoiceTimeLength((int) viewControl.voiceFileTimeLength);
			return true;
		}
	}

	public void newThreadToSubmit() {
		// "onConfirmSubmit" names the method the dialog invokes on confirm.
		UIAlertConfirm confirm = new UIAlertConfirm(this, this, "确认提交吗", "onConfirmSubmit", "");
		confirm.showDialog();
	}

	public void onConfirmSubmit(Integer tg) {
		// Hands off to the base class's background submit.
		super.newThreadToSubmit();
	}

	/**
	 * 提交表单
	 */
	public void executeSubmitFormData() {
		// The result goes into the inherited field that submitFormDataCallBack reads.
		result = controlService.operatingTopicInsert(reply, viewControl.resourceList);
	}

	/**
	 * 提交表单回调函数
	 */
	public void submitFormDataCallBack() {
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.updateView("发表成功", R.drawable.mm_tick);
			alert.showDialog();
			// Plays a success cue and does not close the screen here.
			new RecordingPlay().successPlay(this, this);
		} else {
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, 2000);
			alert.showDialog();
		}
	}

	public void playCompletion(Integer tg) {
		alert.dismiss();
		Intent it = new Intent();
		Bundle b = new Bundle();
		// The caller receives RESULT_OK with ActivityForCallBack set to 1101.
		b.putInt("ActivityForCallBack", 1101);
		it.putExtras(b);
		this.setResult(RESULT_OK, it);
		jumpToActivity();
	}

	public void jumpToActivity() {
		// The player exists only if a voice was played, so it is released only then.
		if (viewControl.playerControl != null && viewControl.playerControl.mPlayer != null) {
			viewControl.playerControl.mPlayer.release();
		}
		this.finish();
		// 程序切换动画
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
