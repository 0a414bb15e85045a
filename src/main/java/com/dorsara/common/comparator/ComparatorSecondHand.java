/*
 * Orders second-hand product types by descending id alone; ids 4 and 10 give 10 - 4 = 6, putting
 * id 10 first.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsCommSecondHandProudctType;

import java.util.Comparator;

/**
 * 二手产品类型排序规则，按ID倒序.</br>
 */
public class ComparatorSecondHand implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsCommSecondHandProudctType dy1 = (BbsCommSecondHandProudctType) o1;
		BbsCommSecondHandProudctType dy2 = (BbsCommSecondHandProudctType) o2;
		int flag = 0;
		if (flag == 0) {
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
