/*
 * Sorts product types by showOrder, larger value first, computed as a subtraction. The id
 * comparison, larger id first, runs only when reading showOrder throws.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsCommProductType;

import java.util.Comparator;

/**
 * 产品比较器
 * 
 * 
 * @param <T>
 *            传入的类型
 */
public class ComparatorNearProductType<T> implements Comparator<T> {

	public int compare(T o1, T o2) {
		BbsCommProductType dy1 = (BbsCommProductType) o1;
		BbsCommProductType dy2 = (BbsCommProductType) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				// Example: showOrder values 2 and 6 give 6 - 2 = 4, so the type with 6 comes
				// before the one with 2.
				flag = dy2.getShowOrder() - dy1.getShowOrder();
			} catch (Exception e) {
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();
				}
			}
		}
		return flag;
	}
}
