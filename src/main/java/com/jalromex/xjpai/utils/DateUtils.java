/*
 * Formats epoch milliseconds as text and counts whole calendar days between two dates, both using
 * the device's default time zone.
 */
package com.jalromex.xjpai.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String timeToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Calendar days from the day of start to the day of end. */
    public static int getGapCount(Date start, Date end) {
        // Both ends are moved to local midnight first, so 23:00 to 01:00 the next day gives 1.
        // Rounding absorbs a 23-hour daylight-saving day: 82,800,000 / 86,400,000 = 0.96, which
        // rounds to 1.
        return (int) Math.round((dayStart(end) - dayStart(start)) / (24 * 60 * 60 * 1000.0));
    }

    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
