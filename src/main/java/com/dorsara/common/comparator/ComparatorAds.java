/*
 * Sorts ads ascending by sendDate, compared as epoch milliseconds with Long.compare, so large
 * values cannot overflow; a null date or failed cast is swallowed and the pair counts as equal.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsAds;

import java.util.Comparator;

/**
 * 广告比较器
 * 
 * 
 * @param <T>
 *            传入的类型
 */
public class ComparatorAds<T> implements Comparator<T> {
	private int sortTag;

	public int compare(T o1, T o2) {
		BbsAds dy1 = (BbsAds) o1;
		BbsAds dy2 = (BbsAds) o2;
		int i = 0;
		try {
			// Long.compare returns -1, 0 or 1, unlike subtracting the two long times.
			i = Long.compare(dy1.getSendDate().getTime(), dy2.getSendDate()
					.getTime());
		} catch (Exception e) {

		}
		return i;

	}

	public int getSortTag() {
		return sortTag;
	}

	public void setSortTag(int sortTag) {
		this.sortTag = sortTag;
	}
}
