/*
 * Sorts abacus records by the text of their addDate, ascending, with String.compareTo; if reading
 * either date throws, the pair compares as 0.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsAbacus;

import java.util.Comparator;

/**
 * 算盘比较器
 * 
 * 
 */
public class ComparatorAbacus implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsAbacus dy1 = (BbsAbacus) o1;
		BbsAbacus dy2 = (BbsAbacus) o2;
		int i = 0;
		try {
			i = dy1.getAddDate().toString().compareTo(
					dy2.getAddDate().toString());
		} catch (Exception e) {

		}
		return i;

	}

}
