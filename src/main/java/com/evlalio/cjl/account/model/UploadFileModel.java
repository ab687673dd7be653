/*
 * Holds the code and image string returned after a file upload, shared by the three upload
 * replies.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;

/**
 * Reply of app/ent/doUploadEntFile, app/user/updateUserAvatar, app/user/updateEntLogo.
 */
public class UploadFileModel implements Serializable {

    private int code;
    private String img;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
