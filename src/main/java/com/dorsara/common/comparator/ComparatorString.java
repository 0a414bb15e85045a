/*
 * Compares two values as strings in natural lexicographic order; any argument that is not a String
 * fails the cast with ClassCastException.
 */
package com.dorsara.common.comparator;

import java.util.Comparator;

public class ComparatorString implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		String dy1 = (String) o1;
		String dy2 = (String) o2;
		int flag = dy1.compareTo(dy2);
		return flag;
	}

}
