/*
 * Downloads a named resource file into a folder on external storage while showing progress in a
 * notification, then broadcasts whether it succeeded. onStartCommand reads the resource from the
 * start intent, compares any local copy against the recorded size, and when a download is needed
 * prepares the notification fields and starts an updateRunnable on a new thread. The runnable
 * copies the current file, resource, notification and id at construction, calls
 * downloadUpdateFile, saves the server's size to the database and posts itself to updateHandler.
 * The handler then runs on the main thread, finishing the notification and sending the broadcast.
 * Because the runnable reads instance fields and the static notifyId, it must be created only
 * after onStartCommand has set them.
 */
package com.dorsara.home.page.near.col;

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

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class DownLoadService extends Service {
	/**
	 * Replaced by each start intent's extra; a running job keeps its own copy.
	 */
	private BbsPublicResource resource = new BbsPublicResource();

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/* 每个Notifaction对应唯一标识 */
	private static int notifyId = 0;

	/**
	 * Created during service construction on the main thread, so job updates from the download
	 * thread are handled there; msg.obj is the job carrying its own file, notification and id.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			updateRunnable job = (updateRunnable) msg.obj;
			switch (msg.what) {

			case DOWNLOAD_COMPLETE:

				// 点击播放PendingIntent
				Uri uri = Uri.fromFile(job.file);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				// The video type makes a tap on the finished notification open the file in a video
				// player.
				installIntent.setDataAndType(uri, "video/*");

				updatePendingIntent = PendingIntent.getActivity(
						DownLoadService.this, 0, installIntent, 0);

				job.notification.defaults = Notification.DEFAULT_SOUND;// 铃声默认
				job.notification.setLatestEventInfo(DownLoadService.this,
						job.resource.getResourceName(), "下载完成,点击播放。",
						updatePendingIntent);

				// Reusing the job's id replaces its progress notification instead of adding a new
				// one.
				updateNotificationManager.notify(job.id, job.notification);

				job.file.exists();

				// 广播通知
				intent.setAction("android.intent.action.syspic");
				// The extra's key is the resource name and its value tells listeners whether the
				// download succeeded.
				intent.putExtra(job.resource.getResourceName(), true);
				sendBroadcast(intent);

				// 停止掉本服务
				stopService(updateIntent);

				break;
			case DOWNLOAD_FAIL:
				// 下载失败
				job.notification.setLatestEventInfo(DownLoadService.this,
						job.resource.getResourceName(), "下载失败。", null);
				updateNotificationManager.notify(job.id, job.notification);
				intent.setAction("android.intent.action.syspic");
				intent.putExtra(job.resource.getResourceName(), false);
				sendBroadcast(intent);

				break;
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			resource =  (BbsPublicResource) intent
					.getSerializableExtra("resource");
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				int tempSize = -1;
				try {
					// 首先判断这个文件是否存在，先获取本地文件大小
					updateDir = new File(
							Environment.getExternalStorageDirectory()
									+ "/tbbbsDload");
					updateFile = new File(updateDir.getPath(),
							resource.getResourceName());
					// Canonical paths resolve names such as "../x", so a name escaping the folder
					// ends the start without downloading.
					if (!isInsideDir(updateDir, updateFile)) {
						return super.onStartCommand(intent, flags, startId);
					}
					if (updateFile.exists()) {
						// 开始获取
						FileInputStream fis = new FileInputStream(updateFile);
						// available() stands in for the local file's length.
						tempSize = fis.available();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 本地文件不存在、为空或大小与记录不符时重新下载
				if (!updateFile.exists()
						|| tempSize <= 0
						|| ((!(resource.getFileSize() > 0) || tempSize != resource
								.getFileSize()) && resource.getFileSize() != 0)) {
					updateNotificationManager = (NotificationManager) this
							.getSystemService(NOTIFICATION_SERVICE);
					updateNotification = new Notification();

					// 设置下载过程中，点击通知栏，回到主界面
					updateIntent = new Intent(this, NearByNewHomeActivity.class);

					updatePendingIntent = PendingIntent.getActivity(this, 0,
							updateIntent, 0);

					// 设置通知栏显示内容
					notifyId = new Random(System.currentTimeMillis()).nextInt();
					updateNotification.icon = R.drawable.notify_app_download;
					updateNotification.tickerText = "开始下载";
					updateNotification.setLatestEventInfo(DownLoadService.this,
							resource.getResourceName(), "0%",
							updatePendingIntent);

					updateNotificationManager.notify(notifyId,
							updateNotification);

					// 开启一个新的线程下载，如果使用服务同步下载，会导致ANR问题，Service本身也会阻塞
					new Thread(new updateRunnable()).start();// 这个是下载的重点，是下载的过程
				}
			}

			return super.onStartCommand(intent, flags, startId);
		} catch (Exception ex) {
			// 1 is the value of START_STICKY.
			return 1;
		}
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator stops a sibling such as "/tbbbsDload2/x" from matching by
			// prefix and rejects the folder itself.
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;

	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;

	private File updateDir = null;
	private File updateFile = null;

	class updateRunnable implements Runnable {
		Message message = updateHandler.obtainMessage();
		File file = updateFile;
		BbsPublicResource resource = DownLoadService.this.resource;
		Notification notification = updateNotification;
		int id = notifyId;
		int updateTotalSize = 0;

		public void run() {
			// Defaults to success; the catch below switches it to failure before sending.
			message.what = DOWNLOAD_COMPLETE;
			message.obj = this;
			try {
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				// The resource address is appended to a fixed server prefix.
				long downloadSize = downloadUpdateFile("http://resource-server.example"
						+ resource
								.getResourceAddress(), file, this);
				// Stores the server's content length (-1 if unknown), which the next
				// onStartCommand compares against the local size.
				resource.setFileSize(updateTotalSize);
				JEREHDBService.saveOrUpdate(DownLoadService.this, resource);
				// A transfer of zero bytes sends no message, so the notification stays at its last
				// progress text.
				if (downloadSize > 0) {
					updateHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = DOWNLOAD_FAIL;
				// 下载失败
				updateHandler.sendMessage(message);
			}
		}

	}

	public long downloadUpdateFile(String down_url, File file, updateRunnable job)// 这个是下载的重点，是下载的过程
			throws Exception {
		int down_step = 10;// 提示step
		long totalSize = 0;// 已下载的字节数
		int downloadCount = 0;// 上次通知时的进度百分比

		// Stays 0, so the RANGE header is never sent and each download starts from byte 0.
		int updateCount = 0;// 断点续传的起始位置
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		HttpURLConnection httpConnection = null;
		try {
			URL url = new URL(down_url);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent",
					"PacificHttpClient");// 设置用户访问的客户端属性
			if (updateCount > 0) {
				httpConnection.setRequestProperty("RANGE", "bytes="
						+ updateCount + "-");// 设置断点信息（开始的位置）
			}

			httpConnection.setConnectTimeout(10000);// 设置连接网络超时10s
			httpConnection.setReadTimeout(20000);// 设置网络响应超时20s
			job.updateTotalSize = httpConnection.getContentLength();
			// Only 404 is thrown here; getInputStream itself throws for other error statuses.
			if (httpConnection.getResponseCode() == 404) {

				throw new Exception("fail!");
			}

			inputStream = httpConnection.getInputStream();
			// false truncates any existing content instead of appending.
			outputStream = new FileOutputStream(file, false);// 覆盖写入文件,文件不存在则创建
			byte buffer[] = new byte[1024 * 4];
			int readsize = 0;
			while ((readsize = inputStream.read(buffer)) > 0) {

				outputStream.write(buffer, 0, readsize);
				totalSize += readsize;
				// 为了防止频繁的通知导致应用吃紧，百分比增加10才通知一次
				if ((downloadCount == 0)
						|| (int) (totalSize * 100 / job.updateTotalSize)
								- down_step > downloadCount) {
					downloadCount += 10;// 防止重复加了值
					job.notification.setLatestEventInfo(DownLoadService.this,
							"正在下载:",
							job.resource.getResourceName()
									+ (int) (totalSize * 100 / job.updateTotalSize)
									+ "%", updatePendingIntent);

					updateNotificationManager
							.notify(job.id, job.notification);
				}
			}
		} finally {
			// Runs on success and on failure so the connection and both streams are released
			// either way.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
		return totalSize;
	}

	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;
}
