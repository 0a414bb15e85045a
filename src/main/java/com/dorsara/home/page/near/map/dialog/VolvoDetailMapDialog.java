/*
 * A popup that shows a sales outlet's name over the map. createView inflates the layout once and
 * refreshes the name text on every call. showDialog builds a content-sized PopupWindow once and
 * shows it in the centre, shifted up 20 pixels. If there is no outlet or its name is empty, a
 * loading text and a progress bar are shown. onLocationClickListener ignores its tag, so any
 * delegated click closes the window.
 */
package com.dorsara.home.page.near.map.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UIRelativeLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

/**
 * 经销商地图界面点击弹出菜单
 * 文件名：VolvoDetailMapDialog.java
 */
public class VolvoDetailMapDialog {
	//关闭
	public UIRelativeLayout popMenu;
	//面板
	public UILinearLayout popPanel;
	//加载进度条
	public ProgressBar searchPg;
	//名称
	public UITextView name;
	//类对象
	public Object object;
	//上下文
	public Context ctx;
	//弹出框
	public PopupWindow window;
	//外关闭
	public boolean outSideClose;

	/**
	 * Inflated once and reused on later calls.
	 */
	public View view;	

	//网点对象
	public BbsSalesOutlets storehouse;
	
	public VolvoDetailMapDialog(Context c, Object obj, BbsSalesOutlets storehouse){
		this.ctx = c;
		this.object = obj;	
		this.storehouse = storehouse;
	}
	
	public View createView(){
		if(view == null){
			view = LayoutInflater.from(ctx).inflate(R.layout.ui_volvo_map_pop_menu, null);
		
			searchPg = (ProgressBar)view.findViewById(R.id.searchPg);
			popMenu = (UIRelativeLayout)view.findViewById(R.id.popMenu);
			popPanel = (UILinearLayout)view.findViewById(R.id.popPanel);
			name = (UITextView)view.findViewById(R.popmenu.name);
			
			// All three views get this dialog through setDetegeObject.
			popMenu.setDetegeObject(this);
			popPanel.setDetegeObject(this);
			name.setDetegeObject(this);
		}
		// Runs on every call, including the second call in showDialog, so a name set through
		// setStorehouse appears the next time the popup is shown.
		initSearchText();
		return view;
	}
	
	public void showDialog(){
		if(window == null){
			createView();
			window = new PopupWindow(view, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);			
			window.setOutsideTouchable(true);
		}
		// The y offset of -20 moves the popup up from the centre.
		window.showAtLocation(createView(),Gravity.CENTER, 0, -20);
	}
	
	public void initSearchText(){
		// If storehouse is null or its formatted name is empty, the loading state is shown in
		// place of the name.
		if(storehouse != null && !JEREHCommonStrTools.getFormatStr(storehouse.getSaleOutName()).equalsIgnoreCase("")){
			name.setText(storehouse.getSaleOutName());
			searchPg.setVisibility(View.GONE);
		}else{
			name.setText("正在获取地址");
			searchPg.setVisibility(View.VISIBLE);
		}
	}
	
	public void onLocationClickListener(Integer tag){
		this.dismiss();
	}

	public BbsSalesOutlets getStorehouse() {
		return storehouse;
	}

	public void setStorehouse(BbsSalesOutlets storehouse) {
		this.storehouse = storehouse;
	}
	
	public void dismiss(){
		// Needs the window that showDialog creates.
		window.dismiss();
	}
}
