// Stand-in for AndroidUtilCode (blankj) TimeUtils, written for this app's calls.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Default pattern: yyyy-MM-dd HH:mm:ss in the default time zone. */
public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static String millis2String(long millis) {
        return millis2String(millis, defaultFormat());
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** -1 when the text does not match the pattern. */
    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    public static long string2Millis(String time, String pattern) {
        return string2Millis(time, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static long string2Millis(String time, DateFormat format) {
        // Null text gives -1 here, because NullPointerException is caught as well; AndroidUtilCode
        // catches only ParseException, so null text throws there.
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
