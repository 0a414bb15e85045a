/*
 * Holds one access-point row as four String fields behind getters and setters. Nothing is
 * validated, and the id is kept as text rather than as a number.
 */
package com.dorsara.checknet.checknet;

/**
 * 接入点（APN）model层：telephony/carriers表中的一行
 */
public class ApnModule {

	/** 接入点记录的_id */
	private String id;
	/** 接入点名称 */
	private String name;
	/** APN，如cmnet、cmwap */
	private String apn;
	/** 代理地址 */
	private String proxy;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getApn() {
		return apn;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	public String getProxy() {
		return proxy;
	}
	public void setProxy(String proxy) {
		this.proxy = proxy;
	}
}
