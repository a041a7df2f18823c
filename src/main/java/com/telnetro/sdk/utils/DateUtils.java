/*
 * Date helpers built on the pattern yyyy-MM-dd HH:mm:ss in the default time zone. Each method
 * creates its own SimpleDateFormat, because that class is not thread-safe and must not be shared.
 */
package com.telnetro.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。答题的开始/结束时间等都用 "yyyy-MM-dd HH:mm:ss" 格式的字符串保存。
 */
public class DateUtils {

    /**
     * 日期时间格式
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 中文日期格式，例如 "2020年5月3日  星期日"
     */
    private static final String CHINESE_DATE_PATTERN = "yyyy年M月d日  EEEE";

    private DateUtils() {
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 今天的中文日期，例如 "2020年5月3日  星期日"
     */
    public static String getChineseDate() {
        // Locale.CHINA makes the EEEE field produce the Chinese weekday name.
        return new SimpleDateFormat(CHINESE_DATE_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当前日（月中的第几天）
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）之间的间隔：currentStartTime - startTime，单位毫秒。
     * 任一时间无法解析时返回 0。
     */
    public static long getTimeOffset(String startTime, String currentStartTime) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
        try {
            // Example: two values on the same day at 10:00:00 and 10:05:30 give 330000 ms. The
            // result is negative when currentStartTime is the earlier of the two.
            return format.parse(currentStartTime).getTime() - format.parse(startTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 结束时间：当前时间减去 startTime 与 currentStartTime 的间隔（即 startTime 加上本次答题用时），
     * 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getFormattedTimeOffset(String startTime, String currentStartTime) {
        // With an offset of 330000 ms, the result is the current time minus 5 minutes 30 seconds.
        // Unparsable input gives an offset of 0, so the result is simply the current time.
        long end = System.currentTimeMillis() - getTimeOffset(startTime, currentStartTime);
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date(end));
    }

    /**
     * 不足两位时前面补 0，例如 5 -> "05"
     */
    public static String padTwoDigits(int value) {
        // Only 0 to 9 are padded: 5 gives "05", 12 gives "12" and -5 gives "-5".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
