/*
 * Date field that opens a picker on click instead of taking focus. The picker is created once with
 * this field, shown when not already visible, and given the current value each time.
 * onCalenderChangeistener writes a picked date back in dateFormat, and a long press clears the
 * text.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsara.platform.tools.JEREHCommonDateTools;

/**
 * 公用Calender控件
 */
public class UICalender extends UIEditText {
	
	private UICalenderScale calender;
	
	private String dateType;
	
	private String dateFormat;
	
	public UICalender(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, com.fenlarix.liugong.main.R.styleable.JEREHUI);
		this.notEnpty = typedArray.getBoolean(9, false);
		this.enptyMsg = UIUntils.getFormatUIText(typedArray.getString(11));
		this.errorMsg = UIUntils.getFormatUIText(typedArray.getString(12));
		this.textType = UIUntils.getFormatUIText(typedArray.getString(10));
		this.name= UIUntils.getFormatUIText(typedArray.getString(8));
		this.dateType = UIUntils.getFormatUIText(typedArray.getString(14));
		this.dateFormat = UIUntils.getFormatUIText(typedArray.getString(15));
		// Empty attributes fall back to the defaults below, so dateFormat is never empty when a
		// date is formatted.
		if(this.dateType.equalsIgnoreCase("")){
			this.dateType = "simple";
		}
		if(this.dateFormat.equalsIgnoreCase("")){
			this.dateFormat = "yyyy-MM-dd";
		}
		typedArray.recycle();
		
		// 设置事件监听器
		this.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Not focusable, so a tap goes straight to the click listener instead of giving the field
		// text focus.
		this.setFocusable(false);
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					if(UICalender.this.calender==null){
						UICalender.this.calender = new UICalenderScale(UICalender.this.getContext(),UICalender.this);
					}
					if(!UICalender.this.calender.isShowing()){
						UICalender.this.calender.show();
					}
					// Refreshes the picker from the current text on every click, even if it was
					// already showing; any failure is printed and ignored.
					UICalender.this.calender.updateCalender(UICalender.this.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		this.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				UICalender.this.setText("");
				return false;
			}
		});
	}
	
	/**
	 * Formats the given date string with dateFormat through convertDate and puts the result in the
	 * field.
	 */
	public void onCalenderChangeistener(String date){
		this.setText(JEREHCommonDateTools.convertDate(date, this.dateFormat));
	}
}
