// Stand-in for jzxiang TimePickerDialog (data.Type), written for this app's calls.
package com.jzxiang.pickerview.data;

/** Which columns the picker shows. */
public enum Type {
    ALL(true, true, true, true, true),
    YEAR_MONTH_DAY(true, true, true, false, false);

    public final boolean year, month, day, hour, minute;

    Type(boolean year, boolean month, boolean day, boolean hour, boolean minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
