package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsSalesOutlets;

import java.util.Comparator;

/**
 * 附近比较器
 * 
 * 
 */
public class ComparatorNearSaleOutlets implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsSalesOutlets dy1 = (BbsSalesOutlets) o1;
		BbsSalesOutlets dy2 = (BbsSalesOutlets) o2;
		// Nearest first by distance; then the newest lastModifyDate text; id is
		// used only when reading that date throws.
		int flag = Double.compare(dy1.getDistance(), dy2.getDistance());
		if (flag == 0) {
			try {
				flag = dy2.getLastModifyDate().toString().compareTo(
						dy1.getLastModifyDate().toString());
			} catch (Exception e) {
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();
				}
			}
		}
		return flag;
	}
}
