/*
 * Compares new-message records by lastModifyDate with no exception guard, so a null date raises a
 * NullPointerException out of compare and out of the sort.
 */
package com.dorsara.common.comparator;

import com.dorsara.common.entity.BbsMemberNewMessage;

import java.util.Comparator;

public class ComparatorChatMessage implements Comparator {
	public int compare(Object o1, Object o2) {
		BbsMemberNewMessage dy1 = (BbsMemberNewMessage) o1;
		BbsMemberNewMessage dy2 = (BbsMemberNewMessage) o2;
		// Ascending by lastModifyDate; equal times give 0.
		return Long.compare(dy1.getLastModifyDate().getTime(), dy2.getLastModifyDate()
				.getTime());
	}
}
