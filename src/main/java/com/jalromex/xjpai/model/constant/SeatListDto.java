/*
 * Holds one seat string, read-only, with no setter.
 */
package com.jalromex.xjpai.model.constant;

public class SeatListDto {
    private String seat;

    public String getSeat() {
        return seat;
    }
}
