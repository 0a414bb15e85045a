/*
 * Runs as an Android Service that reports the signed-in member's location to the server on a
 * repeating timer. onCreate schedules the timer only when the network check passes and
 * UserContants returns a member. Each tick starts a new thread, reads the member again and calls
 * UserLoginorRegisterService.LocationRegistration. onDestroy cancels the timer.
 */
package com.dorsara.platform.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.net.JEREHNetInfoUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LocationRegistration extends Service {
	 
	JEREHNetInfoUtils netUtils;

	private Timer timer;

	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		if (netUtils.checkNetInfoStatus(this)) { // 网络判定
			BbsMemberSelf bbsSelf = UserContants.getUserInfo(this);
			if(bbsSelf != null){
				registrationLocation();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 注册地理位置
	 */
	public void registrationLocation(){
		// The Handler is bound to the looper of the thread that calls this method. Here that is
		// the thread running onCreate.
		final Handler handler = new Handler();
		final Runnable r = new Runnable() {
			public void run() {
				
			}
		};
		TimerTask task = new TimerTask() {
			public void run() {
				Thread thread = new Thread() {
					public void run() {
						try {
							// The member is read again on every tick, so a sign-out after
							// scheduling skips the upload. Exceptions from the upload are
							// swallowed, so one failed tick does not stop the timer.
							BbsMemberSelf bbsSelf = UserContants.getUserInfo(LocationRegistration.this);
							if(bbsSelf != null){
								UserLoginorRegisterService userlogin = new UserLoginorRegisterService();
								userlogin.LocationRegistration(LocationRegistration.this,bbsSelf);
							}
						} catch (Exception e) {}
						handler.post(r);
					};
				};
				thread.start();
			}
		};

		// The daemon timer waits 2000 ms before the first run, then repeats every 2*60*60*1000 =
		// 7,200,000 ms, which is two hours.
		timer = new Timer(true);
		timer.schedule(task, 2000, 2*60*60*1000);
	}
	
}
