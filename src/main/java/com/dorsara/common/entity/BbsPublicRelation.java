/*
 * Holds one relation record as a serializable bean of public fields with plain accessors. It
 * stores its identifiers as strings, except for the int relationId, and no field is computed or
 * checked.
 */
package com.dorsara.common.entity;

import java.io.Serializable;

public class BbsPublicRelation implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A String here, unlike the numeric ids of the news and product entities, so moving an id
	 * between them needs a conversion.
	 */
	public String id;
	
	public String infoCatalogNo;
	
	public String typeNo;
	
	public String parentUuid;
	
	public String relationCatalogNo;
	
	/**
	 * Because this is an int, an unset relationId reads as 0, while the unset string fields read
	 * as null.
	 */
	public int relationId;
	
	public String uuid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfoCatalogNo() {
		return infoCatalogNo;
	}

	public void setInfoCatalogNo(String infoCatalogNo) {
		this.infoCatalogNo = infoCatalogNo;
	}

	public String getTypeNo() {
		return typeNo;
	}

	public void setTypeNo(String typeNo) {
		this.typeNo = typeNo;
	}

	public String getParentUuid() {
		return parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

	public String getRelationCatalogNo() {
		return relationCatalogNo;
	}

	public void setRelationCatalogNo(String relationCatalogNo) {
		this.relationCatalogNo = relationCatalogNo;
	}

	public int getRelationId() {
		return relationId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
}
