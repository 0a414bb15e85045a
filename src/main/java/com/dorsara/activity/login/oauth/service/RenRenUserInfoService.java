/*
 * Maps a sex code to gender: 0 gives 2, any other value 1.
 */
package com.dorsara.activity.login.oauth.service;

public class RenRenUserInfoService {
   public static int getUserSex(int sex){
	   int gender=1;
	   if(sex==0){
		   gender=2;
	   }
	   return gender;
   }
}
