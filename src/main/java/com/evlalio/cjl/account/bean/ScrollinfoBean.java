/*
 * Holds a reply with a single data object naming an enterprise and a person, each with an image
 * value, avatar for the person and logo for the enterprise, beside the code and message. Since
 * data is one object, getData returns null when it was never set.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;

/**
 * Reply of /app/user/getScrollModelInfo.
 */
public class ScrollinfoBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Holds whatever string the reply gave; this class does not check whether it is a path, a
         * URL or empty.
         */
        private String avatar;
        private String entName;
        private String logo;
        private String personName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }
    }
}
