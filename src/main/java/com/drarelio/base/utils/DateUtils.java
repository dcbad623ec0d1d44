package com.drarelio.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the server ("yyyy-MM-dd HH:mm:ss") turned into row times, timestamps and days.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Row time: 刚刚, N分钟前, N小时前, N天前 within a week, otherwise the day; text that is no
     * date is shown as it is.
     */
    public static String getTimeFormatText(String dateTime) {
        long time = getStringToDate(dateTime);
        if (time == 0) {
            return dateTime == null ? "" : dateTime;
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getTodayDateTime2() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it is no such date.
     */
    public static long getStringToDate(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as a millisecond text, for timeslashData.
     */
    public static String dataOne(String dateTime) {
        return String.valueOf(getStringToDate(dateTime));
    }

    /**
     * A millisecond text as yyyy/MM/dd.
     */
    public static String timeslashData(String millis) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
