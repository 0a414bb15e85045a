/*
 * Sorts sales outlets by their double distance, with the second argument compared first so the
 * larger value leads, and uses the integer id to break ties.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsSalesOutlets;

import java.util.Comparator;

/**
 * 距离比较器
 * 
 * 
 */
public class ComparatorDistance implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsSalesOutlets dy1 = (BbsSalesOutlets) o1;
		BbsSalesOutlets dy2 = (BbsSalesOutlets) o2;
		// Farthest first; equal distances fall to
		// id.
		int flag = Double.compare(dy2.getDistance(), dy1.getDistance());
		if (flag == 0) {
			// Example: both at distance 5.0 with ids 3 and 7 give 7 - 3 = 4, so id 7 sorts first.
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}

}
