/*
 * A serializable value object for one download, holding only fields with getters and setters and
 * no logic. Because it is Serializable it can travel as an Intent extra, for example through
 * ActivityAnimationUtils.commonTransition.
 */
package com.dorsara.platform.model;

import java.io.Serializable;

/**
 *
 * 描述：下载文件信息（地址、保存位置、大小及进度）
 */
public class HysFile implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	/** 下载地址 */
	private String filePath;
	/** 本地保存的完整文件名 */
	private String fileName;
	/**
	 * Total size of the file.
	 */
	private long fileSize;
	/** 已下载的大小 */
	private long downLoadSize;
	/** 本次写入的大小 */
	private long downSDSize;
	/**
	 * isDown and isFinished are plain int flags; this class gives their values no meaning.
	 */
	private int isDown;
	private int isFinished;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getDownLoadSize() {
		return downLoadSize;
	}

	public void setDownLoadSize(long downLoadSize) {
		this.downLoadSize = downLoadSize;
	}

	public long getDownSDSize() {
		return downSDSize;
	}

	public void setDownSDSize(long downSDSize) {
		this.downSDSize = downSDSize;
	}

	public int getIsDown() {
		return isDown;
	}

	public void setIsDown(int isDown) {
		this.isDown = isDown;
	}

	public int getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(int isFinished) {
		this.isFinished = isFinished;
	}
}
