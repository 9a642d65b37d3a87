/*
 * Holds a single telephone string, readable only through getTel.
 */
package com.jalromex.xjpai.model.my;

public class SysTelDto {
    private String tel;

    public String getTel() {
        return tel;
    }
}
