/*
 * One slot in a picture grid: either a real picture with a path and optional name, or the
 * add-button slot marked by isAddFlag. Serializable, so it can be passed in Intents or Bundles.
 */
package com.evlalio.cjl.entity;

import java.io.Serializable;

public class PictureAddBean implements Serializable {
    private String picPath;//图片路径
    private boolean isAddFlag;//是否是添加的按钮
    private String picName;

    public PictureAddBean(String picPath, boolean isAddFlag) {
        this.picPath = picPath;
        this.isAddFlag = isAddFlag;
    }

    /**
     * The only constructor that sets picName; the others leave it null.
     */
    public PictureAddBean(String picPath, String picName, boolean isAddFlag) {
        this.picPath = picPath;
        this.isAddFlag = isAddFlag;
        this.picName = picName;
    }

    public PictureAddBean() {
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public boolean isAddFlag() {
        return isAddFlag;
    }

    public void setAddFlag(boolean addFlag) {
        isAddFlag = addFlag;
    }

    @Override
    public String toString() {
        // picName is not included in this text.
        return "PictureAddBean{" +
                "picPath='" + picPath + '\'' +
                ", isAddFlag=" + isAddFlag +
                '}';
    }
}
