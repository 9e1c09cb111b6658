/*
 * Parses server time strings into Date and formats Dates for display, all with SimpleDateFormat,
 * Locale.CHINA and the default time zone. getDate is the single parser that the string-taking
 * helpers route through, and they return an empty string when it gives null. A new formatter is
 * built per call, so no formatter is shared between threads.
 */
package com.selvinix.witowitproject.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Tried in order with lenient parsing off; longer patterns come first because parse(String)
     * succeeds on a matching prefix, so "yyyy-MM-dd" tried first would accept a full date-time and
     * drop its time.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy.MM.dd",
            "yyyy/MM/dd"
    };

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析后台返回的时间字符串（ISO格式、yyyy-MM-dd HH:mm:ss、yyyy-MM-dd 或毫秒数）
     */
    public static Date getDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        str = str.trim();
        // Ten or more digits are read as epoch milliseconds.
        if (str.matches("\\d{10,}")) {
            return new Date(Long.parseLong(str));
        }
        if (str.contains("T")) {
            // A trailing Z becomes +0000 so the Z pattern letter, which expects a numeric offset,
            // accepts it.
            String iso = str.replace("Z", "+0000");
            String[] isoPatterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ"};
            for (String pattern : isoPatterns) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(iso);
                } catch (ParseException ignored) {
                }
            }
            // When neither ISO pattern matches, for example without an offset, T becomes a space
            // and the string is cut to 19 characters, the length of "yyyy-MM-dd HH:mm:ss",
            // dropping fractional seconds.
            str = str.replace("T", " ");
            if (str.length() > 19) {
                str = str.substring(0, 19);
            }
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(str);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 两个时间的差，如 "3天前"
     */
    public static String getDatePoor(Date nowDate, Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative difference and lands in the first branch; division
        // truncates, so 90 minutes (5,400,000 ms) gives 1小时前. A null nowDate throws
        // NullPointerException.
        long diff = nowDate.getTime() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        }
        return diff / day + "天前";
    }

    public static String getPointDate(String str) {
        Date date = getDate(str);
        return date == null ? "" : getPointDate(date);
    }

    public static String getPointDate(Date date) {
        return format(date, "yyyy.MM.dd");
    }

    public static String getSlashDate(long time) {
        return format(new Date(time), "yyyy/MM/dd");
    }

    public static String getDateString(String str) {
        Date date = getDate(str);
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    /**
     * 时间选择器选中的日期转为 yyyy-MM-dd
     */
    public static String getFormatTime2(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 今天零点
     */
    public static Date getNowYmdDate() {
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, giving
        // midnight in the default time zone.
        return getDate(getFormatTime2(new Date()));
    }

    /**
     * start 不晚于 end 时返回 true
     */
    public static boolean compareDate(String start, String end) {
        Date startDate = getDate(start);
        Date endDate = getDate(end);
        if (startDate == null || endDate == null) {
            return false;
        }
        // Equal dates return true; an empty or unparseable side returns false.
        return !startDate.after(endDate);
    }

    /**
     * 后台时间字符串转为 yyyy-MM-dd
     */
    public static String dealDateFormat(String str) {
        Date date = getDate(str);
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd 转为 yyyy.MM.dd
     */
    public static String dealDateFormat2(String str) {
        return getPointDate(str);
    }

    /**
     * 视频时长（毫秒）转为 mm:ss
     */
    public static String formatDurationTime(long duration) {
        // Minutes are not capped at 59: 125,500 ms gives 02:05 and 3,700,000 ms gives 61:40.
        long seconds = duration / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 聊天/消息列表的时间：今天 HH:mm，昨天，本年 MM-dd，更早 yyyy-MM-dd
     */
    public static String getTimeStringAutoShort2(Date date, boolean mustIncludeTime) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Today returns bare HH:mm whatever mustIncludeTime says; the flag adds " HH:mm" only to
        // the yesterday, same-year and older labels.
        String time = mustIncludeTime ? " " + format(date, "HH:mm") : "";
        boolean sameYear = now.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return format(date, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day from now lets a date on the last day of the previous year match when
        // today is the first day of the year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return "昨天" + time;
        }
        if (sameYear) {
            return format(date, "MM-dd") + time;
        }
        return format(date, "yyyy-MM-dd") + time;
    }
}
