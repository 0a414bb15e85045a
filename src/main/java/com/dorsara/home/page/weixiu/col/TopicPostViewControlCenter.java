/*
 * Drives the attachment area of a post screen. It binds the activity's views, records voice while
 * the record button is held, and collects picked images and videos. resourceList and the thumbnail
 * strip resourceItemPanel are kept in step: each appended resource gets a fresh UUID that also
 * tags its thumbnail, and deleteItem uses that UUID to remove both. The picture, video, recording
 * and face dialogs are created on first use and receive this controller. The recorded voice is
 * held separately in voiceFileAddress and voiceFileTimeLength, not in resourceList.
 */
package com.dorsara.home.page.weixiu.col;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.activity.user.col.dialog.DialogVedioChioce;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.chat.col.ChatFaceDialog;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.chat.dialog.ChatRecordingDialog;
import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class TopicPostViewControlCenter {

	public LinearLayout vioceLuYinBtn;  				// 录音按钮
	public TextView vioceLuYinText;       				// 录音文字
	public UITextView uploadTextView; 					// 上传资源文字
	public HorizontalScrollView resourcePanel;			// 图片上传面板
	public LinearLayout resourceItemPanel;				// 资源上传可滚动组
	public UIImageButton chioceImgBtn;					// 上传选择图片按钮
	public TextView recordTimeLength;					// 语音时间
	public FrameLayout productPanel;					// 添加商品面板
	public FrameLayout voicePanel;						// 语音面板 
	public UIVoiceImageView viocePlayImg;               // 播放按钮
    public Context ctx;
	/**
	 * Images and videos in the order they were added. Each UUID equals the tag of one child of
	 * resourceItemPanel.
	 */
	public ArrayList<BbsPublicResource> resourceList; // 资源列表
	/**
	 * An empty string means no voice is attached, and deleteVoice resets the field to this value.
	 */
	public String voiceFileAddress="";					// 录音文件
	public int voiceFileTimeLength;						// 录音时间
	public UIAlertNormal alert;
	
	public ChatRecordingDialog recordingDialog;		// 录音对话框
	public DialogChatCameraChioce picDialog;			// 图片编辑框
	public DialogVedioChioce vedioDialog;
	public RecordingPlay playerControl = null;
    public Activity activity;
    public ChatFaceDialog facePanel;
    public RecordingPlay play;

	public TopicPostViewControlCenter(Context ctx) {
	}
	
	
	/**
	 * ctx must be an Activity whose content view already holds the looked-up ids. initLayout has
	 * to run before setText because it binds uploadTextView.
	 */
	public TopicPostViewControlCenter(Context ctx,String str) {
		this.ctx = ctx;
		activity = (Activity) ctx;
		alert = new UIAlertNormal(ctx);
		resourceList = new ArrayList<BbsPublicResource>();
		initLayout();
		uploadTextView.setText(str);
	}

	public void initLayout() {
		vioceLuYinBtn = (LinearLayout) activity.findViewById(R.topic.vioceLuYinBtn);
		vioceLuYinText = (TextView) activity.findViewById(R.topic.vioceLuYinText);
		uploadTextView = (UITextView) activity.findViewById(R.id.uploadTextView);
		resourcePanel = (HorizontalScrollView) activity.findViewById(R.id.resourcePanel);
		resourceItemPanel = (LinearLayout) activity.findViewById(R.id.resourceItemPanel);
		chioceImgBtn = (UIImageButton) activity.findViewById(R.topic.chioceImgBtn);
		voicePanel = (FrameLayout) activity.findViewById(R.topic.replyVoiceViewPanel);
		viocePlayImg = (UIVoiceImageView) activity.findViewById(R.topic.viocePlayImg);
		viocePlayImg.setImageResource(R.drawable.chatfrom_group_voice_playing_f3);
		viocePlayImg.init(true, R.drawable.chatfrom_group_voice_playing_f3,
				R.drawable.chatfrom_group_voice_playing_f1,
				R.drawable.chatfrom_group_voice_playing_f2,
				R.drawable.chatfrom_group_voice_playing_f3);
		recordTimeLength = (TextView) activity.findViewById(R.topic.recordTimeLength);
		//长按说话按钮的触摸事件
		vioceLuYinBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN starts recording. ACTION_UP or ACTION_CANCEL stops it, so a gesture
				// taken over by a parent still ends the recording.
				int iAction = event.getAction();
				if (iAction == MotionEvent.ACTION_DOWN) {
					startVoice();
				} else if (iAction == MotionEvent.ACTION_UP
						|| iAction == MotionEvent.ACTION_CANCEL) {
					stopRecording();
				}
				return false;
			}
		});
	}
	
	public void bottomBtnOnclickLisenter(int tg) {
		switch (tg) {
		case 1:
			addPictrues();
			break;
		case 2:
			addVedio();
			break;
		}
	};
	
	
	public void startVoice(){
		// stopRecording sets this field to null, so every press builds a fresh dialog.
		if (recordingDialog == null) {
			recordingDialog = new ChatRecordingDialog(ctx, ctx);
		}
		recordingDialog.showDialog();
	}
	
	
	public void addPictrues() {
		if(picDialog == null){
			picDialog = new DialogChatCameraChioce(ctx,this);
		}
		picDialog.showDialog();
	}
	
	public void addVedio(){
		if (vedioDialog == null) {
			vedioDialog = new DialogVedioChioce(ctx,this);
		}
		vedioDialog.showDialogWithBottom();
	}
	
	/**
	 * 录音结束方法
	 */
	public void stopRecording() {
		// This requires startVoice to have run, since it uses recordingDialog without a null
		// check. The dialog is stopped and dismissed before its timeLength and fileName are read.
		recordingDialog.stopRecording();
		recordingDialog.dismiss();
		// A length of 0 shows the "too short" alert and deletes the file. A length of 3, for
		// example, attaches the recording.
		if (recordingDialog.timeLength > 0) {
			appendVoice(recordingDialog.fileName,recordingDialog.timeLength);
		} else {
			alert.updateView("录音太短", R.drawable.voice_to_short,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			// Failures while deleting are ignored, so the alert still shows and the dialog is
			// still cleared.
			try{
				File file = new File(recordingDialog.fileName);
				if(file.exists()){
					file.delete();
				}
			}catch (Exception e) {
			}
		}
		recordingDialog = null;
	}
	
	/**
	 * 资源上传
	 * @param tg
	 */
	public void resourceItemOnclickLisenter(int tg) {
		// Only code 3 is handled, and it opens the face dialog.
		switch (tg) {
		case 3:
			 if (facePanel==null) {
				 facePanel = new ChatFaceDialog(ctx,this);
			 }
			 facePanel.showDialog();
			break;
		}
	}
	
	public void onFaceItemClickLisenter(Integer faceResourceId,String name){
		
	}
	
	public void appendPic(File file){
		if (resourceItemPanel.getVisibility() == View.GONE) {
			resourceItemPanel.setVisibility(View.VISIBLE);
		}
		// The count is checked before the new thumbnail is added. With 4 existing items, the pick
		// button and text hide as the fifth is added; with 3, they stay visible.
		if (resourceItemPanel.getChildCount() >= 4) {
			chioceImgBtn.setVisibility(View.GONE);
			uploadTextView.setVisibility(View.GONE);
		} else {
			chioceImgBtn.setVisibility(View.VISIBLE);
			uploadTextView.setVisibility(View.VISIBLE);
		}
		BbsPublicResource resource = new BbsPublicResource();
		// deleteItem later matches this UUID against the thumbnail tag, ignoring case.
		resource.setUuid(JEREHCommonStrTools.createUUID(true)); // 用作views删除索引
		resource.setResourceAddress(file.getAbsolutePath());
		// Images get type 1. appendVideo sets no type id.
		resource.setResourceTypeId(1);
		resourceList.add(resource);
		resourceItemPanel.addView(TopicPostResourceItem.getSmallImageItem(
				ctx, this, file.getAbsolutePath(),resource.getUuid()));
	}
	
	public void appendVideo(int videoId,String filePath,int timeLength){
		// Unlike appendPic, this always hides the upload text, leaves chioceImgBtn as it is, and
		// also reveals resourcePanel.
		uploadTextView.setVisibility(View.GONE);
		if (resourcePanel.getVisibility() == View.GONE) {
			resourcePanel.setVisibility(View.VISIBLE);
		}
		if (resourceItemPanel.getVisibility() == View.GONE) {
			resourceItemPanel.setVisibility(View.VISIBLE);
		}
		BbsPublicResource resource = new BbsPublicResource();
		resource.setUuid(JEREHCommonStrTools.createUUID(true)); // 用作views删除索引
		resource.setResourceAddress(filePath);
		resource.setResourceTimeLength(timeLength);
		resourceList.add(resource);
		resourceItemPanel.addView(TopicPostResourceItem.getVideoItem(
				ctx, this, videoId, filePath,resource.getUuid()));
	}
	
	
	/**
	 * The voice replaces any earlier recording instead of joining resourceList. A length of 7
	 * displays "7's".
	 */
	public void appendVoice(String filePath,int timeLength){
		voiceFileAddress = filePath;
		voiceFileTimeLength = timeLength;
		vioceLuYinText.setText("按下重新录音");
		voicePanel.setVisibility(View.VISIBLE);
		recordTimeLength.setText(timeLength+"'s");
	}
	
	public void playVoice(){
		viocePlayImg.play();
		if (playerControl == null) {
			playerControl = new RecordingPlay();
		}
		// One RecordingPlay is created and reused for every playback. playCompletion stops the
		// icon animation started above.
		playerControl.startPlaying(this, voiceFileAddress);
	}

	public void playCompletion(Integer tg) {
		viocePlayImg.stop();
	}
	
	/**
	 * Removes each child whose tag equals name, ignoring case, and every resourceList entry with
	 * that UUID.
	 */
	public  void deleteItem(String name){
		for (int i = 0; i < resourceItemPanel.getChildCount(); i++) {
			if (JEREHCommonStrTools.getFormatStr(resourceItemPanel.getChildAt(i).getTag())
					.equalsIgnoreCase(name)) {
				resourceItemPanel.removeViewAt(i);
				for (int j = 0; j < resourceList.size(); j++) {
					if (resourceList.get(j).getUuid()
							.equalsIgnoreCase(name)) {
						resourceList.remove(j);
					}
				}
			}
		}
		// The strip is hidden once no thumbnails remain.
		if(resourceItemPanel.getChildCount()<=0){
			resourceItemPanel.setVisibility(View.GONE);
		}
		// Going from 5 thumbnails down to 4 brings the pick button and text back.
		if (resourceItemPanel.getChildCount() < 5) {
			chioceImgBtn.setVisibility(View.VISIBLE);
			uploadTextView.setVisibility(View.VISIBLE);
		} else {
			chioceImgBtn.setVisibility(View.GONE);
			uploadTextView.setVisibility(View.GONE);
		}
	}
	
	public void deleteVoice(){
		// 先删除录音文件，再清空地址
		JEREHCommFileTools.deleteFile(voiceFileAddress);
		voiceFileTimeLength = 0;
		voiceFileAddress = "";
		voicePanel.setVisibility(View.GONE);
	}
}
