/*
 * Makes random hexadecimal ids of any length and rounds doubles to two decimals, half up.
 */
package com.jalromex.xjpai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

/**
 * String and number formatting helpers.
 */
public class StringUtil {

    /**
     * A random id of the given length (hex digits of UUIDs).
     */
    public static String getUUID(int length) {
        StringBuilder builder = new StringBuilder();
        // Each UUID adds 32 hex digits, so length 40 takes two UUIDs and is cut to 40; length 0
        // gives an empty string.
        while (builder.length() < length) {
            builder.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return builder.substring(0, length);
    }

    /**
     * The amount with two decimals, rounded half up ("12.50").
     */
    public static String to2Decimal(double value) {
        // Going through String.valueOf rounds the printed value, so 2.675 becomes "2.68", not the
        // 2.67 that new BigDecimal(2.675) would give.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double to2Double(double value) {
        // Rounds the same way as to2Decimal but returns a double, so 12.50 comes back as 12.5.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
