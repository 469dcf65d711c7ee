/*
 * Parses, formats and compares date-time strings, and builds day, week and month boundaries in the
 * device's default time zone. String inputs go through parse(String), which tries a fixed list of
 * patterns strictly and in order, then falls back to millisecond timestamps. Each caller turns a
 * null from parse into its own fallback, such as the original string, "", 0 or false. Formatting
 * goes through formatDateToString with the Chinese locale. The week and month helpers start from
 * startOfDay and then adjust the calendar.
 */
package com.cytalin.instantmessage.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。服务端和本地保存的时间一般为 "yyyy-MM-dd HH:mm:ss"
 */
public class CalendarUtil {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    // 两条消息的时间间隔在此之内时不再重复显示时间
    private static final long CLOSE_ENOUGH_MILLIS = 5 * 60 * 1000L;

    // 解析时依次尝试的格式，必须完整匹配整个字符串
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd",
            "yyyy年MM月dd日 HH:mm:ss",
            "yyyy年MM月dd日"
    };

    /**
     * 把 fromFormat 格式的时间串转为 toFormat 格式；按 fromFormat 解析失败时再按常用格式解析。
     * null 返回 ""，无法解析时原样返回。
     */
    public static String StringFormat(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return "";
        }
        // The caller's pattern is tried first. If the string does not match it completely,
        // parse(String) gets a chance, so a wrong fromFormat still works for the common formats.
        Date d = parse(date, fromFormat);
        if (d == null) {
            d = parse(date);
        }
        if (d == null) {
            return date;
        }
        return formatDateToString(d, toFormat);
    }

    /**
     * 把常用格式（如 "yyyy-MM-dd HH:mm:ss"）的时间串转为 toFormat 格式。null 返回 ""，无法解析时原样返回。
     */
    public static String StringFormat(String date, String toFormat) {
        if (date == null) {
            return "";
        }
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        return formatDateToString(d, toFormat);
    }

    public static String formatDateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // threads. Locale.CHINA gives Chinese names for patterns such as EEEE.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 当前时间，格式 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentByString() {
        return formatDateToString(new Date(), DATE_TIME_FORMAT);
    }

    /**
     * 当前时间，按指定格式
     */
    public static String getCurrentDate(String format) {
        return formatDateToString(new Date(), format);
    }

    /**
     * 时间串转 Date，无法解析时返回 null
     */
    public static Date stringToDateTime(String dateTime) {
        return parse(dateTime);
    }

    /**
     * 日期串（如 "yyyy-MM-dd"）转 Date，无法解析时返回 null
     */
    public static Date stringToDate(String date) {
        return parse(date);
    }

    /**
     * 显示用的日期，如 "2024年05月06日 星期一"；无法解析时原样返回（null 返回 ""）
     */
    public static String stringByDate(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return formatDateToString(d, "yyyy年MM月dd日 EEEE");
    }

    /**
     * 比较两个时间串：前者早于后者返回 -1，晚于返回 1，相同或无法解析返回 0
     */
    public static int compare2Date(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        // An unparsable string returns 0, the same as equal times, so callers cannot tell the two
        // cases apart from the result.
        if (d1 == null || d2 == null) {
            return 0;
        }
        if (d1.getTime() < d2.getTime()) {
            return -1;
        } else if (d1.getTime() > d2.getTime()) {
            return 1;
        }
        return 0;
    }

    /**
     * 两个时间相差的天数（按日历日计算，取绝对值），任一为 null 时返回 0
     */
    public static int getDiffDays(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Both dates are moved to midnight first, so 23:59 and 00:01 the next day count as one day
        // apart. As a rounding example: across a daylight-saving change a day may last 23 hours,
        // and 23/24 = 0.958 rounds to 1.
        long day1 = startOfDay(date1).getTimeInMillis();
        long day2 = startOfDay(date2).getTimeInMillis();
        // 用四舍五入抵消夏令时造成的一小时误差
        return (int) Math.abs(Math.round((day1 - day2) / (24 * 60 * 60 * 1000.0)));
    }

    /**
     * 两个时间串是否在同一天；无法解析时为 false
     */
    public static boolean isSameDate(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        // Year and day of year together identify one calendar day; day of year alone would match
        // the same date in different years.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 两个时间（毫秒）是否足够接近，接近时列表中后一条不再显示时间
     */
    public static boolean isCloseEnough(long time1, long time2) {
        // The comparison is strictly less, so two times exactly 300000 ms apart are not close
        // enough.
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }

    /**
     * 聊天列表显示的时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日 HH:mm"
     */
    public static String getTimestampString(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        // Gives the signed difference in whole calendar days from the target day to today, rounded
        // as in getDiffDays. A future date gives a negative count, which skips the today and
        // yesterday branches and falls through to the year check.
        int days = (int) Math.round((startOfDay(now.getTime()).getTimeInMillis()
                - startOfDay(date).getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        if (days == 0) {
            return formatDateToString(date, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + formatDateToString(date, "HH:mm");
        } else if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            return formatDateToString(date, "M月d日 HH:mm");
        }
        return formatDateToString(date, "yyyy年M月d日 HH:mm");
    }

    /**
     * 本周一 00:00:00
     */
    public static Date getBeginDayOfWeek() {
        Calendar calendar = startOfDay(new Date());
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. For Wednesday (4) the offset is MONDAY
        // (2) - 4 = -2, and Sunday steps back six days to the Monday before it.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    /**
     * 本周日 23:59:59
     */
    public static Date getEndDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getBeginDayOfWeek());
        // Monday plus six days is Sunday, and endOfDay then sets the time to 23:59:59.999.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        endOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * 本月 1 日 00:00:00
     */
    public static Date getBeginDayOfMonth() {
        Calendar calendar = startOfDay(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 本月最后一天 23:59:59
     */
    public static Date getEndDayOfMonth() {
        Calendar calendar = startOfDay(new Date());
        // getActualMaximum follows month length and leap years, so February gives 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        return calendar.getTime();
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        if (text.length() == 0) {
            return null;
        }
        // Returns the first pattern that matches the whole trimmed string, so the order of the
        // list matters. A string with milliseconds parses 19 characters under the first pattern,
        // fails the full-length check, and then matches the second pattern.
        for (String pattern : PARSE_PATTERNS) {
            Date d = parse(text, pattern);
            if (d != null) {
                return d;
            }
        }
        // 毫秒时间戳
        if (text.matches("\\d{12,14}")) {
            // Only strings of 12 to 14 digits are read as epoch milliseconds, and only after every
            // pattern has failed.
            return new Date(Long.parseLong(text));
        }
        return null;
    }

    private static Date parse(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        String text = date.trim();
        SimpleDateFormat format;
        // A malformed pattern from a caller yields null instead of an exception.
        try {
            format = new SimpleDateFormat(pattern, Locale.CHINA);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Non-lenient parsing rejects out-of-range fields, such as month 13 or day 32, instead of
        // rolling them over into the next month or year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date d = format.parse(text, position);
        // ParsePosition's index ends where parsing stopped. Comparing it with the length rejects
        // strings with anything left over, such as a time after a date-only pattern.
        if (d == null || position.getIndex() != text.length()) {
            return null;
        }
        return d;
    }
}
