/*
 * Holds an int code and two untyped payloads, data and subData, which callers must cast when they
 * read them. Each setter returns this, so calls can be chained, as in new
 * MsgBean<>().setCode(1).setData(x).
 */
package com.selvinix.witowitproject.bean;

public class MsgBean<T> {

    int code;
    Object data;
    Object subData;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Object getSubData() {
        return subData;
    }

    public MsgBean setCode(int code) {
        this.code = code;
        return this;
    }

    public MsgBean setData(Object data) {
        this.data = data;
        return this;
    }

    public MsgBean setSubData(Object subData) {
        this.subData = subData;
        return this;
    }
}
