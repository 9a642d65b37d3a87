/*
 * Multiplies doubles through their decimal text, so 0.1 times 3 gives 0.3 rather than
 * 0.30000000000000004.
 */
package com.jalromex.xjpai.utils;

import java.math.BigDecimal;

public class CalcUtils {

    public static double multiply(double a, double b) {
        return new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).doubleValue();
    }
}
