/*
 * Action sheet for one project location, built on a PopupWindow rather than a Dialog. It offers to
 * call the project manager, open the coordinates in a map app, or launch one of two ride apps, and
 * has a cancel option. Clicks arrive at onLocationClickListener as integer tags. The panel sends 0
 * and the outer area sends 5, while the other buttons get this object as their delegate.
 * setStorehouse must be called before the call or map actions run. When a ride app is missing,
 * downloadSoft records it in version and shows an install prompt with this object as its owner.
 * onSimpleConfirmPopMenuCancelListener then starts UpdateService for that recorded app.
 */
package com.dorsara.home.page.near.dialog;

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
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.app.downloadTools.UpdateService;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.JEREHForm;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UIRelativeLayout;
import com.dorsara.platform.ui.popwindow.UIAlertDownLoad;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;

public class ProjectDialog  {
	
	public ProjectDialog(Context ctx, Object object) {
		this.ctx = ctx;
		this.object = object;
	}
	public Context ctx;
	public Object object;
	public boolean outSideClose;

	/**
	 * Created on the first showDialog and reused on every later show.
	 */
	public PopupWindow window;
	public JEREHForm panel;
	public View view;
	public BbsResourcesProject storehouse;
	public BbsMobileSoft version;
	public UIRelativeLayout allCancel;
	public UIButton cancel;
	public UILinearLayout telBtn;
	public UILinearLayout naviBtn;
	public UILinearLayout didiBtn;
	public UILinearLayout kudiBtn;

	public View createView() {
		if (view == null) {
			
			view = LayoutInflater.from(ctx).inflate(
					R.layout.ui_volvo_map_pop_detail, null);
			allCancel = (UIRelativeLayout) view.findViewById(R.popmenu.allCancel);
			panel = (JEREHForm) view.findViewById(R.popmenu.panel);
			// The panel starts hidden. Its tap sends tag 0, which matches no case in
			// onLocationClickListener.
			panel.setVisibility(View.GONE);
			telBtn = (UILinearLayout) view.findViewById(R.popmenu.telBtn);
			naviBtn = (UILinearLayout) view.findViewById(R.popmenu.naviBtn);
			didiBtn = (UILinearLayout) view.findViewById(R.popmenu.didiBtn);
			kudiBtn = (UILinearLayout) view.findViewById(R.popmenu.kudiBtn);
			cancel = (UIButton) view.findViewById(R.popmenu.cancel);
			// Each action widget receives this object as its delegate.
			telBtn.setDetegeObject(this);
			naviBtn.setDetegeObject(this);
			didiBtn.setDetegeObject(this);
			kudiBtn.setDetegeObject(this);
			cancel.setDetegeObject(this);
			panel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onLocationClickListener(0);
				}
			});
			// A tap on the surrounding area sends tag 5, which dismisses the popup.
			allCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onLocationClickListener(5);
				}
			});
		}

		return view;
	}

	public void showDialog() {
		// The popup is built only once. It sizes itself to its content and accepts touches outside
		// its bounds.
		if (window == null) {
			this.createView();
			this.window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setOutsideTouchable(true);
		}
		// createView returns the cached view here, so a repeat show does not inflate the layout
		// again.
		window.showAtLocation(this.createView(), Gravity.CENTER, 0, 0);
	}
	
	public void onLocationClickListener(Integer tag) {
		// The Integer is unboxed for the switch, so a null tag throws.
		switch (tag) {
		case 1:
			// storehouse must already be set. The phone number comes from it at tap time.
			JEREHCommonBasicTools.callTelephone(ctx,storehouse.getProjectManagerTel());
			break;
		case 2:
			// Builds a geo URI from the stored coordinates. For example, a latitude of 36.1 and a
			// longitude of 120.3 give "geo:36.1,120.3".
			Uri uri = Uri.parse("geo:" + storehouse.getLatitude() + "," + storehouse.getLongitude());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			((Activity)ctx).startActivity(intent);
			break;
		case 3:
			// If the package is not installed, a software record is built with a display name and
			// a server-relative apk path. The install prompt is shown, and break skips the launch
			// below.
			if (!this.isSoftInstall("com.sdu.didi.psnger")) {
				BbsMobileSoft bbsMobileSoft = new BbsMobileSoft();
				bbsMobileSoft.setSoftName("嘀嘀打车");
				bbsMobileSoft.setSoftCurrentDownloadAddress("/upload/mobile/didi.apk");
				downloadSoft((Activity)ctx, bbsMobileSoft);
				break;
			} 
			// Launches a named activity in the other app as a main launcher entry in a new task,
			// with request code 0.
			Intent intent3 = new Intent();
			ComponentName cmp3 = new ComponentName(
					"com.sdu.didi.psnger",
					"com.sdu.didi.psnger.MainActivity");
			intent3.setAction(Intent.ACTION_MAIN);
			intent3.addCategory(Intent.CATEGORY_LAUNCHER);
			intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent3.setComponent(cmp3);
			((Activity) ctx).startActivityForResult(intent3, 0);
			break;
		case 4:
			// Same install-or-launch pattern as tag 3, for a different package and entry activity.
			if (!this.isSoftInstall("com.funcity.taxi.passenger")) {
				BbsMobileSoft bbsMobileSoft = new BbsMobileSoft();
				bbsMobileSoft.setSoftName("快的打车");
				bbsMobileSoft.setSoftCurrentDownloadAddress("/upload/mobile/kuaidi.apk");
				downloadSoft((Activity)ctx, bbsMobileSoft);
				break;
			} 
			Intent intent4 = new Intent();
			ComponentName cmp4 = new ComponentName(
					"com.funcity.taxi.passenger",
					"com.funcity.taxi.passenger.activity.LoadActivity");
			intent4.setAction(Intent.ACTION_MAIN);
			intent4.addCategory(Intent.CATEGORY_LAUNCHER);
			intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent4.setComponent(cmp4);
			((Activity) ctx).startActivityForResult(intent4, 0);
			break;
		case 5:
			dismiss();
			break;
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed. The method
	 * then returns false.
	 */
	public boolean isSoftInstall(String packageName){
		PackageInfo packageInfo = null;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo != null;
	}
	
	public void downloadSoft(Activity act, BbsMobileSoft bbsMobileSoft) {
		// Remembers which app to fetch. Each call overwrites the previous choice.
		this.version = bbsMobileSoft;
		UIAlertDownLoad uiAlertDownload = new UIAlertDownLoad(act, this,"软件安装", "是否立即安装软件?");
		try {
			// Looks for <external storage>/tbbbsDload/<soft name>.apk. If the file exists it is
			// only opened and closed, and the prompt is shown either way.
			File pathfile = new File(Environment.getExternalStorageDirectory()
					+ "/tbbbsDload");
			File myUpdateFile = new File(pathfile.getPath(),
					bbsMobileSoft.getSoftName() + ".apk");
			if (myUpdateFile.exists()) {
				FileInputStream fis = new FileInputStream(myUpdateFile);
				fis.available();
				fis.close();
			}
			uiAlertDownload.setConfrimBtnText("下载并安装");
			uiAlertDownload.showDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		// Does nothing until downloadSoft has recorded a version. Otherwise it passes that record
		// to UpdateService under the extra named "App".
		if (version != null) {
			Intent updateIntent = new Intent(ctx, UpdateService.class);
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
		// showDialog must have run first, because window is created there.
		window.dismiss();
	}

}
