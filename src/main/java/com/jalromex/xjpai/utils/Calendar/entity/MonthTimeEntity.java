/*
 * Holds a year and month pair set once in the constructor; with no setters, the pair never
 * changes.
 */
package com.jalromex.xjpai.utils.Calendar.entity;

/**
 * A month row of the calendar; month is 1-based.
 */
public class MonthTimeEntity {
    private int year;
    private int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
