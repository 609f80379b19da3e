/*
 * Bundles the bucket name, endpoint and the key, secret and token strings needed for an upload.
 * All five are read-only, so fresh credentials need a new instance.
 */
package com.live.fox.entity;

/**
 * Temporary credentials for uploading to object storage.
 */
public class OssToken {

    private String bucketName;
    private String key;
    private String secret;
    private String token;
    private String endpoint;

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
