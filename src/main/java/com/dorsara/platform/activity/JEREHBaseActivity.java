/*
 * Common base for the app's screens. Each instance joins the static activityList when created and
 * leaves it when destroyed, which lets finishAll close every open screen at once. It offers
 * helpers that copy values between an object and the view with id theForm, bind clicks to methods
 * by reflection, show toasts, hold a screen wake lock until the next pause, and ask for login
 * through a dialog whose buttons lead to the login, register or cancel methods. onActivityResult
 * handles the dial, image, speech and other results and leaves them in static fields, while the
 * back key and return buttons all go to the abstract jumpToActivity.
 */
package com.dorsara.platform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.login.entity.QQOAuth2AccessToken;
import com.dorsara.activity.register.RegisterActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.GetterFormUtils;
import com.dorsara.platform.activity.utils.SetterFormUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 界面父类
 * 
 * 封装了页面初始化的诸多公有方法
 * */
public abstract class JEREHBaseActivity extends Activity {

	/**
	 * Shared by all screens: reset to -1 at the start of every onActivityResult and set to 1 for
	 * request codes 101 and 102, so subclasses that override onActivityResult read it after
	 * calling super.
	 */
	public static int ON_ACTIVITY_RESULT_CODE = 0; // 用于标记OnActivityResul 的操作状态
													// 1为调整界面
	public static LinkedList<Activity> activityList = new LinkedList<Activity>();
	/**
	 * File path found for the last image result, request 102; static, so it keeps that value until
	 * the next one.
	 */
	public static String ON_ACTIVITY_RESULT = "";
	public AlertDialog dialog;
	/**
	 * Created by acquireWakeLock and released and cleared in onPause.
	 */
	public PowerManager.WakeLock wakeLock;//休眠 电源管理器 和关闭休眠状态的方法
	protected int ACTIVITY_FROM = 0; // 用于标记 activity 的跳转来源 可以调取操作方法 封装
	protected int ACTIVITY_SOURCE_FROM = 0; // 标记来源
	private QQOAuth2AccessToken accessToken;
	private QQAuthReceiver authReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Tracked so finishAll can close this screen; onDestroy removes it again. If
			// super.onCreate throws, the screen is not added.
			activityList.add(this);
		} catch (Exception e) {
		}
	}

	/**
	 * 将对象的值设置到表单中
	 * */
	public void setFormObjectValue(Object formObject) {
		// Fills the views under theForm from the object; any exception is swallowed and the call
		// simply returns.
		try {
			SetterFormUtils setter = new SetterFormUtils(formObject, this);
			setter.execSetter(findViewById(R.id.theForm));
		} catch (Exception e) {
		}
	}

	/**
	 * 从表单中读取值到对象，结果为1时返回true
	 * */
	public boolean getFormObjectValue(Object formObject, boolean isChecked) {
		boolean flag = false;
		try {
			GetterFormUtils getter = new GetterFormUtils(formObject, this);
			// Only a result of exactly 1 gives true; any other result, or an exception, gives
			// false.
			int result = getter.execGetter(findViewById(R.id.theForm), isChecked);
			flag = result == 1;
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * The argument is ignored.
	 */
	public void returnOnlcik(Integer t) {
		jumpToActivity();
	}

	/**
	 * 封装的设置ui事件的方法
	 * **/
	public void initViewOnclickListener(View v, final Class<?> cls,
			final Object obj, final String mehtodName,
			final Object[] parameter, final Class<?>... classes) {
		try {
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						// The method is looked up at click time, so a wrong name or parameter
						// types show up only when the view is clicked, as a printed stack trace;
						// obj may be null only for a static method, and parameter must match
						// classes in count and type.
						Method cMethod = cls.getMethod(mehtodName, classes);
						cMethod.invoke(obj, parameter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * 封装的toast通用方法
	 * **/
	public void commonToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		// Centred on screen, shifted 30 pixels on each axis.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
				30, 30);
		toast.show();
	}

	public void commonToast(String text, boolean flag) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		// flag true keeps the toast's default position; false centres it like the one-argument
		// form.
		if (!flag)
			toast.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL, 30, 30);
		toast.show();
	}

	/**
	 * 系统回调的操作，ON_ACTIVITY_RESULT_CODE 默认为 -1，
	 * 处理了回调结果时为 1
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reset first so a value from an earlier result does not linger.
		ON_ACTIVITY_RESULT_CODE = -1;
		try {
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				// Request 20 is the dialer started by onSimpleCallListener; both branches call
				// saveCalLog, so the log hook runs whatever result the dialer returns.
				case 20:
					saveCalLog();
					break;
				case 101:
					ON_ACTIVITY_RESULT_CODE = 1;
					break;
				// 根据返回的Uri查询文件路径
				case 102:
					// Request 102 returns an image Uri; its DATA column, read through the content
					// resolver, gives the file path stored in ON_ACTIVITY_RESULT.
					Uri imgPath = data.getData();
					Cursor cursor = null;
					try {
						String[] pojo = { MediaStore.Images.Media.DATA };
						cursor = getContentResolver().query(imgPath, pojo, null, null, null);
						int columnIndex = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						ON_ACTIVITY_RESULT = cursor.getString(columnIndex);
					} catch (Exception e) {
					} finally {
						cursor.close();
					}
					ON_ACTIVITY_RESULT_CODE = 1;
					break;
				// Request 4321 is the speech recognizer started by getRecognizer; its matches are
				// shown in a choice dialog.
				case 4321:
					getRecognizerResult(data) ;		
					break ;
				}
			} else {
				switch (requestCode) {
				case 1438:
				case 1748:
					break;
				case 20:
					saveCalLog();
					break;
				}
			}
			Log.e(">>>>>>>>>>", ON_ACTIVITY_RESULT_CODE + "\'");
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}
	/**
	 * 设置分享的文本内容
	 * */
	protected String txShareContent;

	public void setTXShareContent(String multiContent) {
		txShareContent = multiContent;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removed so finishAll never finishes a destroyed screen and the static list does not keep
		// it.
		activityList.remove(this);
		super.onDestroy();
	}

	public void checkBangDing(Integer tg) {
	}

	@Override
	protected void onPause() {

		super.onPause();
		// The wake lock is given up every time the screen leaves the foreground, so a screen that
		// needs it must acquire it again.
		synchronized (this) {
			releaseWakeLock();
		}
	}

	protected void acquireWakeLock() {
		// Only one lock per screen: repeated calls while one exists do nothing.
		// SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed, and the class name serves as the
		// lock tag.
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
					this.getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		// Released only if still held, then cleared so the next acquireWakeLock makes a new lock.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * 隐藏状态栏（全屏）
	 * */
	public void hiddenStateBar() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 注册广播
	 * */
	public void registerIntentReceivers() {

	}

	/**
	 * 注册广播
	 * */
	public void registerIntentReceivers(int tag) {

	}

	/**
	 * 注册广播
	 * */
	public void registerIntentReceivers(int tag, String title, String message,
			String infoUrl, String imgUrl) {

	}

	public class QQAuthReceiver extends BroadcastReceiver {
		private static final String TAG = "AuthReceiver";
		private int tag = 1;
		private String title = null, message = null, infoUrl = null,
				imgUrl = null;

		public QQAuthReceiver() {
		}

		public QQAuthReceiver(int tag) {
			this.tag = tag;
		}

		public QQAuthReceiver(int tag, String title, String message,
				String infoUrl, String imgUrl) {
			this.tag = tag;
			this.title = title;
			this.message = message;
			this.infoUrl = infoUrl;
			this.imgUrl = imgUrl;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		}

	}

	public void unregisterIntentReceivers() {
		try {
			// unregisterReceiver throws for a receiver that is not registered; that and any other
			// error are swallowed.
			if (authReceiver != null) {
				unregisterReceiver(authReceiver);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 界面返回的点击事件
	 * */
	@Override
	public void onBackPressed() {
		// super is not called, so the back key does not finish the screen by itself; the subclass
		// decides where to go in jumpToActivity.
		jumpToActivity();
	}

	/**
	 * 弹出窗口点击事件的窗口
	 * */
	public void execOpenWindowListener(Integer t) {
		try {

			// Both cases do nothing here; subclasses override this.
			switch (t) {
			case 1:
				break;
			case 2:
				break;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * 返回按钮的点击事件
	 * */
	public void returnButtonOnclickLisenter(Integer t) {
		jumpToActivity();
	}

	/**
	 * 跳转到上一个界面
	 * */
	public abstract void jumpToActivity();

	/**
	 * 封装的打电话操作
	 * */
	public void onSimpleCallListener(Integer t, String telNo) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call;
		// request code 20 makes onActivityResult call saveCalLog on return. t is ignored.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + telNo));
		startActivityForResult(intent, 20);
	}

	/**
	 * 确定登陆和注册
	 * */
	private UIAlertConfirm confirm;

	public boolean checkLogin() {
		boolean flag = true;
		// A missing user, a temporary user or one who has quit all count as not logged in; the
		// dialog is shown and false returned, so callers should stop their action.
		if (UserContants.getUserInfo(this) == null
				|| UserContants.getUserInfo(this).getIsTemp()
				|| UserContants.getUserInfo(this).isQuit()) {
			flag = false;
			// The dialog is built once per screen and shared with checkLoginNotJump, so the cancel
			// method name set by whichever of the two runs first stays; only setLogin is reapplied
			// on each call. The button targets are given as method names, so renaming
			// confirmLogin, confirmRegister or confirmCancel means changing these strings too.
			if (confirm == null) {
				confirm = new UIAlertConfirm(JEREHBaseActivity.this, this,
						"欢迎使用示例设备应用，请先登录或注册账号再进行操作", "confirmLogin", "confirmCancel");
				confirm.setTitle("登录示例设备应用");
				confirm.setConfirmBtnText("登录");
				confirm.setThreeBtnText("注册");
				confirm.setCancelBtnText("取消");
				confirm.setThreeMethodName("confirmRegister");
			}
			confirm.setLogin(true);
			confirm.showDialog();
		}		
		return flag;
	}

	/**
	 * 确定登陆和注册 
	 * 取消后不跳转
	 * */
	public boolean checkLoginNotJump() {
		boolean flag = true;
		if (UserContants.getUserInfo(this) == null
				|| UserContants.getUserInfo(this).getIsTemp()
				|| UserContants.getUserInfo(this).isQuit()) {
			flag = false;
			if (confirm == null) {
				confirm = new UIAlertConfirm(JEREHBaseActivity.this, this,
						"欢迎使用示例设备应用，请先登录或注册账号再进行操作", "confirmLogin", "");
				confirm.setTitle("登录示例设备应用");
				confirm.setConfirmBtnText("登录");
				confirm.setThreeBtnText("注册");
				confirm.setCancelBtnText("取消");
				confirm.setThreeMethodName("confirmRegister");
			}
			confirm.setLogin(false);
			confirm.showDialog();
		}		
		return flag;
	}
	
	public void confirmRegister(Integer tg) {
		ActivityAnimationUtils.commonTransition(this, RegisterActivity.class, 5, false);
	}
	
	public void confirmCancel(Integer t) {
		// Cancel leaves the screen through jumpToActivity.
		jumpToActivity() ;
	}

	public void confirmLogin(Integer tg) {
		ActivityAnimationUtils.commonTransition(this, LoginActivity.class, 5, false);
	}

	/**
	 * log 信息的添加
	 * */
	public void saveCalLog() {

	}

	/**
	 * 封装的退出确认方法
	 * */
	public void commonExitConfirm() {
		// A new dialog on every call, separate from the cached login dialog; its confirm button is
		// given commonExit by name.
		UIAlertConfirm confirm = new UIAlertConfirm(this);
		confirm.setDetegeObj(this);
		confirm.setMessage("退出后不会删除任何数据，下次登录依然可以使用本帐号");
		confirm.setTitle("退出示例设备应用");
		confirm.setConfirmBtnText("退出登录");
		confirm.setCancelBtnText("取消");
		confirm.setConfirmMethodName("commonExit");
		confirm.showDialog();
	}

	public void commonExit(Integer tg) {
		// Marks the stored user as quit and saves it, so checkLogin treats them as logged out from
		// then on; the user info must be present.
		UserContants.getUserInfo(this).setQuit(true);
		JEREHDBService.saveOrUpdate(this, UserContants.getUserInfo(this)) ;		
		// Stops and destroys the shared map manager and clears the static reference before the
		// process ends.
		if(LocationService.getbMapManager() != null) {
			LocationService.getbMapManager().stop() ;
			LocationService.getbMapManager().destroy() ;
			LocationService.setbMapManager(null) ;
		}
		// Finishes every tracked screen, then ends the process.
		finishAll() ;
		System.exit(0);
	}

	public static void finishAll() {
		// finish only schedules destruction, so onDestroy does not yet remove items while the loop
		// runs; clear then empties the list at once.
		for(Activity activity : activityList) {
			activity.finish() ;
		}
		activityList.clear() ;
	}
	
	/**
	 * 语音识别器
	 * */
	private Dialog popDialog ;
	public void getRecognizer() {
		try {   
			// Free-form language model, a prompt text and at most 10 results; request code 4321
			// routes the reply to getRecognizerResult.
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, 
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音"); 
			intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
			startActivityForResult(intent, 4321) ;
		} catch (ActivityNotFoundException a) {
			Toast.makeText(this, "ActivityNotFoundException", Toast.LENGTH_LONG).show();
		}
	}
	
	protected void getRecognizerResult(Intent data) {
		ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS); 
		// A new untitled dialog with a transparent background shows the matches each time;
		// popDialog refers to it so the buttons can close it.
		popDialog = new Dialog(this) ;
		popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        popDialog.setContentView(createView(matches));
        popDialog.show() ;
	}
	
	public View createView(ArrayList<String> matches) {
		LayoutInflater inflate = LayoutInflater.from(this) ;
		View view = inflate.inflate(R.layout.recognizer_chioce_layout, null) ;
		ListView mList = (ListView)view.findViewById(R.id.ListView01) ;
		mList.setAdapter(new ArrayAdapter(this, R.layout.recognzer_list_item, matches)) ;
		// Tapping any match closes the dialog.
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(popDialog != null) {
					popDialog.cancel() ;
					popDialog = null ;
				}
			}
		}) ;
		TextView agin = (TextView)view.findViewById(R.id.agin) ;
		TextView off = (TextView)view.findViewById(R.id.off) ;
		// Closes the dialog and starts recognition again; the null check makes a repeated tap do
		// nothing once the dialog is gone.
		agin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(popDialog != null) {
					popDialog.cancel() ;
					popDialog = null ;
					getRecognizer() ;
				}
			}
		}) ;
		// Closes the dialog without another attempt.
		off.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(popDialog != null) {
					popDialog.cancel() ;
					popDialog = null ;
				}
			}
		}) ;
		return view ;
	}
	
}
