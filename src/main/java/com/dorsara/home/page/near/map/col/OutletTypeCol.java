package com.dorsara.home.page.near.map.col;

/**
 * 网点类型
 * 文件名：OutletTypeCol.java
 * 描述：网点类型
 */
public class OutletTypeCol {
	//总经销
	public static final int OUTLET_ZJ = 1;
	//销售维修点
	public static final int OUTLET_WJ = 3;
	//仓储
	public static final int OUTLET_CC = 6;
}
