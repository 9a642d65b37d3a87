/*
 * Set once by the constructor and read only through getters, so a cell never changes after it is
 * built.
 */
package com.jalromex.xjpai.utils.Calendar.entity;

/**
 * One cell of a month grid; day 0 is a blank cell before the 1st.
 */
public class DayTimeEntity {
    private int day;
    private int month;
    private int year;
    /**
     * Stored as given and only read back; nothing here checks its range.
     */
    private int monthPosition;

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        // DayTimeAdapter treats this month as 1-based when it compares the cell against today.
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }
}
