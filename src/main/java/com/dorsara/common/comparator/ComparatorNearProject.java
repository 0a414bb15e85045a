package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsResourcesProject;

import java.util.Comparator;

/**
 * 附近招标比较器
 * 
 * 
 */
public class ComparatorNearProject implements Comparator {

	public int compare(Object o1, Object o2) {

		BbsResourcesProject dy1 = (BbsResourcesProject) o1;
		BbsResourcesProject dy2 = (BbsResourcesProject) o2;
		// Nearest first, comparing exact distances; then the newest
		// createDate text, and id only on an exception.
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
