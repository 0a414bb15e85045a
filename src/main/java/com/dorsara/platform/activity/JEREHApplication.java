/*
 * Runs once when the process starts, after the base setup, so the crash handler is in place before
 * any activity starts.
 */
package com.dorsara.platform.activity;

import android.app.Application;

/**
 * The app's process: installs the crash handler when the process starts.
 */
public class JEREHApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(this);
	}
}
