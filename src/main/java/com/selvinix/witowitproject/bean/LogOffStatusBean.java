/*
 * Pairs a name with an integer status code; the class gives the codes no meaning, and status
 * defaults to 0.
 */
package com.selvinix.witowitproject.bean;

public class LogOffStatusBean {

    private String name;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
