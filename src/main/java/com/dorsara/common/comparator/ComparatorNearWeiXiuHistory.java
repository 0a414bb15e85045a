/*
 * Sorts repair history newest first by lastModifyDate milliseconds using Long.compare. An equal
 * time, or an exception while reading either date, hands the decision to id.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsPublicWeixiuHistory;

import java.util.Comparator;

/**
 * 维修记录比较器
 * 
 * 
 */
public class ComparatorNearWeiXiuHistory implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsPublicWeixiuHistory dy1 = (BbsPublicWeixiuHistory) o1;
		BbsPublicWeixiuHistory dy2 = (BbsPublicWeixiuHistory) o2;
		int flag = 0;
		try {
			flag = Long.compare(dy2.getLastModifyDate().getTime(), dy1
					.getLastModifyDate().getTime());
		} catch (Exception e) {

		}
		if (flag == 0) {
			// Example: equal times with ids 10 and 12 give 12 - 10 = 2, so id 12 comes first.
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
