/*
 * Sorts club operation logs newest first by lastModifyDate milliseconds, then by larger id; a
 * failure reading either date leaves flag 0, so id decides.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberOpLogs;

import java.util.Comparator;

/**
 * 俱乐部操作比较器
 * 
 * 
 */
public class ComparatorClubOplogs implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMemberOpLogs dy1 = (BbsMemberOpLogs) o1;
		BbsMemberOpLogs dy2 = (BbsMemberOpLogs) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				flag = Long.compare(dy2.getLastModifyDate().getTime(), dy1
						.getLastModifyDate().getTime());
			} catch (Exception e) {
			}

			if (flag == 0)
				flag = (int) (dy2.getId() - dy1.getId());
		}
		return flag;
	}
}
