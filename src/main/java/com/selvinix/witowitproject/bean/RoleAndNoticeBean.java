/*
 * Wraps a single name string with a plain getter and setter.
 */
package com.selvinix.witowitproject.bean;

public class RoleAndNoticeBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
