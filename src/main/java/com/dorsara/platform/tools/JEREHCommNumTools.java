/*
 * Static conversions from loosely typed values to numbers and display strings. Most parsers call
 * toString on the argument and return zero, or a default given by the caller, on null or
 * unparsable input instead of throwing. The rounding helpers go through BigDecimal with half-up
 * rounding. aroundDistance sorts a value in kilometres into distance labels.
 */
package com.dorsara.platform.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * 常用数值转化工具类
 * 
 * 
 */
public class JEREHCommNumTools {
	/**
	 * 根据boolean类型true 返回int类型1 false返回int类型0
	 * 
	 * @param bool
	 * @return
	 */
	public static int getFormatIntByBool(String bool) {
		int formatBoolean = 0;
		try {
			// A null argument throws inside the try and comes back as 0; only "true", in any
			// letter case, gives 1.
			if (bool.equalsIgnoreCase("true"))
				formatBoolean = 1;

			return formatBoolean;
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 获取随机数
	 * 
	 * @param i
	 * @return
	 */
	public static int getRandomInt(int i) {
		Random random = new Random();
		// nextInt needs a positive bound, so an i of 0 or less throws; the result lies in 0 to
		// i-1.
		return random.nextInt(i);

	}

	public static int getFormatInt(Object obj) {
		int i = 0;
		if (obj != null) {
			try {
				// Integer.parseInt accepts only whole-number text without spaces, so "3.5" or " 3"
				// returns 0.
				i = Integer.parseInt(obj.toString());
			} catch (Exception e) {

			}
		}
		return i;
	}

	/**
	 * 四舍五入
	 * 
	 * @param number
	 * @return
	 */
	public static int getHalfInt(double number) {
		BigDecimal b = new BigDecimal(number);
		// new BigDecimal(double) keeps the exact binary value before rounding half up; for
		// example, 2.5 gives 3 and -2.5 gives -3.
		double i = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		return (int) i;
	}

	/**
	 * 四舍五入,如果不大于10则返回10
	 * 
	 * @param number
	 * @return
	 */
	public static int getHalfInt(float number) {
		BigDecimal b = new BigDecimal(number);
		/* 如果是10以下则返回10 */
		int mil = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		// Worked examples: 9.6 rounds to 10, 10.4 rounds to 10, both are returned as 10, and 10.5
		// gives 11.
		if (mil <= 10)
			mil = 10;
		return mil;
	}

	/**
	 * 获取格式化的Integer型
	 * 
	 * @param obj
	 * @param defaultInt
	 * @return
	 */
	public static int getFormatInt(Object obj, int defaultInt) {
		if (obj != null) {
			try {
				// The default comes back only when obj is null or parsing fails.
				defaultInt = Integer.parseInt(obj.toString());
			} catch (Exception e) {
			}
		}
		return defaultInt;
	}

	/**
	 * 获取格式化的Double型
	 * 
	 * @param obj
	 * @return
	 */
	public static double getFormatDouble(Object obj) {
		double defaultDouble = 0;
		if (obj != null) {
			try {
				// Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3"
				// and "NaN".
				defaultDouble = Double.parseDouble(obj.toString());
			} catch (Exception e) {
				defaultDouble = 0;
			}
		}
		return defaultDouble;
	}

	public static int getFormatDoubleIntValye(Object obj) {
		double defaultDouble = 0;
		try {
			if (obj != null) {
				defaultDouble = Double.parseDouble(obj.toString());
			}
			// The cast truncates toward zero, so "-2.7" gives -2; NaN gives 0, and values out of
			// int range clamp to its limits.
			return (int) defaultDouble;
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 获取格式化的Double型
	 * 
	 * @param obj
	 * @param defaultDouble
	 * @return
	 */
	public static double getFormatDouble(Object obj, double defaultDouble) {
		if (obj != null) {
			try {
				defaultDouble = Double.parseDouble(obj.toString());
			} catch (Exception e) {
			}
		}
		return defaultDouble;
	}

	/**
	 * 获取格式化的Float型
	 * 
	 * @param obj
	 * @return
	 */
	public static float getFormatFloat(Object obj) {
		float defaultFloat = 0;
		if (obj != null) {
			try {
				defaultFloat = Float.parseFloat(obj.toString());
			} catch (Exception e) {
				defaultFloat = 0f;
			}
		}
		return defaultFloat;
	}

	/**
	 * 获取格式化的Float型 返回int值
	 * 
	 * @param obj
	 * @return
	 */
	public static int getFormatFloatIntValue(Object obj) {
		float defaultFloat = 0;
		try {
			if (obj != null) {
				defaultFloat = Float.parseFloat(obj.toString());
			}
			// Truncates toward zero, in the same way as getFormatDoubleIntValye.
			return (int) defaultFloat;
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 获取格式化的Float型
	 * 
	 * @param obj
	 * @param defaultFloat
	 * @return
	 */
	public static float getFormatFloat(Object obj, float defaultFloat) {
		if (obj != null) {
			try {
				defaultFloat = Float.parseFloat(obj.toString());
			} catch (Exception e) {
			}
		}
		return defaultFloat;
	}

	/**
	 * 获取格式化的Long型
	 * 
	 * @param obj
	 * @return
	 */
	public static long getFormatLong(Object obj) {
		long formatLong = 0;
		if (obj != null) {
			try {
				formatLong = Long.parseLong(obj.toString());
			} catch (Exception e) {
				formatLong = 0l;
			}
		}

		return formatLong;
	}

	/**
	 * 数字是否在区间内
	 * 
	 * @param number
	 * @param maxNub
	 * @param minNub
	 * @return
	 */
	public static boolean numBetween(float number, float maxNub, float minNub) {
		// Both ends are inclusive, and the maximum comes before the minimum in the parameter
		// order.
		if (number >= minNub && number <= maxNub)
			return true;
		return false;
	}

	/**
	 * 比较数字绝对值的大小,前者较大返回true
	 * 
	 * @param number1
	 * @param number2
	 * @return
	 */
	public static boolean comNumericalSize(float number1, float number2) {
		// Equal magnitudes, such as -3 and 3, return false.
		if (Math.abs(number1) > Math.abs(number2))
			return true;
		return false;
	}

	/**
	 * 获取格式化的Long型
	 * 
	 * @param obj
	 * @param defaultLong
	 * @return
	 */
	public static long getFormatLong(Object obj, long defaultLong) {
		if (obj != null) {
			try {
				defaultLong = Long.parseLong(obj.toString());
			} catch (Exception e) {
			}
		}
		return defaultLong;
	}

	/**
	 * 精度保留2位小数
	 * 
	 * @param numb
	 * @return
	 */
	public static double getBigDecimal(double numb) {
		double number = 0.0;
		try {
			BigDecimal b = new BigDecimal(numb);
			// Rounds the exact binary value, so 2.675 becomes 2.67, because that double lies
			// slightly below 2.675.
			number = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception e) {
		}

		return number;
	}

	/**
	 * 精度保留2位小数的百分比形式
	 * 
	 * @param numb
	 * @return
	 */
	public static double getPercentage(double numb, double numb2) {
		double number = 0.0;
		if (numb2 != 0) {
			BigDecimal b = new BigDecimal(numb / numb2);
			// The ratio is rounded to 4 places before it is scaled, so two decimals survive: 1/3
			// gives 0.3333 and then about 33.33. A zero divisor returns 0.
			number = b.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;
		}
		return number;
	}

	/**
	 * 精度保留2位小数
	 * 
	 * @param numb
	 * @return
	 */
	public static double getPercentage(double numb, String fomart) {
		double number = 0.0;
		BigDecimal b = new BigDecimal(numb);
		number = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		return number;
	}

	/**
	 * 精度保留2位小数的字符串
	 * 
	 * @param numb
	 * @return
	 */
	public static String getPercentageStr(double numb, String fomart) {
		String number = "";
		// Rounding to 2 places happens first, then the caller's pattern decides what is shown;
		// with pattern "0.0", 1.256 becomes 1.26 and is shown as "1.3".
		DecimalFormat df = new DecimalFormat(fomart);
		BigDecimal b = new BigDecimal(numb);
		number = df.format(b.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue());

		return number;
	}

	/**
	 * 精度保留2位小数的字符串
	 * 
	 * @param numb
	 * @return
	 */
	public static String getPercentageStr(double numb) {
		String number = "";
		// For example, 1.5 becomes "1.50"; the decimal separator follows the default locale.
		DecimalFormat df = new DecimalFormat("0.00");
		BigDecimal b = new BigDecimal(numb);
		number = df.format(b.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue());
		return number;
	}

	/**
	 * 显示离我多远
	 * 
	 * @param km
	 * @return
	 */
	public static String aroundDistance(double km) {
		String nearbyDistance = "";
		// Input is in kilometres and is compared in metres, and each bucket includes its upper
		// bound; 0.03 km, which is 30 m, gives "50米以内".
		double distance = km * 1000;
		if (distance <= 10) {
			nearbyDistance = "10米以内";
		} else if (distance > 10 && distance <= 50) {
			nearbyDistance = "50米以内";
		} else if (distance > 50 && distance <= 100) {
			nearbyDistance = "100米以内";
		} else if (distance > 100 && distance <= 200) {
			nearbyDistance = "200米以内";
		} else if (distance > 200 && distance <= 300) {
			nearbyDistance = "300米以内";
		} else if (distance > 300 && distance <= 500) {
			nearbyDistance = "500米以内";
		} else if (distance > 500 && distance <= 1000) {
			nearbyDistance = "1000米以内";
		} else if (distance > 1000) {
			// Past 1000 m the distance is shown in whole kilometres through the double overload of
			// getHalfInt, so 2.6 km gives "3公里". A NaN input matches no branch and returns an
			// empty string.
			nearbyDistance = getHalfInt(distance / 1000) + "";
			nearbyDistance = nearbyDistance + "公里";
		}
		return nearbyDistance;
	}
}
