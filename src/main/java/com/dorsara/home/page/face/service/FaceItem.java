/*
 * Holds one emoticon entry, made of an id, an Android resource id and a name, each with a plain
 * getter and setter.
 */
package com.dorsara.home.page.face.service;

/**
 * 表情实体类
 *
 */
public class FaceItem {
	/**表情ID*/
	private int faceId;
	/**表情资源ID*/
	private int faceResource;
	/**表情名称*/
	private String faceName;
	
	public int getFaceId() {
		return faceId;
	}
	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}
	public int getFaceResource() {
		return faceResource;
	}
	public void setFaceResource(int faceResource) {
		this.faceResource = faceResource;
	}
	public String getFaceName() {
		return faceName;
	}
	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

}
