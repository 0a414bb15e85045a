/*
 * Holds two sets of integer codes for machine types, MachineFlag and SaleoutFlag, and a switch
 * that maps a code from the first set to its counterpart in the second. The SaleoutFlag numbers
 * are the machine type ids that MachineSaleoutletCol passes to its outlet queries.
 */
package com.dorsara.home.page.near.product.col;

public class MachineCatalogCol {

	public final static int ZZJ_DATA_SEARCH_ID = 1;
	public final static int ZZJ_DATA_SEARCH_SECOND_ID = 1;
	public final static String ZZJ_DATA_SEARCH_SECOND_NAME = "装载机数据查询系统";

	
	public static class MachineFlag{
		/**
		 * ALL is 0, the same value convertMachineFlagToSaleoutFlag returns for any code it does
		 * not list.
		 */
		public static final int ALL = 0;
		public static final int ZZJ = 28; 
		public static final int WJJ = 36; 
		public static final int QZJ = 40; 
		public static final int YLJ = 43; 
		public static final int TTJ = 52; 
		public static final int CC = 53; 
		public static final int XXJ = 58; 
		public static final int PDJ = 61; 
		public static final int TPJ = 62; 
		public static final int XPJ = 63; 
		public static final int CKSB = 64; 
		public static final int HNT = 68; 
		public static final int ZGSB = 69;
		public static final int YYL = 70;
	}
	/**	机型标志转换为销售地点提示标志，未知机型返回0
	 * @see MachineFlag
	 */
	public static int convertMachineFlagToSaleoutFlag(int machineFlag){
		// Starts at 0 so that ALL and every unlisted code, such as 1, fall through the switch
		// unchanged; a listed code maps one to one, for example PDJ 61 gives 12.
		int result = 0;
		switch(machineFlag){
		case MachineFlag.ZZJ: 
			result = SaleoutFlag.ZZJ;
			break;
		case MachineFlag.WJJ: 
			result = SaleoutFlag.WJJ;
			break;
		case MachineFlag.QZJ: 
			result = SaleoutFlag.QZJ;
			break;
		case MachineFlag.YLJ: 
			result = SaleoutFlag.YLJ;
			break;
		case MachineFlag.TTJ: 
			result = SaleoutFlag.TTJ;
			break;
		case MachineFlag.CC: 
			result = SaleoutFlag.CC;
			break;
		case MachineFlag.XXJ: 
			result = SaleoutFlag.XXJ;
			break;
		case MachineFlag.PDJ: 
			result = SaleoutFlag.PDJ;
			break;
		case MachineFlag.TPJ: 
			result = SaleoutFlag.TPJ;
			break;
		case MachineFlag.XPJ: 
			result = SaleoutFlag.XPJ;
			break;
		case MachineFlag.HNT: 
			result = SaleoutFlag.HNT;
			break;
		case MachineFlag.ZGSB: 
			result = SaleoutFlag.ZGSB;
			break;
		case MachineFlag.CKSB: 
			result = SaleoutFlag.CKSB;
			break;
		case MachineFlag.YYL: 
			result = SaleoutFlag.YYL;
			break;
		}
		return result;
	}
	/**	销售地点提示标志 
	 */
	public static class SaleoutFlag{
		/**
		 * Values run from 1 to 18 with gaps at 2 and 4 to 6; initSaleoutNet downloads every
		 * non-zero one of these except 12 and 13.
		 */
		public static final int ALL = 0;
		public static final int ZZJ = 1; 
		public static final int WJJ = 3; 
		public static final int QZJ = 7; 
		public static final int YLJ = 8; 
		public static final int TTJ = 9; 
		public static final int CC = 10; 
		public static final int XXJ = 11; 
		public static final int PDJ = 12; 
		public static final int TPJ = 13; 
		public static final int XPJ = 14; 
		public static final int CKSB = 15; 
		public static final int HNT = 16; 
		public static final int ZGSB = 17;
		public static final int YYL = 18;
	}
}
