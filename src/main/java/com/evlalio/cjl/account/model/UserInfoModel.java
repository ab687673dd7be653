/*
 * Holds the reply to a user lookup: a code, a message and one DataBean with the user's mobile and
 * name, all Serializable so the whole reply can be passed between screens.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;

/**
 * Reply of app/user/find.
 */
public class UserInfoModel implements Serializable {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Single object, not a list; data is null until it is set, so callers must check it before
     * reading mobile or userName.
     */
    public static class DataBean implements Serializable {

        private String mobile;
        private String userName;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
