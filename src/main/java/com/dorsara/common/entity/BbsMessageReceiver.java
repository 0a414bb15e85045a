package com.dorsara.common.entity;

/**
 * One record per receiver of a message. receiveMemberName is kept beside receiveMemberId, and no
 * setter keeps the two consistent.
 */
public class BbsMessageReceiver implements java.io.Serializable{

    private static final long serialVersionUID = 1L;
	public int id;
    public int messageId;
    public int receiveMemberId;
    public String receiveMemberName;
    /**
     * Read state is an int, not a boolean, so any value is accepted; a new instance starts at 0.
     */
    public int isRead;
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	/**
	 * @return the messageId
	 */
	public int getMessageId() {
		return messageId;
	}
	/**
	 * @param receiveMemberId the receiveMemberId to set
	 */
	public void setReceiveMemberId(int receiveMemberId) {
		this.receiveMemberId = receiveMemberId;
	}
	/**
	 * @return the receiveMemberId
	 */
	public int getReceiveMemberId() {
		return receiveMemberId;
	}
	/**
	 * @param receiveMemberName the receiveMemberName to set
	 */
	public void setReceiveMemberName(String receiveMemberName) {
		this.receiveMemberName = receiveMemberName;
	}
	/**
	 * @return the receiveMemberName
	 */
	public String getReceiveMemberName() {
		return receiveMemberName;
	}
	/**
	 * @param isRead the isRead to set
	 */
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	/**
	 * @return the isRead
	 */
	public int getIsRead() {
		return isRead;
	}
}
