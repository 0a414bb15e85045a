/*
 * A null creation date on either topic throws NullPointerException, because its string form is
 * taken without a check.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsTopic;

import java.util.Comparator;

/**
 * 话题比较器，先按创建时间倒序，再按ID倒序.</br>
 */
public class ComparatorTopic implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BbsTopic dy1 = (BbsTopic) o1;
		BbsTopic dy2 = (BbsTopic) o2;
		// Equal date strings fall through to the id step, where ids 5 and 12 put id 12 first.
		int flag = dy2.getCreateDate().toString().compareTo(dy1.getCreateDate().toString());
		if (flag == 0) {
			flag = dy2.getId() - dy1.getId();
		}
		return flag;
	}
}
