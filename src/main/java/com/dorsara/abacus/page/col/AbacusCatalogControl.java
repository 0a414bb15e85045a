/*
 * Defines four settlement types as int codes 1 to 4, each paired with a display label constant.
 * Code and label share a name prefix, such as TRUCKTYPE and TRUCKTYPENAME.
 */
package com.dorsara.abacus.page.col;

public class AbacusCatalogControl {

	/**
	 * 普通结算
	 */
	public final static int NORMALTYPE = 1;
	
	/**
	 * 普通结算
	 */
	public final static String NORMALTYPENAME = "普通";
	
	/**
	 * 台版结算
	 */
	public final static int MTTYPE = 2;
	
	/**
	 * 台版结算
	 */
	public final static String MTTYPENAME = "台版";
	
	/**
	 * 装车结算
	 */
	public final static int TRUCKTYPE = 3;
	
	/**
	 * 装车结算
	 */
	public final static String TRUCKTYPENAME = "装车";
	
	/**
	 * 按次结算
	 */
	public final static int ONETYPE = 4;
	
	/**
	 * 按次结算
	 */
	public final static String ONETYPENAME = "按次";
}
