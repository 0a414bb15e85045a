/*
 * Sorts club chat posts newest first by the text of createDate; on equal text, or when reading a
 * date throws, the larger id sorts first.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberZatan;

import java.util.Comparator;

/**
 * 俱乐部聊谈比较器
 * 
 * 
 */
public class ComparatorClubZatan implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMemberZatan dy1 = (BbsMemberZatan) o1;
		BbsMemberZatan dy2 = (BbsMemberZatan) o2;
		int flag = 0;
		try {
			flag = dy2.getCreateDate().toString().compareTo(
					dy1.getCreateDate().toString());
		} catch (Exception e) {
		}
		if (flag == 0)
			flag = dy2.getId() - dy1.getId();
		return flag;
	}
}
