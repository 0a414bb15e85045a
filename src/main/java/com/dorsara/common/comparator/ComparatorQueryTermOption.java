/*
 * Sorts query term options by ascending order number, then by descending id on a tie.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsQueryTermOption;

import java.util.Comparator;

public class ComparatorQueryTermOption implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsQueryTermOption dy1 = (BbsQueryTermOption) o1;
		BbsQueryTermOption dy2 = (BbsQueryTermOption) o2;
		int flag = dy1.getOrderno() - dy2.getOrderno();
		if (flag == 0) {
			// For ids 3 and 8, 8 - 3 = 5 puts id 8 first.
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}

}
