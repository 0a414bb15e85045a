/*
 * Sorts member authentication records ascending by the text of createDate; if either date is
 * missing and toString throws, compare returns 0 for that pair.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberAuth;

import java.util.Comparator;

/**
 * 认证比较器
 * 
 * 
 */
public class ComparatorAuthMember implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMemberAuth dy1 = (BbsMemberAuth) o1;
		BbsMemberAuth dy2 = (BbsMemberAuth) o2;
		int i = 0;
		try {
			i = dy1.getCreateDate().toString().compareTo(
					dy2.getCreateDate().toString());
		} catch (Exception e) {

		}
		return i;
	}
}
