package com.dorsara.common.entity;

import java.sql.Timestamp;

/**
 * Serializable theme record. All fields are public, and the accessors only read and write them,
 * with no checks.
 */
public class BbsMemberStyle  implements java.io.Serializable{
    /**
     * Fixed so older serialized styles still load after compatible changes; changing a field's
     * type, such as id, breaks them with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * id is a long, unlike the int ids in the other entities, so setId and getId take and return
	 * long. Narrowing it to int would lose values above 2147483647.
	 */
	public long id;                //编号
    public int catalogId;          //分类编号
    public int styleTypeId;        //代码编号
    /**
     * An unset value stays 0, which matches neither 1 nor 2, and nothing here rejects other
     * values.
     */
    public int styleSexNomarl;     //客户端通用 1:男 2:女
    public String styleName;       //代码名称
    public String styleBackground; //主题背景色
    public String styleImg;        //PC端背景图
    public String styleMobileImg;  //移动端背景图
    public String opIp;            //操作地址
    public int createUserId;       //创建用户编号
    public Timestamp createDate;   //创建时间
    public int lastModifyUserId;   //最后修改用户
    public Timestamp lastModifyDate;//最后修改时间
    public String uuid;             //唯一标识
    
	/**
	 * @return the catalogId
	 */
	public int getCatalogId() {
		return catalogId;
	}

	/**
	 * @param catalogId the catalogId to set
	 */
	public void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	} 

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param styleTypeId the styleTypeId to set
	 */
	public void setStyleTypeId(int styleTypeId) {
		this.styleTypeId = styleTypeId;
	}

	/**
	 * @return the styleTypeId
	 */
	public int getStyleTypeId() {
		return styleTypeId;
	}

	/**
	 * @param styleSexNomarl the styleSexNomarl to set
	 */
	public void setStyleSexNomarl(int styleSexNomarl) {
		this.styleSexNomarl = styleSexNomarl;
	}

	/**
	 * @return the styleSexNomarl
	 */
	public int getStyleSexNomarl() {
		return styleSexNomarl;
	}

	/**
	 * @param styleName the styleName to set
	 */
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	/**
	 * @return the styleName
	 */
	public String getStyleName() {
		return styleName;
	}

	/**
	 * @param styleBackground the styleBackground to set
	 */
	public void setStyleBackground(String styleBackground) {
		this.styleBackground = styleBackground;
	}

	/**
	 * @return the styleBackground
	 */
	public String getStyleBackground() {
		return styleBackground;
	}

	/**
	 * @param styleImg the styleImg to set
	 */
	public void setStyleImg(String styleImg) {
		this.styleImg = styleImg;
	}

	/**
	 * @return the styleImg
	 */
	public String getStyleImg() {
		return styleImg;
	}

	/**
	 * @param styleMobileImg the styleMobileImg to set
	 */
	public void setStyleMobileImg(String styleMobileImg) {
		this.styleMobileImg = styleMobileImg;
	}

	/**
	 * @return the styleMobileImg
	 */
	public String getStyleMobileImg() {
		return styleMobileImg;
	}

	/**
	 * @param opIp the opIp to set
	 */
	public void setOpIp(String opIp) {
		this.opIp = opIp;
	}

	/**
	 * @return the opIp
	 */
	public String getOpIp() {
		return opIp;
	}

	/**
	 * @param createUserId the createUserId to set
	 */
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	/**
	 * @return the createUserId
	 */
	public int getCreateUserId() {
		return createUserId;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Timestamp createDate) {
		// Stores the caller's Timestamp itself, so later changes to that object show through
		// getCreateDate. The same applies to lastModifyDate.
		this.createDate = createDate;
	}

	/**
	 * @return the createDate
	 */
	public Timestamp getCreateDate() {
		return createDate;
	}

	/**
	 * @param lastModifyUserId the lastModifyUserId to set
	 */
	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	/**
	 * @return the lastModifyUserId
	 */
	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	/**
	 * @param lastModifyDate the lastModifyDate to set
	 */
	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	/**
	 * @return the lastModifyDate
	 */
	public Timestamp getLastModifyDate() {
		return lastModifyDate;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}
    
	
}
