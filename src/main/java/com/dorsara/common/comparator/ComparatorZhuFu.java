/*
 * Whatever T is declared as, compare casts both arguments to BbsZhuFu, so elements of another type
 * throw ClassCastException, and a null creation date throws NullPointerException.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsZhuFu;

import java.util.Comparator;

/**
 * 先按创建时间倒序，再按ID倒序排序.</br>
 */
public class ComparatorZhuFu<T> implements Comparator<T> {

	@Override
	public int compare(Object o1, Object o2) {
		BbsZhuFu m1 = (BbsZhuFu) o1;
		BbsZhuFu m2 = (BbsZhuFu) o2;
		int flag = 0;
		if (flag == 0) {
			flag = m2.getCreateDate().toString().compareTo(m1.getCreateDate().toString());
			if (flag == 0) {
				flag = m2.getId() - m1.getId();
			}
		}
		return flag;
	}
}
