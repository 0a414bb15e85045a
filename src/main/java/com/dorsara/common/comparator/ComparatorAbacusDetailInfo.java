/*
 * Sorts abacus detail records by createDate text, descending, because the second argument's text
 * is compared first; any exception leaves the pair equal at 0.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsAbacusDetails;

import java.util.Comparator;

/**
 * 算盘比较器
 * 
 * 
 */
public class ComparatorAbacusDetailInfo implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsAbacusDetails dy1 = (BbsAbacusDetails) o1;
		BbsAbacusDetails dy2 = (BbsAbacusDetails) o2;
		int i = 0;
		try {
			i = dy2.getCreateDate().toString().compareTo(
					dy1.getCreateDate().toString());
		} catch (Exception e) {

		}
		return i;

	}

}
