/*
 * Carries the outcome of one business operation: a result code and message, the returned data, a
 * timestamp and a total count. Screens.signIn reads it by comparing the code with "1" and casting
 * the returned object to a list whose first element is the member.
 */
package com.dorsara.socket.object;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 业务操作结果：结果代码（Constans.CodeFactroy）、提示信息及返回的数据
 */
public class DataControlResult implements Serializable {

	/**
	 * Fixed, so Java serialization uses this identifier instead of one it computes from the class
	 * members.
	 */
	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String resultMessage;
	private Object resultObject;
	private Timestamp lastUpdateDate;
	private int totalCount;

	public DataControlResult() {
	}

	/**
	 * Leaves resultObject and lastUpdateDate null and totalCount 0.
	 */
	public DataControlResult(String resultCode, String resultMessage) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
	}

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

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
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
}
