/*
 * Formats, parses and compares dates held as strings, and turns times into short relative text.
 * All parsing goes through one private path: a caller's pattern first, then a fixed pattern list
 * under three locales, then Timestamp.valueOf. A result is accepted only when the whole string is
 * consumed. A new SimpleDateFormat is made on every call, so no formatter is shared between
 * threads.
 */
package com.dorsara.platform.tools;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用日期工具类
 * 
 * XML中的日期格式为yyyy-MM-dd HH:mm:ss，数据库中为"yyyy MMM dd HH:mm:ss EEE 'CST'"（DBUtils.SQLGetter），
 * 两种格式都能由getTimestamp读回。
 */
public class JEREHCommonDateTools {

	/**
	 * 可识别的日期格式，按顺序尝试，整串匹配才算成功
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss.SSS",
			"yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy-MM-dd", "yyyy MMM dd HH:mm:ss EEE 'CST'", "yyyy/MM/dd HH:mm:ss",
			"yyyy/MM/dd", "yyyy.MM.dd", "yyyy年MM月dd日 HH:mm:ss", "yyyy年MM月dd日" };

	/**
	 * 按格式输出日期，null返回""
	 * 
	 * @param pattern
	 * @param date
	 * @return
	 */
	public static String getFormatDate(String pattern, Date date) {
		if (date == null) {
			return "";
		}
		// An invalid pattern throws IllegalArgumentException here rather than returning "".
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间
	 * 
	 * @return
	 */
	public static Timestamp getCurrentTimestampDate() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * 按格式输出当前时间
	 * 
	 * @param pattern
	 * @return
	 */
	public static String getCurrentDate(String pattern) {
		return getFormatDate(pattern, new Date());
	}

	/**
	 * 字符串转Timestamp，无法识别时返回null
	 * 
	 * @param date
	 * @return
	 */
	public static Timestamp getTimestamp(String date) {
		Date d = parse(date, null);
		return d == null ? null : new Timestamp(d.getTime());
	}

	/**
	 * 字符串转Date，无法识别时返回null
	 * 
	 * @param date
	 * @return
	 */
	public static Date convertToDate(String date) {
		return parse(date, null);
	}

	/**
	 * 将日期字符串转为指定格式，无法识别时原样返回
	 * 
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String convertDate(String date, String pattern) {
		Date d = parse(date, null);
		if (d == null) {
			// An unreadable string comes back as given, with null turned into "".
			return JEREHCommonStrTools.getFormatStr(date);
		}
		return getFormatDate(pattern, d);
	}

	/**
	 * 按同一格式比较两个日期：前者晚返回1，相同返回0，前者早返回-1；无法识别时返回0
	 * 
	 * @param date1
	 * @param date2
	 * @param pattern
	 * @return
	 */
	public static int compareDateTwo(String date1, String date2, String pattern) {
		// parse tries the given pattern first but still falls back to the fixed list, so the
		// inputs need not be written in that pattern.
		Date d1 = parse(date1, pattern);
		Date d2 = parse(date2, pattern);
		if (d1 == null || d2 == null) {
			return 0;
		}
		// 先按格式截断（如yyyy-MM-dd时同一天的两个时间相等）再比较
		d1 = parse(getFormatDate(pattern, d1), pattern, Locale.getDefault());
		d2 = parse(getFormatDate(pattern, d2), pattern, Locale.getDefault());
		if (d1 == null || d2 == null) {
			return 0;
		}
		// Date.compareTo yields only -1, 0 or 1.
		return d1.compareTo(d2);
	}

	/**
	 * 是否是今天
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isSameDay(Timestamp date) {
		return isSameDay(date, getCurrentTimestampDate());
	}

	/**
	 * 两个时间是否在同一天
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameDay(Timestamp date1, Timestamp date2) {
		if (date1 == null || date2 == null) {
			return false;
		}
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		// Year and day of year are both compared in the default time zone, so the same date in
		// different years is not the same day.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 时间转为相对当前时间的文字：刚刚、N分钟前、N小时前（当天）、昨天 HH:mm、
	 * 今年内为MM-dd HH:mm，其余为yyyy-MM-dd HH:mm；null返回""
	 * 
	 * @param date
	 * @return
	 */
	public static String convertDateToText(Timestamp date) {
		if (date == null) {
			return "";
		}
		long now = System.currentTimeMillis();
		// A negative difference means a future time. Such times skip the relative wording and fall
		// through to the date forms below.
		long diff = now - date.getTime();
		Calendar cNow = Calendar.getInstance();
		Calendar cDate = Calendar.getInstance();
		cDate.setTime(date);
		if (diff >= 0) {
			if (diff < 60 * 1000L) {
				return "刚刚";
			}
			// Minutes are truncated: 90 seconds gives 90000 / 60000 = 1, so the text is "1分钟前".
			if (diff < 60 * 60 * 1000L) {
				return (diff / (60 * 1000L)) + "分钟前";
			}
			// Hours are used only while the time is still on today's date. At 01:00, a time three
			// hours earlier is 22:00 yesterday and falls through to "昨天 22:00".
			if (isSameDay(date, new Timestamp(now))) {
				return (diff / (60 * 60 * 1000L)) + "小时前";
			}
			Calendar yesterday = Calendar.getInstance();
			// Calendar.add crosses year ends, so on January 1 this yields December 31 of the
			// previous year.
			yesterday.add(Calendar.DAY_OF_YEAR, -1);
			if (isSameDay(date, new Timestamp(yesterday.getTimeInMillis()))) {
				return "昨天 " + getFormatDate("HH:mm", date);
			}
		}
		// cNow still holds the current time, so this compares calendar years in the default time
		// zone.
		if (cNow.get(Calendar.YEAR) == cDate.get(Calendar.YEAR)) {
			return getFormatDate("MM-dd HH:mm", date);
		}
		return getFormatDate("yyyy-MM-dd HH:mm", date);
	}

	/**
	 * 解析日期：先按给定格式，再依次按PATTERNS（默认语言，再英文、中文）解析
	 */
	private static Date parse(String date, String pattern) {
		// Null or blank input returns null before any pattern is tried.
		if (date == null || date.trim().equals("")) {
			return null;
		}
		String s = date.trim();
		Date d = null;
		// The caller's pattern is tried under the default locale only.
		if (pattern != null) {
			d = parse(s, pattern, Locale.getDefault());
		}
		// Month and weekday names in the 'CST' pattern depend on the locale. English and Chinese
		// are tried after the default so text written under either can still be read.
		Locale[] locales = { Locale.getDefault(), Locale.ENGLISH, Locale.CHINA };
		// Both loops stop at the first full match. Because the whole string must be consumed,
		// "2020-01-02" fails every longer form and is read by "yyyy-MM-dd".
		for (int l = 0; d == null && l < locales.length; l++) {
			for (int i = 0; d == null && i < PATTERNS.length; i++) {
				d = parse(s, PATTERNS[i], locales[l]);
			}
		}
		if (d == null) {
			try {
				// Last resort for the JDBC timestamp escape form. Its IllegalArgumentException is
				// ignored, which leaves null.
				d = Timestamp.valueOf(s);
			} catch (Exception e) {
			}
		}
		return d;
	}

	private static Date parse(String s, String pattern, Locale locale) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// into the next year.
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = format.parse(s, pos);
			// This parse stops at the first character it cannot use and still returns a date, so
			// the index check rejects trailing text. For example, "2020-01-02 10:00" under
			// "yyyy-MM-dd" stops at index 10 of 16 and fails.
			if (d != null && pos.getIndex() == s.length()) {
				return d;
			}
		} catch (Exception e) {
		}
		return null;
	}
}
