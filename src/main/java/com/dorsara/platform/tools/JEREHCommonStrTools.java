/*
 * String helpers for text that may be null, HTML stripping, loose booleans, naming-style
 * conversion, UUIDs, bounded substrings, format checks, width-weighted length and pinyin initials.
 * Most methods first pass their input through getFormatStr, so null behaves like "" instead of
 * throwing. The three name conversions read the string directly and need a non-null input. Pinyin
 * initials come from encoding a character as GB2312 and looking up its two-byte code in two
 * parallel tables.
 */
package com.dorsara.platform.tools;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 常用字符串工具类
 * 
 * 类名、字段名与表名、列名、XML节点名之间的转换规则：
 * replaceXHX("BbsGPSLocation") = "Bbs_G_P_S_Location"（除首字母外，每个大写字母前加下划线，大小写不变）；
 * replaceLowerCase("parentAreaId") = "parent_area_id"（每个大写字母前加下划线并转为小写）；
 * replaceUpperCase("parent_area_id") = "parentAreaId"（去掉下划线，其后的字母转为大写）。
 */
public class JEREHCommonStrTools {

	/**
	 * 获取格式化的字符串，null返回""
	 * 
	 * @param obj
	 * @return
	 */
	public static String getFormatStr(Object obj) {
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}

	/**
	 * 获取格式化的字符串，为空时返回默认值
	 * 
	 * @param obj
	 * @param defaultStr
	 * @return
	 */
	public static String getFormatStr(Object obj, String defaultStr) {
		String str = getFormatStr(obj);
		// Whitespace-only text also takes the default, so "  " returns defaultStr.
		if (str.trim().equals("")) {
			return defaultStr;
		}
		return str;
	}

	/**
	 * 获取格式化的字符串，去掉HTML空格及首尾空白
	 * 
	 * @param obj
	 * @return
	 */
	public static String getFormatHtmlStr(Object obj) {
		return getFormatStr(obj).replace("&nbsp;", " ").trim();
	}

	/**
	 * 获取格式化的字符串，并去掉其中的HTML标签
	 * 
	 * @param str
	 * @return
	 */
	public static String getFormatStrFilterHTML(String str) {
		// Removes everything from "<" to the next ">", so "a<b>c</b>" gives "ac". A lone "<" with
		// no later ">" stays.
		return getFormatStr(str).replaceAll("<[^>]*>", "");
	}

	/**
	 * 1/true返回true，其余（含null）返回false
	 * 
	 * @param obj
	 * @return
	 */
	public static boolean getFormatBoolean(Object obj) {
		if (obj == null) {
			return false;
		}
		// A Boolean keeps its own value. Anything else is judged by its trimmed text, so "TRUE"
		// and " 1 " are true while "yes" and 2 are false.
		if (obj instanceof Boolean) {
			return ((Boolean) obj).booleanValue();
		}
		String str = obj.toString().trim();
		return str.equals("1") || str.equalsIgnoreCase("true");
	}

	/**
	 * 类名转表名/节点名：除首字母外，在每个大写字母前加下划线
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceXHX(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Case is kept and only the first character is exempt, so each capital in a run of
			// capitals gets its own underscore.
			if (i > 0 && Character.isUpperCase(c)) {
				sb.append('_');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 字段名转列名/节点名：在每个大写字母前加下划线并转为小写
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceLowerCase(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (Character.isUpperCase(c)) {
				// A leading capital is lowered without an underscore, so "Area" gives "area".
				if (i > 0) {
					sb.append('_');
				}
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 列名/节点名转字段名：去掉下划线，下划线后的字母转为大写
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceUpperCase(String str) {
		StringBuffer sb = new StringBuffer();
		boolean upper = false;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Underscores are dropped and only mark the next character: "a__b" gives "aB", and a
			// trailing underscore is lost. Characters that do not follow an underscore keep their
			// case.
			if (c == '_') {
				upper = true;
			} else if (upper) {
				sb.append(Character.toUpperCase(c));
				upper = false;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 生成UUID
	 * 
	 * @param removeLine
	 *            true时去掉其中的"-"
	 * @return
	 */
	public static String createUUID(boolean removeLine) {
		String uuid = UUID.randomUUID().toString();
		if (removeLine) {
			// Without dashes the UUID is 32 hexadecimal characters.
			uuid = uuid.replace("-", "");
		}
		return uuid;
	}

	/**
	 * 截取字符串[start, end)，超出长度时取到末尾
	 * 
	 * @param str
	 * @param start
	 * @param end
	 * @return
	 */
	public static String SubString(String str, int start, int end) {
		return SubString(str, start, end, false);
	}

	/**
	 * 截取字符串[start, end)，超出长度时取到末尾
	 * 
	 * @param str
	 * @param start
	 * @param end
	 * @param isEllipsis
	 *            true时，截断的字符串后加"..."
	 * @return
	 */
	public static String SubString(String str, int start, int end,
			boolean isEllipsis) {
		String s = getFormatStr(str);
		// A start past the end gives "". An end at or past the length returns the rest with no
		// ellipsis, so "..." appears only after a real cut, as in ("abcdef", 0, 3, true) giving
		// "abc...". A negative start, or an end below start, throws
		// StringIndexOutOfBoundsException.
		if (start >= s.length()) {
			return "";
		}
		if (end >= s.length()) {
			return s.substring(start);
		}
		return s.substring(start, end) + (isEllipsis ? "..." : "");
	}

	/**
	 * 校验电话号码
	 * 
	 * @param str
	 * @param type
	 *            1:手机号码；2:固定电话；3:手机号码（通讯录中的号码，可含空格、"-"及+86前缀）
	 * @return
	 */
	public static boolean checkPhoneOrMobie(String str, int type) {
		String s = getFormatStr(str).trim();
		switch (type) {
		case 1:
			// Exactly eleven digits, the first of them 1.
			return Pattern.matches("^1\\d{10}$", s);
		case 2:
			// An optional area code of 3 or 4 digits starting with 0 and an optional dash, then 7
			// or 8 digits, then an optional dash and a 1-6 digit extension. For example,
			// "010-12345678-123" passes.
			return Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", s);
		case 3:
			// Spaces and dashes are removed before the +86 prefix is cut off, so "+86
			// 138-0000-0000" becomes "13800000000" and is then checked like type 1.
			s = s.replace(" ", "").replace("-", "");
			if (s.startsWith("+86")) {
				s = s.substring(3);
			}
			return Pattern.matches("^1\\d{10}$", s);
		// Unknown types are never valid.
		default:
			return false;
		}
	}

	/**
	 * 校验邮编等定长数字编码
	 * 
	 * @param str
	 * @param length
	 * @return
	 */
	public static boolean checkSpreadCode(String str, int length) {
		// length is put into the regex, so 6 becomes ^\d{6}$. Null input is checked as "".
		return Pattern.matches("^\\d{" + length + "}$", getFormatStr(str));
	}

	/**
	 * 校验电子邮箱
	 * 
	 * @param str
	 * @return
	 */
	public static boolean checkEmail(String str) {
		return Pattern.matches(
				"^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$",
				getFormatStr(str).trim());
	}

	/**
	 * 字符串长度，汉字等非ASCII字符计为2
	 * 
	 * @param str
	 * @return
	 */
	public static int getStringLength(String str) {
		String s = getFormatStr(str);
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			// Every char above 127 counts 2, so "ab中" has length 4. A character stored as a
			// surrogate pair counts 4.
			if (s.charAt(i) > 127) {
				length += 2;
			} else {
				length++;
			}
		}
		return length;
	}

	/**
	 * 长度（汉字计为2）是否超过限制
	 * 
	 * @param str
	 * @param limit
	 * @return
	 */
	public static boolean LengthOutOfLimit(String str, int limit) {
		return getStringLength(str) > limit;
	}

	/**
	 * 是否包含子串
	 * 
	 * @param str
	 * @param sub
	 * @return
	 */
	public static boolean likeFUC(String str, String sub) {
		return getFormatStr(str).indexOf(getFormatStr(sub)) >= 0;
	}

	/**
	 * 时长（秒）转为"分:秒"，如65 -> "01:05"
	 * 
	 * @param seconds
	 * @return
	 */
	public static String getVedioLength(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		int minute = seconds / 60;
		int second = seconds % 60;
		return (minute < 10 ? "0" : "") + minute + ":"
				+ (second < 10 ? "0" : "") + second;
	}

	/**
	 * 解析文字表情
	 * 
	 * @param ctx
	 * @param text
	 * @return
	 */
	public static CharSequence getFaceText(Context ctx, CharSequence text) {
		// A new FaceParser is created for each call.
		return new FaceParser(ctx).replace(text);
	}

	/**
	 * 汉字转拼音首字母（GB2312一级汉字按拼音排序），其余字符原样保留
	 * 
	 * @param str
	 * @return
	 */
	public static String getPinYin(String str) {
		String s = getFormatStr(str);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// ASCII characters are lowered. Other characters go to getFirstLetter, which returns
			// the character itself when no initial is found.
			if (c > 127) {
				sb.append(getFirstLetter(c));
			} else {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}

	/**
	 * GB2312一级汉字各拼音首字母的起始区位码
	 */
	private static final int[] GB_SECTION = { 1601, 1637, 1833, 2078, 2274,
			2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858,
			4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] GB_LETTER = { 'a', 'b', 'c', 'd', 'e', 'f',
			'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
			'w', 'x', 'y', 'z' };

	private static char getFirstLetter(char c) {
		try {
			// A character GB2312 cannot encode becomes a single replacement byte, so it is
			// returned unchanged.
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length < 2) {
				return c;
			}
			// Each byte minus 160 gives a two-digit part, combined as first * 100 + second: bytes
			// 0xB0 0xA1 give 16 * 100 + 1 = 1601.
			int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
			// GB_SECTION has one more bound than GB_LETTER, so i + 1 stays in range. A code below
			// the first bound or at or past the last matches nothing and the character is returned
			// as is.
			for (int i = 0; i < GB_LETTER.length; i++) {
				if (code >= GB_SECTION[i] && code < GB_SECTION[i + 1]) {
					return GB_LETTER[i];
				}
			}
		} catch (UnsupportedEncodingException e) {
		}
		return c;
	}
}
