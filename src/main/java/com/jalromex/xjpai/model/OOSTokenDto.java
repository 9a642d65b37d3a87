/*
 * Read-only holder of an upload token's access id, host, policy, signature, expiry and directory;
 * with no setters or constructor, its private fields can only be filled by reflection, and
 * otherwise stay null or 0.
 */
package com.jalromex.xjpai.model;

public class OOSTokenDto {
    private String accessid;
    private String host;
    private String policy;
    private String signature;
    private long expire;
    private String dir;

    public String getAccessid() {
        return accessid;
    }

    public String getHost() {
        return host;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public long getExpire() {
        return expire;
    }

    public String getDir() {
        return dir;
    }
}
