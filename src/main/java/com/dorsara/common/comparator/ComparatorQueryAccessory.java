/*
 * Sorts accessories ascending by orderno, then by larger id when the order numbers match, using
 * integer subtraction for both steps.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsQueryAccessory;

import java.util.Comparator;

/**
 * 附属比较器
 * 
 * 
 */
public class ComparatorQueryAccessory implements Comparator {

	public int compare(Object o1, Object o2) {

		BbsQueryAccessory dy1 = (BbsQueryAccessory) o1;
		BbsQueryAccessory dy2 = (BbsQueryAccessory) o2;
		int flag = dy1.getOrderno() - dy2.getOrderno();

		if (flag == 0)
			flag = dy2.getId() - dy1.getId();
		return flag;
	}
}
