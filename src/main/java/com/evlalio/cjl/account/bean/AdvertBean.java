/*
 * Holds a reply whose code and msg describe the outcome and whose data is a list of entries
 * carrying only an image value; every field stays unset until a setter or a deserializer fills it.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/dropDownList/advertisingList.
 */
public class AdvertBean implements Serializable {

    private int code;
    /**
     * Null, not an empty list, when never set, so callers must check before iterating it.
     */
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
