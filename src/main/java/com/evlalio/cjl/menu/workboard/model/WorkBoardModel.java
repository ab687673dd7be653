/*
 * Holds one reply as a status code, a message and a single summary object with an avatar and three
 * counters.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;

/**
 * Reply of app/user/getUserInfo.
 */
public class WorkBoardModel implements Serializable {

    private int code;
    /**
     * A single object despite the ListBean name, and null until set.
     */
    private ListBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ListBean getData() {
        return data;
    }

    public void setData(ListBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable, since serializing the reply writes this object too.
     */
    public static class ListBean implements Serializable {

        private String avatar;
        /**
         * The counters are ints that start at 0, so an unset counter and a real zero look the
         * same.
         */
        private int complaintCount;
        private int orderCount;
        /**
         * The name is spelled as it stands, and the accessors follow it; Java serialization
         * matches fields by name, so renaming the field breaks reading objects that were written
         * earlier.
         */
        private int wokerJobCount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getComplaintCount() {
            return complaintCount;
        }

        public void setComplaintCount(int complaintCount) {
            this.complaintCount = complaintCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getWokerJobCount() {
            return wokerJobCount;
        }

        public void setWokerJobCount(int wokerJobCount) {
            this.wokerJobCount = wokerJobCount;
        }
    }
}
