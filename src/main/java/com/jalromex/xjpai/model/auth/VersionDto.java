/*
 * Read-only version record whose five fields OKHttpUpdateHttpService passes to XUpdate in
 * declaration order; versionCode and minCode are ints, and the rest are text.
 */
package com.jalromex.xjpai.model.auth;

public class VersionDto {
    private int versionCode;
    private int minCode;
    private String version;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinCode() {
        return minCode;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
