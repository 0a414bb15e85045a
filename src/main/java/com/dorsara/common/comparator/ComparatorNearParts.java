/*
 * Sorts parts newest first by lastModifyDate text. Id is consulted only when reading a date
 * throws; then flag is still 0 and the larger id leads.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsPublicPart;

import java.util.Comparator;

/**
 * 附近比较器
 * 
 * 
 * @param <T>
 *            传入的类型
 */
public class ComparatorNearParts<T> implements Comparator<T> {

	public int compare(T o1, T o2) {
		BbsPublicPart dy1 = (BbsPublicPart) o1;
		BbsPublicPart dy2 = (BbsPublicPart) o2;
		int flag = 0;
		if (flag == 0) {
			try {
				flag = dy2.getLastModifyDate().toString().compareTo(
						dy1.getLastModifyDate().toString());
			} catch (Exception e) {
				// If the date strings are equal, no exception occurs, so equal dates return 0
				// rather than falling through to id.
				if (flag == 0) {
					flag = dy2.getId() - dy1.getId();
				}
			}
		}
		return flag;
	}
}
