/*
 * Swipe handling for form screens: the gesture detector built in onCreate sees each touch event in
 * dispatchTouchEvent, and onFling turns a swipe beyond FLEEP_DISTANCE into one of the abstract
 * fling callbacks. Unlike the plain swipe base, a gesture the detector reports as handled is
 * passed on to the views as a cancel. jumpToActivity gets an empty body here.
 */
package com.dorsara.platform.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.dorsara.platform.tools.JEREHCommNumTools;

/**
 * 带有滑屏效果的Activity 
 * */
public abstract class BaseFilingFormActivity extends JEREHBaseFormActivity implements TabHost.OnTabChangeListener ,GestureDetector.OnGestureListener {
	
	protected GestureDetector gestureDetector;
	protected final int FLEEP_DISTANCE = 120;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			gestureDetector = new GestureDetector( this);
			View.OnTouchListener gestureListener = new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			};
		} catch (Exception e) {}
	}

	public abstract void flingLeft() ;
	
	public abstract void flingRight() ;
	
	public abstract void flingUp() ;
	
	public abstract void flingDown() ;
	
	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float sildeWidth = e1.getX() - e2.getX() ; 
		float sildeHeight = e1.getY() - e2.getY() ;
		if(!JEREHCommNumTools.numBetween(sildeWidth, FLEEP_DISTANCE, -FLEEP_DISTANCE)
			|| !JEREHCommNumTools.numBetween(sildeHeight, FLEEP_DISTANCE, -FLEEP_DISTANCE)) {
			if(JEREHCommNumTools.comNumericalSize(sildeWidth, sildeHeight)) {
				// A finger moving right by 120 or more pixels gives a width of -120 or less and
				// calls flingLeft; only this horizontal branch returns true.
				if(sildeWidth <= -FLEEP_DISTANCE) 
					flingLeft() ;
				else
					flingRight() ;
				return true;
			} else {
				if(sildeHeight <= -FLEEP_DISTANCE) 
					flingUp() ;
				else
					flingDown() ;
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean flag = true ;
		// Any exception leaves flag true, so the event counts as handled.
		try {
			// When the detector handles the event its action becomes ACTION_CANCEL, so child views
			// drop the press instead of acting on it; the super call below runs for every event,
			// not only inside the if.
			if(gestureDetector.onTouchEvent(event))
				event.setAction(MotionEvent.ACTION_CANCEL) ;
				flag = super.dispatchTouchEvent(event);
		} catch (Exception e) {}
		return flag ;
	}

	/**
	 * Empty body, so subclasses need not implement it.
	 */
	@Override
	public void jumpToActivity() {
		
	}
}
