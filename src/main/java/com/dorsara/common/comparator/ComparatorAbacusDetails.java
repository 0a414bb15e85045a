/*
 * Sorts abacus detail records ascending by the natural compareTo of their addDate values; if
 * either date is null or the call throws, the result is 0.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsAbacusDetails;

import java.util.Comparator;

/**
 * 算盘明细比较器
 * 
 * 
 */
public class ComparatorAbacusDetails implements Comparator {

	public int compare(Object o1, Object o2) {

		BbsAbacusDetails dy1 = (BbsAbacusDetails) o1;
		BbsAbacusDetails dy2 = (BbsAbacusDetails) o2;
		int i = 0;
		try {
			i = dy1.getAddDate().compareTo(dy2.getAddDate());
		} catch (Exception e) {

		}
		return i;

	}

}
