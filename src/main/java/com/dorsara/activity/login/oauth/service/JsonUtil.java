/*
 * Cuts QQ reply text down to its outermost braces in one pass. Null gives null, and text whose
 * last "}" comes before its first "{" is returned untouched.
 */
package com.dorsara.activity.login.oauth.service;

/**
 * QQ开放接口返回的JSON工具
 */
public class JsonUtil {

	/**
	 * QQ接口返回的是JSONP形式（如 callback( {"ret":0,...} );），取出第一个"{"到最后一个"}"之间的JSON对象文本；
	 * 没有包装时原样返回
	 * 
	 * @param qqJson
	 * @return
	 */
	public static String qqShit2json(String qqJson) {
		if (qqJson == null) {
			return null;
		}
		int start = qqJson.indexOf("{");
		int end = qqJson.lastIndexOf("}");
		if (start < 0 || end < start) {
			return qqJson;
		}
		return qqJson.substring(start, end + 1);
	}
}
