/*
 * String tags for sharing results, grouped into three nested classes; every value spells exactly
 * its own field name, so a tag received as text maps back to its constant by that name.
 */
package com.dorsara.socket.constans;

public class ScoreContants {
	
	public  class OPShareResult{
		
		public static final String RESULT_SHARE="RESULT_SHARE";
		public static final String FIRST_SHARE="FIRST_SHARE";
		
		
	}
	
	
	
	public  class CTShare{
		public static final String CT_SHARE_SINA="CT_SHARE_SINA";
		public static final String CT_SHARE_QQFR="CT_SHARE_QQFR";
		public static final String CT_SHARE_QZONE="CT_SHARE_QZONE";
		public static final String CT_SHARE_WXFR="CT_SHARE_WXFR";
		public static final String CT_SHARE_WXPYQ="CT_SHARE_WXPYQ";
		
	}
	
	/**
	 * KHDShare repeats the five suffixes of CTShare under its own prefix and adds one more, an
	 * _SMS tag.
	 */
	public  class KHDShare{
		public static final String KHD_SHARE_SINA="KHD_SHARE_SINA";
		public static final String KHD_SHARE_QQFR="KHD_SHARE_QQFR";
		public static final String KHD_SHARE_QZONE="KHD_SHARE_QZONE";
		public static final String KHD_SHARE_WXFR="KHD_SHARE_WXFR";
		public static final String KHD_SHARE_WXPYQ="KHD_SHARE_WXPYQ";
		public static final String KHD_SHARE_SMS="KHD_SHARE_SMS";
		
		
	}
	
	
	
	

}
