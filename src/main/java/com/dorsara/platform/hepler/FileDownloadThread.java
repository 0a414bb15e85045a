/*
 * Downloads the file described by a HysFile record in parallel, resuming after the bytes the
 * record already counts. run reads the remote length and splits what remains into one byte range
 * per DownloadThread. It then polls the workers once a second, adds their counts into the record
 * and saves the record to the database. Another thread ends the polling by calling stopThread, and
 * run then sets the stop flag on every worker.
 */
package com.dorsara.platform.hepler;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysFile;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadThread extends Thread {

	/**
	 * Set from getContentLength, which gives -1 when the server does not report a length.
	 */
	private long fileSize;// 文件大小
	private long alreadyDownLoadSize;
	private HysFile fileInfo;
	private long blockSize;
	/**
	 * Bytes counted before this run; each poll adds the workers' totals on top of this base.
	 */
	private long downloadSizeMore;
	private long downloadedSize;

	/**
	 * 下载线程数
	 */
	private int threadNum = 1;
	private Context ctx;
	private boolean isStoped;
	private boolean finished;

	public FileDownloadThread(Context ctx, HysFile fileInfo, int threadNum) {
		this.ctx = ctx;
		this.threadNum = threadNum;
		this.fileInfo = fileInfo;
	}

	@Override
	public void run() {
		DownloadThread[] fds = new DownloadThread[threadNum];
		URL url;
		try {
			url = new URL(fileInfo.getFilePath());
			URLConnection conn = url.openConnection();
			fileSize = conn.getContentLength();
			fileInfo.setIsDown(1);
			fileInfo.setFileSize(fileSize);
			alreadyDownLoadSize = fileInfo.getDownLoadSize();
			// Only the missing bytes are split: for example, a length of 1000 with 100 already
			// saved and 3 threads gives blocks of 300. A threadNum of zero throws
			// ArithmeticException here, and the catch below only logs it.
			blockSize = (fileSize - alreadyDownLoadSize) / threadNum;
			downloadSizeMore = alreadyDownLoadSize;
			File file = new File(fileInfo.getFileName());

			// 启动线程，分别下载每个线程负责的那部分文件
			for (int i = 0; i < threadNum; i++) {
				// Continuing the example, the ranges are 100-399, 400-699 and 700-1000. The last
				// range ends at the file size stored above, so the remainder left by the integer
				// division still has an owner.
				DownloadThread fdt = new DownloadThread(url, file, alreadyDownLoadSize + i * blockSize,
						i == threadNum - 1 ? fileInfo.getFileSize() : alreadyDownLoadSize + (i + 1) * blockSize - 1);
				fdt.setName("Thread" + i);
				fdt.start();
				fds[i] = fdt;
			}
			isStoped = false;
			finished = false;
			// 循环判断所有线程是否完成下载
			while (!finished && !isStoped) {
				// Assumed finished until any worker reports otherwise.
				finished = true;
				downloadedSize= downloadSizeMore;
				for (int i = 0; i < fds.length; i++) {
					downloadedSize += fds[i].getDownloadSize();
					if (!fds[i].isFinished()) {
						finished = false;
					}
				}
				// This has to run before the next line, because getDownLoadSize still holds the
				// previous poll's total, so the stored value is the gain since that poll.
				fileInfo.setDownSDSize(downloadedSize-fileInfo.getDownLoadSize());
				fileInfo.setDownLoadSize(downloadedSize);
				if (downloadedSize >= fileSize){
					fileInfo.setIsFinished(1);
				}
				JEREHDBService.saveOrUpdate(ctx,fileInfo);
				sleep(1000);// 间隔
			}
			// Reached when stopThread ended the polling early; this is the only place the workers
			// get their stop flag.
			if (isStoped) {
				for (int i = 0; i < fds.length; i++) {
					fds[i].setStop(true);
				}
			}
		} catch (Exception e) {
			Log.e(">>>>>>>>>>>>", "exptionex" + e.getMessage());
		}
	}

	/**
	 * Only sets the flag; run notices it at its next poll, up to a second later.
	 */
	public void stopThread() {
		this.isStoped = true;
	}

	public boolean isStoped() {
		return isStoped;
	}

	public void setStoped(boolean isStoped) {
		this.isStoped = isStoped;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public HysFile getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(HysFile fileInfo) {
		this.fileInfo = fileInfo;
	}

	public long getAlreadyDownLoadSize() {
		return alreadyDownLoadSize;
	}

	public void setAlreadyDownLoadSize(long alreadyDownLoadSize) {
		this.alreadyDownLoadSize = alreadyDownLoadSize;
	}

	public long getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(long blockSize) {
		this.blockSize = blockSize;
	}

	public long getDownloadSizeMore() {
		return downloadSizeMore;
	}

	public void setDownloadSizeMore(long downloadSizeMore) {
		this.downloadSizeMore = downloadSizeMore;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

}
