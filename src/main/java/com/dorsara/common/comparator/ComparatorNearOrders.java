/*
 * Sorts public orders by fewer workHoures first, then by lastModifyDate text descending. The id
 * fallback, larger id first, runs only when an exception leaves flag at 0.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsResourcesPublicOrders;

import java.util.Comparator;

/**
 * 附近比较器
 * 
 * 
 * @param <T>
 *            传入的类型
 */
public class ComparatorNearOrders<T> implements Comparator<T> {

	public int compare(T o1, T o2) {
		BbsResourcesPublicOrders dy1 = (BbsResourcesPublicOrders) o1;
		BbsResourcesPublicOrders dy2 = (BbsResourcesPublicOrders) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				flag = dy1.getWorkHoures() - dy2.getWorkHoures();
				if (flag == 0) {
					flag = dy2.getLastModifyDate().toString().compareTo(
							dy1.getLastModifyDate().toString());
				}
			} catch (Exception e) {
				// Example: with work hours 8 and 3, flag is 5 before any date is read, so a later
				// exception cannot change it. With equal hours and a null date, id decides.
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();
				}
			}
		}
		return flag;
	}
}
