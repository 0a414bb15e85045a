/*
 * Base for detail screens, which fill the view with id theForm from an object through
 * recursionView rather than the parent's execSetter.
 */
package com.dorsara.platform.activity;

import android.widget.RelativeLayout;

import com.dorsara.platform.activity.utils.SetterFormUtils;
import com.fenlarix.liugong.main.R;

public abstract class JEREHBaseDetailsActivity extends JEREHBaseActivity {
	
	@Override
	public abstract void jumpToActivity(); 
	
	/**
	 * 初始化form表单参数
	 * **/
	public void initFormObject() {
	}
	
	/**
	 * 设置参数 通过form-id 进行赋值
	 * **/
	@Override
	public void setFormObjectValue(Object obj) {
		// theForm must be a RelativeLayout; a failed cast happens outside the try and is thrown.
		RelativeLayout v = (RelativeLayout) findViewById(R.id.theForm) ;
		try {
			new SetterFormUtils(obj, this).recursionView(v, 1) ;
		} catch (Exception e1) {}
	}
}
