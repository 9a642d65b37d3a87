/*
 * Wraps a single body string, read through getBody, with no setter.
 */
package com.jalromex.xjpai.model.party;

public class PartyBannerList {
    private String body;

    public String getBody() {
        return body;
    }
}
