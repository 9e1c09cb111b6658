/*
 * Adapts a stored path and name to the photo selector's Photo type; getUri returns the path field,
 * so setPath changes what both getUri and getPath report.
 */
package com.selvinix.witowitproject.bean;

import com.kelin.photoselector.model.Photo;

public class SelectPhotoBean implements Photo {

    private String path;
    private String name;

    @Override
    public String getUri() {
        return path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
