package com.dorsara.common.comparator;

import com.dorsara.platform.model.HysUIPropery;
import com.dorsara.platform.tools.JEREHCommNumTools;

import java.util.Comparator;

public class ComparatorHysUIPropery implements Comparator {

	public int compare(Object o1, Object o2) {
		HysUIPropery dy1 = (HysUIPropery) o1;
		HysUIPropery dy2 = (HysUIPropery) o2;
		// Ascending by key read as an int; equal keys return 0.
		int flag = JEREHCommNumTools.getFormatInt(dy1.getKey())
				- JEREHCommNumTools.getFormatInt(dy2.getKey());
		return flag;
	}

}
