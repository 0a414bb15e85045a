/*
 * Sorts member operation logs by id alone, larger id first. The difference is cast to int, and the
 * try block leaves 0 if reading an id throws.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberOpLogs;

import java.util.Comparator;

/**
 * 操作比较器
 * 
 * 
 */
public class ComparatorOplogs implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMemberOpLogs dy1 = (BbsMemberOpLogs) o1;
		BbsMemberOpLogs dy2 = (BbsMemberOpLogs) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				flag = (int) (dy2.getId() - dy1.getId());
			} catch (Exception e) {
			}
		}
		return flag;
	}
}
