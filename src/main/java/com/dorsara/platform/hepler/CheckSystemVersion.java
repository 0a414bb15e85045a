/*
 * Looks up an installed package's versionName. A package that is not installed, a failed lookup or
 * a null name all become "", so callers can compare the result without a null check.
 */
package com.dorsara.platform.hepler;

import android.app.Activity;
import android.content.pm.PackageInfo;

/**
 * 读取已安装软件的版本
 */
public class CheckSystemVersion {

	/**
	 * 已安装软件的版本名称（versionName），未安装或读取失败返回""
	 * 
	 * @param act
	 * @param packageName
	 * @return
	 */
	public String loadSoftVersion(Activity act, String packageName) {
		try {
			PackageInfo info = act.getPackageManager().getPackageInfo(
					packageName, 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
