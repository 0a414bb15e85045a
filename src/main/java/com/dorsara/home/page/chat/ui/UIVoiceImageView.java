/*
 * Animates a voice-playback icon by cycling through drawable frames. init stores the frames, an
 * idle image and the side flag. play shows the view and starts a Timer whose task posts a message
 * to a Handler, and the Handler advances position and sets the next frame. stop sets isStop so
 * pending messages are ignored, cancels the task and shows the idle image.
 */
package com.dorsara.home.page.chat.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.Timer;
import java.util.TimerTask;

public class UIVoiceImageView extends UIImageView {

	/**
	 * Frames indexed by the handler; init must supply them before play, or the first message has
	 * no array to read.
	 */
	private int[] imgArray;
	private int position;
	private boolean left;
	/**
	 * Image shown by stop; a value of 0 or less falls back to the incoming or outgoing default
	 * drawable, chosen by left.
	 */
	private int stopImg;
	
    public Timer mTimer;
	
	public TimerTask mTimerTask;
	
	private boolean isStop;
	
	public UIVoiceImageView(Context context) {
		super(context);
	}
	
	public UIVoiceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void init(boolean left,int stopImg,int ...imgArray){
		this.left = left;
		this.imgArray = imgArray;
		this.stopImg = stopImg;
	}
	
	public void play(){
		setVisibility(View.VISIBLE);
		isStop = false;
		updateTime();
	}
	
	public void stop(){
		isStop = true;
		if(mTimer != null){
			mTimerTask.cancel();
			mTimerTask = null;
			mTimer = null;
		}
		if(stopImg > 0){
			setImageResource(stopImg);
		}else{
			setImageResource( left ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
		}
	}
	
	public void updateTime() {
       mTimer = new Timer();  
       
       // A no-argument Handler binds to the looper of the thread calling play, so setImageResource
       // runs there and not on the Timer thread.
       final Handler handleProgress = new Handler(){  
           public void handleMessage(Message msg) {  
        	   if(!isStop){
        		   // Wraps to index 0 after the last frame; with three frames, position runs 1, 2,
        		   // 0, 1 starting from 0.
        		   if(position < imgArray.length-1){
            		   position++;
            	   }else{
            		   position = 0;
            	   }
            	   setImageResource(imgArray[position]);
        	   }
           }  
       };  
         
       //新建一个Task任务，继承自TimerTask 
       mTimerTask = new TimerTask(){  
           public void run() {  
               //发送消息，通知handler更新  
        	   handleProgress.sendEmptyMessage(0);  
           }  
       };  
          
       // The first message is posted at once, then one every 150 ms.
       mTimer.schedule(mTimerTask, 0, 150);  
     }  
	
	
	
}
