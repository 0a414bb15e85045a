/*
 * Builds a label with the year and month, followed by the stem and branch of that year and its
 * zodiac animal. The nested Chinese class maps a Gregorian year to each part by array index. The
 * stem comes from the year's last digit; the branch and the animal come from the year modulo 12.
 * The arrays are rotated so that index 0 fits years ending in 0 and years divisible by 12.
 */
package com.dorsara.platform.tools;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JEREHChineseCalender {

	public static class Chinese {
		private final static String[] heavenlyStems = { "庚", "辛", "壬", "癸", "甲",
				"乙", "丙", "丁", "戊", "己" };

		private final static String[] earthlyBranches = { "申", "酉", "戌", "亥",
				"子", "丑", "寅", "卯", "辰", "巳", "午", "未" };

		private final static String[] zodiacAnimals = { "猴", "鸡", "狗", "猪", "鼠",
				"牛", "虎", "兔", "龙", "蛇", "马", "羊" };

		public static String getStringS(int year) {
			// Worked example for 1984: last digit 4 gives 甲, and 1984 % 12 = 4 gives 子 and 鼠.
			return heavenlyStems[last(String.valueOf(year))];
		}

		public static String getStringT(int year) {
			return earthlyBranches[cathay(String.valueOf(year))];
		}

		public static String getStringG(int year) {
			return zodiacAnimals[cathay(String.valueOf(year))];
		}

		private static int last(String year) {
			int last = 0;
			if (year != null) {
				// A null year yields 0. Callers pass String.valueOf(int), whose last character is
				// always a digit.
				last = -1;
				try {
					last = Integer.parseInt(year.substring(year.length() - 1,
							year.length()));
				} catch (NumberFormatException nfe) {
				}
			}
			return last;
		}

		private static int cathay(String year) {
			int last = 0;
			try {
				last=Integer.parseInt(year);
				// Any non-negative year maps into 0 to 11, the length of both twelve-entry arrays.
				last %= 12;
			} catch (NumberFormatException nfe) {
			}
			return last;
		}
	}

	/**
	 * 获取当前年月及天干,地支,生肖
	 * 
	 * @return
	 */
	public static String getCurrentCalender() {
		Calendar cal = new GregorianCalendar();

		Date currentTime = cal.getTime();
		// Date.getYear counts from 1900, hence the offset.
		int year = currentTime.getYear() + 1900;

		String returnValue = JEREHCommonDateTools.getFormatDate("yyyy年MM月",
				cal.getTime())
				+ " "
				+ Chinese.getStringS(year)
				+ Chinese.getStringT(year)
				+ "年【"
				+ Chinese.getStringG(year) + "年】";
		return returnValue;
	}

	/**
	 * 根据公元获取天干,地支,生肖
	 * 
	 * @return
	 */
	public static String getCurrentCalender(String dateStr) {
		// Year and month come from the parsed date, so the label describes that date rather than
		// today.
		Date currentTime = JEREHCommonDateTools.convertToDate(dateStr);
		Calendar cal = Calendar.getInstance();
		cal.setTime(currentTime);
		int year = cal.getTime().getYear() + 1900;
		String returnValue = JEREHCommonDateTools.getFormatDate("yyyy年MM月",
				cal.getTime())
				+ " "
				+ Chinese.getStringS(year)
				+ Chinese.getStringT(year)
				+ "年【"
				+ Chinese.getStringG(year) + "年】";
		return returnValue;
	}

}
