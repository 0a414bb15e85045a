/*
 * Downloads a URL into a local file with several DownloadThread workers, each given one byte
 * range. It then checks the workers repeatedly until all of them report finished. Progress goes
 * out through the static process percentage and isFinished flag, so other code can read it without
 * a reference to the thread. Both values are reset when run starts.
 */
package com.dorsara.platform.hepler;

import android.util.Log;

import com.dorsara.platform.tools.JEREHCommFileTools;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class SingleFileDownloadThread extends Thread {
	private long fileSize;// 文件大小
	private String filePath;
	private long downloadSizeMore;
	private long downloadedSize;
	private String newFileAddress;

	/**
	 * 下载线程数
	 */
	private int threadNum = 1;
	private boolean finished;
	public static volatile int process = 0;
	public static volatile boolean isFinished = false;

	public SingleFileDownloadThread(String filePath, int threadNum,
			String newFileAddress) {
		this.threadNum = threadNum;
		this.filePath = filePath;
		this.newFileAddress = newFileAddress;
	}

	@Override
	public void run() {
		process = 0;
		isFinished = false;
		DownloadThread[] fds = new DownloadThread[threadNum];
		URL url;
		try {
			url = new URL(filePath);
			URLConnection conn = url.openConnection();
			fileSize = conn.getContentLength();
			File file = new File(newFileAddress);
			if (!file.isFile()) {
				file.createNewFile();
			}

			// For example, 1000 bytes over 4 threads gives 250, so the ranges are 0-249, 250-499,
			// 500-749 and 750-1000.
			long blockSize = fileSize / threadNum;
			// 启动线程，分别下载每个线程负责的那部分文件
			for (int i = 0; i < threadNum; i++) {
				DownloadThread fdt = new DownloadThread(url, file, i * blockSize,
						i == threadNum - 1 ? fileSize : (i + 1) * blockSize - 1);
				fdt.setName("Thread" + i);
				fdt.start();
				fds[i] = fdt;
			}
			finished = false;
			// 循环判断所有线程是否完成下载
			while (!finished) {
				finished = true;
				// downloadSizeMore is never assigned here, so each total starts from zero.
				downloadedSize = downloadSizeMore;
				for (int i = 0; i < fds.length; i++) {
					downloadedSize += fds[i].getDownloadSize();
					if (!fds[i].isFinished()) {
						finished = false;
					}
				}
				process = JEREHCommFileTools.getFileProcess(downloadedSize,
						fileSize);
				// Forces 100 percent once all the bytes arrive, whatever getFileProcess returned.
				if (downloadedSize >= fileSize) {
					process = 100;
					isFinished = true;
				}
			}
		} catch (Exception e) {
			Log.e(">>>>>>>>>>>>", "exptionex" + e.getMessage());
		}
	}
}
