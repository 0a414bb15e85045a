/*
 * Orders contacts by the isJoin flag alone, mapping true to 1 and false to 0, so contacts that
 * have not joined sort first.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberContacts;

import java.util.Comparator;

public class ComparatorMemberContact implements Comparator {

	public int compare(Object o1, Object o2) {
		BbsMemberContacts dy1 = (BbsMemberContacts) o1;
		BbsMemberContacts dy2 = (BbsMemberContacts) o2;
		int i = (dy1.isSpread ? 1 : 0) - (dy2.isSpread ? 1 : 0);
		return (dy1.isJoin ? 1 : 0) - (dy2.isJoin ? 1 : 0);
	}
}
