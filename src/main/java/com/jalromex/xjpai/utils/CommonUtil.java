/*
 * Offers a single static check on a coordinate pair.
 */
package com.jalromex.xjpai.utils;

/**
 * Small checks on track data.
 */
public class CommonUtil {
    /**
     * A point at (0, 0) or with no position is a missing fix, not a place.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        // Both values must lie within 1e-6 of zero, e.g. (0.0000005, 0) counts as zero but (0,
        // 0.00001) does not.
        return Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6;
    }
}
