/*
 * Orders BbsCommonArea items by areaId, then by id. Because it is a raw Comparator, passing any
 * other type throws ClassCastException.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsCommonArea;

import java.util.Comparator;

/**
 * 网点地区分组比较器
 * 
 * 
 */
public class ComparatorNearSaleOutletsGroup implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsCommonArea dy1 = (BbsCommonArea) o1;
		BbsCommonArea dy2 = (BbsCommonArea) o2;
		// Smaller areaId (area code order) first; equal areaId falls to the smaller id.
		int flag = 0;
		// areaId is a long, so it is compared with < and > rather than subtracted; a long
		// difference would not fit the int return value.
		if (dy1.getAreaId() < dy2.getAreaId()) {
			flag = -1;
		} else if (dy1.getAreaId() > dy2.getAreaId()) {
			flag = 1;
		}
		if (flag == 0) {
			flag = dy1.getId() - dy2.getId();
		}
		return flag;
	}
}
