/*
 * Sorts news items newest first by createDate text; ties and exceptions while reading dates fall
 * through to id, where the larger id comes first.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsCommonNews;

import java.util.Comparator;

/**
 * 新闻比较器
 * 
 * 
 */
public class ComparatorCommonNews implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsCommonNews dy1 = (BbsCommonNews) o1;
		BbsCommonNews dy2 = (BbsCommonNews) o2;
		int flag = 0;
		try {
			flag = dy2.getCreateDate().toString().compareTo(
					dy1.getCreateDate().toString());
		} catch (Exception e) {
		}
		if (flag == 0)
			flag = dy2.getId() - dy1.getId();
		return flag;
	}
}
