/*
 * Holds an app-version reply: an int code and msg, and a nested DataBean with the download path,
 * version text and number, force flag and update notes. Both classes are Serializable getter and
 * setter holders.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;

/**
 * Reply of app/appVersionInfo.
 */
public class CheckAppUpdateModel implements Serializable {

    /**
     * An int that stays 0 until setCode runs, so an unset reply reads as code 0.
     */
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

        private String appPath;
        private String appVer;
        /**
         * The version number is an int, separate from the appVer display string, so versions
         * compare numerically, for example 12 > 11.
         */
        private int appVerNo;
        /**
         * An int flag rather than a boolean. Callers compare its number, and an unset value reads
         * 0.
         */
        private int isForceUpdate;
        private String updateContent;

        public String getAppPath() {
            return appPath;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public String getAppVer() {
            return appVer;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public int getAppVerNo() {
            return appVerNo;
        }

        public void setAppVerNo(int appVerNo) {
            this.appVerNo = appVerNo;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }
    }
}
