/*
 * Sorts models ascending by orderno, computed as a difference, then puts the larger id first on
 * equal orderno.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsQueryModel;

import java.util.Comparator;

/**
 * 型号比较器
 * 
 * 
 */
public class ComparatorQueryModel implements Comparator {

	public int compare(Object o1, Object o2) {

		BbsQueryModel dy1 = (BbsQueryModel) o1;
		BbsQueryModel dy2 = (BbsQueryModel) o2;
		int flag = dy1.getOrderno() - dy2.getOrderno();

		if (flag == 0)
			flag = dy2.getId() - dy1.getId();
		return flag;
	}
}
