/*
 * SimpleDateFormat subclass that chooses its pattern by how far the date lies from the start of
 * today. It then places the formatted text into the outer format string through String.format.
 */
package com.telnetro.sdk.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * description: DynamicTimeFormat
 *
 * 功能：按时间远近显示的时间格式，结果套进给定的格式串，如 "更新于 %s"：
 * 今天 "更新于 14:05"，昨天 "更新于 昨天 14:05"，今年 "更新于 03-08 14:05"，更早 "更新于 2019-03-08"。
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    /**
     * 外层格式串，%s 处放时间
     */
    private final String format;

    public DynamicTimeFormat(String format) {
        this.format = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // 今天零点
        Calendar today = Calendar.getInstance();
        // Zeroing the hour, minute, second and millisecond gives midnight today; yesterday is that
        // moment minus one day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The checks run from newest to oldest: at or after midnight today, then at or after
        // midnight yesterday, then the same calendar year. Example: at 09:00 today, a date at
        // 23:10 yesterday gives "昨天 23:10".
        if (!then.before(today)) {
            pattern = "HH:mm";
        } else if (!then.before(yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        // pos is not used. The outer format needs a %s, since without one the time text is left
        // out.
        return toAppendTo.append(String.format(format, new SimpleDateFormat(pattern, Locale.CHINA).format(date)));
    }
}
