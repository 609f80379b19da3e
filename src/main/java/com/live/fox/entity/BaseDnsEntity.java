/*
 * Holds five string settings for an HTTP DNS service: a key, an id, an IP and the pull and push
 * hosts. Values are stored and returned unchanged, with no parsing or format checks, so any of
 * them may be null or empty when read.
 */
package com.live.fox.entity;

/**
 * Unlike Badge, this class has no toString override, so printing an instance shows only the class
 * name and a hash code.
 */
public class BaseDnsEntity {
    private String httpDnsDesKey;
    private String httpDnsId;
    /**
     * A String, not an InetAddress, so a malformed address is stored without error and fails only
     * where a caller uses it.
     */
    private String httpDnsIp;
    private String httpDnsPullHost;
    private String httpDnsPushHost;

    public String getHttpDnsDesKey() {
        return httpDnsDesKey;
    }

    public String getHttpDnsId() {
        return httpDnsId;
    }

    public String getHttpDnsIp() {
        return httpDnsIp;
    }

    public String getHttpDnsPullHost() {
        return httpDnsPullHost;
    }

    public String getHttpDnsPushHost() {
        return httpDnsPushHost;
    }

    public void setHttpDnsDesKey(String httpDnsDesKey) {
        this.httpDnsDesKey = httpDnsDesKey;
    }

    public void setHttpDnsId(String httpDnsId) {
        this.httpDnsId = httpDnsId;
    }

    public void setHttpDnsIp(String httpDnsIp) {
        this.httpDnsIp = httpDnsIp;
    }

    public void setHttpDnsPullHost(String httpDnsPullHost) {
        this.httpDnsPullHost = httpDnsPullHost;
    }

    public void setHttpDnsPushHost(String httpDnsPushHost) {
        this.httpDnsPushHost = httpDnsPushHost;
    }
}
