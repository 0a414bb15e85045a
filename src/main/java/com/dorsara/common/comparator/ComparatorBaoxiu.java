/*
 * Sorts repair reports newest first by createDate text, then by larger id; the id tie-break also
 * runs when reading either date throws, since flag stays 0.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsBaoXiu;

import java.util.Comparator;

/**
 * 报修比较器
 * 
 * 
 */
public class ComparatorBaoxiu implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsBaoXiu dy1 = (BbsBaoXiu) o1;
		BbsBaoXiu dy2 = (BbsBaoXiu) o2;
		int flag = 0;
		if (flag == 0)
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
