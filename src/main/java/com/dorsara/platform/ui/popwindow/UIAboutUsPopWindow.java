/*
 * Shows a full-screen, title-less dialog that acts as a drop-down menu. Its entries come from a
 * map of tab labels, and its clicks are reported back to a NearByAboutNewsView. showDialog shows
 * the dialog, installs the view built once by createView, applies outside-touch cancelling, sets
 * the dim amount and clears the window background. The tag picks the layout: 1 gives a two-entry
 * menu from the "CULTURE" labels at the top centre, and any other value gives a four-entry menu
 * from the "PROGRESS" labels at the top right. Each entry dismisses the dialog before calling the
 * page's onPopWindowClickListener with four numbers that identify it.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.home.page.near.news.page.NearByAboutNewsView;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;

public class UIAboutUsPopWindow extends AlertDialog implements DialogInterface 
{
	private View view;
	public Context ctx;
	public boolean outSideClose;
	/**
	 * Maps a group key to labels keyed by position 1 to 4; createView reads "CULTURE" or
	 * "PROGRESS", so the matching group must be present or the lookup throws a
	 * NullPointerException.
	 */
	private HashMap<String, HashMap<Integer, String>> tabsHash = new HashMap<String, HashMap<Integer, String>>();
	private UITextView menuOne, menuTwo, menuThree, menuFour;
	public NearByAboutNewsView page;
	public int layout, showTime, contentAlpha;
    private String cancelBtnText,confirmBtnText,threeBtnText;
    private String cancelMethodName, confirmMethodName, threeMethodName,message; 
    private boolean isLogin;
    private int position;
    private LinearLayout layoutTwo, layoutFour;
    private ImageView imgLine;
    private int tag;
   
    public UIAboutUsPopWindow(Context ctx, NearByAboutNewsView page, int tag, HashMap<String, HashMap<Integer, String>> tabsHash) 
    {
		// The context is cast to Activity for setOwnerActivity, so any other kind of context
		// throws a ClassCastException here.
		super(ctx,android.R.style.Theme_NoTitleBar);
		this.ctx = ctx;
		this.setOwnerActivity((Activity)ctx);
		this.outSideClose = true;	
		this.page = page;
		this.tabsHash = tabsHash;
		this.tag = tag;
	}
    
    public void showDialog() 
    {
		this.show();
		// setContentView follows show() so the custom view replaces the layout the AlertDialog
		// installs when it is first shown.
		setContentView(createView());
		setCanceledOnTouchOutside(this.outSideClose);
	    initWindowAlpha();
	}
    
    public View createView() 
	{
		// The view is built and wired only once; later calls return the stored view, including one
		// supplied earlier through setView.
		if (view==null) 
		{
			view = LayoutInflater.from(ctx).inflate(R.layout.ui_about_us_popwindow, null);
			
			menuOne = (UITextView) view.findViewById(R.popmenu.menuOne);
			menuTwo = (UITextView) view.findViewById(R.popmenu.menuTwo);
			menuThree = (UITextView) view.findViewById(R.popmenu.menuThree);
			menuFour = (UITextView) view.findViewById(R.popmenu.menuFour);
			imgLine = (ImageView) view.findViewById(R.popmenu.imgLine);
			layoutTwo = (LinearLayout)view.findViewById(R.popmenu.layoutTwo);
			layoutFour = (LinearLayout)view.findViewById(R.popmenu.layoutFour);
			
			if (tag == 1)
			{
				this.getWindow().setGravity(Gravity.TOP | Gravity.CENTER);
				menuThree.setVisibility(View.GONE);
				menuFour.setVisibility(View.GONE);
				imgLine.setVisibility(View.GONE);
				menuOne.setText(tabsHash.get("CULTURE").get(1));
				menuTwo.setText(tabsHash.get("CULTURE").get(2));
				
				// Both two-entry items report (tag, 1, n, 1) with n of 1 or 2, so in this mode the
				// third number identifies the entry.
				this.setTabOnCLickListener(menuOne, tag, 1, 1, 1);
				this.setTabOnCLickListener(menuTwo, tag, 1, 2, 1);
			}
			else 
			{
				this.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
				layoutTwo.setVisibility(View.VISIBLE);
				layoutFour.setVisibility(View.GONE);
				
				menuOne.setText(tabsHash.get("PROGRESS").get(1));
				menuTwo.setText(tabsHash.get("PROGRESS").get(2));
				menuThree.setText(tabsHash.get("PROGRESS").get(3));
				menuFour.setText(tabsHash.get("PROGRESS").get(4));
				
				// In the four-entry mode the fourth number varies instead; for example, menuThree
				// reports (tag, 1, 1, 3).
				this.setTabOnCLickListener(menuOne, tag, 1, 1, 1);
				this.setTabOnCLickListener(menuTwo, tag, 1, 1, 2);
				this.setTabOnCLickListener(menuThree, tag, 1, 1, 3);
				this.setTabOnCLickListener(menuFour, tag, 1, 1, 4);
			}
			
			// A click on the root view, outside the entries' own listeners, closes the menu.
			if (this.outSideClose) 
			{
				view.setOnClickListener(new View.OnClickListener() 
				{
	                @Override
	                public void onClick(View v) 
	                {
	                	 UIAboutUsPopWindow.this.dismiss();
	                }
	            });
			}
			
			// contentAlpha is applied only when positive and only at first build, so it must be
			// set before the first showDialog.
			if (this.contentAlpha>0) 
				UIControlUtils.recursionViewAlpha(view, this.contentAlpha);
		}
		return view;
	}
    
    private void setTabOnCLickListener(UITextView menutab, final int tag, final int tagOneNo, final int tagTwoNo, final int tagThreeNo)
    {
    	menutab.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The dialog is dismissed before the page callback runs.
				dismiss();
				page.onPopWindowClickListener(tag, tagOneNo, tagTwoNo, tagThreeNo);
			}
		});
    	
    }
    
    @SuppressWarnings("deprecation")
	public void initWindowAlpha() 
    {
 	   WindowManager.LayoutParams lp = getWindow().getAttributes();
 	   lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
 	   getWindow().setAttributes(lp); 
 	   // A ColorDrawable of 0 is fully transparent, removing the theme's window background behind
 	   // the custom view.
 	   getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {	
    	if (event.getAction() == MotionEvent.ACTION_DOWN) 
    	{
    		// A down event inside one band is passed through; any other down event dismisses the
    		// dialog first. The two x tests together leave only the strip of width dip2px(ctx, 10)
    		// at the right edge. For example, if that is 30 and the width is 1080, x must exceed
    		// 1050. y must lie between height minus dip2px(ctx, 50) minus the focused view's
    		// height and height minus dip2px(ctx, 50).
    		if (event.getX() > JEREHCommonBasicTools.dip2px(ctx, 10) && event.getX() > this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - JEREHCommonBasicTools.dip2px(ctx, 10)
    			&&  event.getY() > this.getWindow().getWindowManager().getDefaultDisplay().getHeight() - JEREHCommonBasicTools.dip2px(ctx, 50) - this.getCurrentHeight()
    			&&  event.getY() < this.getWindow().getWindowManager().getDefaultDisplay().getHeight() - JEREHCommonBasicTools.dip2px(ctx, 50)
    			) 
    			return super.onTouchEvent(event);
    		this.dismiss();
    	}
		
    	return super.onTouchEvent(event);
    }  
    
    private int getCurrentHeight()
    {
    	// Falls back to 0 when getCurrentFocus gives no view, since the resulting exception is
    	// swallowed.
    	int y = 0;
    	try 
    	{
    		y = this.getCurrentFocus().getHeight();	
		} 
    	catch (Exception e) 
		{
		}
    	return y;
    }
    
    @Override
	public void cancel() {
		super.cancel();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}	
	
	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}
	
	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}

	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}


	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Replaces the view createView returns, which skips the menu wiring in createView; it only
	 * takes effect if called before the first showDialog.
	 */
	@Override
	public void setView(View view) {
		this.view = view;
	}	

	public String getCancelMethodName() {
		return cancelMethodName;
	}

	public String getConfirmMethodName() {
		return confirmMethodName;
	}

	public String getMessage() {
		return message;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getCancelBtnText() {
		return cancelBtnText;
	}

	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}

	public String getConfirmBtnText() {
		return confirmBtnText;
	}

	public void setConfirmBtnText(String confirmBtnText) {
		this.confirmBtnText = confirmBtnText;
	}

	public String getThreeMethodName() {
		return threeMethodName;
	}

	public void setThreeMethodName(String threeMethodName) {
		this.threeMethodName = threeMethodName;
	}

	public String getThreeBtnText() {
		return threeBtnText;
	}

	public void setThreeBtnText(String threeBtnText) {
		this.threeBtnText = threeBtnText;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
