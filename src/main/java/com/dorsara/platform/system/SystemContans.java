/*
 * Shared constants: the preferences file name, keys for stored device ids, a timeout value and one
 * mutable static flag.
 */
package com.dorsara.platform.system;

/**
 * 系统常量类
 * 
 * 
 */
public class SystemContans {

	public static final String SHARED_PREFERENCE_NAME = "client_preferences";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";
	public static final int TIME_OUT = 60000;
	

	public static boolean UIHYSKeyBoard_STATUS =false;
}
