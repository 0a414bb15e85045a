/*
 * Sorts query products by ascending order number, and among equal order numbers puts the larger id
 * first.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsQueryProduct;

import java.util.Comparator;

public class ComparatorQueryProduct implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsQueryProduct dy1 = (BbsQueryProduct) o1;
		BbsQueryProduct dy2 = (BbsQueryProduct) o2;
		// A negative difference, such as 2 - 5 = -3, places o1 before o2.
		int flag = dy1.getOrderno() - dy2.getOrderno();
		if (flag == 0) {
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
