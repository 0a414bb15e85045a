/*
 * Sorts maintenance entries ascending by the value returned by getMaintainName, taken as the
 * difference of the two values, so the smaller value sorts first.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsPublicMachineMaintain;

import java.util.Comparator;

/**
 * 机器维护保养比较器
 * 
 * 
 */
public class ComparatorMachineMaintain implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsPublicMachineMaintain dy1 = (BbsPublicMachineMaintain) o1;
		BbsPublicMachineMaintain dy2 = (BbsPublicMachineMaintain) o2;
		return dy1.getMaintainName() - dy2.getMaintainName();
	}
}
