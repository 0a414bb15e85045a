package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsResourcesPublicPartOrders;

import java.util.Comparator;

/**
 * 附近招标比较器
 * 
 * 
 */
public class ComparatorNearPublicPartsOrders implements Comparator {

	public int compare(Object o1, Object o2) {

		BbsResourcesPublicPartOrders dy1 = (BbsResourcesPublicPartOrders) o1;
		BbsResourcesPublicPartOrders dy2 = (BbsResourcesPublicPartOrders) o2;

		// The nearer distance first; then the newest lastModifyDate
		// text, then the larger id on a tie or an exception.
		int flag = Double.compare(dy1.getDistance(), dy2.getDistance());
		if (flag == 0) {
			try {
				flag = dy2.getLastModifyDate().toString().compareTo(
						dy1.getLastModifyDate().toString());
			} catch (Exception e) {

			}
			if (flag == 0)
				flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
