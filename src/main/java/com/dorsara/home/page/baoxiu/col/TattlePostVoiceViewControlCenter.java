/*
 * Holds the views and draft state of the voice post screen and is shared with the activity, which
 * reads voiceFileName, voiceTimeLength, imageFileName and resourceList when validating and
 * submitting. Recording is press and hold: pressing the start button opens a ChatRecordingDialog
 * and lifting the finger stops it, and the file is kept only when its length is positive. Pictures
 * are chosen through DialogChatCameraChioce, then addPic records each one as a resource entry plus
 * a thumbnail that deleteItem later finds by uuid. Playback runs through a lazily created
 * RecordingPlay, and playCompletion stops the animation started in playVoice.
 */
package com.dorsara.home.page.baoxiu.col;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.home.page.chat.dialog.ChatRecordingDialog;
import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.home.page.weixiu.col.TopicPostResourceItem;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.ArrayList;

@TargetApi(5)
public class TattlePostVoiceViewControlCenter {
	public RecordingPlay play;

	public FrameLayout recordPlayBtn,recordDeleteBtn;
	public LinearLayout recordStartBtn,resourceItemPanel;
	public TextView recordTimeLength;
	/**
	 * Copied from the recording dialog on a successful recording, and reset to 0 when the
	 * recording is deleted.
	 */
	public long voiceTimeLength;
	public UIVoiceImageView recordPlayView;
	private ChatRecordingDialog recordingDialog;
	
	public DialogChatCameraChioce picDialog;
	public Context ctx;
	/**
	 * An empty string means nothing is attached; only the most recent picture's path is held here,
	 * while earlier ones stay in resourceList.
	 */
	public String imageFileName = "";
	/**
	 * An empty string means no recording; the activity refuses to submit and skips the discard
	 * prompt on that basis.
	 */
	public String voiceFileName = "";
	public Activity activity;
	public UIAlertNormal alert;
	/**
	 * Filled by addPic and trimmed by deleteItem; the activity hands this list to the submit call.
	 */
	public ArrayList<BbsPublicResource> resourceList ;
	
	public TattlePostVoiceViewControlCenter(Context ctx) {
		this.ctx = ctx;
		activity = (Activity) ctx;
		alert = new UIAlertNormal(ctx);
		resourceList = new ArrayList<BbsPublicResource>();
		initLayout();
	}
	
	/**
	 * 初始化layout
	 */
	public void initLayout() {
		recordStartBtn = (LinearLayout)activity.findViewById(R.tattle.recordStartBtn);
		recordPlayBtn = (FrameLayout)activity.findViewById(R.tattle.recordPlayBtn);
		recordDeleteBtn = (FrameLayout)activity.findViewById(R.tattle.recordDeleteBtn);
		recordTimeLength = (TextView)activity.findViewById(R.tattle.recordTimeLength);
		resourceItemPanel = (LinearLayout)activity.findViewById(R.id.resourceItemPanel);
		recordPlayView = (UIVoiceImageView) activity.findViewById(R.tattle.recordPlayView);
		recordPlayView.setImageResource(R.drawable.record_animate_14);
		recordPlayView.init(true, R.drawable.record_animate_14, R.drawable.record_animate_01,
				R.drawable.record_animate_02, R.drawable.record_animate_03, R.drawable.record_animate_04,
				R.drawable.record_animate_05, R.drawable.record_animate_06, R.drawable.record_animate_07,
				R.drawable.record_animate_08, R.drawable.record_animate_09, R.drawable.record_animate_10, 
				R.drawable.record_animate_11, R.drawable.record_animate_12, R.drawable.record_animate_13, 
				R.drawable.record_animate_14);
		
		((TextView)activity.findViewById(R.id.menuBtn)).setText("语音微博");
		((UIButton)activity.findViewById(R.id.menuRightBtn)).setText("发表");
		
		// Pressing down starts recording and lifting up stops it; returning false leaves the event
		// unconsumed.
		recordStartBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int iAction = event.getAction();
				if (iAction == MotionEvent.ACTION_DOWN) {
					startVoice();
				} else if (iAction == MotionEvent.ACTION_UP) {
					stopRecording();
				}
				return false;
			}
		});
	}

	public void picBtnOnclickLisenter(int tg) {
		addPictrues();
	}
	
	public void recordButtonOnclickLisenter(int tg) {
		switch (tg) {
			case 1:{
				if(play == null){
					play = new RecordingPlay();
				}
				playVoice();
			}
				break;
			case 2:
				// Tag 2 deletes the recording and swaps the play and delete buttons back to the
				// start button; the emptied voiceFileName then blocks submitting.
				voiceTimeLength = 0;
				recordDeleteBtn.setVisibility(View.GONE);
				recordStartBtn.setVisibility(View.VISIBLE);
				recordPlayBtn.setVisibility(View.GONE);
				JEREHCommFileTools.deleteFile(voiceFileName);
				voiceFileName = "";
				break;
		}
	}
	
	public void playVoice(){
		recordPlayView.play();
		if(play == null){
			play = new RecordingPlay();
		}
		// This controller is passed to startPlaying, which ties playback to playCompletion
		// stopping the animation.
		play.startPlaying(this,voiceFileName);
	}
	
	public void playCompletion(Integer tg){
		recordPlayView.stop();
	}

	/**
	 * 开始发表语音
	 */
	public void startVoice(){
		// The dialog is reused until stopRecording clears it.
		if(recordingDialog == null){
			recordingDialog =new ChatRecordingDialog(ctx, ctx);
		}
		recordingDialog.showDialogWithBottom();
	}
	
	/**
	 * 添加图片
	 */
	public void addPictrues(){
		if(picDialog == null){
			// The dialog is kept because the activity reads its temp file when the camera result
			// arrives.
			picDialog = new DialogChatCameraChioce(ctx, this);
		}
		picDialog.showDialog();
	}
	
	/**
	 * 结束发表语音
	 */
	public void stopRecording(){
		// This relies on startVoice having created recordingDialog on the same touch.
		recordingDialog.stopRecording();
		recordingDialog.dismiss();
		// For example, a timeLength of 5 keeps the file and labels it "5'S", while 0 shows the
		// too-short alert and deletes the file.
		if(recordingDialog.timeLength > 0){
			voiceTimeLength = recordingDialog.timeLength;
			recordDeleteBtn.setVisibility(View.VISIBLE);
			recordStartBtn.setVisibility(View.GONE);
			recordPlayBtn.setVisibility(View.VISIBLE);
			recordTimeLength.setText(voiceTimeLength+"'S");
			voiceFileName = recordingDialog.fileName;
		}else{
			alert.updateView("录音太短",R.drawable.voice_to_short,UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			try {
				File file = new File(recordingDialog.fileName);
				if(file.exists()){
					file.delete();
				}
			} catch (Exception ex) {}
		}
		// Clearing the dialog makes the next press build a new one with its own file name.
		recordingDialog = null;
	}

	/**
	 * 添加图片
	 */
	public void addPic(File file){
		// This overwrites the previous latest picture path, and the new entry gets its own uuid.
		imageFileName = file.getAbsolutePath();
		BbsPublicResource resource = new BbsPublicResource();
		resource.setUuid(JEREHCommonStrTools.createUUID(true));
		resource.setResourceAddress(file.getAbsolutePath());
		resourceList.add(resource);
		resourceItemPanel.addView(TopicPostResourceItem.getSmallImageItem(ctx,this,file.getAbsolutePath(),resource.getUuid()));
	}
	
	public void editerImageButtonOnclickLisenter(int tg) {
		switch (tg){
			case 1:
				// Tag 1 reopens the editor on the latest picture; the result under 178 returns
				// through the activity's addPic as a new entry.
				Intent intent = new Intent(activity, PicEditerActivity.class);
				intent.putExtra("imagePath", imageFileName);
				activity.overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
				activity.startActivityForResult(intent, 178);
				break;
			case 2:
				// The search runs from the end for the entry whose address equals the latest
				// picture, then removes it and its thumbnail by uuid.
				for (int i = resourceList.size() - 1; i >= 0; i--) {
					if(imageFileName.equals(resourceList.get(i).getResourceAddress())){
						deleteItem(resourceList.get(i).getUuid());
						break;
					}
				}
				JEREHCommFileTools.deleteFile(imageFileName);
				imageFileName = "";
				break;
		}
	}
	
	public  void deleteItem(String name){
		// Each thumbnail's tag, formatted as a string, is compared with the uuid; on a match the
		// view is removed, along with the list entries carrying that uuid.
		for (int i = 0; i < resourceItemPanel.getChildCount(); i++) {
			if(JEREHCommonStrTools.getFormatStr(resourceItemPanel.getChildAt(i).getTag()).equalsIgnoreCase(name)){
				resourceItemPanel.removeViewAt(i);
				for (int j = 0; j < resourceList.size();j++){
					if(resourceList.get(j).getUuid().equalsIgnoreCase(name)){
						resourceList.remove(j);
					}
				}
			}
		}
	}
}
