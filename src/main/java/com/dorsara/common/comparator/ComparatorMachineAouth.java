/*
 * Sorts member machines newest first by identityDate text, then by larger id; a null identityDate
 * makes toString throw, and that exception reaches the sorting caller.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberMachine;

import java.util.Comparator;

/**
 * 机器比较器
 * 
 * 
 */
public class ComparatorMachineAouth implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMemberMachine dy1 = (BbsMemberMachine) o1;
		BbsMemberMachine dy2 = (BbsMemberMachine) o2;
		int flag = 0;
		if (flag == 0) {
			flag = dy2.getIdentityDate().toString().compareTo(
					dy1.getIdentityDate().toString());
			if (flag == 0)
				flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}

}
