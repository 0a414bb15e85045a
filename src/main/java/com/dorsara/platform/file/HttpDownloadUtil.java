/*
 * Fetches a file such as a voice clip for a chat view and hands its local path back on the
 * caller's thread. If a local copy already exists it is reused; otherwise the file is streamed
 * over HTTP into the local store. initDownloadUtil must be called first to set the target object,
 * progress bar, voice view and URL. getDownFileResult then hides the voice view, runs downFile on
 * a background thread, and posts playVoiceCallBack through a Handler bound to the calling thread.
 * The path is kept in result, and the callback reads it to decide whether to call startPlayVoice
 * reflectively on the target object.
 */
package com.dorsara.platform.file;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonImageTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * http加载一般文件 如语音文件。
 * 
 */
public class HttpDownloadUtil {

	private String fileName;

	private String result = null;

	private FileUtils fileUtils = new FileUtils();

	/**
	 * True from the start of getDownFileResult until the worker thread ends, whether or not the
	 * download worked.
	 */
	public boolean isDownLoad;

	private Context ctx;
	private Object object;
	private ProgressBar voicePg;
	private UIVoiceImageView voiceImageView;

	public HttpDownloadUtil(Context context) {
		this.ctx = context;
	}

	public synchronized void initDownloadUtil(Object object, String fileName,
			ProgressBar voicePg, UIVoiceImageView voiceImageView) {
		this.object = object;
		this.voicePg = voicePg;
		this.voiceImageView = voiceImageView;
		// The stored fileName is the full URL built by realWholeImageUrl, and that one string is
		// both the local lookup key and the download address.
		this.fileName = JEREHCommonImageTools.realWholeImageUrl(fileName);
	}

	// 真正处理下载文件的方法。
	private void downFile() {
		// 先判断是否存在.存在的直接返回。
		if (fileUtils.isFileExistMen(fileName)) {
			// Each branch sets result, either to the absolute path recorded by fileUtils or to
			// null when the store fails or there is no network.
			this.setResult(fileUtils.getAbsoluteFileName());
		} else if (SystemInfoUtils.checkNetWork(ctx)) {
			InputStream stream = getInputStreamFormUrl(fileName);
			File file = fileUtils.put(fileName, stream);
			if (file == null) {
				this.setResult(null);
			} else {
				this.setResult(fileUtils.getAbsoluteFileName());
			}
		} else {
			this.setResult(null);
		}
	}

	/**
	 * 通过URL返加获取URL连接的输入流。
	 * 
	 * @param urlstr
	 *            URL地址。
	 * 
	 * @return result url连接的InputStream
	 */
	private InputStream getInputStreamFormUrl(String urlstr) {
		InputStream bm = null;
		try {
			URL url = new URL(urlstr);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			// Connect and read each give up after 30 seconds; on any failure the method returns
			// null.
			urlConn.setConnectTimeout(30000);
			urlConn.setReadTimeout(30000);
			urlConn.setRequestProperty("Content-type", "text/html");
			urlConn.setRequestProperty("Accept-Charset", "utf-8");
			urlConn.setRequestProperty("contentType", "utf-8");
			InputStream inputStream = urlConn.getInputStream();
			bm = inputStream;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	public void getDownFileResult() {
		isDownLoad = true;
		if (voiceImageView != null) {
			voiceImageView.setVisibility(View.GONE);
		}

		// The Handler binds to the looper of the thread calling getDownFileResult, so the callback
		// runs there; that thread needs a Looper, and it must be the UI thread for the view
		// changes to be allowed.
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {
			public void run() {
				playVoiceCallBack();
			}

		};
		Thread loadImageThread = new Thread() {
			@Override
			public void run() {
				try {
					downFile();
				} catch (Exception ex) {
					Log.e("gino", ex.getMessage());
				}
				// Runs after downFile even when it threw, so the views are restored and the
				// callback always fires.
				isDownLoad = false;
				handler.post(callBack);
			}
		};
		loadImageThread.start();
	}

	private void playVoiceCallBack() {
		if (voiceImageView != null) {
			voiceImageView.setVisibility(View.VISIBLE);
		}
		if (voicePg != null) {
			voicePg.setVisibility(View.GONE);
		}
		// Playback is attempted only when a non-empty path was obtained.
		if (this.result != null && !this.result.equalsIgnoreCase("")) {
			if (object != null) {
				try {
					// The target must declare a public startPlayVoice(String, UIVoiceImageView),
					// since getMethod finds only public methods; any lookup or invoke failure is
					// printed and playback is skipped.
					Method cMethod = object.getClass().getMethod(
							"startPlayVoice",
							Class.forName("java.lang.String"),
							Class
									.forName("com.dorsara.home.page.chat.ui.UIVoiceImageView"));
					cMethod.invoke(object, getResult(),
							voiceImageView == null ? null : voiceImageView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
