/*
 * Static lookups that translate between numeric catalog and operation codes and their text names.
 * getOpFlag(int) turns an operation code into its upper-case name, and getOpFlag(String) goes the
 * other way. getCatalog(String) turns a resource catalog name into its number. Unmatched input
 * yields an empty string or 0 rather than an error.
 */
package com.dorsara.activity.user.dynamic.col;

public class CatalogConvertCase {
	public static String getCatalog(int infoCatalogNo){
		return "";
	}
	
	/**
	 * 根据对应标识码获取对应标识名称
	 * @param opCatalogNo
	 * @return opFlag
	 */
	public static String getOpFlag(int opCatalogNo){
		String opFlag="";
		  
		  // Codes 1–9 and 100 have names, e.g. 4 gives "LIKE"; any other code, including 0, gives
		  // an empty string.
		  switch (opCatalogNo) {
		      case 1: opFlag="REPLY";
		              break;
		      case 2: opFlag="VIEW";
		              break;
		      case 3: opFlag="SHARE";
		              break;
		      case 4: opFlag="LIKE";
		              break;
		      case 5: opFlag="HATE";
		              break;
		      case 6: opFlag="JOIN";
		              break;		      
		      case 7: opFlag="CONVERT";
		              break;		      
		      case 8: opFlag="INSTALL";
		              break;
		      case 9:opFlag="FAVORITE";
		      			break;
		      case 100:opFlag="SPREAD";
		      			break;
		      default:
		          break;
		  }
		  
		  return opFlag.toUpperCase();		  
	}
	 
	  
	  public static int getCatalog(String catalogNo){
		  int catalog=0;
		  // Matching is exact and case-sensitive, and a null name throws; e.g. "Gift" gives 10
		  // while "gift" gives 0.
		  if(catalogNo.equals("Horizon")){
			  catalog=6;
		  }else if(catalogNo.equals("Topic")){
			  catalog=1;
		  }else if(catalogNo.equals("Gift")){
			  catalog=10;
		  }else if(catalogNo.equals("Activity")){
			  catalog=15;
		  }else if(catalogNo.equals("Pictures")){
			  
		  }else if(catalogNo.equals("User_Register")){
			  catalog =18;
		  }else if(catalogNo.equals("User_Change_Intro")){
			  catalog =20;
		  }
		  else if(catalogNo.equals("User_Change_Face")){
			  catalog =19;
		  }
		  return catalog;
	  }

	/**
	 * 根据对应标识名称获取对应标识码
	 * @param flag
	 * @return opCatalogNo
	 */
	public static int getOpFlag(final String flag){
		  int opCatalogNo=0;
		  // Upper-casing first makes matching case-insensitive, so "like" and "Like" both give 4;
		  // names without a branch, such as FAVORITE or SPREAD, give 0.
		  String opFlag=flag.toUpperCase();
		  if(opFlag.equals("VIEW")){
			  opCatalogNo=2;
		  }else if(opFlag.equals("CONVERT")){
			  opCatalogNo=7;
		  }else if(opFlag.equals("SHARE")){
			  opCatalogNo=3;
		  }else if(opFlag.equals("HATE")){
			  opCatalogNo=5;
		  }else if(opFlag.equals("LIKE")){
			  opCatalogNo=4;
		  }else if(opFlag.equals("JOIN")){
			  opCatalogNo=6;
		  }else if(opFlag.equals("INSTALL")){
			  opCatalogNo=8;
		  }else if(opFlag.equals("COLLECT")){
			  
		  }else if(opFlag.equals("REPLY")){
			  opCatalogNo=1;
		  }else if(opFlag.equals("SAVE")){
			  opCatalogNo=10;
		  }
		  return opCatalogNo;
	  }
	  
	  
}
