/*
 * Holds the three String values of a version check, each with a getter and setter named after its
 * field. Nothing here parses or compares the version number, which is kept as text.
 */
package com.selvinix.witowitproject.bean;

public class CheckVersionBean {

    /**
     * ANDROID_VERSION_CONTENT: 版本更新信息
     * ANDROID_VERSION_PATH: 更新包地址
     * ANDROID_VERSION  目前最新版本号
     */

    private String ANDROID_VERSION_CONTENT;
    private String ANDROID_VERSION_PATH;
    /**
     * Comparing versions needs parsing first, because a plain text comparison puts "10" before
     * "9".
     */
    private String ANDROID_VERSION;

    public String getANDROID_VERSION_CONTENT() {
        return ANDROID_VERSION_CONTENT;
    }

    public void setANDROID_VERSION_CONTENT(String ANDROID_VERSION_CONTENT) {
        this.ANDROID_VERSION_CONTENT = ANDROID_VERSION_CONTENT;
    }

    public String getANDROID_VERSION_PATH() {
        return ANDROID_VERSION_PATH;
    }

    public void setANDROID_VERSION_PATH(String ANDROID_VERSION_PATH) {
        this.ANDROID_VERSION_PATH = ANDROID_VERSION_PATH;
    }

    public String getANDROID_VERSION() {
        return ANDROID_VERSION;
    }

    public void setANDROID_VERSION(String ANDROID_VERSION) {
        this.ANDROID_VERSION = ANDROID_VERSION;
    }
}
