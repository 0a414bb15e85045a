/*
 * Shows a centred popup with one sales outlet's title, address, contact, phone and distance, and
 * turns taps on it into actions. Taps reach onLocationClickListener with an index that selects
 * calling the outlet, opening a map app at its coordinates, starting or downloading one of two
 * ride apps, or closing the popup. createView inflates the layout once, and showDialog builds the
 * PopupWindow once and reuses it after that. downloadSoft stores the chosen app record in version
 * and shows a confirm dialog; onSimpleConfirmPopMenuCancelListener later hands that record to
 * UpdateService.
 */
package com.dorsara.home.page.near.map.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.app.downloadTools.UpdateService;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.JEREHForm;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UIRelativeLayout;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertDownLoad;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;

public class VolvoMapDialog {
	public View view;
	public Context ctx;
	public PopupWindow window;
	public UIRelativeLayout allCancel;
	public JEREHForm panel;
	public UILinearLayout telBtn;
	public UILinearLayout naviBtn;
	public UILinearLayout didiBtn;
	public UILinearLayout kudiBtn;
	
	public UITextView title;
	public UITextView address;
	public UITextView linkName;
	public UITextView tel;
	public UITextView distance;
	public UIButton cancel;
	/**
	 * Supplies the phone number for action 1 and the coordinates for action 2, so setStorehouse
	 * must run before those buttons are tapped.
	 */
	public BbsSalesOutlets storehouse;
	public boolean outSideClose;
	/**
	 * Null until downloadSoft runs, and holds the record it was last given.
	 */
	public BbsMobileSoft version;
	public Object object;
	
	
	public VolvoMapDialog(Context ctx,Object object){
		this.ctx = ctx;
		this.object=object;
	}
	public View createView(){
		// The null check means only the first call inflates the layout; later calls return the
		// same view, which showDialog relies on because it calls this twice.
		if(view == null){
			view = LayoutInflater.from(this.ctx).inflate(R.layout.ui_volvo_map_pop_detail, null);
			allCancel = (UIRelativeLayout)view.findViewById(R.popmenu.allCancel);
			panel = (JEREHForm)view.findViewById(R.popmenu.panel);
			telBtn = (UILinearLayout)view.findViewById(R.popmenu.telBtn);
			naviBtn = (UILinearLayout)view.findViewById(R.popmenu.naviBtn);
			didiBtn = (UILinearLayout)view.findViewById(R.popmenu.didiBtn);
			kudiBtn = (UILinearLayout)view.findViewById(R.popmenu.kudiBtn);
			title = (UITextView)view.findViewById(R.popmenu.title);
			address = (UITextView)view.findViewById(R.popmenu.address);
			linkName = (UITextView)view.findViewById(R.popmenu.linkName);
			tel = (UITextView)view.findViewById(R.popmenu.tel);
			distance = (UITextView)view.findViewById(R.popmenu.distance);
			cancel = (UIButton)view.findViewById(R.popmenu.cancel);
			// Each button gets this dialog as its delegate, which lets it report taps back here.
			telBtn.setDetegeObject(this);
			naviBtn.setDetegeObject(this);
			didiBtn.setDetegeObject(this);
			kudiBtn.setDetegeObject(this);
			cancel.setDetegeObject(this);
			panel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Index 0 goes to the default branch, so a tap on the panel does nothing,
					// while a tap on allCancel around it closes the popup through index 5.
					onLocationClickListener(0);
					
				}
			});
			allCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					onLocationClickListener(5);
				}
			});
		}
		return view;
	}
	
	
	/**
	 * The text views are looked up only in createView, so this needs createView or showDialog to
	 * have run first.
	 */
	public void setValues(String title,String address,String linkName ,String tel,String distance) {
		this.title.setText(title);
		this.address.setText(address);
		this.linkName.setText(linkName);
		this.tel.setText(tel);
		this.distance.setText(distance);
	}
	
	public void showDialog(){
		// The window is created on the first call only; outside touch is enabled on it, and later
		// calls show the same window again.
		if(this.window == null){
			createView();
			this.window = new PopupWindow(this.view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			this.window.setOutsideTouchable(true);
		}
		this.window.showAtLocation(createView(),Gravity.CENTER , 0, 0);
	}
	
	
	/**
	 * Index 1 calls, 2 opens a map, 3 and 4 launch or download a ride app, 5 dismisses, and any
	 * other index does nothing.
	 */
	public void onLocationClickListener(Integer index){
		switch (index) {
		case 1:
			JEREHCommonBasicTools.callTelephone(ctx, storehouse.getTel());
			break;
		case 2:
			// With latitude 36.1 and longitude 120.3 this builds "geo:36.1,120.3", and ACTION_VIEW
			// passes it to whatever map app handles geo URIs.
			Uri uri = Uri.parse("geo:"+storehouse.getLatitude()+","+storehouse.getLongitude());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			((Activity)ctx).startActivity(it);
			break;
		case 3:
			// When the package is missing, a download record is built for it; otherwise its
			// launcher activity is started by explicit component name.
			if(!this.isSoftInstall("com.sdu.didi.psnger")){
				BbsMobileSoft mobileSoft=new BbsMobileSoft();
				mobileSoft.setSoftName("嘀嘀打车");
				mobileSoft.setSoftCurrentDownloadAddress("/upload/mobile/didi.apk");
				downloadSoft((Activity) ctx, mobileSoft);
			}else {
				Intent intent=new Intent();
				ComponentName cmp=new ComponentName("com.sdu.didi.psnger", "com.sdu.didi.psnger.MainActivity");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// ctx is cast to Activity here and in the other branches, so it must be one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				((Activity)ctx).startActivityForResult(intent, 0);
			}
			break;
		case 4:
			if(!this.isSoftInstall("com.funcity.taxi.passenger")){
				BbsMobileSoft mobileSoft=new BbsMobileSoft();
				mobileSoft.setSoftName("快的打车");
				mobileSoft.setSoftCurrentDownloadAddress("/upload/mobile/kuaidi.apk");
				downloadSoft((Activity) ctx, mobileSoft);
			}else {
				Intent intent=new Intent();
				ComponentName cmp=new ComponentName("com.funcity.taxi.passenger", "com.funcity.taxi.passenger.activity.LoadActivity");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				((Activity)ctx).startActivityForResult(intent, 0);
			}
			
			break;
		case 5:
			// dismiss needs the window that showDialog creates.
			dismiss();
			break;

		default:
			break;
		}
		
	}
	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, so the result is false
	 * exactly when that exception is caught.
	 */
	public boolean isSoftInstall(String packageName) {
	    PackageInfo packageInfo = null;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo=null;
			e.printStackTrace();
		}
	    return packageInfo != null;
	   
	}
	
	/**
	 * 
	 * @param version 下载软件的VO
	 */
	public void downloadSoft(Activity act,BbsMobileSoft version){
		// Kept so the confirm callback knows which app to download.
		this.version=version;
		UIAlertDownLoad dia=new UIAlertDownLoad(act, this, 
				"软件安装", "是否立即安装软件?");
		
		try {
			// The download file is expected at the external storage root under tbbbsDload, named
			// after the app with ".apk" added.
			File path1=new File(Environment
					.getExternalStorageDirectory() + "/tbbbsDload");
			File file1 = new File(path1.getPath(), version.getSoftName()
					+ ".apk");
			if(file1.exists()){
				FileInputStream options = new FileInputStream(file1);
				options.available();
			}
			dia.setConfrimBtnText("下载并安装");
			dia.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void onSimpleConfirmPopMenuCancelListener(Integer attachment) {
		// Does nothing until downloadSoft has stored a record.
		if(this.version!=null){
			Intent updateIntent = new Intent(ctx,
					UpdateService.class);
			// UpdateService reads the record from the "App" extra.
			updateIntent.putExtra("App", version);
			ctx.startService(updateIntent);
		}
	}
	
	

	
	public BbsSalesOutlets getStorehouse() {
		return storehouse;
	}
	public void setStorehouse(BbsSalesOutlets storehouse) {
		this.storehouse = storehouse;
	}
	public void dismiss() {
		this.window.dismiss();
	}
	
}
