/*
 * Sends chat messages off the calling thread and applies the result back on it. sendMessage stores
 * the message and checks the network. It then either marks the message failed at once or starts a
 * thread that runs executeSubmitFormData and posts submitFormDataCallBack through a Handler.
 * message and controlResult are instance fields, so the worker and the callback read whatever the
 * latest sendMessage stored.
 */
package com.dorsara.home.page.chat.col;

import android.net.Uri;
import android.os.Handler;

import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.col.CreateBbsChatObject.MessageStatus;
import com.dorsara.home.page.chat.service.ChatControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.socket.object.DataControlResult;

public class MessageSubmitTask {
   
	public ChatViewControlCenter viewControl;
	
	public ChatControlService controlService;
	
	protected DataControlResult controlResult;
	
	public MessageSubmitTask(ChatViewControlCenter viewControl) {
		this.viewControl = viewControl;
		controlService = new ChatControlService();
	}
	
	public BbsMemberNewMessage message ;
	
	public void sendMessage(BbsMemberNewMessage cm ){
		synchronized (this) {
			message = cm;
			JEREHNetInfoUtils n = new JEREHNetInfoUtils();
			boolean netOk = n.checkNetInfoStatus(viewControl.ctx);
			
			if(netOk){
				// The no-argument Handler binds to the calling thread's Looper, so sendMessage
				// must be called on a thread that has one, such as the UI thread, and the callback
				// then runs there.
				final Handler handler = new Handler();
				final Runnable callBack = new Runnable() {
					@Override
					public void run(){
						try {
							submitFormDataCallBack();						
						} catch (Exception e) {
							// When the send threw, controlResult is null and getResultCode throws
							// inside the callback, which leads to this failure path.
							message.setStatus(MessageStatus.ISREAD);
							message.setFlag(-1);
							SystemDataLisenter.flushChatWithMessage(viewControl.ctx, message);
						}
					}
				};
				Thread t = new Thread() {
					@Override
					public void run(){
						synchronized (this) {
							try {
								executeSubmitFormData();
							} catch (Exception e) {
								controlResult = null;
							}
							// The callback is posted even when the send threw. An exception in the
							// callback marks the message failed (flag -1).
							handler.post(callBack);
						}
					}
				};
				t.start();
			}else{
				// Without network no request is made: the message is flagged -1 and the chat is
				// refreshed.
				message.setFlag(-1);
				
				SystemDataLisenter.flushChatWithMessage(viewControl.ctx, message);
			}
		}
	}
	
    public void executeSubmitFormData(){
		controlResult = controlService.sendMessage(viewControl.ctx, message);
	}

	public void submitFormDataCallBack(){
		 // A message that is no longer stored in the database gets no status update.
		 if(JEREHDBService.load(viewControl.ctx, BbsMemberNewMessage.class, message.getId())==null){
			 return ;
		 }
		 message.setStatus(MessageStatus.ISREAD);
		
		if (controlResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {	
			if(play==null){
				play = new RecordingPlay();
			}
        	play.startPlaying(viewControl, "");
        	
        	// The server's last update date replaces the local creation date only when the two
        	// fall on different days.
        	if(!JEREHCommonDateTools.isSameDay(message.getCreateDate(), controlResult.getLastUpdateDate())){
        		message.setCreateDate(controlResult.getLastUpdateDate());
        	}
        	
        	message.setStatus(MessageStatus.ISREAD);
           
  			SystemDataLisenter.flushChatWithMessage(viewControl.ctx, message);
        	
		}else{
			message.setStatus(MessageStatus.ISREAD);
			message.setFlag(-1);
			SystemDataLisenter.flushChatWithMessage(viewControl.ctx, message);
		}
	}
	public RecordingPlay play;
	
	public Uri musiUri;
	
	
	
}
