/*
 * Owns the reply screen's widgets and draft: the text field, one voice clip stored as path and
 * length, and picked images kept both as BbsResource entries and as thumbnail views sharing a
 * UUID. Pressing the record button starts a recording dialog and releasing it stops the recording,
 * keeping the clip or rejecting it as too short. The picture-source and face dialogs are created
 * on first use and reused, while the recording dialog is rebuilt for each recording. The activity
 * reads the public fields when it validates and submits.
 */
package com.dorsara.home.page.near.reply.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.home.page.chat.col.ChatFaceDialog;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.chat.dialog.ChatRecordingDialog;
import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.home.page.weixiu.col.TopicPostResourceItem;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHCommonTextTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 中心控制器类
 * 
 */
@TargetApi(5)
public class TopicReplyViewControlCenter {

	public Context ctx;
	public Activity activity;
	public UIEditText replyMessage;
	public LinearLayout vioceLuYinBtn;
	public TextView vioceLuYinText;

	private ChatRecordingDialog recordingDialog;

	public DialogChatCameraChioce picDialog;

	/**
	 * An empty address with length 0 means no voice; deleteVoice restores this state.
	 */
	public String voiceFileAddress = "";
	public long voiceFileTimeLength;
	public RecordingPlay playerControl = null;

	public ChatFaceDialog facePanel;

	public RecordingPlay play;

	public TextView recordTimeLength;
	public FrameLayout voicePanel;
	public UIVoiceImageView viocePlayImg;
	public UIAlertNormal alert;

	public HorizontalScrollView resourcePanel;
	public LinearLayout resourceItemPanel;
	/**
	 * This list and resourceItemPanel's children are kept in step by UUID: appendPic adds to both,
	 * and deleteItem removes from both.
	 */
	public ArrayList<BbsResource> resourceList;
	public UITextView uploadTextView;

	
	public TopicReplyViewControlCenter(Context ctx) {
		this.ctx = ctx;
		// The context must be an Activity, or this cast fails.
		this.activity = (Activity) ctx;
		this.alert = new UIAlertNormal(ctx);
		resourceList = new ArrayList<BbsResource>();
		initLayout();
		// uploadTextView is assigned inside initLayout, so it must run before this line.
		uploadTextView.setText("最多允许上传5张照片");
	}

	/**
	 * 初始化布局
	 */
	public void initLayout() {
		this.replyMessage = (UIEditText) activity.findViewById(R.topic.replyMessage);
		this.vioceLuYinBtn = (LinearLayout) activity.findViewById(R.topic.vioceLuYinBtn);
		this.vioceLuYinText = (TextView) activity.findViewById(R.topic.vioceLuYinText);

		((TextView) activity.findViewById(R.id.menuBtn)).setText("发表评论");
		((UIButton) activity.findViewById(R.id.menuRightBtn)).setBackgroundResource(0);
		((UIButton) activity.findViewById(R.id.menuRightBtn)).setText("发表");
		

		this.voicePanel = (FrameLayout) activity.findViewById(R.topic.replyVoiceViewPanel);

		this.viocePlayImg = (UIVoiceImageView) activity.findViewById(R.topic.viocePlayImg);
		// 设置播放语音图片
		this.viocePlayImg.setImageResource(R.drawable.chatfrom_group_voice_playing_f3);
		// Sets the resting frame and the three frames the image cycles through while a voice is
		// playing.
		this.viocePlayImg.init(true, R.drawable.chatfrom_group_voice_playing_f3, R.drawable.chatfrom_group_voice_playing_f1, R.drawable.chatfrom_group_voice_playing_f2,
				R.drawable.chatfrom_group_voice_playing_f3);

		this.recordTimeLength = (TextView) activity.findViewById(R.topic.recordTimeLength);
		// 录音录制
		this.vioceLuYinBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int iAction = event.getAction();
				// A press starts recording and a release stops it; other touch actions are
				// ignored.
				if (iAction == MotionEvent.ACTION_DOWN) {
					startVoice();
				} else if (iAction == MotionEvent.ACTION_UP) {
					stopRecording();
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		});
		
		//初始化图片帖子的布局
		uploadTextView = (UITextView) activity.findViewById(R.id.uploadTextView);
		resourcePanel = (HorizontalScrollView)activity.findViewById(R.id.resourcePanel);
		resourceItemPanel = (LinearLayout)activity.findViewById(R.id.resourceItemPanel);
	}

	public void bottomBtnOnclickLisenter(int tg) {
		if(picDialog == null){
			// Passes this controller so the dialog can call back into it; it is created once and
			// then reused.
			picDialog = new DialogChatCameraChioce(ctx, this);
		}
		picDialog.showDialog();
	}

	/**
	 * 开始语音录制
	 */
	public void startVoice() {
		if (recordingDialog == null) {
			recordingDialog = new ChatRecordingDialog(ctx, ctx);
		}
		recordingDialog.showDialog();
	}

	/**
	 * 停止录音
	 */
	public void stopRecording() {
		// This assumes startVoice ran first, so recordingDialog is not null.
		recordingDialog.stopRecording();
		recordingDialog.dismiss();
		// A length of 0 counts as too short: the user is alerted and the partial file is deleted.
		if (recordingDialog.timeLength > 0) {
			appendVoice(recordingDialog.fileName, recordingDialog.timeLength);
		} else {
			alert.updateView("录音太短", R.drawable.voice_to_short, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			// 删除暂时时候的语音文件
			try {
				File file = new File(recordingDialog.fileName);
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {

			}
		}
		// Cleared so the next press builds a fresh dialog.
		recordingDialog = null;
	}


	public void faceButtonOnclickLisenter(int tg) {
		if (facePanel == null) {
			facePanel = new ChatFaceDialog(ctx, this);
		}
		facePanel.showDialog();
	}

	public void onFaceItemClickLisenter(Integer faceResourceId, String name) {
		int currentPosition = this.replyMessage.getSelectionStart();
		// Inserts the face as a spannable image at the start of the current selection.
		this.replyMessage.getText().insert(currentPosition, JEREHCommonTextTools.getSpannableString((Activity) ctx, faceResourceId, name));
	}
	

	public void appendPic(File file) {
		uploadTextView.setVisibility(View.GONE);
		if(resourcePanel.getVisibility() == View.GONE){
			resourcePanel.setVisibility(View.VISIBLE);
		}
		
		BbsResource resource = new BbsResource();
		resource.setUuid(JEREHCommonStrTools.createUUID(true));
		resource.setResourceAddress(file.getAbsolutePath());
		resourceList.add(resource);
		// The thumbnail is given the resource's UUID, which deleteItem later matches against child
		// view tags.
		resourceItemPanel.addView(TopicPostResourceItem.getSmallImageItem(ctx, this,file.getAbsolutePath(),resource.getUuid()));
	}

	
	/**
	 * 添加语音
	 * 
	 * @param filePath
	 * @param timeLength
	 */
	public void appendVoice(String filePath, long timeLength) {
		this.voiceFileAddress = filePath;
		this.voiceFileTimeLength = timeLength;
		vioceLuYinText.setText("按下重新录音");
		voicePanel.setVisibility(View.VISIBLE);
		// For example, a length of 5 shows as "5's".
		recordTimeLength.setText("" + timeLength + "'s");
	}

	/**
	 * 播放语音
	 */
	public void playVoice() {
		this.viocePlayImg.play();
		if (playerControl == null) {
			playerControl = new RecordingPlay();
		}
		// Plays the stored voice file with one shared player; playCompletion stops the icon
		// animation.
		playerControl.startPlaying(this, voiceFileAddress);
	}

	public void playCompletion(Integer tg) {
		this.viocePlayImg.stop();
	}
	
	public void deleteItem(String name) {
		// Each image has its own UUID, so one thumbnail and one list entry match the given name.
		for(int i=0;i<this.resourceItemPanel.getChildCount();i++){
			if(JEREHCommonStrTools.getFormatStr(this.resourceItemPanel.getChildAt(i).getTag()).equalsIgnoreCase(name)){
				this.resourceItemPanel.removeViewAt(i);
				for(int j=0;j<this.resourceList.size();j++){
					if(this.resourceList.get(j).getUuid().equalsIgnoreCase(name)){
						this.resourceList.remove(j);
					}
				}
			}
		}
		
		// When no thumbnails remain, the panel is hidden and the upload hint shows again.
		if(this.resourceItemPanel.getChildCount()<=0){
			this.resourcePanel.setVisibility(View.GONE);
			uploadTextView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 删除语音
	 */
	public void deleteVoice() {
		// The file is deleted, then the fields are reset to the no-voice state and the panel is
		// hidden.
		JEREHCommFileTools.deleteFile(voiceFileAddress);
		this.voiceFileTimeLength = 0;
		this.voiceFileAddress = "";
		this.voicePanel.setVisibility(View.GONE);
	}
}
