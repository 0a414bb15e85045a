/*
 * Sorts gifts ascending by score, computed as a subtraction of the two scores. The id fallback,
 * larger id first, runs only when reading a score throws.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsGift;

import java.util.Comparator;

/**
 * 礼品比较器
 * 
 * 
 */
public class ComparatorGift implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsGift dy1 = (BbsGift) o1;
		BbsGift dy2 = (BbsGift) o2;
		int flag = 0;
		if (flag == 0)
			try {
				flag = dy1.getScore() - dy2.getScore();
			} catch (Exception e) {
				if (flag == 0)
					flag = dy2.getId() - dy1.getId();
			}
		return flag;
	}
}
