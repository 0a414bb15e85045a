/*
 * Holds one named parameter as a string key and an untyped value. JEREHHttpServiceHepler sends the
 * key as is and the value's toString as a form field.
 */
package com.dorsara.platform.model;

import java.io.Serializable;

/**
 *
 * 描述：键值对（表单参数、页面跳转参数、WebService参数）
 */
public class HysProperty implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key;
	private Object value;

	public HysProperty() {
	}

	public HysProperty(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
