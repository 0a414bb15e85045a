/*
 * Sorts query product parameters by ascending order number, then by descending id when the order
 * numbers match.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsQueryProductParameter;

import java.util.Comparator;

public class ComparatorQueryProductParameter implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsQueryProductParameter dy1 = (BbsQueryProductParameter) o1;
		BbsQueryProductParameter dy2 = (BbsQueryProductParameter) o2;
		int flag = dy1.getOrderno() - dy2.getOrderno();
		if (flag == 0) {
			// Equal order numbers with ids 7 and 9 give 9 - 7 = 2, so id 9 sorts ahead.
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
