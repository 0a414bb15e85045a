/*
 * Mirrors DataControlResult's code, message, timestamp and count, but keeps the payload typed as
 * Serializable rather than Object and has only the default constructor.
 */
package com.dorsara.socket.object;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 服务器返回对象，由XMLDeserializationHepler读取：
 * result_code、result_message、last_update_date、total_count，
 * serial_object中为实体列表（ArrayList）。
 */
public class SerializableResultObject implements Serializable {

	private String resultCode;
	private String resultMessage;
	private Timestamp lastUpdateDate;
	/**
	 * Stays 0 until set, so an unset count cannot be told apart from a reply that counts zero
	 * rows.
	 */
	private int totalCount;
	/**
	 * Declared Serializable rather than ArrayList, so any serializable payload fits and a reader
	 * that expects an entity list must cast it.
	 */
	private Serializable serialObject;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public Timestamp getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public Serializable getSerialObject() {
		return serialObject;
	}

	public void setSerialObject(Serializable serialObject) {
		this.serialObject = serialObject;
	}
}
