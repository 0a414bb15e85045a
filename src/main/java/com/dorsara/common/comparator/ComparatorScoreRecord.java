/*
 * Orders score records by reversed comparison of their creation-date strings, first filling in any
 * missing date with the current timestamp.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsScoreRecord;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.util.Comparator;

public class ComparatorScoreRecord implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsScoreRecord dy1 = (BbsScoreRecord) o1;
		BbsScoreRecord dy2 = (BbsScoreRecord) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				// The null date is replaced on the record itself, so sorting changes the compared
				// objects and later reads see the filled-in time.
				if (dy1.getCreateDate() == null) {
					dy1.setCreateDate(JEREHCommonDateTools.getCurrentTimestampDate());
				}
				if (dy2.getCreateDate() == null) {
					dy2.setCreateDate(JEREHCommonDateTools.getCurrentTimestampDate());
				}
				flag = dy2.getCreateDate().toString().compareTo(dy1.getCreateDate().toString());
			} catch (Exception e) {
				// The id comparison runs only when the date step throws; records whose date
				// strings are equal compare as 0.
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();				
				}
			}
		}
		return flag;
	}
}
