package com.nornero.claw.util;

import android.net.ParseException;

import com.welnotix.android.sdk.lib.util.DateUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间转换类
 */
public class TimeUtils {


    /**
     * Weekday labels that toWeek returns for weekday numbers 1 to 6, with SUNDAY for 0.
     */
    public static final String MONDAY = "星期一";
    public static final String TUESDAY = "星期二";
    public static final String WENDESADY = "星期三";
    public static final String TUREADAY = "星期四";
    public static final String FRIDAY = "星期五";
    public static final String SATURDAY = "星期六";
    public static final String SUNDAY = "星期日";

    public static final int FOUR = 4;
    public static final int SIX = 6;
    public static final int FIVE = 5;
    public static final int THREE = 3;
    public static final int TWO = 2;
    public static final int ONE = 1;
    public static final int ZERO = 7;

    /**
     * Each constant selects exactly one pattern in the switch of millisToTime.
     */
    public enum DateFormat {
        HHMM,

        MMDD,

        MMDDHHMM,

        YYYY_MM_DD,

        YYYY,

        YYYYMMDD,

        YYYYMMDDHHMM,

        YYYYMMDDHHMMSS,

        YYYYMMDD_HHMM,

        YYYYYMMDDHHMM_1
    }

    /**
     * Milliseconds to absolute time string.毫秒转化成绝对的时间
     * @param millSeconds
     * @param type
     * @return
     */
    public static String millisToTime(long millSeconds, DateFormat type) {
        // All ten constants set a pattern. If format stays null, the method returns "" instead of
        // formatting. The default zone applies, so 0 ms with HHMM gives "08:00" on a UTC+8 device.
        String format = null;
        switch (type) {
            case HHMM:
                format = "HH:mm";
                break;
            case MMDD:
                format = "MM月dd日";
                break;
            case MMDDHHMM:
                format = "MM-dd HH:mm";
                break;
            case YYYY:
                format = "yyyy";
                break;
            case YYYY_MM_DD:
                format = "yyyy-MM-dd";
                break;
            case YYYYMMDD:
                format = "yyyy/MM/dd";
                break;
            case YYYYMMDDHHMM:
                format = "yyyy-MM-dd HH:mm";
                break;
            case YYYYMMDDHHMMSS:
                format = "yyyy-MM-dd HH:mm:ss";
                break;
            case YYYYMMDD_HHMM:
                format = "yyyy年MM月dd日 HH:mm";
                break;
            case YYYYYMMDDHHMM_1:
                format = "yyyy.MM.dd HH:mm";
                break;

            default:
                break;
        }
        String rlt = "";
        if (!StringUtils.isEmpty(format)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millSeconds);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            rlt = simpleDateFormat.format(calendar.getTime());
        }
        return rlt;
    }

    /**
     * Builds a chat-style label. Today or a future time shows the time alone; the previous
     * calendar day shows "昨天" plus the time; an earlier day in the current week shows its weekday
     * name plus the time; older days show month and day plus the time.
     */
    public static String parseMessageTime(long millSeconds) {
        String time = millisToTime(millSeconds, DateFormat.HHMM);
        String day = "";
        // Whole calendar days between the message's date and today's; zero or less shows the
        // time alone.
        int diff = (int) (toEpochDay(System.currentTimeMillis()) - toEpochDay(millSeconds));
        if (diff <= 0)
            day = "";
        else if (diff == 1) {
            day = "昨天 ";
        } else {
            // Counts back from today's weekday; e.g. on Wednesday (3) a diff of 2 gives Monday and
            // a diff of 3 gives 0, Sunday; a day before this week's Sunday has no name and falls
            // back to the month and day.
            day = toWeek(diff);
            if (StringUtils.isEmpty(day)) {
                day = millisToTime(millSeconds, DateFormat.MMDD);
            }
            // The trailing space separates the day part from the HH:mm part joined on the return
            // line.
            day += " ";
        }
        return day + time;
    }

    /**
     * 转化消息返回的时间：今天返回时段加时间点，昨天返回“昨天”，否则返回完整的日期时间
     * @param millSeconds
     * @return
     */
    public static String parseMessageTimeForMillis(long millSeconds) {
        String messageTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formatting with the same yyyy-MM-dd pattern and Locale.US as getToday and getYesterday
        // lets plain string equality decide whether the timestamp falls today or yesterday.
        String paramTime = format.format(Long.valueOf(millSeconds));
        if (paramTime.equals(getToday())) {
            String time = millisToTime(millSeconds, DateFormat.HHMM);
            // Parsing only "HH:mm" yields a time on 1970-01-01 in the default zone, so tempTime
            // and the cut-offs compare purely by time of day. For example, 14:30 is not below
            // 06:00 or 13:00 but is below 19:00, which gives "下午 14:30".
            long tempTime = stringToLong(time, "HH:mm");
            long tagTime1 = stringToLong("06:00", "HH:mm");
            long tagpTime2 = stringToLong("13:00", "HH:mm");
            long tagpTime3 = stringToLong("19:00", "HH:mm");
            // SimpleDateFormat is lenient by default, so "24:00" rolls over to midnight of the
            // next day and lies after every HH:mm of the day.
            long tagpTime4 = stringToLong("24:00", "HH:mm");
            if (tempTime < tagTime1) {
                messageTime = "凌晨 " + time;
            } else if (tempTime < tagpTime2) {
                messageTime = "上午 " + time;
            } else if (tempTime < tagpTime3) {
                messageTime = "下午 " + time;
            } else if (tempTime < tagpTime4) {
                messageTime = "晚上 " + time;
            } else {
                messageTime = time;
            }
        } else if (paramTime.equals(getYesterday())) {
            messageTime = "昨天";
        } else {
            // Any day other than today or yesterday gets the full date and time in the default
            // zone.
            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            messageTime = mDateFormat.format(millSeconds);
        }
        return messageTime;
    }

    /**
     * 转化消息返回的时间：当天返回时间点，前一天返回“昨天”，否则返回日期
     * @param millSeconds
     * @return
     */
    public static String parseMessageTimeForCashRecord(long millSeconds) {
        // Today or a future time gives HH:mm, the previous calendar day gives "昨天", and anything
        // older gives a two-digit-year date without a time.
        String messageTime = "";
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yy/MM/dd");
        String time = millisToTime(millSeconds, DateFormat.HHMM);
        // Same calendar-day difference as parseMessageTime.
        int diff = (int) (toEpochDay(System.currentTimeMillis()) - toEpochDay(millSeconds));
        if (diff <= 0) {
            messageTime = time;
        } else if (diff == 1) {
            messageTime = "昨天";
        } else {
            messageTime = mDateFormat.format(millSeconds);
        }
        return messageTime;
    }

    /**
     * Milliseconds to seconds.毫秒转秒
     * @param millSeconds
     * @return
     */
    public static int millisToSeconds(long millSeconds) {

        // The value is divided as a float and then rounded half up, so 1500 ms gives 2 and 1499 ms
        // gives 1.
        BigDecimal bigDecimal = new BigDecimal(((float) millSeconds) / 1000);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.intValue();
    }

    public static int toMinute(long timeStamp) {
        // Takes the last two characters of the string that DateUtils.formatDate returns for style
        // 2 and parses them as an int. A non-numeric tail throws NumberFormatException. toHour and
        // toDay follow the same scheme with styles 1 and 0.
        String time = DateUtils.formatDate(timeStamp, 2);
        time = time.substring(time.length() - 2, time.length());
        return Integer.parseInt(time);
    }

    public static int toHour(long timeStamp) {
        String time = DateUtils.formatDate(timeStamp, 1);
        time = time.substring(time.length() - 2, time.length());
        return Integer.parseInt(time);
    }

    public static int toDay(long timeStamp) {
        String time = DateUtils.formatDate(timeStamp, 0);
        time = time.substring(time.length() - 2, time.length());
        return Integer.parseInt(time);
    }

    /**
     * Days since 1970-01-01 of the local calendar date of timeStamp.
     */
    private static long toEpochDay(long timeStamp) {
        // Adding the zone offset first moves the day boundary to local midnight. In UTC+8,
        // 57,600,000 ms (16:00 UTC on day 0) plus 28,800,000 equals 86,400,000, which is day 1.
        return (timeStamp + TimeZone.getDefault().getOffset(timeStamp)) / (24 * 60 * 60 * 1000L);
    }

    public static int toMonth(long timeStamp) {
        String time = DateUtils.formatDate(timeStamp, 0);
        // Reads the two characters just before the last two of the style-0 string, the pair next
        // to the ones toDay uses.
        time = time.substring(time.length() - 4, time.length() - 2);
        return Integer.parseInt(time);
    }

    public static String toWeek(int increase) {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers Sunday as 1, so subtracting 1 maps Sunday to 0 through Saturday to 6.
        // On a Friday (5), an increase of 2 gives 3, Wednesday.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        week = week - increase;
        // Stays null when the result is outside 0..6, a day before this week's Sunday.
        String weekStr = null;
        switch (week) {
            case 1:
                weekStr = MONDAY;
                break;
            case 2:
                weekStr = TUESDAY;
                break;
            case 3:
                weekStr = WENDESADY;
                break;
            case 4:
                weekStr = TUREADAY;
                break;
            case 5:
                weekStr = FRIDAY;
                break;
            case 6:
                weekStr = SATURDAY;
                break;
            case 0:
                weekStr = SUNDAY;
                break;
        }
        return weekStr;
    }

    /**
     * @param ms 毫秒
     * @return 时长描述
     */
    public static String formatTime(long ms) {

        String timeStr = "";
        // Chooses the largest unit whose threshold ms is below and truncates to it. Months count
        // as 30 days and years as 360 days, and anything from 12 up to 24 months is fixed at "1年".
        // For example, 90,000 ms gives "1分钟" and 5,400,000 gives "1小时". Zero or negative input
        // returns "".
        if (ms > 0) {
            if (ms < 1000L)
                timeStr = ms + "毫秒";
            else if (ms < 60 * 1000L) {
                timeStr = ms / 1000L + "秒";
            } else if (ms < 60 * 60 * 1000L) {
                timeStr = ms / (60 * 1000L) + "分钟";
            } else if (ms < 24 * 60 * 60 * 1000L) {
                timeStr = ms / (60 * 60 * 1000L) + "小时";
            } else if (ms < 30 * 24 * 60 * 60 * 1000L) {
                timeStr = ms / (24 * 60 * 60 * 1000L) + "天";
            } else if (ms < 12 * 30 * 24 * 60 * 60 * 1000L) {
                timeStr = ms / (30 * 24 * 60 * 60 * 1000L) + "个月";
            } else if (ms < 24 * 30 * 24 * 60 * 60 * 1000L) {
                timeStr = "1年";
            } else {
                timeStr = ms / (12 * 30 * 24 * 60 * 60 * 1000L) + "年";
            }
        }

        return timeStr;
    }

    public static int periodsToDays(long times) {
        int days = 0;
        // Counts whole days, truncated, so anything under 86,400,000 ms (or not positive) gives 0,
        // and 1.9 days gives 1.
        if (times > 0 && times >= 24 * 60 * 60 * 1000L) {
            days = (int) (times / (24 * 60 * 60 * 1000L));
        }
        return days;
    }

    /**
     * @param seconds
     * @return 转换时间格式
     */
    public static String simpleDuration(int seconds) {
        String returnStr = "0''";

        // Minutes and seconds are not zero-padded: 125 gives "2'5''" and 45 gives "45''".
        int min = seconds / 60;
        int sec = seconds % 60;

        if (min > 0) {
            returnStr = min + "'" + sec + "''";
        } else {
            returnStr = sec + "''";
        }

        return returnStr;
    }


    /**
     * 判断两个时间戳是否在同一天
     * @param mills
     * @param otherMills
     * @return
     */
    public static boolean isTheSameDay(long mills, long otherMills) {
        // Compares yyyyMMdd in the default zone read as numbers, so two instants on either side of
        // local midnight count as different days even when they are a minute apart.
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyyMMdd");
        long d1 = Long.parseLong(myFmt2.format(mills));
        long d2 = Long.parseLong(myFmt2.format(otherMills));
        if (d1 == d2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将时间戳转换成距今的时长描述，例如【3天内】【2小时内】【刚刚】
     * @param targetTimeStamp [long]目标时间戳
     * @param limit [int] 不为1时天数最多显示15天，为1时小时数最多为1
     */
    public static String getStandardDate(long targetTimeStamp, int limit) {
        StringBuffer sb = new StringBuffer();
        // A target in the future makes time negative, which leaves every unit at or below 1 and
        // ends in "刚刚".
        long time = System.currentTimeMillis() - targetTimeStamp;
        // time / 1000 is long division and is already truncated before ceil. The other units
        // divide partly in long and then in float before rounding up.
        long mill = (long) Math.ceil(time / 1000);//秒前
        long minute = (long) Math.ceil(time / 60 / 1000.0f);// 分钟前
        long hour = (long) Math.ceil(time / 60 / 60 / 1000.0f);// 小时
        long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000.0f);// 天前
        // With any limit other than 1, day is capped at 15, so anything older reads "15天内". With
        // limit 1, hour is capped at 1, which removes the hour branch, but the day branch still
        // applies.
        if (limit != 1) {//不等于1时，天数显示不能大于15天
            if (day > 15) day = 15;
        }
        if (limit == 1) {
            if (hour > 1) hour = 1;
        }
        // A unit wins only once its rounded-up count exceeds 1, and each inner check turns a full
        // count into the next unit. For exactly one day, 86,400,000 ms, day is ceil(1.0) = 1,
        // which fails this test. hour is 24, so the result is "1天内". For 150,000 ms, minute is
        // ceil(2.5) = 3, giving "3分钟内".
        if ((day - 1) > 0) {
            sb.append(day + "天");
        } else if ((hour - 1) > 0) {
            if (hour >= 24) {
                sb.append((1) + "天");
            } else {
                sb.append(hour + "小时");
            }
        } else if ((minute - 1) > 0) {
            if (minute >= 60) {
                sb.append((1) + "小时");
            } else {
                sb.append(minute + "分钟");
            }
        } else if ((mill - 1) > 0) {
            if (mill >= 60) {
                sb.append((1) + "分钟");
            } else {
                sb.append(mill + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        // Every label except "刚刚" gets the "内" suffix.
        if (!sb.toString().equals("刚刚")) {
            sb.append("内");
        }
        return sb.toString();
    }

    /**
     * 返回本月的开始时间和结束时间
     */
    public static String getMonthDay(boolean first) {
        // Moves the current date to the first or the last day of this month. The last day comes
        // from getActualMaximum, for example 30 or 31, or 28 or 29 for February. The time of day
        // stays as it was, and the result is formatted as yyyy-MM-dd.
        Calendar ca = Calendar.getInstance();
        if (first) {
            ca.add(Calendar.MONTH, 0);
            //设置日历中月份的第一天
            ca.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            //获取某月最大天数
            int lastDay = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
            //设置日历中月份的最后一天
            ca.set(Calendar.DAY_OF_MONTH, lastDay);
        }
        return millisToTime(ca.getTimeInMillis(), DateFormat.YYYY_MM_DD);
    }

    /**
     * 将秒数格式化为 时:分:秒
     * @param seconds
     * @return
     */
    public static String formatSecond(int seconds) {
        String display = "0";
        if (seconds > 0) {
            // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". 125
            // gives "02:05" and 5 gives "05". Zero or negative input keeps "0".
            Integer hours = seconds / (60 * 60);
            Integer minutes = seconds / 60 - hours * 60;
            Integer second = seconds - minutes * 60 - hours * 60 * 60;

            String text;
            if (hours > 0) {
                text = String.format("%1$s:%2$s:%3$s", hours > 9 ? hours : "0" + hours, minutes > 9 ? minutes : ("0" + minutes), second > 9 ? second : ("0"
                        + second));
            } else if (minutes > 0) {
                text = String.format("%1$s:%2$s", minutes > 9 ? minutes : ("0" + minutes), second > 9 ? second : ("0" + second));
            } else {
                text = String.format("%1$s", second > 9 ? second : ("0" + second));
            }
            display = text;

        }
        return display;
    }

    /**
     * 将字符串转为时间戳
     * @param strTime
     * @param formatType 时间格式
     * @return
     * @throws ParseException
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // Returns 0 when stringToDate could not parse the input. The declared
        // android.net.ParseException is an unchecked type, so callers are not forced to catch it.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date); // date类型转成long类型
        }
    }

    /**
     * 将字符串转为Date
     * @param strTime
     * @param formatType
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // Uses the default zone and locale. A java.text.ParseException is printed and swallowed,
        // and null is returned in its place.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static long dateToLong(Date date) {
        return date.getTime();
    }


    /**
     * 获取昨天的日期，格式为yyyy-MM-dd
     * @return
     */
    public static String getYesterday() {
        Calendar cal = Calendar.getInstance();
        // Subtracting one day is done in calendar terms, so it crosses month and year boundaries.
        // Locale.US keeps the digits ASCII, which lets the result match the strings compared in
        // parseMessageTimeForMillis.
        cal.add(Calendar.DATE, -1);
        Date date = cal.getTime();
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formater.format(date);
    }


    /**
     * 获取前天的日期，格式为yyyy-MM-dd
     * @return
     */
    private static String getDayBeforeYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        Date date = cal.getTime();
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formater.format(date);
    }


    private static String getToday() {
        // Produces today's date in the same yyyy-MM-dd pattern and locale as getYesterday, so the
        // two strings compare directly with a formatted timestamp.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formater.format(date);
    }

    /**
     * 毫秒转化成 分:秒
     * @param ms
     * @return
     */
    public static String msToMinute(long ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // Formats the value as a date in UTC, so no zone offset shifts the minutes and whole hours
        // drop out, e.g. 3,725,000 ms gives "02:05".
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(ms);
    }

    /**
     * 将时间转换成几分钟前，几小时前,几天前
     * @param starTimestamp
     * @return
     */
    public static String getHistoryStarTimestampDsc(long starTimestamp) {
        String starHistoryDsc = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Returns "" for a non-positive timestamp or one not in the past. The yesterday check is
        // against the SDK's TimeUtils.getYesterday, not this class's method, and it runs before
        // the minute checks. A post from just before midnight therefore reads "昨天" even a few
        // minutes later. Otherwise, 90 minutes gives "1小时前" and 3000 minutes gives 3000/60/24 + 1
        // = "3天前".
        String paramTime = format.format(starTimestamp);
        if (starTimestamp > 0) {
            long currentTime = System.currentTimeMillis();
            long intervalTime = currentTime - starTimestamp;
            if (intervalTime > 0) {
                long minutes = intervalTime / 1000 / 60;
                if (paramTime.equals(com.welnotix.android.sdk.lib.util.TimeUtils.getYesterday())) {
                    starHistoryDsc = "昨天";
                } else if (minutes < 60) {
                    starHistoryDsc = String.format("%d分钟前", minutes);
                } else if (60 <= minutes && 24 * 60 > minutes) {
                    starHistoryDsc = String.format("%d小时前", minutes / 60);
                } else {
                    starHistoryDsc = String.format("%d天前", minutes / 60 / 24 + 1);
                }
            }
        }
        return starHistoryDsc;
    }
}
