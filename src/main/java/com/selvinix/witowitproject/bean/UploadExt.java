/*
 * Pairs an upload name string with the PictureSelector LocalMedia item it refers to; the media
 * object is kept by reference, not copied.
 */
package com.selvinix.witowitproject.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class UploadExt {

    private String uploadName;
    private LocalMedia mainBean;

    public String getUploadName() {
        return uploadName;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public LocalMedia getMainBean() {
        return mainBean;
    }

    public void setMainBean(LocalMedia mainBean) {
        this.mainBean = mainBean;
    }
}
