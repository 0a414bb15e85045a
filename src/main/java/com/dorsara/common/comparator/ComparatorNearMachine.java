/*
 * Sorts products by larger tonId, then by modelName text descending. When an exception is thrown,
 * the id fallback, larger id first, runs only if flag is still 0.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsPublicProduct;

import java.util.Comparator;

/**
 * 附近比较器
 * 
 * 
 */
public class ComparatorNearMachine implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsPublicProduct dy1 = (BbsPublicProduct) o1;
		BbsPublicProduct dy2 = (BbsPublicProduct) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				flag = dy2.getTonId() - dy1.getTonId();
				if (flag == 0) {
					flag = dy2.getModelName().toString().compareTo(
							dy1.getModelName().toString());
				}
			} catch (Exception e) {
				// Example: if the tonIds are equal, flag is 0; when modelName is then null,
				// toString throws and id decides. An exception from getTonId also leaves flag at
				// 0.
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();
				}
			}
		}
		return flag;
	}
}
