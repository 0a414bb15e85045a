/*
 * Holds one outgoing request: the two int selectors reuqestNameSpace and reuqestMethod, plus a
 * Serializable payload nested inside it.
 */
package com.dorsara.socket.object;

import java.io.Serializable;

/**
 * 请求对象：命名空间、方法号及请求数据。XMLSerializationHepler按声明的字段输出，
 * serialObject声明为Serializable，才会输出为嵌套的对象元素。
 */
public class SerializableObject implements Serializable {

	/**
	 * Both selectors are 0 until their setters run, so a request built without them carries 0 for
	 * each.
	 */
	private int reuqestNameSpace;
	private int reuqestMethod;
	private Serializable serialObject;

	public int getReuqestNameSpace() {
		return reuqestNameSpace;
	}

	public void setReuqestNameSpace(int reuqestNameSpace) {
		this.reuqestNameSpace = reuqestNameSpace;
	}

	public int getReuqestMethod() {
		return reuqestMethod;
	}

	public void setReuqestMethod(int reuqestMethod) {
		this.reuqestMethod = reuqestMethod;
	}

	public Serializable getSerialObject() {
		return serialObject;
	}

	public void setSerialObject(Serializable serialObject) {
		this.serialObject = serialObject;
	}
}
