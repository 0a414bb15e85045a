/*
 * Drives the chat screen's input area and message list for a ChatRoomActivity. initLayout must run
 * before the other methods, because it looks up the views, builds the ChatAdapter over the shared
 * list and wires the listeners that the rest of the class relies on. Input actions open dialogs
 * that are created on first use (faces, pictures, video, recording) or start the location picker.
 * Finished messages go to addMessage, which hands them to one reused MessageSubmitTask. List
 * changes arrive through adapterFlush, playFlushAdapter and the delete and resend callbacks, each
 * of which edits list in place and refreshes the adapter.
 */
package com.dorsara.home.page.chat.col;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.activity.user.col.dialog.DialogVedioChioce;
import com.dorsara.activity.user.col.dialog.MessageOPChioceDialog;
import com.dorsara.common.comparator.ComparatorChatMessage;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.home.page.chat.adapter.ChatAdapter;
import com.dorsara.home.page.chat.col.CreateBbsChatObject.MessageStatus;
import com.dorsara.home.page.chat.col.CreateBbsChatObject.MessageTag;
import com.dorsara.home.page.chat.dialog.ChatRecordingDialog;
import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.home.page.near.activity.MyLBSActivity;
import com.dorsara.pic.tools.activity.PicViewActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHCommonTextTools;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class ChatViewControlCenter {

	// 上下文
	public Context ctx;
	/**
	 * Used for paging (nextLocalPage, getPageUtils) and for sending voice messages.
	 */
	public ChatRoomActivity activity;
	
	public UIAlertNormal alert;
	
	// 聊天列表
	public PullToRefreshListView pullListView ;
	public ListView listView;
	
	//消息录入
	public UIEditText messageEdit;
	
	//消息发送按钮
	private UIButton sendBtn;
	
	//切换按钮
	public UIImageButton changeMessageTypeBtn;
	public UIImageButton changeMoreBtn;
	
	//添加表情按钮
	private UIImageButton addFaceBtn;
	
	public UIImageButton addpicBtn;
	
	//操作面板
	public LinearLayout controlPanel;
	
	//录音按钮
	public UILinearLayout vioceLuYinBtn;
	
	//消息录入编辑框背景
	private ImageView editBg;
	
	//消息录入面板
	public RelativeLayout messagePanel;
	private RelativeLayout show_more;
	
	public ChatRecordingDialog recordingDialog ;
	
	/**
	 * initLayout passes this instance to ChatAdapter, and every refresh method below edits it in
	 * place and then calls notifyDataSetChanged.
	 */
	public List<BbsMemberNewMessage> list = new ArrayList<BbsMemberNewMessage>();
	
	public BaseAdapter adapter ;
	
	public ChatFaceDialog facePanel;
	
	public DialogChatCameraChioce picDialog;
	
	public DialogVedioChioce vedioDialog;
	
	public MessageOPChioceDialog dialog ;
	
	
	public MessageSubmitTask submitTask;
	
	/**
	 * Used by every refresh that sorts list; the ordering itself is defined in
	 * ComparatorChatMessage.
	 */
	public ComparatorChatMessage comparator;
	
	public ChatViewControlCenter(Context ctx) {
		this.ctx = ctx;
	
		// The context is cast directly, so the controller can only be built from a
		// ChatRoomActivity; any other context throws ClassCastException.
		activity = (ChatRoomActivity)ctx;
		
		alert = new UIAlertNormal(ctx);
		
		comparator = new ComparatorChatMessage();
		
		SystemDataLisenter.addMessageLisenter(ctx ,this);
	}

	
	/**
	 * Created on the first audio playback in playMessage and reused for later ones.
	 */
	public UIRecordingPlay play;
	/**
	* initLayout: 初始化页面布局
	* @param: Activity view
	* @return: void
	*/
	public void initLayout(final Activity view){
	     pullListView = (PullToRefreshListView)view.findViewById(R.id.listview);
		 listView = pullListView.getRefreshableView();
		 pullListView.setLastRefreshTimeGone();
		 controlPanel = (LinearLayout)view.findViewById(R.chat.controlPanel);	
		 
		 messagePanel = (RelativeLayout)view.findViewById(R.chat.messagePanel);
		 vioceLuYinBtn = (UILinearLayout)view.findViewById(R.chat.vioceLuYinBtn);
		 messageEdit = (UIEditText)view.findViewById(R.chat.messageEdit);
		 changeMessageTypeBtn = (UIImageButton)view.findViewById(R.chat.changeMessageTypeBtn);
		 changeMoreBtn = (UIImageButton)view.findViewById(R.chat.changeMoreBtn);
		 editBg =  (ImageView)view.findViewById(R.chat.editBg);
		 sendBtn = (UIButton)view.findViewById(R.chat.sendBtn);
		 addFaceBtn = (UIImageButton)view.findViewById(R.chat.addFaceBtn);
		 show_more = (RelativeLayout)view.findViewById(R.chat.show_more);
		 addpicBtn = (UIImageButton)view.findViewById(R.chat.addpicBtn);
		 addVoiceBtn = (UIImageButton)view.findViewById(R.chat.addVoiceBtn);
		 
		 // The face, picture, voice and more buttons receive this controller through
		 // setDetegeObject, while the send button gets the activity instead.
		 changeMoreBtn.setDetegeObject(this);
		 addpicBtn.setDetegeObject(this);
		 addVoiceBtn.setDetegeObject(this);
		 
		 addFaceBtn.setDetegeObject(this);
		 
		 sendBtn.setDetegeObject(view);
		 adapter = new ChatAdapter(ctx ,this,list);
		 listView.setAdapter(adapter);
		 
		 pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

	            @Override
	            public void onRefresh() {
	                 activity.nextLocalPage(0);
	            }
	        });
		 
		 vioceLuYinBtn.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Pressing starts recording and releasing stops and sends it; ACTION_CANCEL
					// and all other actions are ignored, so stopRecording runs only on ACTION_UP.
					int iAction = event.getAction();
					if(iAction == MotionEvent.ACTION_DOWN){
						ChatViewControlCenter.this.startVoice();
					}
					else if(iAction == MotionEvent.ACTION_UP){
						ChatViewControlCenter.this.stopRecording();
					}
					return false;
				}
		 });
		 
		 
		 changeMessageTypeBtn.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
					// The recording button's visibility serves as the mode flag: when it is
					// visible the screen is in voice mode, so a click switches to the text panel
					// and shows the voice icon, and otherwise the reverse.
					if( vioceLuYinBtn.getVisibility() == View.VISIBLE){
						changeMessageTypeBtn.setBackgroundResource(R.drawable.icon_message_voice);
						
						vioceLuYinBtn.setVisibility( View.GONE);
						messagePanel.setVisibility(View.VISIBLE);
					}else{
						changeMessageTypeBtn.setBackgroundResource(R.drawable.icon_message_text);	
						vioceLuYinBtn.setVisibility( View.VISIBLE);
						messagePanel.setVisibility(View.GONE);	
					}
				}
			});
		 
		 
		 messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						editBg.setBackgroundResource(R.drawable.icon_chat_text_pressed);
					}else{
						editBg.setBackgroundResource(R.drawable.icon_chat_text_normal);
					}
				}
			});
		 
		 messageEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start ,int before ,int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start , int count ,int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				// The text is normalized by getFormatStr before the emptiness test, so input that
				// formats to an empty string hides the send button and brings back the more
				// button.
				String status = JEREHCommonStrTools.getFormatStr(messageEdit.getText().toString());
				if(status.equalsIgnoreCase("")){
					changeMoreBtn.setVisibility(View.VISIBLE);
					sendBtn.setVisibility(View.GONE);
				}else{
					changeMoreBtn.setVisibility(View.GONE);
					sendBtn.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	

	/**
	 * Forces text mode, because a face can only go into messageEdit, then inserts the face as a
	 * spannable at the cursor position.
	 */
	public void onFaceItemClickLisenter(Integer faceResourceId,String name ){
		vioceLuYinBtn.setVisibility(View.GONE);
		messagePanel.setVisibility(View.VISIBLE);
		changeMessageTypeBtn.setImageResource(R.drawable.icon_message_voice);

        int currentPosition = messageEdit.getSelectionStart();  //光标位置

        messageEdit.getText().insert( currentPosition , JEREHCommonTextTools.getSpannableString(activity, faceResourceId , name) );
	}
	
	
	/**
	   * 开始录音
	 */
    public void startVoice() {
		// The dialog is created on demand here and cleared at the end of stopRecording, so each
		// press gets a fresh ChatRecordingDialog.
		if (recordingDialog == null)
				recordingDialog = new ChatRecordingDialog(ctx,ctx);
		recordingDialog.showDialog(); //显示dialog
	}
    
    /**
     * 提示框
     * @param message
     */
    public void showWraming(String message){
    	alert.updateView(message, R.drawable.voice_to_short, UserContants.ALERT_SHOW_TIME);
    	alert.showDialog();
    }


	public UIImageButton addVoiceBtn;
	
	//结束录音
      public void stopRecording(){

		  // Assumes startVoice ran first; otherwise recordingDialog is null and this call throws.
		  // timeLength is read only after stopRecording, so it holds the final length.
		  recordingDialog.stopRecording();
		  recordingDialog.dismiss();
		  // A recording of length 0 is not sent: the user sees a too-short alert and the file is
		  // deleted, and any exception from the existence check or delete is ignored.
		  if(recordingDialog.timeLength>0){
			  activity.sendVoiceMessage(recordingDialog.fileName, MessageTag.AUDIO , recordingDialog.timeLength);	
		  }else{
			  alert.updateView("录音太短", R.drawable.voice_to_short, UserContants.ALERT_SHOW_TIME);
		      alert.showDialog();
		      try{
		    	  File file = new File(recordingDialog.fileName);
		    	  if(file.exists()){
		    		  file.delete();
		    	  }
		      }catch(Exception e){
		    	  
		      }
		  }
		 
		  
		  // Clearing the field makes startVoice build a new dialog for the next recording.
		  recordingDialog = null;
		 
		
   	 
	}
	
	/**
	 * Tag mapping: 0 opens the face panel, 1 and 2 call addPic and addNewPic on the shared picture
	 * dialog, 3 opens the video chooser and 4 starts the location picker; any other value does
	 * nothing.
	 */
	public void onChatBtnOnClickLisenter(Integer tg){
		switch (tg) {
		case 0:
			contralFace();
			break;
		case 1:
			if (picDialog == null)
				picDialog = new DialogChatCameraChioce(ctx,this);

	        picDialog.addPic();
			break;
		case 2:
			if (picDialog == null)
				picDialog = new DialogChatCameraChioce(ctx,this);
			picDialog.addNewPic();
			break;
		case 3:
			addVedio();
			break;
		case 4:
			addPosition();
			
			break;
		}
	}
	

	
	public void onChatControlBtnOnClickLisenter(Integer tg){
		// Tag 8 toggles the extra panel show_more between GONE and VISIBLE; every other tag is
		// forwarded to onChatBtnOnClickLisenter.
		if(tg.intValue() == 8){
			if(show_more.getVisibility() == View.GONE){
				show_more.setVisibility(View.VISIBLE);
			}else{
				show_more.setVisibility(View.GONE);
			}
			
		}else{
			onChatBtnOnClickLisenter(tg);
		}
		
	}
	
	public void contralFace(){
		
		if(facePanel==null){
			facePanel = new ChatFaceDialog(ctx ,this);
		}
		facePanel.showDialog();
	}
	
	public void addPictrues(){
        if (picDialog == null) 
                  picDialog = new DialogChatCameraChioce(ctx,this);
        
        picDialog.showDialog();
	}
	
	public void addVedio(){
        if (vedioDialog == null) 
                vedioDialog = new DialogVedioChioce(ctx,this);
       
        vedioDialog.showDialogWithBottom();
	}

	public void addPosition(){
		try {
			// Location picking needs the network; without it an alert is shown and no activity
			// starts. The activity's onActivityResult receives 478 as requestCode for this result.
			if (SystemInfoUtils.checkNetWork(activity)) {
					Intent intent = new Intent(ctx, MyLBSActivity.class);
					((Activity) ctx).startActivityForResult(intent ,478);
					((Activity) ctx).overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
			}else{
				alert.updateView("请连接网络", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
		    	alert.showDialog();
			}
		} catch (ActivityNotFoundException e) {
		}
	}
	
	/**
	 * Replaces every list entry whose id equals cm's with cm, saving cm to the database once per
	 * match, then refreshes the adapter once after the scan.
	 */
	public void playFlushAdapter(BbsMemberNewMessage cm){
		for(int i=0;i<list.size();i++){
        	if(list.get(i).getId().equals(cm.getId())){
        		JEREHDBService.saveOrUpdate(ctx, cm);
        		list.remove(i);
        		list.add(i, cm);
        		
        	}
        }
        adapter.notifyDataSetChanged();
	}
		
		/**
		 * 播放语音或者视频
		 * @param message
		 */
		public void playMessage(BbsMemberNewMessage message, UIVoiceImageView vocieImage ,boolean isLocal){
			// Dispatches on message type: news and contact messages do nothing, audio is marked
			// read and played, images open PicViewActivity with the same path as both normal and
			// big image, and video plays directly or after a download depending on the sender.
			if(message.getMessageTypeId() == MessageTag.MESSAGETYPE_NEWS){
			}else if(message.getMessageTypeId() == MessageTag.AUDIO ){
				// An unread audio message is switched to read and persisted through
				// playFlushAdapter before playback starts.
				if(message.getStatus()==MessageStatus.UNREAD ){
					message.setStatus(MessageStatus.ISREAD);
					playFlushAdapter(message);
				}
				if( play ==null){
					play = new UIRecordingPlay();
				}
				play.play(ctx,message.getFileAddress() ,vocieImage);
			}else if(message.getMessageTypeId() == MessageTag.IMAGE){
				ActivityAnimationUtils.commonTransition((Activity)ctx, PicViewActivity.class , 5 , false ,
				      new HysProperty("isLocal", isLocal),
				 	  new HysProperty("imagePath", message.getFileAddress()),
				      new HysProperty("bigImagePath",  message.getFileAddress()));
			}else if(message.getMessageTypeId() == MessageTag.VEDIO ){
				// Messages created by the current user are played with true, while the rest first
				// show a downloading alert and play with false; startPlayVoice shows download
				// complete and plays the given url with true.
				if(message.getCreateUserId() == UserContants.getUserInfo(ctx).getId())
				  VedioCol.play(ctx ,message.getFileAddress() , true ,this);
				else{
					
					alert.updateViewByLoading("正在下载视频...");
					VedioCol.play(ctx ,message.getFileAddress() , false ,this);
				}
			}else if(message.getMessageTypeId()==MessageTag.CONTACT){
				
			}
		}
		
		public void startPlayVoice(String url){
			alert.updateView("下载完成", R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
		    alert.showDialog();
			VedioCol.play(ctx ,url , true ,this);
		}

		public void startPlayVoice(String url  , UIVoiceImageView vocieImage){
			alert.updateView("下载完成", R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
		    alert.showDialog();
			VedioCol.play(ctx ,url , true ,this);
		}
		
		/**
		 * The chat is refreshed with the new message before the send starts, so it appears at
		 * once; one MessageSubmitTask is created lazily and reused for every send and resend.
		 */
		public void addMessage(BbsMemberNewMessage cm) {
			
			 SystemDataLisenter.flushChatWithMessage(ctx, cm);
			 
			 if(submitTask==null){
				  submitTask = new MessageSubmitTask(this); 
			 }
			 submitTask.sendMessage(cm);
		}
		
		public void messagFlush(){
			// Sorts, refreshes and scrolls to the end, so the newest message is in view.
			Collections.sort(list , comparator);
	        adapter.notifyDataSetChanged();
	        listView.setSelection(list.size());
		}
		
		public void adapterFlush(){
			 // On the first page (index 1 or less) the list scrolls to the end; for a later page,
			 // such as index 3, it only sorts and refreshes, so the reader stays at the older
			 // messages.
			 if( activity.getPageUtils().getPageIndex() <=1 ){
				 messagFlush();
			}else{
				Collections.sort(list , comparator);
		        adapter.notifyDataSetChanged();
			}
		}
		
		/**
		 * Upserts cm: the first entry with the same id, compared ignoring case, is removed, then
		 * cm is appended and the list sorted. For example, three entries with one sharing cm's id
		 * still leave three entries, with cm in sorted position.
		 */
		public void adapterFlush(BbsMemberNewMessage cm){
			 for(int i=0;i<list.size();i++){
				 if(list.get(i).getId().equalsIgnoreCase(cm.getId())){
					 list.remove(i);
					 break;
				 }
			 }
			 
			 list.add(cm);
			 Collections.sort(list , comparator);
	         adapter.notifyDataSetChanged();
	         listView.setSelection(list.size());
		}
		
		

		/**
		 * Removes entries whose id equals cm's and refreshes the adapter after each removal.
		 */
		public void deleteaMessageCallBack(BbsMemberNewMessage cm){
			 for(int i=0;i<list.size();i++){
				 if(list.get(i).getId().equals(cm.getId())){
					 list.remove(i);
					 adapter.notifyDataSetChanged();
				 }
			 }
		}
		
		public void reSendMessage(BbsMemberNewMessage cm){
			for(int i=0;i<list.size();i++){
				if(list.get(i).getId().equals(cm.getId())){
					
					// Flag 0 is the state new messages start with, and MessageSubmitTask sets -1
					// on failure; resetting it redraws the row as pending before the resend.
					list.get(i).setFlag(0);
					adapter.notifyDataSetChanged();
				}
			}
			if(submitTask==null){
				  submitTask = new MessageSubmitTask(this); 
			 }
			 submitTask.sendMessage(cm);
		}
		
		/**
		 * location indexes list directly, so it must lie in 0 to size-1 or list.get throws.
		 */
		public void onItemLongClickLisenter(int location){
			
			if( dialog == null ){
				dialog = new MessageOPChioceDialog((Activity) ctx ,this);
			}
			dialog.setLocation(location ,list.get(location));
			dialog.showDialog();
		}
	
}
