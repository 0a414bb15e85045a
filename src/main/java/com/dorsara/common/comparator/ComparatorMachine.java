/*
 * Sorts user machines newest first by lastModifyDate text, then larger id first; there is no try
 * block, so a null date throws out of compare.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsPublicUserMachine;

import java.util.Comparator;

/**
 * 机器比较器
 * 
 * 
 */
public class ComparatorMachine implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsPublicUserMachine dy1 = (BbsPublicUserMachine) o1;
		BbsPublicUserMachine dy2 = (BbsPublicUserMachine) o2;
		int flag = 0;
		if (flag == 0) {
			flag = dy2.getLastModifyDate().toString().compareTo(
					dy1.getLastModifyDate().toString());
			if (flag == 0)
				flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
