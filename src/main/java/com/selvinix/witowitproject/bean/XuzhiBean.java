/*
 * Serializable holder for an id, a name and a nullable Integer status, read and written only
 * through plain getters and setters, with no other logic.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;

public class XuzhiBean implements Serializable {

    private String id;
    private String name;
    private Integer status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
