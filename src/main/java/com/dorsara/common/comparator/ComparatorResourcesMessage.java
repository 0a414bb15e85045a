/*
 * Orders resource messages by comparing the string forms of their creation dates in reverse, so
 * the larger string comes first, then by descending id.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsResourcesMessage;

import java.util.Comparator;

/**
 * 资源留言信息.</br>
 */
public class ComparatorResourcesMessage implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsResourcesMessage dy1 = (BbsResourcesMessage) o1;
		BbsResourcesMessage dy2 = (BbsResourcesMessage) o2;
		int flag = 0;
		if (flag == 0) {
			// If either creation date is null, toString throws, the exception is swallowed and
			// flag stays 0, so the id comparison decides.
			try {
				flag = dy2.getCreateDate().toString().compareTo(dy1.getCreateDate().toString());
			} catch (Exception e) {
			}
			if (flag == 0) {
				flag = dy2.getId() - dy1.getId();				
			}
		}
		return flag;
	}
}
