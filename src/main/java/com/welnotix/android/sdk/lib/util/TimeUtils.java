/*
 * Converts epoch milliseconds and durations into display strings in the default time zone, mostly
 * Chinese labels such as yesterday or a weekday, and turns text back into milliseconds.
 * millisToTime maps a DateFormat to a pattern and supplies the hh:mm part of the message-time
 * helpers. parseMessageTime and parseMessageTimeForCashRecord compare local calendar days through
 * toEpochDay. parseMessageTimeForMillis instead compares yyyy-MM-dd strings from getToday and
 * getYesterday. Each call creates its own SimpleDateFormat, so no formatter is shared between
 * calls.
 */
package com.welnotix.android.sdk.lib.util;

import android.net.ParseException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

	public static enum DateFormat {
		HHMM, MMDD, MMDDHHMM, YYYY_MM_DD, YYYY, YYYYMMDD, YYYYMMDDHHMM, YYYYMMDDHHMMSS, YYYYMMDD_HHMM
	}

	public static final String MONDAY = "星期一";
	public static final String TUESDAY = "星期二";
	public static final String WENDESADY = "星期三";
	public static final String TUREADAY = "星期四";
	public static final String FRIDAY = "星期五";
	public static final String SATURDAY = "星期六";
	public static final String SUNDAY = "星期日";
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;
	public static final int SIX = 6;
	public static final int ZERO = 0;

	/**
	 * Each format is applied in the default zone; for example, HHMM turns 09:05 local time into
	 * "09:05". The empty string is returned only if no pattern was chosen.
	 */
	public static String millisToTime(long millis, DateFormat df) {
		String timeFormat = null;
		switch (df) {
		case HHMM:
			timeFormat = "HH:mm";
			break;
		case MMDD:
			timeFormat = "MM月dd日";
			break;
		case MMDDHHMM:
			timeFormat = "MM-dd HH:mm";
			break;
		case YYYY_MM_DD:
			timeFormat = "yyyy-MM-dd";
			break;
		case YYYYMMDD:
			timeFormat = "yyyy/MM/dd";
			break;
		case YYYYMMDDHHMM:
			timeFormat = "yyyy-MM-dd HH:mm";
			break;
		case YYYYMMDD_HHMM:
			timeFormat = "yyyy年MM月dd日 HH:mm";
			break;
		case YYYYMMDDHHMMSS:
			timeFormat = "yyyy-MM-dd HH:mm:ss";
			break;
		case YYYY:
			timeFormat = "yyyy";
			break;
		default:
			break;
		}
		String rs = "";
		if (!StringUtils.isEmpty(timeFormat)) {
			Calendar ca = Calendar.getInstance();
			ca.setTimeInMillis(millis);
			rs = new SimpleDateFormat(timeFormat).format(ca.getTime());
		}
		return rs;
	}

	/**
	 * 根绝服务器发来的数据进行适配，是否是今天，是否是昨天，或者是对应的周一到周日，超过周日，显示MM月dd日
	 */
	public static String parseMessageTime(long serverMillis) {
		String result = "";
		String hhmm = millisToTime(serverMillis, DateFormat.HHMM);
		// Whole calendar days between the message's date and today's.
		long day = toEpochDay(System.currentTimeMillis()) - toEpochDay(serverMillis);
		// Same-day and future times (day <= 0) get only hh:mm. Older ones get a label, a space,
		// then hh:mm, e.g. "昨天 09:05".
		if (day > 0) {
			if (day == 1) {
				result = "昨天";
			} else {
				// When toWeek has no weekday for this offset, the message's date as MM月dd日 is used
				// instead.
				result = toWeek((int) day);
				if (StringUtils.isEmpty(result)) {
					result = millisToTime(serverMillis, DateFormat.MMDD);
				}
			}
			result += " ";
		}
		result += hhmm;
		return result;
	}

	/**
	 * 根绝服务器发来的数据进行适配，今天显示时段和小时分钟，昨天显示昨天，更早显示年月日时分
	 */
	public static String parseMessageTimeForMillis(long timeFormServer) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		SimpleDateFormat mDateFormat = null;
		String temp = formater.format(timeFormServer);
		String result;
		/**
		 * 如果是今天
		 */
		if (temp.equals(getToday())) {
			String tempTime = millisToTime(timeFormServer, DateFormat.HHMM);

			// Reparsing hh:mm with the same pattern puts the time and the four boundaries on one
			// reference day, so they compare directly. Lenient parsing turns 24:00 into the next
			// midnight, so every time after 19:00 is under 晚上; for example, 14:30 gives "下午
			// 14:30".
			long time = TimeUtils.stringToLong(tempTime, "HH:mm");
			long tagTime1 = TimeUtils.stringToLong("06:00", "HH:mm");
			long tagpTime2 = TimeUtils.stringToLong("13:00", "HH:mm");
			long tagpTime3 = TimeUtils.stringToLong("19:00", "HH:mm");
			long tagpTime4 = TimeUtils.stringToLong("24:00", "HH:mm");
			if (time < tagTime1) {
				tempTime = "凌晨 " + tempTime;
			} else if (time < tagpTime2) {
				tempTime = "上午 " + tempTime;
			} else if (time < tagpTime3) {
				tempTime = "下午 " + tempTime;
			} else if (time < tagpTime4) {
				tempTime = "晚上 " + tempTime;
			}
			result = tempTime;
		} else if (temp.equals(getYesterday())) {
			result = "昨天";
		} else {
			mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			result = mDateFormat.format(timeFormServer);
		}
		return result;
	}

	/**
	 * 解析时间到分钟，如果是昨天显示昨天，今天显示具体小时分钟，之前的显示日期
	 */
	public static String parseMessageTimeForCashRecord(long serverMillis) {
		String result = "";
		SimpleDateFormat mDateFormat = new SimpleDateFormat("yy/MM/dd");
		String hhmm = millisToTime(serverMillis, DateFormat.HHMM);
		long day = toEpochDay(System.currentTimeMillis()) - toEpochDay(serverMillis);
		// One local day back shows "昨天", older dates show yy/MM/dd, and today or future times show
		// only hh:mm.
		if (day > 0) {
			if (day == 1) {
				result = "昨天";
			} else {

				result = mDateFormat.format(serverMillis);
			}
		} else {

			result = hhmm;
		}

		return result;
	}

	public static int millisToSeconds(long timeMillis) {
		// Rounds half up, e.g. 1500 ms → 1.5 → 2 and 1499 ms → 1.
		float time = timeMillis / 1000.0f;
		return (new BigDecimal(time).setScale(0, BigDecimal.ROUND_HALF_UP))
				.intValue();
	}

	/**
	 * 返回时间中的分钟
	 */
	public static int toMinute(long time) {
		// Parses the last two characters of DateUtils.formatDate's mode-2 string, so that string
		// must end in two digits; toHour and toDay do the same with modes 1 and 0.
		String originalTime = DateUtils.formatDate(time, 2);
		String minuteTime = originalTime.substring(originalTime.length() - 2,
				originalTime.length());
		return Integer.parseInt(minuteTime);
	}

	public static int toHour(long time) {
		String originalTime = DateUtils.formatDate(time, 1);
		String hourTime = originalTime.substring(originalTime.length() - 2,
				originalTime.length());
		return Integer.parseInt(hourTime);
	}

	public static int toDay(long time) {
		String originalTime = DateUtils.formatDate(time, 0);
		String dayTime = originalTime.substring(originalTime.length() - 2,
				originalTime.length());
		return Integer.parseInt(dayTime);
	}

	/**
	 * Days since 1970-01-01 of the local calendar date of time.
	 */
	private static long toEpochDay(long time) {
		// Adding the zone offset turns UTC millis into local wall time before dividing by
		// 86,400,000, so 23:30 local time in UTC+8 (15:30 UTC) stays on the same day. For negative
		// sums the division truncates toward zero.
		return (time + TimeZone.getDefault().getOffset(time)) / (1000 * 60 * 60 * 24);
	}

	public static int toMonth(long time) {
		String originalTime = DateUtils.formatDate(time, 0);
		// Takes the third and fourth characters from the end; if the string ends in MMdd, such as
		// ...0315, this yields 3.
		String monthTime = originalTime.substring(originalTime.length() - 4,
				originalTime.length() - 2);
		return Integer.parseInt(monthTime);
	}

	public static String toWeek(int whichDay) {
		String week = null;
		Calendar ca = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so Friday (6) with whichDay 2 gives 3, 星期三, and
		// 0 is this week's Sunday; results outside 0..6 (an earlier week) return null.
		int day = (ca.get(Calendar.DAY_OF_WEEK) - 1) - whichDay;
		switch (day) {
		case ONE:
			week = MONDAY;
			break;
		case TWO:
			week = TUESDAY;
			break;
		case THREE:
			week = WENDESADY;
			break;
		case FOUR:
			week = TUREADAY;
			break;
		case FIVE:
			week = FRIDAY;
			break;
		case SIX:
			week = SATURDAY;
			break;
		case ZERO:
			week = SUNDAY;
			break;
		}
		return week;
	}

	/**
	 * 将毫秒时长格式化为最大的时间单位
	 */
	public static String formatTime(long serverTime) {
		long time = serverTime;
		long mill = time;
		long second = time / 1000;
		long min = time / 1000 / 60;
		long hour = time / 1000 / 60 / 60;
		long day = time / 1000 / 60 / 60 / 24;
		long month = time / 1000 / 60 / 60 / 24 / 30;
		long year = time / 1000 / 60 / 60 / 24 / 30 / 12;

		StringBuilder sb = new StringBuilder();
		// Picks the largest unit whose count is under its cap, using 30-day months and 360-day
		// years. For example, 90,000 ms is 90 s, which is not under 60, so the result is "1分钟".
		// Zero or negative input gives an empty string.
		if (mill > 0) {
			if (mill < 1000) {
				sb.append(mill + "毫秒");
			} else if (second < 60) {
				sb.append(second + "秒");
			} else if (min < 60) {
				sb.append(min + "分钟");
			} else if (hour < 24) {
				sb.append(hour + "小时");
			} else if (day < 30) {
				sb.append(day + "天");
			} else if (month < 12) {
				sb.append(month + "个月");
			} else {
				sb.append(year + "年");
			}
		}
		return sb.toString();
	}

	/**
	 * 获取两毫秒时间之间的天数
	 */
	public static int periodsToDays(long periods) {
		// Anything under one day gives 0; longer spans are truncated to whole days, so 1.9 days of
		// millis gives 1.
		if (periods <= 0 || periods < 1000 * 60 * 60 * 24) {
			return 0;
		}
		return (int) (periods / (1000 * 60 * 60 * 24));
	}

	public static String simpleDuration(int seconds) {
		int min = seconds / 60;
		int sec = seconds % 60;
		// Seconds are not zero-padded: 125 gives 2'5'' and 45 gives 45''.
		return min > 0 ? min + "'" + sec + "''" : sec + "''";
	}

	/**
	 * 是否同一天
	 */
	public static boolean isTheSameDay(long time1, long time2) {
		// Both times are formatted as yyyyMMdd in the default zone and compared as numbers, so
		// equality means the same local date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		long day1 = Long.parseLong(formatter.format(time1));
		long day2 = Long.parseLong(formatter.format(time2));
		return day1 == day2;
	}

	/**
	 * 是否是今天
	 */
	public static boolean isTheSameDay(long matchTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		long day1 = Long.parseLong(formatter.format(matchTime));
		long day2 = Long.parseLong(formatter.format(System.currentTimeMillis()));
		return day1 == day2;
	}

	public static String getStandardDate(long timestemp, int showType) {
		StringBuffer sb = new StringBuffer();

		long t = System.currentTimeMillis() - timestemp;
		// second is truncated because t / 1000 is long division done before ceil. minute, hour and
		// day finish with a float division and so round up; t = 90,000 gives second 90, minute 2,
		// hour 1 and day 1.
		long second = (long) Math.ceil(t / 1000);// 秒前
		long minute = (long) Math.ceil(t / 60 / 1000.0f);// 分钟前
		long hour = (long) Math.ceil(t / 60 / 60 / 1000.0f);// 小时
		long day = (long) Math.ceil(t / 24 / 60 / 60 / 1000.0f);// 天前
		// Show types other than 1 cap the day count at 15. Type 1 caps hours at 1, so the hour
		// branch never fires and lengths under a day show as minutes or "1小时".
		if (showType != 1 && day > 15) {
			day = 15;
		}
		if (showType == 1 && hour > 1) {
			hour = 1;
		}
		// A unit is used only when its count exceeds 1, so a count of 1 falls to the next smaller
		// unit. The example above yields "2分钟内", while t under 2,000 ms or negative yields "刚刚".
		if (day - 1 > 0) {
			sb.append(day + "天");
		} else if (hour - 1 > 0) {
			if (hour >= 24) {
				sb.append("1天");
			} else {
				sb.append(hour + "小时");
			}
		} else if (minute - 1 > 0) {
			if (minute >= 60) {
				sb.append("1小时");
			} else {
				sb.append(minute + "分钟");
			}
		} else if (second - 1 > 0) {
			if (second >= 60) {
				sb.append("1分钟");
			} else {
				sb.append(second + "秒");
			}
		} else {
			sb.append("刚刚");
		}
		if (!sb.toString().equals("刚刚")) {
			sb.append("内");
		}
		return sb.toString();
	}

	/**
	 * 获取月份的第一天或最后一天
	 * 
	 * @param isFirstDay
	 *            true获取第一天，false最后一天
	 */
	public static String getMonthDay(boolean isFirstDay) {
		Calendar ca = Calendar.getInstance();
		if (isFirstDay) {// 获取月的第一天
			ca.add(Calendar.MONTH, 0);
			ca.set(Calendar.DAY_OF_MONTH, 1);
		} else {// 获取月份最后一天
			// getActualMaximum(DATE) is the current month's length, e.g. 29 in a leap February.
			// The time of day is kept, but only yyyy-MM-dd is returned.
			ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DATE));
		}
		return TimeUtils.millisToTime(ca.getTimeInMillis(),
				TimeUtils.DateFormat.YYYY_MM_DD);

	}

	/**
	 * 多少秒转时间
	 */
	public static String formatSecond(int innerSeconds) {
		/** 标准的时间显示格式 */
		String resultHtml = "0";
		// Zero or negative input returns "0". Each part under 10 gets a leading zero, so 3725
		// gives 01:02:05, 65 gives 01:05 and 7 gives 07.
		if (innerSeconds > 0) {
			int totalSeconds = innerSeconds;
			Integer h = totalSeconds / (3600);
			Integer m = totalSeconds / 60 - h * 60;
			Integer s = totalSeconds - m * 60 - h * 60 * 60;
			if (h > 0) {
				resultHtml = String.format("%1$s:%2$s:%3$s", new Object[] {
						h <= 9 ? "0" + h : h, m <= 9 ? "0" + m : m,
						s <= 9 ? "0" + s : s });
			} else {
				if (m > 0) {
					resultHtml = String.format("%1$s:%2$s", new Object[] {
							m <= 9 ? "0" + m : m, s <= 9 ? "0" + s : s });
				} else {
					resultHtml = String
							.format("%1$s", new Object[] { s <= 9 ? "0" + s : s });
				}
			}
		}
		return resultHtml;
	}

	/**
	 * 将字符串转为时间戳
	 * 
	 * @throws ParseException
	 */
	public static long stringToLong(String strTime, String formatType)
			throws ParseException {
		Date date = stringToDate(strTime, formatType); // String类型转成date类型
		// stringToDate prints and swallows parse errors and returns null, so unparsable text
		// returns 0, which cannot be told apart from a real epoch zero.
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date); // date类型转成long类型
		}
	}

	public static Date stringToDate(String strTime, String formatType)
			throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = null;
		try {
			date = formatter.parse(strTime);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static long dateToLong(java.util.Date date) {
		return date.getTime();
	}

	/**
	 * Moves one calendar day back from now. Locale.US keeps the digits ASCII, so the text matches
	 * parseMessageTimeForMillis's formatter.
	 */
	public static String getYesterday() {
		Calendar cal = null;
		cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		Date date = cal.getTime();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		return formater.format(date);
	}

	private static String getDayBeforeYesterday() {
		Calendar cal = null;
		cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -2);
		Date date = cal.getTime();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		return formater.format(date);
	}

	private static String getToday() {
		Calendar cal;
		cal = Calendar.getInstance();
		Date date = cal.getTime();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		return formater.format(date);
	}

	public static String msToMinute(long ms) {
		// Hours are dropped and minutes wrap at 60, e.g. 3,725,000 ms gives "02:05".
		SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
		// A duration, not a local time: the zone's offset must not shift the minutes.
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		// 得到表示某一时间的字符串
		return formatter.format(ms);
	}

}
