/*
 * A popup card for a project on the map. createView inflates the layout once and wires the
 * controls, setValues fills the text, and showDialog shows a full-width window in the centre.
 * onLocationClickListener acts on a tag: 1 calls the project manager, 2 opens the coordinates as a
 * geo URI, 3 and 4 each launch a taxi app or offer to download it, and 5 closes the popup. Call
 * setStorehouse before tag 1 or 2 is used.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsResourcesProject;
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

/**
 * 工程信息地图界面点击弹出菜单
 * 文件名：ProjectMapDialog.java
 */
@SuppressWarnings("deprecation")
public class ProjectMapDialog {
	//关闭
	public UIButton cancel;
	//面板
	public JEREHForm panel;
	//电话
	public UILinearLayout telBtn,
						   //导航
						   naviBtn,
						   //嘀嘀打车
						   didiBtn,
						   //快的打车 
						   kudiBtn;
	/**
	 * These text fields are null until createView has run, and setValues writes to them.
	 */
	public UITextView title,
					   address,
					   linkName,
					   tel,
					   distance;
	public UIRelativeLayout allCancel;
	//类对象
	public Object object;
	//上下文
	public Context ctx;
	//弹出框
	public PopupWindow window;
	//外关闭
	public boolean outSideClose;
	/**
	 * The root view is inflated on first use and then reused.
	 */
	public View view;	

	//工程信息对象
	public BbsResourcesProject storehouse;
	/**
	 * Holds the app chosen by downloadSoft, which onSimpleConfirmPopMenuCancelListener later
	 * reads.
	 */
	public BbsMobileSoft version;
	
	public ProjectMapDialog(Context c, Object obj){
		this.ctx = c;
		this.object = obj;	
	}
	
	public View createView(){
		if(view == null){
			view = LayoutInflater.from(ctx).inflate(R.layout.ui_volvo_map_pop_detail, null);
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
			
			// The four action rows and the close button get this dialog through setDetegeObject.
			// The panel and the backdrop get plain listeners below instead.
			telBtn.setDetegeObject(this);
			naviBtn.setDetegeObject(this);
			didiBtn.setDetegeObject(this);
			kudiBtn.setDetegeObject(this);
			cancel.setDetegeObject(this);
			
			panel.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// Tag 0 matches no case, so a tap on the card itself does nothing.
					onLocationClickListener(0);
				}
			});
			allCancel.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// A tap on the surrounding area sends tag 5, which closes the popup.
					onLocationClickListener(5);
				}
			});
		}
		return view;
	}

	/**
	 * createView must run first, because the fields are null before that.
	 */
	public void setValues(String titleText,String addressText,String linkNameText,String telText,String distanceText){
		title.setText(titleText);
		address.setText(addressText);
		linkName.setText(linkNameText);
		tel.setText(telText);
		distance.setText(distanceText);
	}
	
	public void showDialog(){
		if(window == null){
			createView();
			// The window is built once, full width and as tall as its content. Later calls only
			// show it again.
			window = new PopupWindow(view, LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);			
			window.setOutsideTouchable(true);
		}
		// createView returns the cached view here, so the existing window shows the same view
		// again.
		window.showAtLocation(createView(),Gravity.CENTER, 0, 0);
	}
	
	public void onLocationClickListener(Integer tag){
		switch(tag){
			case 1://电话
				try{
					// Any exception is swallowed, including the one thrown when storehouse was
					// never set.
					JEREHCommonBasicTools.callTelephone(ctx, storehouse.getProjectManagerTel());
				}catch(Exception e){
				}
				break;
			case 2://地图
				try{
					// The URI puts latitude before longitude, for example geo:36.5,117.0.
					Uri uri = Uri.parse("geo:"+storehouse.getLatitude()+","+storehouse.getLongitude());
					Intent it = new Intent(Intent.ACTION_VIEW,uri);
					((Activity)ctx).startActivity(it);
				}catch(Exception e){
				}
				break;
			case 3://嘀嘀打车
				
				// If the app is not installed, a download prompt is shown. If it is, its launcher
				// activity is started by explicit component in a new task.
				if(!isSoftInstall("com.sdu.didi.psnger")){
					BbsMobileSoft soft = new BbsMobileSoft();
					soft.setSoftName("嘀嘀打车");
					soft.setSoftCurrentDownloadAddress("/upload/mobile/didi.apk");
					downloadSoft((Activity)ctx,soft);
				}else{ 
					Intent localIntent = new Intent();
					ComponentName localComponentName= new ComponentName("com.sdu.didi.psnger", "com.sdu.didi.psnger.MainActivity");
					localIntent.setAction(Intent.ACTION_MAIN);
					localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					localIntent.setComponent(localComponentName);
					((Activity)ctx).startActivityForResult(localIntent, 0);
				}
				break;
			case 4://快的打车
				// Same pattern as tag 3, but with a different package and entry activity.
				if(!isSoftInstall("com.funcity.taxi.passenger")){
					BbsMobileSoft soft = new BbsMobileSoft();
					soft.setSoftName("快的打车");
					soft.setSoftCurrentDownloadAddress("/upload/mobile/kuaidi.apk");
					downloadSoft((Activity)ctx,soft);
				}else{ 
					Intent localIntent = new Intent();
					ComponentName localComponentName= new ComponentName("com.funcity.taxi.passenger", "com.funcity.taxi.passenger.activity.LoadActivity");
					localIntent.setAction(Intent.ACTION_MAIN);
					localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					localIntent.setComponent(localComponentName);
					((Activity)ctx).startActivityForResult(localIntent, 0);
				}
				break;
			case 5:
				dismiss();
				break;
		}
	}
	
	/**
	 * 判断软件是否已经安装
	 * @param packageName
	 * @return
	 */
	public boolean isSoftInstall(String packageName){
		PackageInfo pInfo = null;
	    try {
			// When the package is absent, NameNotFoundException leaves pInfo null, so the method
			// returns false.
			pInfo = this.ctx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pInfo != null;
	}

	
	/**
	 * 提示是否下载软件
	 * @param act
	 * @param bv
	 */
	public void downloadSoft(Activity act,BbsMobileSoft bv){
		// Stored so the later confirm callback knows which app to fetch.
		this.version = bv;
		UIAlertDownLoad confirmPopMenu = new UIAlertDownLoad(act, this, "软件安装", "是否立即安装软件?");
	    try { 
    		File file = new File(Environment.getExternalStorageDirectory() + "/tbbbsDload");
	    	// The path is built as external storage/tbbbsDload/<soft name>.apk.
	    	File downFile = new File(file.getPath(), bv.getSoftName() + ".apk");
	        if (downFile.exists()) {
	            FileInputStream fis = new FileInputStream(downFile);
	            fis.available();
	        }
	        // The prompt is shown whether or not that file exists. An exception while opening the
	        // file skips the prompt.
	        confirmPopMenu.setConfrimBtnText("下载并安装");
	        confirmPopMenu.showDialog();          
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	public void onSimpleConfirmPopMenuCancelListener(Integer tag){
		// Does nothing until downloadSoft has stored an app.
		if(version != null){
			Intent updateIntent = new Intent(ctx, UpdateService.class);
			// UpdateService receives the app under the "App" extra.
			updateIntent.putExtra("App", version);
			ctx.startService(updateIntent);    
		}
	}

	public BbsResourcesProject getStorehouse() {
		return storehouse;
	}

	public void setStorehouse(BbsResourcesProject storehouse) {
		this.storehouse = storehouse;
	}
	
	public void dismiss(){
		// Needs the window that showDialog creates.
		window.dismiss();
	}
}
