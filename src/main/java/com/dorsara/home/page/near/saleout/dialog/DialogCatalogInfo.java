/*
 * Shows a full-screen list dialog with a leading "全部" row followed by one row per HysProperty.
 * Tapping a row calls a method on the delegate object by reflection, then dismisses the dialog.
 * The method is the one named by the constructor's script argument and takes one Integer.
 * createView inflates the rows lazily and caches them, so later showDialog calls reuse the same
 * rows. dismiss reapplies the pop-window animation style before closing, while dismissNoAnm goes
 * straight to the base dismiss.
 */
package com.dorsara.home.page.near.saleout.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.List;

public class DialogCatalogInfo extends BaseDialog implements DialogInterface {
	
	private Context ctx;
	
	private View view;
	private Object detegeObject;
	private Window window;		 		//对话框窗口
	private int contentAlpha;		    //内部控件透明度
	private boolean outSideClose;		//触摸外围时是否关闭
	private String methodName;
	private List<HysProperty> list;
	
	/**
	 * The order is fixed: the animation style is set first, then the dialog is shown, and only
	 * then is the cached content view installed on the window.
	 */
	public void showDialog(){
		windowDeploy();
		show();
		getWindow().setContentView(createView());
        setCanceledOnTouchOutside(outSideClose);
	}

	/**
	 * context must be an Activity, because it is cast to one to become the owner activity. script
	 * must name a public method on detegeObject that takes a single Integer. list may be null.
	 */
	public DialogCatalogInfo(Context context,Object detegeObject,String script,List<HysProperty> list) {
		super(context, android.R.style.Theme_NoTitleBar);
		this.setOwnerActivity((Activity) context);
		this.ctx = context;
		this.list = list;
		this.methodName = script;
		this.detegeObject = detegeObject;
		initWindowAlpha2();
	}

	public View createView() {
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(R.layout.dialog_catalog_info, null);
			LinearLayout panel = (LinearLayout)view.findViewById(R.id.catalogPanel);
			panel.addView(getTopView());
			// The null test sits in the loop condition, so a null or empty list yields a panel
			// holding only the "全部" row.
			for(int i=0;list!= null && i<list.size();i++){
				panel.addView(getView(list.get(i)));
			}
			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		} 
		return view;
	}

	public View getView(final HysProperty pro) {
		View tview = LayoutInflater.from(ctx).inflate(R.layout.dialog_catalog_info_item, null);
		TextView textView = (TextView)tview.findViewById(R.id.catalogItemText);
		textView.setText((pro).getKey());
		tview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// getMethod only finds public methods, so the target needs exactly one
					// java.lang.Integer parameter. The property value is turned into an int by
					// getFormatInt and autoboxed. Any lookup or invoke failure is printed, and the
					// dialog still dismisses.
					Method cMethod = detegeObject.getClass().getMethod(DialogCatalogInfo.this.methodName,Class.forName("java.lang.Integer"));
					cMethod.invoke(detegeObject, JEREHCommNumTools.getFormatInt(pro.getValue()));				
				} catch (Exception e) {
					e.printStackTrace();
				}
				DialogCatalogInfo.this.dismiss();
			}
		});
		return tview;
	}
	
	public View getTopView() {
		View bview =LayoutInflater.from(getContext()).inflate(R.layout.dialog_catalog_info_item, null);
		TextView textView = (TextView)bview.findViewById(R.id.catalogItemText);
		textView.setText("全部");
		bview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// The top row always passes 0. NearBySaleoutNormalView1 stores that 0 as its
					// area or type id, and its label lookups then find no row and show "全部".
					Method cMethod = detegeObject.getClass().getMethod(DialogCatalogInfo.this.methodName,Class.forName("java.lang.Integer"));
					cMethod.invoke(detegeObject,0);				
				} catch (Exception e) {
					e.printStackTrace();
				}
				DialogCatalogInfo.this.dismiss();
			}
		});
		return bview;
	}
	
	/**
	 * 触摸时关闭对话框
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// On a press, the dialog dismisses if x is within 10dp of the left edge, or x is at
			// most width minus 10dp, or y falls outside the band ending 50dp above the bottom. For
			// example, on a 1080 px wide screen where dip2px(ctx,10) returns 30, any x up to 1050
			// already meets the second test.
			if(event.getX()<=JEREHCommonBasicTools.dip2px(this.ctx, 10) || 
					event.getX() <= getWindow().getWindowManager().getDefaultDisplay().getWidth()-JEREHCommonBasicTools.dip2px(this.ctx, 10) ||
					(event.getY()<=getWindow().getWindowManager().getDefaultDisplay().getHeight()-JEREHCommonBasicTools.dip2px(this.ctx, 50)-getCurrentHeight()  
					|| event.getY() >=getWindow().getWindowManager().getDefaultDisplay().getHeight()-JEREHCommonBasicTools.dip2px(this.ctx, 50))){
				this.dismiss();
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 得到当前焦点控件的高度值
	 * @return 高度值
	 */
	private int getCurrentHeight(){
		// Falls back to 0 when nothing has focus: the exception thrown when getCurrentFocus()
		// returns null is swallowed.
		int y = 0;
		try{
			y=getCurrentFocus().getHeight();
		}catch(Exception e){}
		return y;
	}
	@Override
	public void dismiss() {
		// The animation style is reapplied before the base dismiss so that closing uses the same
		// pop-window animation as opening.
		windowDeploy();
		super.dismiss();
	}
	
	public void dismissNoAnm() {
		super.dismiss();
	}
	
	@SuppressLint("NewApi")
	protected void windowDeploy() {
		window = getWindow();
		window.setWindowAnimations(R.style.JEREHPopWindow); 	//设置窗口弹出动画
	}


	
}
