/*
 * Holds three strings, an access id, an access secret and a token, set and read through plain
 * accessors with no checks or transformation.
 */
package com.selvinix.witowitproject.bean;

public class STSTokenBean {

    private String accessId;
    private String accessSecret;
    private String token;

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
