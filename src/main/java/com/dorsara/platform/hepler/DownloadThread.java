/*
 * Downloads one byte range of a URL into a file at the matching offset, using an HTTP Range header
 * and RandomAccessFile so several instances can write into one file. Owning threads poll
 * getDownloadSize and isFinished while run() updates them. An owner can ask a worker to stop
 * through setStop, which is checked between reads.
 */
package com.dorsara.platform.hepler;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
	private static final int BUFFER_SIZE = 1024;
	private java.net.URL url;
	private File file;

	private long startPosition;
	private long endPosition;
	private long curPosition;
	private boolean finished = false;
	private boolean isStop = false;
	/**
	 * Counts only bytes that fall inside the requested range; an int, so it holds at most about 2
	 * GB.
	 */
	private int downloadSize = 0;

	public DownloadThread(URL url, File file, long startPosition, long endPosition) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.curPosition = startPosition;
		this.endPosition = endPosition;
		Log.e(">>>>>>>>>>", "startPosition:" + startPosition);
		Log.e(">>>>>>>>>>", "endPosition:" + endPosition);
	}

	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[BUFFER_SIZE];
		URLConnection con = null;

		try {
			con = url.openConnection();
			con.setAllowUserInteraction(true);
			// 设置当前线程下载的起点，终点
			con.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);
			// 使用java中的RandomAccessFile 对文件进行随机读写操作
			fos = new RandomAccessFile(file, "rw");
			// 设置开始写文件的位置
			fos.seek(startPosition);
			bis = new BufferedInputStream(con.getInputStream());
			// 开始循环以流的形式读写文件
			while (curPosition < endPosition && !isStop) {
				int len = bis.read(buf, 0, BUFFER_SIZE);
				if (len == -1) {
					break;
				}
				fos.write(buf, 0, len);
				curPosition = curPosition + len;
				/** 超流的处理 **/
				if (curPosition > endPosition) {
					downloadSize += len - (curPosition - endPosition) + 1;
				} else {
					downloadSize += len;
				}
			}
			finished = true;
			bis.close();
			fos.close();

		} catch (IOException e) {
			// Marked finished on error too, so pollers stop waiting; the flag does not say whether
			// the range completed.
			finished = true;
			Log.d(DownloadThread.this.getName() + " Error:", e.getMessage());
		}
	}

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public long getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}

	public long getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(long endPosition) {
		this.endPosition = endPosition;
	}

	public long getCurPosition() {
		return curPosition;
	}

	public void setCurPosition(long curPosition) {
		this.curPosition = curPosition;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public static int getBufferSize() {
		return BUFFER_SIZE;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getDownloadSize() {
		return downloadSize;
	}
}
