/*
 * Sorts chat entries by sendDate text descending when both dates exist, then by more new messages,
 * then by sendUserName ascending.
 */
package com.dorsara.common.comparator;

import com.dorsara.home.page.chat.col.BbsChatInfo;

import java.util.Comparator;

public class ComparatorChat implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsChatInfo dy1 = (BbsChatInfo) o1;
		BbsChatInfo dy2 = (BbsChatInfo) o2;
		int flag = 0;
		if (dy2.getSendDate() != null && dy1.getSendDate() != null) {
			flag = dy2.getSendDate().toString().compareTo(
					dy1.getSendDate().toString());
		}
		if (flag == 0) {
			// A null date on either side skips straight here. Example: counts 2 and 5 give 5 - 2 =
			// 3, so the entry with 5 new messages sorts first.
			flag = dy2.getNewMsgCount() - dy1.getNewMsgCount();
			if (flag == 0) {
				flag = dy1.getSendUserName().compareTo(dy2.getSendUserName());
			}
		}
		return flag;
	}
}
