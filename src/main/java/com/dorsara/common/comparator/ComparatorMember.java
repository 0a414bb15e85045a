/*
 * Sorts members ascending by nickname using compareTo, then by username when the nicknames match;
 * a null nickname or username throws out of compare.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMember;

import java.util.Comparator;

/**
 * 用户比较器
 * 
 * 
 */
public class ComparatorMember implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMember dy1 = (BbsMember) o1;
		BbsMember dy2 = (BbsMember) o2;
		int flag = dy1.getNickname().compareTo(dy2.getNickname());
		if (flag == 0) {
			flag = dy1.getUsername().compareTo(dy2.getUsername());
		}
		return flag;
	}
}
