/*
 * Form screen for writing a reply to an op-log entry with text, optional pictures and a voice
 * recording, all kept in TopicReplyViewControlCenter. onCreate builds that controller before
 * initFormObject, which reads userName, parentId, catalogNo, position and oplogsId from the
 * launching intent and prepares a reply object with a fresh UUID. checkFormData validates the
 * input and fills the reply, newThreadToSubmit asks for confirmation, onConfirmSubmit hands over
 * to the base class, executeSubmitFormData sends the reply with its resources through
 * OPControlService, and submitFormDataCallBack reads the stored result. Picture results return
 * through onActivityResult, where request codes 188 and 198 lead to PicEditerActivity and its
 * result, 178, appends the edited file.
 */
package com.dorsara.home.page.near.reply.page;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.near.reply.service.TopicReplyViewControlCenter;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class CommonReply4TopicReplyActivity extends JEREHBaseFormActivity {
	private String catalogNo;//所有动态操作的主要分类
	private BbsMemberOpLogs reply;//当前回复数据对象
    private OPControlService controlService;
    /**
     * Copied into the reply's parentId in checkFormData.
     */
    private int parentId;
	private TopicReplyViewControlCenter viewControl;
	/**
	 * Id of the op-log being replied to; copied into the reply as logsId.
	 */
	private int oplogsId;
	/**
	 * Not used for the reply itself; returned unchanged in the success result.
	 */
	private int position;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_topic_reply);
		// The controller must exist before initFormObject runs, because that method writes the
		// hint on viewControl.replyMessage.
		viewControl = new TopicReplyViewControlCenter(this);
		controlService = new OPControlService(this);
		initFormObject();
	}

	@Override
	public boolean initFormObject() {
		userName = JEREHCommonStrTools.getFormatStr(this.getIntent().getSerializableExtra("userName"));
		parentId = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("parentId"));
		catalogNo = JEREHCommonStrTools.getFormatStr(this.getIntent().getSerializableExtra("catalogNo"));
		position = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("position"));
		oplogsId = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("oplogsId"));
		reply = new BbsMemberOpLogs();
		// The reply object is created once per screen, so a repeated submission reuses the same
		// UUID.
		reply.setUuid(JEREHCommonStrTools.createUUID(true));
		// The hint is set only for a non-empty name, but checkFormData adds its prefix in either
		// case.
		if(!JEREHCommonStrTools.getFormatStr(userName).equalsIgnoreCase("")){
			viewControl.replyMessage.setHint("回复"+JEREHCommonStrTools.getFormatStr(userName)+"：");
		}
		return true;
	}


	/**
	 * 此处属性控制器提供对应的按钮点击事件，需在layout文件中注册
	 */
	public void viewResourceBtnOnclickLisenter(Integer tag){
		viewControl.playVoice();
	}

	public void bottomBtnOnclickLisenter(Integer tag){
		viewControl.bottomBtnOnclickLisenter(tag);
	}

	@Override
	public void onInfoEditBtnClickLisenter(Integer tag) {
		// The edit button starts the base class's form submission.
		super.onSubmitFormDataListener(tag);
	}

	public void faceButtonOnclickLisenter(Integer tag){
		viewControl.faceButtonOnclickLisenter(tag);
	}

	/**
	 * 控制录音模块中的对应删除按钮的点击事件
	 * @param tag
	 */
	public void deleteBtnOnclickLisenter(Integer tag){
		viewControl.deleteVoice();
	}

	@Override
	public void returnButtonOnclickLisenter(Integer tag){
        // The return button and the back key both show this confirmation instead of closing;
        // leaving goes through onSimpleConfirmPopMenuCancelListener and jumpToActivity.
        new UIAlertConfirm(CommonReply4TopicReplyActivity.this, CommonReply4TopicReplyActivity.this,"您已填写内容，确认退出?").showDialog();
	}


    public void onSimpleConfirmPopMenuCancelListener(Integer tag){
        jumpToActivity();
    }

	@Override
	public void onBackPressed(){
        returnButtonOnclickLisenter(null);
	}

	/**
	 * 处理图片编辑、选图及拍照返回的结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 188 carries a picked content URI, 198 reads the picture dialog's temp file, and 178 is
		// the edited result coming back from PicEditerActivity.
		switch (requestCode) {
		case 178:
			if (resultCode == Activity.RESULT_OK) {
				final Bundle b = data.getExtras();
				if(b!=null){
					// The editor returns the edited picture as a serializable File under
					// imagePath.
					viewControl.appendPic((File)b.getSerializable("imagePath"));
				}
			}
			break;

		case 188:
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				Cursor cursor = null;
				try {
					// The picked URI is turned into a file path by querying the MediaStore DATA
					// column, and only the first row is read.
					String[] proj = new String[] { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(uri, proj, null,
							null, null);
					if (cursor != null) {
						int column_index = cursor.getColumnIndexOrThrow("_data");
						cursor.moveToFirst();
						Intent intent = new Intent(CommonReply4TopicReplyActivity.this, PicEditerActivity.class);
						intent.putExtra("imagePath", cursor
								.getString(column_index));
						overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
						// Both 188 and 198 start PicEditerActivity with request code 178, so a
						// picture reaches the form only after passing through the editor.
						startActivityForResult(intent,178);
					}
				} catch (final Exception e) {
				} catch (final OutOfMemoryError e) {
				} finally {
					// The cursor is closed in finally, so it is released also when reading it
					// throws.
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
						cursor = null;
					}
				}
			}
			break;

		case 198:
			if (resultCode == Activity.RESULT_OK) {
				try {
					Intent intent = new Intent(CommonReply4TopicReplyActivity.this, PicEditerActivity.class);
					intent.putExtra("imagePath", viewControl.picDialog.getTempFile().getAbsolutePath());
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
					startActivityForResult(intent,178);
				} catch (Exception ex) {
				} catch (OutOfMemoryError ex) {
				}
			}
			break;
		}
	}

	@Override
	public boolean checkFormData() {
		// Rejected only when the text is empty, no resource is attached and the voice length is at
		// most 0.
		if(viewControl.replyMessage.getValue().equalsIgnoreCase("")&&(viewControl.resourceList==null||viewControl.resourceList.isEmpty())&&viewControl.voiceFileTimeLength<=0){
			alert.updateView("请填写评论或录音", R.drawable.rcd_cancel_icon,UserContants.ALERT_SHOW_TIME);
	        alert.showDialog();
			return false;
		}else{
			// The stored text is the prefix 回复, the user name and a full-width colon, then the
			// typed text; with an empty name and text "ok" it becomes 回复：ok.
			reply.setLogsId(oplogsId);
			reply.setVoiceFileName(viewControl.voiceFileAddress);
			reply.setVoiceTimeLength((int) viewControl.voiceFileTimeLength);
			reply.setOplogContent("回复"+JEREHCommonStrTools.getFormatStr(userName)+"："+viewControl.replyMessage.getValue());
			reply.setInfoCatalogNo(catalogNo);
			// The operation catalog is fixed to REPLY, while the info catalog comes from the
			// intent's catalogNo.
			reply.setOpCatalogNo("REPLY");
			reply.setParentId(parentId);
			reply.setVoiceTimeLength((int) viewControl.voiceFileTimeLength);
			return true;
		}
	}

	@Override
	public void newThreadToSubmit() {
        // The string names the confirm callback, onConfirmSubmit below, so the two names must stay
        // in step.
        new UIAlertConfirm(CommonReply4TopicReplyActivity.this, this,"确认提交吗","onConfirmSubmit","").showDialog();
    }

    public void onConfirmSubmit(Integer tag){
        super.newThreadToSubmit();
    }

	@Override
	public void executeSubmitFormData() {
		// The result is stored in the inherited field that submitFormDataCallBack reads.
		result = this.controlService.operatingTopicInsert(reply, viewControl.resourceList);
	}

	@Override
	public void submitFormDataCallBack() {
		// On success the screen is not closed here; it closes later through playCompletion. On
		// failure the server's message is shown for 2000 ms and the form stays open.
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.updateView("发表成功", R.drawable.mm_tick);
			alert.showDialog();
			RecordingPlay play = new RecordingPlay();
			play.successPlay(CommonReply4TopicReplyActivity.this, this);
			Intent it = new Intent();
			Bundle b = new Bundle();
			// The caller receives 1101 under ActivityForCallBack together with the row position
			// read from the intent.
			b.putInt("ActivityForCallBack", 1101);
			b.putInt("position", position);
			it.putExtras(b);
			setResult(Activity.RESULT_OK, it);
		}else{
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, 2000);
			alert.showDialog();
		}
	}

	/**
	 * Dismisses the alert before leaving through jumpToActivity.
	 */
	public void playCompletion(Integer tag){
    	alert.dismiss();
    	jumpToActivity();
	}

    @Override
    public void jumpToActivity(){
		// The voice player is released before finishing; both the controller and its player may be
		// null.
		if (viewControl.playerControl != null) {
			if(viewControl.playerControl.mPlayer != null){
				viewControl.playerControl.mPlayer.release();
			}
        }
        this.finish();
        this.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
    }
}
