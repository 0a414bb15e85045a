/*
 * Downloads the APK for a BbsMobileSoft passed to a started service into the tbbbsDload folder on
 * external storage, then opens the system installer. onStartCommand compares an existing file's
 * size with the stored totalCount and either installs at once or posts a notification and starts
 * an updateRunnable on a new thread. The runnable streams the file with downloadUpdateFile, saves
 * the server's content length as totalCount through JEREHDBService, and posts a Message to
 * updateHandler. On the main thread, the handler turns the notification into a click-to-install or
 * failure notice.
 */
package com.dorsara.home.page.app.downloadTools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

	public class UpdateService extends Service{
	
		/**
		 * Holds the software from the latest start request. Each updateRunnable copies it when
		 * constructed, so a later request can replace it without affecting a running download.
		 */
		private BbsMobileSoft App = new BbsMobileSoft();
		private static final int DOWNLOAD_COMPLETE = 0;
		private static final int DOWNLOAD_FAIL = 1;
		private File updateDir = null;
		
		private File updateFile = null;
		/**
		 * Id of the latest download's notification. Each job keeps its own copy, so progress for
		 * parallel downloads goes to separate notifications.
		 */
		private static int notifyId = 0;

		private NotificationManager updateNotificationManager = null;
		private Notification updateNotification = null;

		private Intent updateIntent = null;
		private PendingIntent updatePendingIntent = null;
		
		/**
		 * Created along with the service on the main thread, so handleMessage runs there and may
		 * update notifications and start activities after the worker thread finishes.
		 */
		private Handler updateHandler = new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what){
					case DOWNLOAD_COMPLETE:					
						//点击安装PendingIntent
						updateRunnable done = (updateRunnable) msg.obj;
						// The notification's click action opens the package installer for the
						// finished file.
						Uri uri = Uri.fromFile(done.file);
						Intent installIntent = new Intent(Intent.ACTION_VIEW);
						installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
						
						updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);					
						done.notification.defaults = Notification.DEFAULT_SOUND;//铃声提醒
						done.notification.setLatestEventInfo(UpdateService.this, done.app.getSoftName(), "下载完成,点击安装。", updatePendingIntent);
						updateNotificationManager.notify(done.id, done.notification);
					    
					    // The installer is also started right away. FLAG_ACTIVITY_NEW_TASK is
					    // required because the start comes from a Service, not an Activity.
					    if (done.file.exists()) {    
				            Uri data = Uri.fromFile(done.file);
				            Intent intent = new Intent();
				            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				            intent.setAction(Intent.ACTION_VIEW);    
				            String type = "application/vnd.android.package-archive";    
				            intent.setDataAndType(data, type);
				            startActivity(intent);
				    }
					
						break;
					case DOWNLOAD_FAIL:
						//下载失败					
						updateRunnable failed = (updateRunnable) msg.obj;
						// The failure notification gets no click action.
						failed.notification.setLatestEventInfo(UpdateService.this, failed.app.getSoftName(), "下载失败。", null);
						updateNotificationManager.notify(failed.id, failed.notification);						
						break;
					default:					
						break;
				}	

			}
		};
	
		
		@Override
		public IBinder onBind(Intent arg0) {
			return null;
		}
	
		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// START_STICKY is returned only when an exception skips the super call below;
			// otherwise the superclass value is returned.
			int result = START_STICKY;
			try{
				// The software arrives as the serializable "App" extra. If the extra is missing,
				// the exception that follows is swallowed by the outer catch and nothing is
				// downloaded.
				App = (BbsMobileSoft)intent.getSerializableExtra("App");
				int count = 0;
				//判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){				
					// 获得存储卡的路径  
					try{
						// Target path is tbbbsDload/<softName>.apk under external storage, so two
						// packages with the same name share one file.
						updateDir = new File(Environment.getExternalStorageDirectory() + "/tbbbsDload");
						updateFile = new File(updateDir.getPath(), App.getSoftName() + ".apk");
						if(updateFile.exists()){
							FileInputStream f=new FileInputStream(updateFile); 			
							// available() on a freshly opened FileInputStream gives the bytes
							// still readable, which is the file size; count stays 0 when there is
							// no file.
							count = f.available();  //总共的字节数  
						}				
					}catch(Exception e){
						e.printStackTrace();
					}
					
					//判断文件是否存 ,是否已下载成功
					if(updateFile.exists() && count >0){
						if(App.getTotalCount() > 0 && count == App.getTotalCount()){
							try{
								Uri data = Uri.fromFile(updateFile);
							    Intent inte = new Intent();
							    inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							    inte.setAction(Intent.ACTION_VIEW);    
							    String type = "application/vnd.android.package-archive";    
							    inte.setDataAndType(data, type);
							    startActivity(inte);		
							}catch (Exception e) {
								// If the installer cannot be started, a short toast asks the user
								// to delete that apk from the tbbbsDload folder.
								Toast.makeText(UpdateService.this, "请先删除SD卡中tbbbsDload文件夹下名为:"+App.getSoftName()+".apk的文件", 0).show();
							}
														
						}else{
							//文件未下载完成,重新下载
							// 实例化通知栏
							updateNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE); 
							updateNotification = new Notification();
						
							//设置下载过程中点击通知栏，回到主界面
							updateIntent =new Intent(UpdateService.this, NearByNewHomeActivity.class);
						
							updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, updateIntent, 0);
							// Seeding with the current time gives each download its own
							// notification id.
							notifyId = new Random(System.currentTimeMillis()).nextInt();
							updateNotification.icon = R.drawable.notify_app_download;
							updateNotification.tickerText = "开始下载";
							updateNotification.setLatestEventInfo(UpdateService.this, App.getSoftName(), "0%", updatePendingIntent);
							// Notification and id must be set before the thread is created,
							// because updateRunnable captures updateNotification and notifyId in
							// its field initializers.
							updateNotificationManager.notify(notifyId, updateNotification);   //发出通知 
							// 开始下载	
							new Thread(new updateRunnable()).start();
						}
						
					}else{
						// 实例化通知栏
						updateNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE); 
						// Same setup as above, for when no file exists yet or it is empty.
						updateNotification = new Notification();
					
						//设置下载过程中点击通知栏，回到主界面
						updateIntent =new Intent(UpdateService.this, NearByNewHomeActivity.class);
					
						updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, updateIntent, 0);
						notifyId = new Random(System.currentTimeMillis()).nextInt();
						updateNotification.icon = R.drawable.notify_app_download;
						updateNotification.tickerText = "开始下载";
						updateNotification.setLatestEventInfo(UpdateService.this, App.getSoftName(), "0%", updatePendingIntent);
						updateNotificationManager.notify(notifyId, updateNotification);   //发出通知 
						// 开始下载	
						new Thread(new updateRunnable()).start();
					}
				}
				result = super.onStartCommand(intent, flags, startId);
			}catch (Exception e) {

			}
			return result;
		}
	
		class updateRunnable implements Runnable {
			/**
			 * These initializers run inside new updateRunnable() on the calling thread. Each job
			 * therefore snapshots the current file, software, notification and id before another
			 * start request overwrites the service fields.
			 */
			Message message = updateHandler.obtainMessage();
			File file = updateFile;
			BbsMobileSoft app = App;
			Notification notification = updateNotification;
			int id = notifyId;
			int updateTotalSize = 0;
			public void run() {
				// The message defaults to completion and switches to failure in the catch.
				// message.obj carries the whole job, so the handler reads its file, app and id.
				message.what = DOWNLOAD_COMPLETE;
				message.obj = this;
				try {
		
					// 创建该文件夹
					if (!updateDir.exists()) {
						// mkdirs also creates any missing parent folders.
						updateDir.mkdirs();
					}
					if (!file.exists()) {
						file.createNewFile();
					}

					long downloadSize = downloadUpdateFile("http://download.example"+app.getSoftCurrentDownloadAddress(), file, this);
					// The saved totalCount is the server's Content-Length. onStartCommand later
					// compares it with the file size to decide whether the download finished.
					app.setTotalCount(updateTotalSize);
					//保存下载表数据
					JEREHDBService.saveOrUpdate(UpdateService.this, app);
					// Only a positive byte count posts the completion message.
					if (downloadSize > 0) {
						// 下载成功
						updateHandler.sendMessage(message);	
					} 
				} catch (Exception ex) {				
					ex.printStackTrace();
					// Any exception, including the 404 thrown by downloadUpdateFile, becomes a
					// failure notification.
					message.what = DOWNLOAD_FAIL;
					// 下载失败
					updateHandler.sendMessage(message);
				}
			}
		}
	

		/**
		 * Streams the URL into saveFile in 4096-byte chunks and returns the number of bytes
		 * written. Along the way it stores the Content-Length in job.updateTotalSize and refreshes
		 * the job's notification as the percentage grows.
		 */
		public long downloadUpdateFile(String downloadUrl, File saveFile, updateRunnable job) throws Exception {
			int downloadCount = 0;
			int currentSize = 0;
			long totalSize = 0;
			HttpURLConnection httpConnection = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(downloadUrl);
				httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
				if (currentSize > 0) {
					httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize + "-");
				}
				// Timeouts are 10 s to connect and 20 s between reads; a timeout reaches
				// updateRunnable as an exception.
				httpConnection.setConnectTimeout(10000);
				httpConnection.setReadTimeout(20000);
				job.updateTotalSize = httpConnection.getContentLength();
				// Only 404 is rejected explicitly; other error statuses make getInputStream throw
				// an IOException.
				if (httpConnection.getResponseCode() == 404) {
					throw new Exception("fail!");
				}
				is = httpConnection.getInputStream();
				// Append is false, so a partial file from an earlier attempt is overwritten from
				// the first byte.
				fos = new FileOutputStream(saveFile, false);
				byte buffer[] = new byte[4096];
				int readsize = 0;
				while ((readsize = is.read(buffer)) > 0) {
					fos.write(buffer, 0, readsize);
					totalSize += readsize;
					//每下载完成10%显示一次
					if ((downloadCount == 0) || (int) (totalSize * 100 / job.updateTotalSize) - 10 > downloadCount) {
						downloadCount += 10;
						job.notification.setLatestEventInfo(UpdateService.this, "正在下载:", job.app.getSoftName()+(int) (totalSize * 100 / job.updateTotalSize) + "%", updatePendingIntent);
						updateNotificationManager.notify(job.id, job.notification);
					}
				} //while
			} finally {
				// Runs after both success and failure; an exception from close propagates to the
				// caller.
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			}
			return totalSize;
		}
}
