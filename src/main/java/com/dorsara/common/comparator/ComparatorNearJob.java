package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsResourcesJob;

import java.util.Comparator;

/**
 * 附近比较器
 * 
 * 
 * @param <T>
 *            传入的类型
 */
public class ComparatorNearJob<T> implements Comparator<T> {

	public int compare(T o1, T o2) {
		BbsResourcesJob dy1 = (BbsResourcesJob) o1;
		BbsResourcesJob dy2 = (BbsResourcesJob) o2;
		// Nearest first; at equal distance, the newest createDate
		// text wins, and id is used only if that throws.
		int flag = Double.compare(dy1.getDistance(), dy2.getDistance());
		if (flag == 0) {
			try {
				flag = dy2.getCreateDate().toString().compareTo(
						dy1.getCreateDate().toString());
			} catch (Exception e) {
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();
				}
			}
		}
		return flag;
	}
}
